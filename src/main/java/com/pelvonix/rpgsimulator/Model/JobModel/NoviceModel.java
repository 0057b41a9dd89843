/*
 * Configures the Novice job with every growth factor at 1. Both constructors assign the same
 * values, and the no-arg one names it "Novice".
 */
package com.pelvonix.rpgsimulator.Model.JobModel;

import com.pelvonix.rpgsimulator.Model.CharacterModel;

public class NoviceModel extends CharacterModel {
    public NoviceModel() {

        this.name = "Novice";
        // maxMp is not assigned, so it keeps whatever the inherited construction leaves, plus 6
        // per Int step.
        this.maxHp = 100;

        this.atk = 12;
        this.def = 5;

        this.matk = 1;
        this.mdef = 1;

        this.flee = 20;
        this.hit = 20;
        this.critical = 0;

        this.factorHpMax = 1;
        this.factorMpMax = 1;

        this.factorAtk = 1;
        this.factorDef = 1;

        this.factorMatk = 1;
        this.factorMdef = 1;

        this.factorHit = 1;
        this.factorFlee = 1;

        this.factorCritical = 1;
    }

    /**
     * Takes the caller's name via super(name) and repeats the no-arg values, which must stay in
     * step.
     */
    public NoviceModel(String name) {
        super(name);

        this.maxHp = 100;

        this.atk = 12;
        this.def = 5;

        this.matk = 1;
        this.mdef = 1;

        this.flee = 20;
        this.hit = 20;
        this.critical = 0;

        this.factorHpMax = 1;
        this.factorMpMax = 1;

        this.factorAtk = 1;
        this.factorDef = 1;

        this.factorMatk = 1;
        this.factorMdef = 1;

        this.factorHit = 1;
        this.factorFlee = 1;

        this.factorCritical = 1;
    }

    /**
     * Delegates unchanged, so Str 4 gives an attack of 12 + 3*5*1 = 27.
     */
    @Override
    public void setHeroStat(int levelStr, int levelVit, int levelDex, int levelAgi, int levelInt, int levelLuk) {
        super.setHeroStat(levelStr, levelVit, levelDex, levelAgi, levelInt, levelLuk);
    }
}
