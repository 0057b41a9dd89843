/*
 * Drives the older battle screen, which reads and writes hero state in SnappyDB under string keys.
 * One test stores a hero, lets an area 2 fight run with potions, and checks that back adds the
 * battle's money, exp and spent potions to the stored totals. The other checks a hero with nothing
 * stored.
 */
package com.pelvonix.rpgsimulator.BattlePage;

import static com.pelvonix.rpgsimulator.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelvonix.rpgsimulator.R;
import com.pelvonix.rpgsimulator.TestSupport;
import com.snappydb.DB;
import com.snappydb.DBFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BattleActivityTest {

    /**
     * Keeps only the digits of a label, so "Money 32" gives 32. A minus sign is dropped too, and a
     * label with no digits makes parseInt throw.
     */
    private static int number(String text) {
        return Integer.parseInt(text.replaceAll("\\D", ""));
    }

    /**
     * The novice's HP starts at 100%, so with the threshold at 100 a potion is drunk on the hero's
     * turn after each blow taken. The area 2 bears fall in one or two blows, the rare Tiger Bear in
     * six, so the fight ends well inside the 30 lines the log keeps.
     */
    @Test
    public void areaTwoBattleDrinksPotionsAndBackSavesTheTotals() throws Exception {
        // Hero state is written and the database closed before the activity is built, so the
        // activity starts from these values.
        DB db = DBFactory.open(RuntimeEnvironment.getApplication());
        db.put("jobname", "Novice");
        db.putInt("strlevel", 36);
        db.putInt("vitlevel", 1);
        db.putInt("dexlevel", 60);
        db.putInt("agilevel", 1);
        db.putInt("intlevel", 1);
        db.putInt("luklevel", 1);
        db.putInt("money", 100);
        db.putInt("exp", 50);
        db.putInt("potioncount", 10);
        db.putInt("potionlevel", 4);
        db.putInt("potionbelow", 100);
        db.close();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BattleActivity.class).putExtra("areaid", 2);
        ActivityController<BattleActivity> controller = Robolectric.buildActivity(BattleActivity.class, intent).setup();
        final BattleActivity activity = controller.get();
        assertEquals("Novice", text(activity, R.id.battle_hero_job));
        // Waits for both a 325 Hp potion and a kill, since either one may show up first.
        TestSupport.waitUntil(60, () -> text(activity, R.id.battle_log_text).contains("You use potion gain 325 Hp")
                && text(activity, R.id.battle_log_text).contains("Target Die"));

        assertTrue(text(activity, R.id.battle_enemy_name).endsWith(" Bear"));
        // Splitting on the phrase gives one more piece than there are drinks: two drinks inside a
        // longer log give three pieces.
        int drunk = text(activity, R.id.battle_log_text).split("You use potion").length - 1;
        // These labels show what this battle earned, not the stored totals; the saved values below
        // are the old totals plus these.
        int money = number(text(activity, R.id.battle_hero_money));
        int exp = number(text(activity, R.id.battle_hero_exp));
        assertTrue(money >= 32 && exp >= 90);

        activity.onBackPressed();
        controller.pause();
        DB saved = DBFactory.open(activity);
        // Stored money and exp grow by the on-screen gains, the potion count falls by one per
        // drink, and the threshold stays as stored.
        assertEquals(100 + money, saved.getInt("money"));
        assertEquals(50 + exp, saved.getInt("exp"));
        assertEquals(10 - drunk, saved.getInt("potioncount"));
        assertEquals(100, saved.getInt("potionbelow"));
    }

    @Test
    public void withNothingSavedTheHeroIsAFreshNovice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BattleActivity.class).putExtra("areaid", 1);
        ActivityController<BattleActivity> controller = Robolectric.buildActivity(BattleActivity.class, intent).setup();

        assertEquals("Novice", text(controller.get(), R.id.battle_hero_job));
        controller.pause();
    }
}
