/*
 * Configures the Acolyte job. Both constructors load the same base stats and growth factors into
 * the inherited fields, and the no-arg one also names the character "Acolyte". Growth leans on HP,
 * MP, Def, Matk and Mdef at factor 3.
 */
package com.pelvonix.rpgsimulator.Model.JobModel;

import com.pelvonix.rpgsimulator.Model.CharacterModel;

public class AcolyteModel extends CharacterModel {

    public AcolyteModel() {

        this.name = "Acolyte";
        this.maxHp = 150;
        this.maxMp = 120;

        this.atk = 5;
        this.def = 5;

        this.matk = 10;
        this.mdef = 10;

        this.flee = 20;
        this.hit = 20;
        this.critical = 0;

        this.factorHpMax = 3;
        this.factorMpMax = 3;

        this.factorAtk = 1;
        this.factorDef = 3;

        this.factorMatk = 3;
        this.factorMdef = 3;

        this.factorHit = 1;
        this.factorFlee = 1;

        this.factorCritical = 1;
    }

    /**
     * Takes the caller's name through super(name), then assigns the same values as the no-arg
     * constructor, so the two must be edited together.
     */
    public AcolyteModel(String name) {
        super(name);

        this.maxHp = 150;
        this.maxMp = 120;

        this.atk = 5;
        this.def = 5;

        this.matk = 10;
        this.mdef = 10;

        this.flee = 20;
        this.hit = 20;
        this.critical = 0;

        this.factorHpMax = 3;
        this.factorMpMax = 3;

        this.factorAtk = 1;
        this.factorDef = 3;

        this.factorMatk = 3;
        this.factorMdef = 3;

        this.factorHit = 1;
        this.factorFlee = 1;

        this.factorCritical = 1;
    }

    /**
     * Only delegates, so Vit 5 gives a max HP of 150 + 4*10*3 = 270.
     */
    @Override
    public void setHeroStat(int levelStr, int levelVit, int levelDex, int levelAgi, int levelInt, int levelLuk) {
        super.setHeroStat(levelStr, levelVit, levelDex, levelAgi, levelInt, levelLuk);
    }
}
