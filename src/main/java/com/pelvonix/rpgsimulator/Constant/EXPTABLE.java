/*
 * Gives the exp needed to finish a level: 2 at level 1, 5 at level 2, and 999999 for any other
 * level, including zero or negative values.
 */
package com.pelvonix.rpgsimulator.Constant;

public class EXPTABLE {

    private static EXPTABLE instance = null;

    private EXPTABLE() {
    }

    public static EXPTABLE getInstance() {
        if (instance == null) {
            instance = new EXPTABLE();
        }
        return instance;
    }

    public static int EXP_TO_LEVEL_UP(int level){
        int exp;
        switch(level){
            case 1:
                exp = 2;
                break;
            case 2:
                exp = 5;
                break;
            default:
                exp = 999999;
                break;
        }

        return exp;
    }
}
