/*
 * Configures a character with high bases and factor 5 for every stat. Both constructors assign the
 * same values, and the no-arg one names it "Developer".
 */
package com.pelvonix.rpgsimulator.Model.JobModel;

import com.pelvonix.rpgsimulator.Model.CharacterModel;

public class GameMasterModel extends CharacterModel {
    public GameMasterModel() {
        this.name = "Developer";
        // maxMp, matk and mdef are not assigned here, so they keep whatever the inherited
        // construction leaves. Their factors of 5 still add stat-level bonuses on top.
        this.maxHp = 1000;

        this.atk = 120;
        this.def = 50;

        this.flee = 200;
        this.hit = 200;
        this.critical = 0;

        this.factorHpMax = 5;
        this.factorMpMax = 5;

        this.factorAtk = 5;
        this.factorDef = 5;

        this.factorMatk = 5;
        this.factorMdef = 5;

        this.factorHit = 5;
        this.factorFlee = 5;

        this.factorCritical = 5;
    }

    /**
     * Uses the caller's name and repeats the no-arg values.
     */
    public GameMasterModel(String name) {
        super(name);
        this.maxHp = 1000;

        this.atk = 120;
        this.def = 50;

        this.flee = 200;
        this.hit = 200;
        this.critical = 0;

        this.factorHpMax = 5;
        this.factorMpMax = 5;

        this.factorAtk = 5;
        this.factorDef = 5;

        this.factorMatk = 5;
        this.factorMdef = 5;

        this.factorHit = 5;
        this.factorFlee = 5;

        this.factorCritical = 5;
    }

    /**
     * Delegates unchanged, so Vit 3 gives a max HP of 1000 + 2*10*5 = 1100.
     */
    @Override
    public void setHeroStat(int levelStr, int levelVit, int levelDex, int levelAgi, int levelInt, int levelLuk) {
        super.setHeroStat(levelStr, levelVit, levelDex, levelAgi, levelInt, levelLuk);
    }
}
