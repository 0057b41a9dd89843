/*
 * Shows a screen whose content is the fragment_area2 layout; it holds no state and does no work
 * beyond setting that layout.
 */
package com.pelvonix.rpgsimulator.SettingPage.LicensePage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelvonix.rpgsimulator.R;

public class LicenseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_area2);
    }
}
