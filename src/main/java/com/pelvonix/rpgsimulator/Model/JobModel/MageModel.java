/*
 * Configures the Magician job. Both constructors set identical bases and growth factors, with MP,
 * Matk and Mdef at factor 4, and the no-arg one names it "Magician".
 */
package com.pelvonix.rpgsimulator.Model.JobModel;

import com.pelvonix.rpgsimulator.Model.CharacterModel;

public class MageModel extends CharacterModel {
    public MageModel() {
        this.name = "Magician";
        this.maxHp = 150;
        this.maxMp = 120;

        this.atk = 1;
        this.def = 1;

        this.matk = 20;
        this.mdef = 10;

        this.flee = 20;
        this.hit = 25;
        this.critical = 0;

        this.factorHpMax = 1;
        this.factorMpMax = 4;

        this.factorAtk = 1;
        this.factorDef = 1;

        this.factorMatk = 4;
        this.factorMdef = 4;

        this.factorHit = 1;
        this.factorFlee = 1;

        this.factorCritical = 1;
    }

    /**
     * Takes the caller's name via super(name) and repeats the no-arg values, so edits must be made
     * to both.
     */
    public MageModel(String name) {
        super(name);
        this.maxHp = 150;
        this.maxMp = 120;

        this.atk = 1;
        this.def = 1;

        this.matk = 20;
        this.mdef = 10;

        this.flee = 20;
        this.hit = 25;
        this.critical = 0;

        this.factorHpMax = 1;
        this.factorMpMax = 4;

        this.factorAtk = 1;
        this.factorDef = 1;

        this.factorMatk = 4;
        this.factorMdef = 4;

        this.factorHit = 1;
        this.factorFlee = 1;

        this.factorCritical = 1;
    }

    /**
     * Delegates unchanged, so Int 10 gives Matk 20 + 9*5*4 = 200 and max MP 120 + 9*6*4 = 336.
     */
    @Override
    public void setHeroStat(int levelStr, int levelVit, int levelDex, int levelAgi, int levelInt, int levelLuk) {
        super.setHeroStat(levelStr, levelVit, levelDex, levelAgi, levelInt, levelLuk);
    }
}
