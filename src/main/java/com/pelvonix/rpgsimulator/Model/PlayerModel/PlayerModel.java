/*
 * Holds a player's job, unspent stat points and current HP/SP on top of SpiritModel's level,
 * experience and six stat levels. A player is built empty or from a stored RealmPlayerDataModel.
 * gainExp may then call levelUp, which raises the level, refills HP and SP and grants stat points
 * that canUpStat and upStat spend at a price set by the stat's current level. Maximum HP/SP,
 * attack, defence, hit, flee and critical values are recomputed on every getter call, so a stat
 * change shows up at once.
 */
package com.pelvonix.rpgsimulator.Model.PlayerModel;

import android.content.Context;
import android.util.Log;

import com.pelvonix.rpgsimulator.RealmModel.RealmPlayerDataModel;
import com.pelvonix.rpgsimulator.Utility.Util;

public class PlayerModel extends SpiritModel {
    protected int JOB_ID;
    protected String JOB_NAME;
    /**
     * Unspent stat points, raised by gainStatusPointFromLevelUp and lowered by upStat.
     */
    protected int STAT_POINT;

    protected int HP_MAX;
    protected int HP_CURRENT;
    protected int HP_RECOVERY;

    protected int SP_MAX;
    protected int SP_CURRENT;
    protected int SP_RECOVERY;

    protected int DEF_SOFT;
    protected float DEF_HARD;
    protected int MDEF_SOFT;
    protected float MDEF_HARD;

    protected int HIT_RATE;
    protected int FLEE_RATE;
    protected int CRI_RATE;

    public PlayerModel() {
        super();
    }


    public PlayerModel(RealmPlayerDataModel playerDataModel, Context mContext) {
        setJOB_ID(playerDataModel.getJobId());
        setJOB_NAME(Util.getJobName(playerDataModel.getJobId(), mContext));
        setLEVEL(playerDataModel.getLevelBase());
        setEXP_CURRENT(playerDataModel.getExp());
        setSTAT_POINT(playerDataModel.getStatPoint());
        setSTR_LEVEL(playerDataModel.getStatStr());
        setDEX_LEVEL(playerDataModel.getStatDex());
        setAGI_LEVEL(playerDataModel.getStatAgi());
        setINT_LEVEL(playerDataModel.getStatInt());
        setVIT_LEVEL(playerDataModel.getStatVit());
        setLUK_LEVEL(playerDataModel.getStatLuk());
        // Must come after the level and VIT are set, because getHP_MAX is computed from them; the
        // player starts at full HP.
        setHP_CURRENT(getHP_MAX());
    }

    public int getJOB_ID() {
        return JOB_ID;
    }

    public void setJOB_ID(int JOB_ID) {
        this.JOB_ID = JOB_ID;
    }

    //<editor-fold desc="JOB">
    public String getJOB_NAME() {
        return JOB_NAME;
    }

    public void setJOB_NAME(String JOB_NAME) {
        this.JOB_NAME = JOB_NAME;
    }
    //</editor-fold>

//<editor-fold desc="STATUS POINT">
    public int getSTAT_POINT() {
        return STAT_POINT;
    }

    public void setSTAT_POINT(int STAT_POINT) {
        this.STAT_POINT = STAT_POINT;
    }
    //</editor-fold>

    //<editor-fold desc="EXP">
    public boolean gainExp(int exp) {
        // Returns true when the total reaches Util.getExpTable for the current level. At most one
        // level is gained per call and the rest is carried: with a requirement of 100, current 80
        // plus 50 leaves 30 and one level. The requirement is read before levelUp changes the
        // level.
        boolean isLevelUp = false;

        int current = getEXP_CURRENT();
        current += exp;
        Log.d("gainExp", "Current " + current);

        if (current >= Util.getExpTable(getLEVEL())) {
            current -= Util.getExpTable(getLEVEL());
            levelUp();
            isLevelUp = true;
        }

        setEXP_CURRENT(current);

        return isLevelUp;
    }

    public float expProgress() {

        // Share of the current level's requirement already earned, as a float percentage: 50 of
        // 200 gives 25.0.
        return getEXP_CURRENT() * 100.0F / Util.getExpTable(getLEVEL());
    }

