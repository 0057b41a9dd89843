/*
 * Unit checks on the hero models. Util.setHeroModel picks a job model by name and falls back to
 * Novice, and a Swordman derives its battle figures and caps healing at its maxima. The two exp
 * models differ in when they level up. PlayerModel grants more stat points at high levels and
 * raises a stat's point cost every ten levels.
 */
package com.pelvonix.rpgsimulator.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelvonix.rpgsimulator.Model.JobModel.ArcherModel;
import com.pelvonix.rpgsimulator.Model.JobModel.NoviceModel;
import com.pelvonix.rpgsimulator.Model.JobModel.SwordManModel;
import com.pelvonix.rpgsimulator.Model.PlayerModel.PlayerModel;
import com.pelvonix.rpgsimulator.Utility.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeroModelsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void setHeroModelPicksTheJobByNameAndFallsBackToNovice() {
        assertTrue(Util.setHeroModel("Swordman", context) instanceof SwordManModel);
        assertTrue(Util.setHeroModel("Archer", context) instanceof ArcherModel);
        // A name with no matching job still yields a model: a Novice named "Novice".
        CharacterModel unknown = Util.setHeroModel("Knight", context);
        assertTrue(unknown instanceof NoviceModel);
        assertEquals("Novice", unknown.getName());
    }

    @Test
    public void derivedStatsFollowTheJobFactors() {
        CharacterModel swordman = Util.setHeroModel("Swordman", context);
        // With all six stats at 5 these are the Swordman figures; current HP starts equal to the
        // maximum.
        swordman.setHeroStat(5, 5, 5, 5, 5, 5);

        assertEquals(25, swordman.getLevel());
        assertEquals(280, swordman.getMaxHp());
        assertEquals(280, swordman.getCurrentHp());
        assertEquals(80, swordman.getAtk());
        assertEquals(50, swordman.getDef());
        assertEquals(60, swordman.getHit());
        assertEquals(40, swordman.getFlee());
        assertEquals(1, swordman.getCritical());
    }

    @Test
    public void healingAndPercentsUseTheDerivedMaxima() {
        CharacterModel swordman = Util.setHeroModel("Swordman", context);
        swordman.setHeroStat(1, 5, 1, 1, 5, 1);
        int maxHp = swordman.getMaxHp();
        assertEquals(100, swordman.getPercentCurrentHp());
        assertEquals(100, swordman.getPercentCurrentMp());

        // At full HP and MP, gaining 10 of each stays capped at the maxima.
        swordman.gainHpCurrent(10);
        swordman.gainMpCurrent(10);
        assertEquals(maxHp, swordman.getCurrentHp());
        assertEquals(100, swordman.getPercentCurrentMp());

        swordman.setHpCurrent(maxHp - 1);
        assertEquals(maxHp - 1, swordman.getCurrentHp());
        // Setting HP below the maximum keeps that value, while setting HP or MP above the maximum
        // stores the maximum.
        swordman.setHpCurrent(maxHp + 1);
        swordman.setMpCurrent(swordman.getMaxMp() + 1);
        assertEquals(maxHp, swordman.getCurrentHp());
        assertEquals(100, swordman.getPercentCurrentMp());
    }

    @Test
    public void characterGainExpLevelsUpOnlyPastTheThresholdAndCarriesTheRest() {
        CharacterModel hero = new CharacterModel("Hero", 1);

        // The carry of 1 after 3 exp in all means the level-1 threshold is 2: gaining exactly 2
        // reaches it without leveling, and the next point passes it. The next threshold is 5.
        assertFalse(hero.gainExp(2));
        assertTrue(hero.gainExp(1));
        assertEquals(1, hero.getExp_current());
        assertEquals(5, hero.getExp_level_up());
    }

    @Test
    public void playerGainExpLevelsUpAtTheThresholdAndGivesStatPoints() {
        PlayerModel player = new PlayerModel();
        player.setLEVEL(1);

        // Player exp levels up on reaching the threshold of 9: 29 gives level 2, keeps 29 minus 9
        // = 20 and grants 3 stat points.
        assertTrue(player.gainExp(9 + 20));
        assertEquals(2, player.getLEVEL());
        assertEquals(20, player.getEXP_CURRENT());
        assertEquals(3, player.getSTAT_POINT());

        player.setLEVEL(99);
        // gainStatusPointFromLevelUp adds 22 at level 99 and 23 at level 100, on top of the points
        // already held.
        player.gainStatusPointFromLevelUp();
        assertEquals(3 + 22, player.getSTAT_POINT());
        player.setLEVEL(100);
        player.gainStatusPointFromLevelUp();
        assertEquals(3 + 22 + 23, player.getSTAT_POINT());
    }

    @Test
    public void statCostRisesEveryTenLevels() {
        PlayerModel player = new PlayerModel();
        player.setSTR_LEVEL(10);
        player.setSTAT_POINT(2);
        // Raising STR from 10 to 11 costs 2 points.
        player.upStat("str");
        assertEquals(11, player.getSTR_LEVEL());
        assertEquals(0, player.getSTAT_POINT());

        player.setSTAT_POINT(2);
        // At 11 the cost is above 2, so with 2 points the check fails and upStat changes neither
        // STR nor the points.
        assertFalse(player.canUpStat("str"));
        player.upStat("str");
        assertEquals(11, player.getSTR_LEVEL());
        assertEquals(2, player.getSTAT_POINT());
    }
}
