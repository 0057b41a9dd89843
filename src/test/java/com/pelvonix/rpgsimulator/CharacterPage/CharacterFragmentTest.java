/*
 * Hosts CharacterFragment in a bare activity with SnappyDB as its store and checks stat upgrades
 * paid with exp. With no exp, an upgrade is refused with a dialog. With 1000 exp, two STR upgrades
 * cost 100 and then 200; the first raises the level to 2 and unlocks four classes once, and the
 * class change screen then lists them.
 */
package com.pelvonix.rpgsimulator.CharacterPage;

import static com.pelvonix.rpgsimulator.TestSupport.dialogMessage;
import static com.pelvonix.rpgsimulator.TestSupport.host;
import static com.pelvonix.rpgsimulator.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.pelvonix.rpgsimulator.R;
import com.pelvonix.rpgsimulator.SettingPage.ClassChangePage.ClassChangeActivity;
import com.pelvonix.rpgsimulator.TestSupport;
import com.snappydb.DB;
import com.snappydb.DBFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CharacterFragmentTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly started host.
     */
    private final ActivityController<AppCompatActivity> controller = host(CharacterFragment.newInstance());
    private final AppCompatActivity activity = controller.get();

    @Test
    public void freshNoviceWithoutEnoughExpGetsADialog() {
        assertEquals("Novice", text(activity, R.id.home_class_name));
        assertEquals("Level 1", text(activity, R.id.home_class_level));
        assertEquals("Exp 0", text(activity, R.id.home_class_exp));

        activity.findViewById(R.id.home_str_upgrade_btn).performClick();
        assertEquals(activity.getString(R.string.dialog_expnotenough), dialogMessage());
        assertEquals("STR 1", text(activity, R.id.home_str_text));
    }

    @Test
    public void reachingLevelTwoUnlocksFourClassesAndIsSaved() throws Exception {
        // Pausing, writing exp straight into the store and resuming makes the fragment pick up the
        // new value on resume.
        controller.pause();
        DB db = DBFactory.open(activity);
        db.putInt("exp", 1000);
        db.close();
        controller.resume();

        activity.findViewById(R.id.home_str_upgrade_btn).performClick();
        assertEquals("STR 2", text(activity, R.id.home_str_text));
        assertEquals("Level 2", text(activity, R.id.home_class_level));
        // 1000 minus the 100 paid for STR 2 leaves 900; STR 3 then costs 200, which leaves the 700
        // checked after pause.
        assertEquals("Exp 900", text(activity, R.id.home_class_exp));
        assertEquals("You unlocked new classes: Swordman, Thief, Merchant, Archer", dialogMessage());

        TestSupport.latestDialog().dismiss();
        activity.findViewById(R.id.home_str_upgrade_btn).performClick();
        assertEquals("STR 3", text(activity, R.id.home_str_text));
        // No new dialog is shown, so the latest dialog is still the dismissed one.
        assertFalse(TestSupport.latestDialog().isShowing());

        controller.pause();
        assertEquals(700, TestSupport.storedInt("exp"));
        ClassChangeActivity classChange = Robolectric.buildActivity(ClassChangeActivity.class).setup().get();
        // Five rows: the four unlocked classes plus one already available.
        assertEquals(5, ((ListView) classChange.findViewById(R.id.classchange_listview)).getAdapter().getCount());
    }
}
