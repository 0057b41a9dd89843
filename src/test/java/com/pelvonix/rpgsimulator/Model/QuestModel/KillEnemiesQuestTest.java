/*
 * Checks that a kill quest made for a level picks its kill count and rewards within fixed bounds,
 * that its text form parses back to the same fields, and that only kills of the exact enemy name
 * advance it.
 */
package com.pelvonix.rpgsimulator.Model.QuestModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KillEnemiesQuestTest {

    @Test
    public void questForALevelHasKillsInFivesAndRewardsScaledByLevel() {
        KillEnemiesQuest quest = new KillEnemiesQuest(4);

        int kills = quest.getNumberToKill();
        // For level 4 the kill count must be a multiple of five from 5 to 30.
        assertTrue(kills >= 5 && kills <= 30 && kills % 5 == 0);
        // Money must be a multiple of the level between 3 and 9 times it (12 to 36 for level 4),
        // and experience between 30 and 99 times it (120 to 396).
        assertTrue(quest.getMoneyReward() % 4 == 0 && quest.getMoneyReward() >= 12 && quest.getMoneyReward() <= 36);
        assertTrue(quest.getExpReward() % 4 == 0 && quest.getExpReward() >= 120 && quest.getExpReward() <= 396);
        assertEquals("Kill " + kills + " Red Slime", quest.getQuestName());
    }

    @Test
    public void textFormParsesBackToTheSameFields() {
        KillEnemiesQuest quest = new KillEnemiesQuest(2);
        KillEnemiesQuest parsed = new KillEnemiesQuest(quest.getQuestFormatString());

        assertEquals(quest.getNumberToKill(), parsed.getNumberToKill());
        assertEquals("Red Slime", parsed.getEnemyToKill());
        assertEquals(quest.getMoneyReward(), parsed.getMoneyReward());
        assertEquals(quest.getExpReward(), parsed.getExpReward());
        assertEquals(0, parsed.getProgressKill());
        assertEquals(quest.getQuestName(), parsed.getQuestName());
        assertEquals(quest.getQuestFormatString(), parsed.getQuestFormatString());

        // A one-word enemy name parses as well as the two-word default, and a saved progress of 2
        // is read back rather than starting at 0 as a new quest does.
        KillEnemiesQuest oneWord = new KillEnemiesQuest("Kill 10 Poring MoneyReward 30 ExpReward 300 Progress 2");
        assertEquals("Poring", oneWord.getEnemyToKill());
        assertEquals(2, oneWord.getProgressKill());
    }

    @Test
    public void onlyKillsOfTheNamedEnemyCount() {
        KillEnemiesQuest quest = new KillEnemiesQuest("Kill 5 King Desert Bug MoneyReward 9 ExpReward 90 Progress 0");

        // Progress ends at 1 because a shorter name and the same name in lower case are both
        // ignored.
        quest.killEnemy("King Desert Bug");
        quest.killEnemy("Desert Bug");
        quest.killEnemy("king desert bug");
        assertEquals(1, quest.getProgressKill());
    }
}
