/*
 * Models a playable character whose combat stats are derived on read: each getter adds a bonus to
 * the inherited base value, and that bonus grows with one stat level scaled by a per-class factor.
 * Job subclasses fill in the bases and factors. setHeroStat then sets the six stat levels and
 * refills current HP and MP. Current HP and MP are clamped from above to the derived maxima.
 * gainExp adds experience against a threshold taken from EXPTABLE for the level field.
 */
package com.pelvonix.rpgsimulator.Model;

import com.pelvonix.rpgsimulator.Constant.EXPTABLE;

public class CharacterModel extends LifeModel{



    // Factor
    protected int factorHpMax;
    protected int factorMpMax;

    /**
     * Each factor multiplies the bonus from its stat level in the matching getter; a factor of 0
     * removes that bonus entirely.
     */
    protected int factorAtk;
    protected int factorDef;
    protected int factorFlee;
    protected int factorHit;
    protected int factorMatk;
    protected int factorMdef;
    protected int factorCritical;

    //LevelStat
    protected int levelStr;
    /**
     * Stat levels count from 1 in the formulas, so a level of 1 adds nothing. The default 0, left
     * until setHeroStat or a setter runs, subtracts one step instead.
     */
    protected int levelVit;
    protected int levelDex;
    protected int levelAgi;
    protected int levelInt;
    protected int levelLuk;

    // exp
    protected int exp_current;

    public CharacterModel() {
    }

    public CharacterModel(String name) {
        super(name);
    }

    /**
     * Assigns the inherited name and level fields directly; factors and stat levels stay at 0
     * until set.
     */
    public CharacterModel(String name, int level) {
        this.name = name;
        this.level = level;
    }

    /**
     * Replaces all six stat levels at once and refills current HP and MP using the same formulas
     * as getMaxHp and getMaxMp. The single-stat setters below change a level without touching
     * current HP or MP, so those can then sit off the new cap.
     */
    public void setHeroStat(int levelStr, int levelVit, int levelDex, int levelAgi, int levelInt, int levelLuk) {
        this.levelStr = levelStr;
        this.levelVit = levelVit;
        this.levelDex = levelDex;
        this.levelAgi = levelAgi;
        this.levelInt = levelInt;
        this.levelLuk = levelLuk;

        this.currentHp = this.maxHp + (levelVit-1)*10*factorHpMax;
        this.currentMp = this.maxMp + (levelInt-1)*6*factorMpMax;

    }
    @Override
    public int getLevel() {
        // Derived from stat levels, not the level field: six stats at 1 give 6 - 5 = 1. gainExp
        // raises the level field, and getExp_level_up reads that field, not this sum.
        return levelStr + levelVit + levelDex + levelAgi + levelInt + levelLuk - 5;
    }

    @Override
    public int getMaxHp() {
        // Adds 10 per Vit step scaled by the factor: base 150, factor 3, Vit 5 gives 150 + 4*10*3
        // = 270.
        return maxHp + (levelVit-1)*10*factorHpMax;
    }

    @Override
    public int getMaxMp() {
        // Adds 6 per Int step: base 120, factor 4, Int 10 gives 120 + 9*6*4 = 336.
        return maxMp + (levelInt-1)*6*factorMpMax;
    }

    public void setHpCurrent(int hpCurrent) {
        // The cap is the derived maximum, getMaxHp().
        if (hpCurrent > getMaxHp())
            this.currentHp = getMaxHp();
        else
            this.currentHp = hpCurrent;
    }

    /**
     * Only the upper bound is enforced; a negative gain lowers HP with no floor.
     */
    public void gainHpCurrent(int hpGain) {
        if (currentHp + hpGain > getMaxHp())
            this.currentHp = getMaxHp();
        else
            this.currentHp += hpGain;
    }
    public int getPercentCurrentHp()
    {
        // Float division, so a zero maximum gives NaN or infinity rather than an exception. The int
        // cast turns these into 0 or Integer.MAX_VALUE.
        return (int) (currentHp*100.0f/getMaxHp());
    }
    public void setMpCurrent(int mpCurrent) {
        if (mpCurrent > getMaxMp())
            this.currentMp = getMaxMp();
        else
            this.currentMp = mpCurrent;
    }
    /**
     * Same upper-only clamp as gainHpCurrent, against getMaxMp().
     */
    public void gainMpCurrent(int mpGain) {
        if (currentMp + mpGain > getMaxMp())
            this.currentMp = getMaxMp();
        else
            this.currentMp += mpGain;
    }
    public int getPercentCurrentMp()
    {
        return (int) (currentMp*100.0f/getMaxMp());
    }

