/*
 * Shared base for battle participants. It holds a name, a level, HP and MP, and combat figures as
 * protected fields that subclasses assign directly, as MonsterModel's constructor does, and
 * exposes them only through getters. Nothing here checks or derives a value, so each figure is
 * whatever a subclass last wrote.
 */
package com.pelvonix.rpgsimulator.Model;

/**
 * What heroes and monsters share: a name, a level and the battle figures.
 */
public class LifeModel {

    protected String name;
    protected int level;

    protected int maxHp;
    protected int maxMp;
    protected int currentHp;
    protected int currentMp;

    protected int atk;
    protected int def;
    protected int matk;
    protected int mdef;
    protected int flee;
    protected int hit;
    protected int critical;

    /**
     * Leaves the name null and every figure at 0 until a subclass fills them in.
     */
    public LifeModel() {
    }

    public LifeModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getMaxHp() {
        return maxHp;
    }

    public int getMaxMp() {
        return maxMp;
    }

    public int getCurrentHp() {
        return currentHp;
    }

    public int getAtk() {
        return atk;
    }

    public int getDef() {
        return def;
    }

    public int getMatk() {
        return matk;
    }

    public int getMdef() {
        return mdef;
    }

    public int getFlee() {
        return flee;
    }

    public int getHit() {
        return hit;
    }

    public int getCritical() {
        return critical;
    }
}
