/*
 * Runs one Realm-backed battle on map 0 from start to finish: the launcher seeds the tables, a
 * stored player is made strong, and Battle2Activity fights until the log records a kill. The test
 * then checks the exp and level on screen and, after back and pause, the level, exp and stat
 * points stored in Realm.
 */
package com.pelvonix.rpgsimulator.BattlePage;

import static com.pelvonix.rpgsimulator.TestSupport.storedPlayer;
import static com.pelvonix.rpgsimulator.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelvonix.rpgsimulator.MainActivity;
import com.pelvonix.rpgsimulator.R;
import com.pelvonix.rpgsimulator.RealmModel.RealmPlayerDataModel;
import com.pelvonix.rpgsimulator.TestSupport;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Battle2ActivityTest {

    /**
     * A hero strong enough to fell either slime of map 0 with one blow. Both give 27 exp, times
     * the base rate of 200%: 54 passes level 1's 9, so one kill means level 2, 45 exp and 3 points.
     */
    @Test
    public void killOnMapZeroLevelsUpAndBackSavesIt() throws Exception {
        // Launching MainActivity first fills the monster and map tables that the battle reads.
        Robolectric.buildActivity(MainActivity.class).setup();
        RealmPlayerDataModel player = TestSupport.savePlayer(0, 1);
        Realm realm = Realm.getInstance(RuntimeEnvironment.getApplication());
        // The stored player is a managed Realm object, so its stats can only be changed inside a
        // write transaction.
        realm.beginTransaction();
        player.setStatStr(60);
        player.setStatDex(60);
        realm.commitTransaction();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Battle2Activity.class).putExtra("mapid", 0);
        ActivityController<Battle2Activity> controller = Robolectric.buildActivity(Battle2Activity.class, intent).setup();
        final Battle2Activity activity = controller.get();
        // The fight runs on its own after setup; this waits, with a limit of 30, until the log
        // shows a kill.
        TestSupport.waitUntil(30, () -> text(activity, R.id.battle_log_text).contains("Target Die"));

        String log = text(activity, R.id.battle_log_text);
        // Either slime may be met, so the log may name either one.
        assertTrue(log, log.contains("You found Red Slime") || log.contains("You found Orange Slime"));
        assertTrue(log, log.contains("You gain 54 Exp."));
        assertEquals("Lv. 2", text(activity, R.id.battle_hero_lv));

        // Back must finish the activity. The stored values are read only after pause, by which
        // time the battle's gains are expected to be saved.
        activity.onBackPressed();
        controller.pause();
        assertTrue(activity.isFinishing());
        assertEquals(2, storedPlayer().getLevelBase());
        assertEquals(45, storedPlayer().getExp());
        assertEquals(3, storedPlayer().getStatPoint());
    }
}