    public int getExp_current() {
        return exp_current;
    }

    public void setExp_current(int exp_current) {
        this.exp_current = exp_current;
    }

    /**
     * Levels up only when the total strictly exceeds the threshold, so an exactly equal total does
     * not level. At most one level is gained per call, and any remainder stays in exp_current even
     * if it passes the next threshold. On a level-up, HP and MP refill to their derived maxima.
     */
    public boolean gainExp(int exp) {
        this.exp_current += exp;
        boolean leveledUp = false;
        // Read before level++ so the subtraction uses the cost of the level being left.
        int LevelExp = getExp_level_up();
        if (this.exp_current>LevelExp)
        {
            this.exp_current -= LevelExp;
            this.level++;
            this.currentHp = this.getMaxHp();
            this.currentMp = this.getMaxMp();
            leveledUp = true;
        }
        return leveledUp;
    }

    public int getExp_level_up() {
        return EXPTABLE.EXP_TO_LEVEL_UP(level);
    }



    @Override
    public int getAtk(){
        // Str adds 5 attack per step: base 20, factor 3, Str 10 gives 20 + 9*5*3 = 155.
        return atk + (levelStr-1)*5*factorAtk;
    }

    @Override
    public int getDef(){
        return def + (levelVit-1)*5*factorDef;
    }

    @Override
    public int getMatk(){
        return matk + (levelInt-1)*5*factorMatk;
    }

    @Override
    public int getMdef(){
        // Int also drives Mdef, at 4 per step instead of the 5 used for Matk.
        return mdef + (levelInt-1)*4*factorMdef;
    }

    @Override
    public int getFlee(){
        return flee + (levelAgi-1)*5*factorFlee;
    }

    @Override
    public int getHit(){
        return hit + (levelDex-1)*5*factorHit;
    }


    @Override
    public int getCritical(){
        // The float product is truncated toward zero: Luk 9, factor 2 gives 8*0.3*2 = 4.8, which
        // becomes 4.
        return critical + (int) ((levelLuk-1)*0.3f*factorCritical);
    }

    public int getFactorHpMax() {
        return factorHpMax;
    }

    public void setFactorHpMax(int factorHpMax) {
        this.factorHpMax = factorHpMax;
    }

    public int getFactorMpMax() {
        return factorMpMax;
    }

    public void setFactorMpMax(int factorMpMax) {
        this.factorMpMax = factorMpMax;
    }

    public int getFactorAtk() {
        return factorAtk;
    }

    public void setFactorAtk(int factorAtk) {
        this.factorAtk = factorAtk;
    }

    public int getFactorDef() {
        return factorDef;
    }

    public void setFactorDef(int factorDef) {
        this.factorDef = factorDef;
    }

    public int getFactorFlee() {
        return factorFlee;
    }

    public void setFactorFlee(int factorFlee) {
        this.factorFlee = factorFlee;
    }

    public int getFactorHit() {
        return factorHit;
    }

    public void setFactorHit(int factorHit) {
        this.factorHit = factorHit;
    }

    public int getFactorMatk() {
        return factorMatk;
    }

    public void setFactorMatk(int factorMatk) {
        this.factorMatk = factorMatk;
    }

    public int getFactorMdef() {
        return factorMdef;
    }

    public void setFactorMdef(int factorMdef) {
        this.factorMdef = factorMdef;
    }

    public int getFactorCritical() {
        return factorCritical;
    }

    public void setFactorCritical(int factorCritical) {
        this.factorCritical = factorCritical;
    }

    public int getLevelStr() {
        return levelStr;
    }

    public void setLevelStr(int levelStr) {
        this.levelStr = levelStr;
    }

    public int getLevelVit() {
        return levelVit;
    }

    public void setLevelVit(int levelVit) {
        this.levelVit = levelVit;
    }

    public int getLevelDex() {
        return levelDex;
    }

    public void setLevelDex(int levelDex) {
        this.levelDex = levelDex;
    }

    public int getLevelAgi() {
        return levelAgi;
    }

    public void setLevelAgi(int levelAgi) {
        this.levelAgi = levelAgi;
    }

    public int getLevelInt() {
        return levelInt;
    }

    public void setLevelInt(int levelInt) {
        this.levelInt = levelInt;
    }

    public int getLevelLuk() {
        return levelLuk;
    }

    public void setLevelLuk(int levelLuk) {
        this.levelLuk = levelLuk;
    }
}
