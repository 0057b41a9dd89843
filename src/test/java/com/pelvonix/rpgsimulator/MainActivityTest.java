/*
 * Starts the app through its launcher intent. The first launch must seed 16 monster rows and 9 map
 * rows and, with no player, open character creation. A second launch after a player is saved must
 * add no rows and open the main page instead.
 */
package com.pelvonix.rpgsimulator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelvonix.rpgsimulator.CreateCharacterPage.CreateCharacterActivity;
import com.pelvonix.rpgsimulator.RealmModel.RealmMapDataModel;
import com.pelvonix.rpgsimulator.RealmModel.RealmMonsterDataModel;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Starts the app as Android does, from its launcher intent (the README's start command).
     */
    @SuppressWarnings("unchecked")
    private Activity launch() throws Exception {
        // The launcher activity is taken from the package manager, so the test follows whichever
        // activity the manifest declares.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName returns Class<?>, hence the unchecked cast.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    private int rows(Class<? extends io.realm.RealmObject> table) {
        // Counts every row of the given Realm table.
        return Realm.getInstance(context).where(table).findAll().size();
    }

    @Test
    public void launchSeedsTablesAndOpensCharacterCreation() throws Exception {
        Activity activity = launch();

        assertEquals(16, rows(RealmMonsterDataModel.class));
        assertEquals(9, rows(RealmMapDataModel.class));
        assertEquals(CreateCharacterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondLaunchWithSavedPlayerAddsNoRowsAndOpensMainPage() throws Exception {
        // The first launch seeds the tables; the player is then saved, so the second launch routes
        // to the main page without seeding again.
        launch();
        TestSupport.savePlayer(0, 5);
        Activity activity = launch();

        assertEquals(16, rows(RealmMonsterDataModel.class));
        assertEquals(9, rows(RealmMapDataModel.class));
        assertEquals(MainPageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
