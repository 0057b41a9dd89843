/*
 * Configures the Merchant job. Both constructors set identical bases and growth factors, and the
 * no-arg one names it "Merchant". It is the only job here with a nonzero base critical and a
 * critical factor of 2.
 */
package com.pelvonix.rpgsimulator.Model.JobModel;

import com.pelvonix.rpgsimulator.Model.CharacterModel;

public class MerchantModel extends CharacterModel {
    public MerchantModel() {

        this.name = "Merchant";
        this.maxHp = 200;
        this.maxMp = 80;

        this.atk = 25;
        this.def = 10;

        this.matk = 1;
        this.mdef = 1;

        this.flee = 20;
        this.hit = 20;
        this.critical = 5;

        this.factorHpMax = 2;
        this.factorMpMax = 1;

        this.factorAtk = 3;
        this.factorDef = 2;

        this.factorMatk = 1;
        this.factorMdef = 1;

        this.factorHit = 1;
        this.factorFlee = 1;

        this.factorCritical = 2;
    }

    /**
     * Takes the caller's name via super(name) and repeats the no-arg values, which must be kept in
     * step.
     */
    public MerchantModel(String name) {
        super(name);

        this.maxHp = 200;
        this.maxMp = 80;

        this.atk = 25;
        this.def = 10;

        this.matk = 1;
        this.mdef = 1;

        this.flee = 20;
        this.hit = 20;
        this.critical = 5;

        this.factorHpMax = 2;
        this.factorMpMax = 1;

        this.factorAtk = 3;
        this.factorDef = 2;

        this.factorMatk = 1;
        this.factorMdef = 1;

        this.factorHit = 1;
        this.factorFlee = 1;

        this.factorCritical = 2;
    }

    /**
     * Delegates unchanged, so Luk 9 gives a critical of 5 + (int)(8*0.3*2) = 5 + 4 = 9.
     */
    @Override
    public void setHeroStat(int levelStr, int levelVit, int levelDex, int levelAgi, int levelInt, int levelLuk) {
        super.setHeroStat(levelStr, levelVit, levelDex, levelAgi, levelInt, levelLuk);
    }
}