    /**
     * The level is raised first, so the HP and SP refills and the stat-point grant all use the new
     * level.
     */
    private void levelUp() {
        int level = getLEVEL();
        level++;
        setLEVEL(level);

        setHP_CURRENT(getHP_MAX());
        setSP_CURRENT(getSP_MAX());

        gainStatusPointFromLevelUp();
    }

    public void gainStatusPointFromLevelUp() {
        // Uses the already raised level: level 5 grants floor(5/5)+3 = 4 and level 99 grants 22.
        // From level 100 the rule is floor(level/10)+13, so level 100 grants 23.
        if (getLEVEL() <= 99) {
            int point = (int) Math.floor((double) getLEVEL() / 5) + 3;
            Log.d("PlayModel", getLEVEL() + " gain stat " + point );
            STAT_POINT += point;
        } else {
            int point = (int) Math.floor((double) getLEVEL() / 10) + 13;
            Log.d("PlayModel", getLEVEL() + " gain stat " + point );
            STAT_POINT += point;
        }
    }

    //</editor-fold>

    //<editor-fold desc="STATUS">
    public boolean canUpStat(String statName) {

        // Uses the same price that upStat checks, so true means an upStat with the same name will
        // spend points.
        return this.getSTAT_POINT() >= requireStatPoint(statName);
    }

    public void upStat(String statName) {
        // Nothing changes when points are short, and the cost is taken at the stat's level before
        // it is raised.
        if (this.getSTAT_POINT() >= requireStatPoint(statName)) {
            int statPoint = this.getSTAT_POINT();
            statPoint -= requireStatPoint(statName);
            setSTAT_POINT(statPoint);
            statUpdate(statName);
        }
    }

    private int requireStatPoint(String statName) {
        // Names other than the six lower-case keys keep this default and are priced as level 1.
        int statLevel = 1;
        switch (statName) {
            case "str":
                statLevel = this.getSTR_LEVEL();
                break;
            case "int":
                statLevel = this.getINT_LEVEL();
                break;
            case "vit":
                statLevel = this.getVIT_LEVEL();
                break;
            case "dex":
                statLevel = this.getDEX_LEVEL();
                break;
            case "agi":
                statLevel = this.getAGI_LEVEL();
                break;
            case "luk":
                statLevel = this.getLUK_LEVEL();
                break;
        }
        // The cost rises by one every ten levels: levels 1 to 10 cost 2, levels 11 to 20 cost 3,
        // and so on.
        return (int) Math.floor((double) (statLevel - 1) / 10) + 2;
    }

