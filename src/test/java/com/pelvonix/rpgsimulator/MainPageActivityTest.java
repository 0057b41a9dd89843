/*
 * Opens MainPageActivity over seeded tables with a saved player and checks the pager order and
 * exit dialog, stat upgrades paid with stat points, the map grid, and the settings buttons. In the
 * map grid, cells follow each map's index and a tap opens battle by map id. Started activities are
 * read from Robolectric's queue one intent per read, so each check sees only the start it caused.
 */
package com.pelvonix.rpgsimulator;

import static com.pelvonix.rpgsimulator.TestSupport.clickDialogButton;
import static com.pelvonix.rpgsimulator.TestSupport.latestDialog;
import static com.pelvonix.rpgsimulator.TestSupport.storedPlayer;
import static com.pelvonix.rpgsimulator.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelvonix.rpgsimulator.AreaPage.Area2Fragment;
import com.pelvonix.rpgsimulator.BattlePage.Battle2Activity;
import com.pelvonix.rpgsimulator.CharacterPage.CharacterFragment2;
import com.pelvonix.rpgsimulator.RealmModel.RealmMapDataModel;
import com.pelvonix.rpgsimulator.SettingPage.ClassChangePage.ClassChangeActivity;
import com.pelvonix.rpgsimulator.SettingPage.LicensePage.LicenseActivity;
import com.pelvonix.rpgsimulator.SettingPage.SettingFragment;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainPageActivityTest {

    private MainPageActivity activity;

    /**
     * The launcher seeds the tables, then a saved player is routed to the main page.
     */
    @Before
    public void openMainPage() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Drops the launcher's own start, so the first intent read later is one this test caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TestSupport.savePlayer(3, 5);
        activity = Robolectric.buildActivity(MainPageActivity.class).setup().get();
    }

    private String nextStarted() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so null means nothing else was
        // started since the last read.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void threePagesInOrderAndBackAsksBeforeExit() {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.main_pager)).getAdapter();
        // The pages are character, area and settings, in that order.
        assertEquals(3, pages.getCount());
        assertTrue(pages.getItem(0) instanceof CharacterFragment2);
        assertTrue(pages.getItem(1) instanceof Area2Fragment);
        assertTrue(pages.getItem(2) instanceof SettingFragment);
        assertNotNull(activity.findViewById(R.id.main_indicator));

        activity.onBackPressed();
        // Back opens a dialog that carries an ad view instead of finishing at once.
        assertNotNull(latestDialog().findViewById(R.id.adView));
        // The negative button keeps the activity open; the positive one, on the next back,
        // finishes it.
        clickDialogButton(false);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        clickDialogButton(true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void statButtonSpendsPointsOnlyWhenThereAreEnough() {
        assertEquals("Hero", text(activity, R.id.status_name));
        assertEquals("Stat Point 3", text(activity, R.id.status_statpoint));
        assertEquals("Lv 1(0.00%)", text(activity, R.id.status_level));

        // STR 5 to 6 costs 2 of the 3 points, leaving 1, and the new values are stored at once.
        activity.findViewById(R.id.home_str_upgrade_btn).performClick();
        assertEquals("STR 6", text(activity, R.id.home_str_text));
        assertEquals("Stat Point 1", text(activity, R.id.status_statpoint));
        assertEquals(6, storedPlayer().getStatStr());
        assertEquals(1, storedPlayer().getStatPoint());

        // VIT 5 also costs 2 but only 1 point is left, so the label, the stored VIT and the points
        // all stay as they were.
        activity.findViewById(R.id.home_vit_upgrade_btn).performClick();
        assertEquals("VIT 5", text(activity, R.id.home_vit_text));
        assertEquals(5, storedPlayer().getStatVit());
        assertEquals(1, storedPlayer().getStatPoint());
    }

    @Test
    public void mapCellsFollowIndexAndMonsterMapOpensBattle() {
        View town = activity.findViewById(R.id.map_map4);
        View meadow = activity.findViewById(R.id.map_map0);
        assertEquals(View.VISIBLE, town.getVisibility());
        assertEquals("Town", text(activity, R.id.map_map4));
        assertEquals("Slime Meadow", text(activity, R.id.map_map0));
        assertEquals(activity.getResources().getColor(R.color.green), ((ColorDrawable) town.getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.red), ((ColorDrawable) meadow.getBackground()).getColor());
        // The cell has been laid out and is square, as wide as it is tall.
        assertTrue(town.getWidth() > 0);
        assertEquals(town.getWidth(), town.getHeight());

        // Tapping the town starts nothing, while tapping the monster map starts Battle2Activity
        // with its map id, 0.
        town.performClick();
        assertNull(nextStarted());

        meadow.performClick();
        Intent battle = shadowOf(activity).getNextStartedActivity();
        assertEquals(Battle2Activity.class.getName(), battle.getComponent().getClassName());
        assertEquals(0, battle.getIntExtra("mapid", -1));
    }

    /**
     * Cells follow the map index and a tap looks its map up by id, which need not match. A view
     * created again, as after detach and attach, gets its own cells filled.
     */
    @Test
    public void rebuiltMapPageFindsEachCellsMapById() {
        Realm realm = Realm.getInstance(activity);
        realm.beginTransaction();
        // The town is fetched by index before the ids change, so the index-0 map ends with id 4
        // and the town with id 0, while both keep their cells.
        RealmMapDataModel town = realm.where(RealmMapDataModel.class).equalTo("index", 4).findFirst();
        realm.where(RealmMapDataModel.class).equalTo("index", 0).findFirst().setId(4);
        town.setId(0);
        realm.commitTransaction();
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment area = null;
        // Finds the map page among the fragments the activity's manager holds.
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof Area2Fragment) area = fragment;
        }
        // Detaching and then attaching with commitNow destroys and rebuilds the page's view at
        // once, so the cells must be filled again.
        fragments.beginTransaction().detach(area).commitNow();
        fragments.beginTransaction().attach(area).commitNow();

        // The town still sits in cell 4 by index and starts nothing even with id 0; the meadow in
        // cell 0 now sends its id, 4.
        assertEquals("Town", text(activity, R.id.map_map4));
        activity.findViewById(R.id.map_map4).performClick();
        assertNull(nextStarted());
        activity.findViewById(R.id.map_map0).performClick();
        assertEquals(4, shadowOf(activity).getNextStartedActivity().getIntExtra("mapid", -1));
    }

    @Test
    public void settingsPageOpensClassChangeAndLicense() {
        ((ViewPager) activity.findViewById(R.id.main_pager)).setCurrentItem(2);
        // Running the main looper lets the pager build the settings page, so its buttons can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.setting_classchange_btn).performClick();
        assertEquals(ClassChangeActivity.class.getName(), nextStarted());
        // Each read consumes one intent, so the second read sees only the licence screen's start.
        activity.findViewById(R.id.setting_license_btn).performClick();
        assertEquals(LicenseActivity.class.getName(), nextStarted());
    }
}
