/*
 * Stores the level, experience and six stat levels of a character through plain getters and
 * setters, with no checks or limits. PlayerModel derives its maxima and combat values from these
 * fields on each call, so any setter change shows up in its next getter.
 */
package com.pelvonix.rpgsimulator.Model.PlayerModel;

public class SpiritModel {
    //<editor-fold desc="LEVEL">
    protected int LEVEL;
    //</editor-fold>
    //<editor-fold desc="EXP">
    protected int EXP_CURRENT;
//</editor-fold>
    //<editor-fold desc="STATUS LEVEL">
    protected int STR_LEVEL;
    /**
     * VIT feeds PlayerModel's maximum HP and its soft defences. INT, DEX, AGI and LUK feed its
     * attack, magic attack and rate formulas.
     */
    protected int VIT_LEVEL;
    protected int DEX_LEVEL;
    protected int INT_LEVEL;
    protected int AGI_LEVEL;
    protected int LUK_LEVEL;
    //</editor-fold>

    //<editor-fold desc="LEVEL">
    public int getLEVEL() {
        return LEVEL;
    }

    public void setLEVEL(int LEVEL) {
        this.LEVEL = LEVEL;
    }
    //</editor-fold>

    //<editor-fold desc="EXP">
    public int getEXP_CURRENT() {
        // Experience toward the next level, which PlayerModel.gainExp lowers by the level
        // requirement when a level is gained.
        return EXP_CURRENT;
    }

    public void setEXP_CURRENT(int EXP_CURRENT) {
        this.EXP_CURRENT = EXP_CURRENT;
    }
    //</editor-fold>

//<editor-fold desc="STATUS LEVEL">
    public int getSTR_LEVEL() {
        return STR_LEVEL;
    }

    public void setSTR_LEVEL(int STR_LEVEL) {
        this.STR_LEVEL = STR_LEVEL;
    }

    public int getVIT_LEVEL() {
        return VIT_LEVEL;
    }

    public void setVIT_LEVEL(int VIT_LEVEL) {
        this.VIT_LEVEL = VIT_LEVEL;
    }

    public int getDEX_LEVEL() {
        return DEX_LEVEL;
    }

    public void setDEX_LEVEL(int DEX_LEVEL) {
        this.DEX_LEVEL = DEX_LEVEL;
    }

    public int getINT_LEVEL() {
        return INT_LEVEL;
    }

    public void setINT_LEVEL(int INT_LEVEL) {
        this.INT_LEVEL = INT_LEVEL;
    }

    public int getAGI_LEVEL() {
        return AGI_LEVEL;
    }

    public void setAGI_LEVEL(int AGI_LEVEL) {
        this.AGI_LEVEL = AGI_LEVEL;
    }

    public int getLUK_LEVEL() {
        return LUK_LEVEL;
    }

    public void setLUK_LEVEL(int LUK_LEVEL) {
        this.LUK_LEVEL = LUK_LEVEL;
    }
    //</editor-fold>

}
