/*
 * Models a quest to defeat a number of one named enemy for money and experience, rolled from a
 * player level or rebuilt from its text form. The level constructor writes that form as "Kill N
 * enemy MoneyReward M ExpReward E Progress P", and the string constructor parses it back by token
 * position. killEnemy counts matching kills in progressKill.
 */
package com.pelvonix.rpgsimulator.Model.QuestModel;

import java.util.Random;

public class KillEnemiesQuest {
    private String questName;
    private String questFormatString;
    private int numberToKill;
    private String enemyToKill;
    private int moneyReward;
    private int expReward;
    private int progressKill;

    public KillEnemiesQuest() {

    }

    public KillEnemiesQuest(int level) {
        this.numberToKill = randomNumberToKill();
        this.enemyToKill = randomEnemyByLevel(level);
        this.moneyReward = randomMoneyByLevel(level);
        this.expReward = randomExpByLevel(level);
        this.progressKill = 0;
        this.questName = "Kill " + this.numberToKill + " " + this.enemyToKill;
        // Starts at Progress 0 to match progressKill, so parsing this string gives back the same
        // values.
        this.questFormatString = this.questName + " MoneyReward " + this.moneyReward + " ExpReward " + this.expReward + " Progress 0";
    }

    public KillEnemiesQuest(String questFormatString) {
        String[] tempQ = questFormatString.split(" ");
        int last = tempQ.length - 1;
        this.numberToKill = Integer.parseInt(tempQ[1]);
        // the enemy name may contain spaces, so the fields after it are read from the end
        StringBuilder enemy = new StringBuilder(tempQ[2]);
        // For "Kill 10 Red Slime MoneyReward 30 ExpReward 400 Progress 3", last is 9, so the loop
        // covers index 3 only and appends "Slime". Money, experience and progress are then at
        // indexes 5, 7 and 9.
        for (int i = 3; i <= last - 6; i++) {
            enemy.append(" ").append(tempQ[i]);
        }
        this.enemyToKill = enemy.toString();
        this.moneyReward = Integer.parseInt(tempQ[last - 4]);
        this.expReward = Integer.parseInt(tempQ[last - 2]);
        this.progressKill = Integer.parseInt(tempQ[last]);
        this.questName = "Kill " + this.numberToKill + " " + this.enemyToKill;
        this.questFormatString = questFormatString;
    }

    private String randomEnemyByLevel(int level) {
        return "Red Slime";
    }

    private int randomExpByLevel(int level) {
        return randomMinMax(30, 100) * level;
    }

    private int randomMoneyByLevel(int level) {
        return randomMinMax(3, 10) * level;
    }

    private int randomMinMax(int min, int max) {
        Random r = new Random();
        // The upper bound is exclusive and min must be below max, so (3, 10) yields 3 to 9.
        return r.nextInt(max - min) + min;
    }

    private int randomNumberToKill() {
        // rand is 0 to 5, so the count is one of 5, 10, 15, 20, 25 or 30.
        int rand = randomMinMax(0, 6);
        return (rand + 1) * 5;
    }

    public String getQuestFormatString() {
        return questFormatString;
    }

    public void setQuestFormatString(String questFormatString) {
        this.questFormatString = questFormatString;
    }

    public String getQuestName() {
        return questName;
    }

    public void setQuestName(String questName) {
        this.questName = questName;
    }

    public int getNumberToKill() {
        return numberToKill;
    }

    public void setNumberToKill(int numberToKill) {
        this.numberToKill = numberToKill;
    }

    public String getEnemyToKill() {
        return enemyToKill;
    }

    public void setEnemyToKill(String enemyToKill) {
        this.enemyToKill = enemyToKill;
    }

    public int getMoneyReward() {
        return moneyReward;
    }

    public void setMoneyReward(int moneyReward) {
        this.moneyReward = moneyReward;
    }

    public int getExpReward() {
        return expReward;
    }

    public void setExpReward(int expReward) {
        this.expReward = expReward;
    }

    public int getProgressKill() {
        return progressKill;
    }

    public void setProgressKill(int progressKill) {
        this.progressKill = progressKill;
    }

    public void killEnemy(String enemyName) {
        // Matching is exact and case-sensitive, and the count is not capped at numberToKill.
        // questFormatString is not rebuilt here, so it keeps its earlier progress.
        if (enemyName.equals(this.enemyToKill)) {
            progressKill++;
        }
    }
}
