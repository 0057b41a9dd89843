/*
 * Configures the Thief job. Both constructors set identical bases and growth factors, with Flee at
 * 3 and Atk and Hit at 2, and the no-arg one names it "Thief".
 */
package com.pelvonix.rpgsimulator.Model.JobModel;

import com.pelvonix.rpgsimulator.Model.CharacterModel;

public class ThiefModel extends CharacterModel {
    public ThiefModel() {

        this.name = "Thief";
        this.maxHp = 180;
        this.maxMp = 80;

        this.atk = 20;
        this.def = 5;

        this.matk = 1;
        this.mdef = 1;

        this.flee = 25;
        this.hit = 20;
        this.critical = 0;

        this.factorHpMax = 1;
        this.factorMpMax = 1;

        this.factorAtk = 2;
        this.factorDef = 1;

        this.factorMatk = 1;
        this.factorMdef = 1;

        this.factorHit = 2;
        this.factorFlee = 3;

        this.factorCritical = 1;
    }

    /**
     * Takes the caller's name via super(name) and repeats the no-arg values, which must be edited
     * together.
     */
    public ThiefModel(String name) {
        super(name);
        this.maxHp = 180;
        this.maxMp = 80;

        this.atk = 20;
        this.def = 5;

        this.matk = 1;
        this.mdef = 1;

        this.flee = 25;
        this.hit = 20;
        this.critical = 0;

        this.factorHpMax = 1;
        this.factorMpMax = 1;

        this.factorAtk = 2;
        this.factorDef = 1;

        this.factorMatk = 1;
        this.factorMdef = 1;

        this.factorHit = 2;
        this.factorFlee = 3;

        this.factorCritical = 1;
    }

    /**
     * Delegates unchanged, so Agi 10 gives a Flee of 25 + 9*5*3 = 160.
     */
    @Override
    public void setHeroStat(int levelStr, int levelVit, int levelDex, int levelAgi, int levelInt, int levelLuk) {
        super.setHeroStat(levelStr, levelVit, levelDex, levelAgi, levelInt, levelLuk);
    }
}
