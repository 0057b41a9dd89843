#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR or apklib on a class path, so this unpacks
# the ones copied into target/aar: each AAR's classes into target/classes (the test-only
# androidx.test ones into target/test-classes), the apklib's sources into the generated sources.
# Then Debian's aapt compiles the app's and the libraries' resources into target/resources.ap_
# and writes R for the app and every library package, and Robolectric gets its test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
GEN=$T/generated-sources/android
X=$T/aar-unpacked
rm -rf "$GEN" "$X"
mkdir -p "$GEN" "$X" "$T/classes" "$T/test-classes/com/android/tools"

res=(-S src/main/res)
pkgs=()
for f in "$T"/aar/*; do
    d=$X/$(basename "$f")
    unzip -qo "$f" -d "$d"
    case "$(basename "$f")" in
        androidx.test*) unzip -qo "$d/classes.jar" -d "$T/test-classes"; continue ;;
        *.apklib) cp -r "$d/src/." "$GEN/" ;;
        *) unzip -qo "$d/classes.jar" -d "$T/classes" ;;
    esac
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done

# Compiled against android-all, the private method clashes with LinearLayout's hidden one.
sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' \
    "$GEN/com/viewpagerindicator/IcsLinearLayout.java"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -J "$GEN" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.pelvonix.rpgsimulator
PROPS
