/*
 * Configures the Archer job. Both constructors set identical base stats and growth factors, with
 * Atk at factor 3 and Hit and Flee at 2, and the no-arg one also sets the name "Archer".
 */
package com.pelvonix.rpgsimulator.Model.JobModel;

import com.pelvonix.rpgsimulator.Model.CharacterModel;

public class ArcherModel extends CharacterModel {
    public ArcherModel() {
        this.name = "Archer";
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

        this.factorAtk = 3;
        this.factorDef = 1;

        this.factorMatk = 1;
        this.factorMdef = 1;

        this.factorHit = 2;
        this.factorFlee = 2;

        this.factorCritical = 1;
    }

    /**
     * Keeps the caller's name via super(name) and otherwise repeats the no-arg values, which must
     * stay in step with it.
     */
    public ArcherModel(String name) {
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

        this.factorAtk = 3;
        this.factorDef = 1;

        this.factorMatk = 1;
        this.factorMdef = 1;

        this.factorHit = 2;
        this.factorFlee = 2;

        this.factorCritical = 1;
    }

    /**
     * Delegates unchanged, so Str 10 gives an attack of 20 + 9*5*3 = 155.
     */
    @Override
    public void setHeroStat(int levelStr, int levelVit, int levelDex, int levelAgi, int levelInt, int levelLuk) {
        super.setHeroStat(levelStr, levelVit, levelDex, levelAgi, levelInt, levelLuk);
    }
}
