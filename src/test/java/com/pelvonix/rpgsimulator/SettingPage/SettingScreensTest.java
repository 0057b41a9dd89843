/*
 * Checks the class change screen and the license screen. On a fresh store the class list holds
 * only the novice class. Tapping an unlocked class shows a toast, updates the label and saves that
 * class as the job. The license screen is checked only for loading its layout.
 */
package com.pelvonix.rpgsimulator.SettingPage;

import static com.pelvonix.rpgsimulator.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ListView;

import com.pelvonix.rpgsimulator.R;
import com.pelvonix.rpgsimulator.SettingPage.ClassChangePage.ClassChangeActivity;
import com.pelvonix.rpgsimulator.SettingPage.LicensePage.LicenseActivity;
import com.snappydb.DB;
import com.snappydb.DBFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Test
    public void classChangeOnFreshStoreListsTheNoviceClass() {
        // Nothing is saved first, so the screen must fall back to a single novice class, both in
        // the list and as the current job.
        ClassChangeActivity activity = Robolectric.buildActivity(ClassChangeActivity.class).setup().get();

        ListView list = (ListView) activity.findViewById(R.id.classchange_listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Novice", list.getAdapter().getItem(0));
        assertEquals("Your class now: Novice", text(activity, R.id.classchange_select_text));
    }

    @Test
    public void tappedClassIsShownAndSavedAsTheJob() throws Exception {
        DB db = DBFactory.open(RuntimeEnvironment.getApplication());
        db.put("jobname", "Novice");
        db.putInt("money", 0);
        // The list is expected to follow this saved order, so position 1 is Swordman.
        db.put("classunlock", new String[]{"Novice", "Swordman"});
        db.close();
        ClassChangeActivity activity = Robolectric.buildActivity(ClassChangeActivity.class).setup().get();

        ListView list = (ListView) activity.findViewById(R.id.classchange_listview);
        // performItemClick needs a row view, so one is built from the adapter for position 1 and
        // passed with id 1.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("Change to Swordman", ShadowToast.getTextOfLatestToast());
        assertEquals("Your class now: Swordman", text(activity, R.id.classchange_select_text));
        // This open works only if the screen closed the store after saving, since an open store
        // can't be opened again; the saved job is then read back.
        db = DBFactory.open(activity);
        assertEquals("Swordman", db.get("jobname"));
    }

    @Test
    public void licenseScreenShowsItsLayout() {
        Activity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();

        // A view with this map id must be present for the layout to count as loaded.
        assertNotNull(activity.findViewById(R.id.map_map0));
    }
}