    private void statUpdate(String statName) {
        // Uses the same keys as requireStatPoint, so a new stat must be added to both switches.
        switch (statName) {
            case "str":
                int levelStr = this.getSTR_LEVEL();
                levelStr++;
                this.setSTR_LEVEL(levelStr);
                break;
            case "int":
                int levelInt = this.getINT_LEVEL();
                levelInt++;
                this.setINT_LEVEL(levelInt);
                break;
            case "vit":
                int levelVit = this.getVIT_LEVEL();
                levelVit++;
                this.setVIT_LEVEL(levelVit);
                break;
            case "dex":
                int levelDex = this.getDEX_LEVEL();
                levelDex++;
                this.setDEX_LEVEL(levelDex);
                break;
            case "agi":
                int levelAgi = this.getAGI_LEVEL();
                levelAgi++;
                this.setAGI_LEVEL(levelAgi);
                break;
            case "luk":
                int levelLuk = this.getLUK_LEVEL();
                levelLuk++;
                this.setLUK_LEVEL(levelLuk);
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="HP">
    public int getHP_CURRENT() {
        return HP_CURRENT;
    }

    public void setHP_CURRENT(int HP_CURRENT) {
        this.HP_CURRENT = HP_CURRENT;
    }

    public int getHP_MAX() {
        // The level is scaled by 1.01 to the power of VIT, truncated, plus 40: level 10 with VIT
        // 20 gives 12, so 52.
        return (int) (getLEVEL() * Math.pow(1.01, this.getVIT_LEVEL())) + 40;
    }
    //</editor-fold>

    //<editor-fold desc="SP">
    public int getSP_CURRENT() {
        return SP_CURRENT;
    }

    public void setSP_CURRENT(int SP_CURRENT) {
        this.SP_CURRENT = SP_CURRENT;
    }

    public int getSP_MAX() {
        // Same shape as HP, with INT and a base of 10: level 10 with INT 20 gives 22.
        return (int) (getLEVEL() * Math.pow(1.01, this.getINT_LEVEL())) + 10;
    }
    //</editor-fold>

    //<editor-fold desc="Physical Attack">
    public int getATK_BASE() {

        // Twice STATUS_ATK, whose divisions each truncate first. Level 10, STR 5, DEX 12 and LUK 7
        // give 2+5+2+2 = 11, so 22.
        return STATUS_ATK() * 2;
    }

    private int STATUS_ATK() {

        return (getLEVEL() / 4) + this.getSTR_LEVEL() + (this.getDEX_LEVEL() / 5) + (this.getLUK_LEVEL() / 3);
    }
    //</editor-fold>

    //<editor-fold desc="Magical Attack">
    public int getMATK_BASE() {
        return STATUS_MATK() * 2;
    }

    private int STATUS_MATK() {
        // INT counts once plus half again: INT 9 adds 9 + 4 = 13.
        return (getLEVEL() / 4) + this.getINT_LEVEL() + (this.getINT_LEVEL() / 2) + (this.getDEX_LEVEL() / 5) + (this.getLUK_LEVEL() / 3);
    }
    //</editor-fold>

    //<editor-fold desc="Soft Defensive">
    public int getDEF_SOFT() {
        // Half VIT plus the larger of a linear and a quadratic term, and the quadratic term wins
        // from VIT 49. VIT 30 gives 15 + max(9, 5) = 24, and VIT 60 gives 30 + max(18, 23) = 53.
        return (int) (this.getVIT_LEVEL() / 2.0 + Math.max(this.getVIT_LEVEL() * 0.3, Math.pow(this.getVIT_LEVEL(), 2) / 150 - 1));
    }

    public void setDEF_SOFT(int DEF_SOFT) {
        this.DEF_SOFT = DEF_SOFT;
    }
    //</editor-fold>

    //<editor-fold desc="Hard Magical Defensive">
    public float getMDEF_HARD() {
        return MDEF_HARD;
    }

    public void setMDEF_HARD(float MDEF_HARD) {
        this.MDEF_HARD = MDEF_HARD;
    }
    //</editor-fold>

    //<editor-fold desc="Soft Magical Defensive">
    public int getMDEF_SOFT() {
        // The fractions are added as floats and truncated once. INT 10, VIT 3, DEX 3 and level 2
        // give 11.7, so 11; dividing each term as integers would give 10.
        return (int) (getINT_LEVEL() + ((float) getVIT_LEVEL() / 5) + ((float) getDEX_LEVEL() / 5) + ((float) getLEVEL() / 4));
    }

    public void setMDEF_SOFT(int MDEF_SOFT) {
        this.MDEF_SOFT = MDEF_SOFT;
    }
    //</editor-fold>

    //<editor-fold desc="hit rate">
    public int getHIT_RATE() {
        return getLEVEL() + 175 + this.getDEX_LEVEL() + (this.getLUK_LEVEL() / 3);
    }
    //</editor-fold>

    //<editor-fold desc="flee rate">
    public int getFLEE_RATE() {
        return getLEVEL() + this.getAGI_LEVEL() + (this.getLUK_LEVEL() / 5) + 100;
    }
    //</editor-fold>

    //<editor-fold desc="Critical Rate">
    public int getCRI_RATE() {
        // LUK 0 gives 1, and LUK 10 gives 3 + 1 = 4.
        return (int) (this.getLUK_LEVEL() * 0.3) + 1;
    }
    //</editor-fold>

    //<editor-fold desc="HP RECOVERY">
    public int getHP_RECOVERY() {
        return HP_RECOVERY;
    }

    public void setHP_RECOVERY(int HP_RECOVERY) {
        this.HP_RECOVERY = HP_RECOVERY;
    }
    //</editor-fold>

    //<editor-fold desc="SP RECOVERY">
    public int getSP_RECOVERY() {
        return SP_RECOVERY;
    }

    public void setSP_RECOVERY(int SP_RECOVERY) {
        this.SP_RECOVERY = SP_RECOVERY;
    }
    //</editor-fold>
}
