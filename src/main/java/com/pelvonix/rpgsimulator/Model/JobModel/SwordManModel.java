/*
 * Configures the Swordman job. Both constructors set identical bases and growth factors, with Atk
 * at 3 and HP, Def and Hit at 2, and the no-arg one names it "Swordman".
 */
package com.pelvonix.rpgsimulator.Model.JobModel;

import com.pelvonix.rpgsimulator.Model.CharacterModel;

public class SwordManModel extends CharacterModel {
    public SwordManModel() {

        this.name = "Swordman";
        this.maxHp = 200;
        this.maxMp = 80;

        this.atk = 20;
        this.def = 10;

        this.matk = 1;
        this.mdef = 1;

        this.flee = 20;
        this.hit = 20;
        this.critical = 0;

        this.factorHpMax = 2;
        this.factorMpMax = 1;

        this.factorAtk = 3;
        this.factorDef = 2;

        this.factorMatk = 1;
        this.factorMdef = 1;

        this.factorHit = 2;
        this.factorFlee = 1;

        this.factorCritical = 1;
    }

    /**
     * Takes the caller's name via super(name) and repeats the no-arg values, which must be edited
     * together.
     */
    public SwordManModel(String name) {
        super(name);

        this.maxHp = 200;
        this.maxMp = 80;

        this.atk = 20;
        this.def = 10;

        this.matk = 1;
        this.mdef = 1;

        this.flee = 20;
        this.hit = 20;
        this.critical = 0;

        this.factorHpMax = 2;
        this.factorMpMax = 1;

        this.factorAtk = 3;
        this.factorDef = 2;

        this.factorMatk = 1;
        this.factorMdef = 1;

        this.factorHit = 2;
        this.factorFlee = 1;

        this.factorCritical = 1;
    }

    /**
     * Delegates unchanged, so Vit 6 gives a max HP of 200 + 5*10*2 = 300 and Def 10 + 5*5*2 = 60.
     */
    @Override
    public void setHeroStat(int levelStr, int levelVit, int levelDex, int levelAgi, int levelInt, int levelLuk) {
        super.setHeroStat(levelStr, levelVit, levelDex, levelAgi, levelInt, levelLuk);
    }
}
