/*
 * Realm-persisted record of one monster: level, race, property and size ids, the hit100 and flee95
 * values, base and job experience, hp, attack range and delay, defences, money and item drops.
 * Realm stores each private field as a column, and the getters and setters are the only way to
 * reach them. No field is marked as a primary key, so Realm allows several objects with the same
 * id.
 */
package com.pelvonix.rpgsimulator.RealmModel;

import io.realm.RealmObject;

public class RealmMonsterDataModel extends RealmObject{
    private int id;
    private String name;
    private int levelBase;
    /**
     * Race, property and size are stored as plain int ids rather than as linked Realm objects.
     */
    private int raceId;
    private int propertyId;
    private int sizeId;
    private int hit100;
    private int flee95;

    private int expBase;
    private int expJob;

    private int hp;
    /**
     * The setters enforce no order between atkMin and atkMax.
     */
    private int atkMin;
    private int atkMax;
    /**
     * The only float field, so a delay can hold fractions where every other number is whole.
     */
    private float atkDelay;

    private int def;
    private int mdef;
    private int money;
    /**
     * All drops are held in one string column rather than in a list of Realm objects.
     */
    private String itemDrops;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevelBase() {
        return levelBase;
    }

    public void setLevelBase(int levelBase) {
        this.levelBase = levelBase;
    }

    public int getRaceId() {
        return raceId;
    }

    public void setRaceId(int raceId) {
        this.raceId = raceId;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public int getSizeId() {
        return sizeId;
    }

    public void setSizeId(int sizeId) {
        this.sizeId = sizeId;
    }

    public int getHit100() {
        return hit100;
    }

    public void setHit100(int hit100) {
        this.hit100 = hit100;
    }

    public int getFlee95() {
        return flee95;
    }

    public void setFlee95(int flee95) {
        this.flee95 = flee95;
    }

    public int getExpBase() {
        return expBase;
    }

    public void setExpBase(int expBase) {
        this.expBase = expBase;
    }

    public int getExpJob() {
        return expJob;
    }

    public void setExpJob(int expJob) {
        this.expJob = expJob;
    }

    public int getHp() {
        return hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public int getAtkMin() {
        return atkMin;
    }

    public void setAtkMin(int atkMin) {
        this.atkMin = atkMin;
    }

    public int getAtkMax() {
        return atkMax;
    }

    public void setAtkMax(int atkMax) {
        this.atkMax = atkMax;
    }

    public float getAtkDelay() {
        return atkDelay;
    }

    public void setAtkDelay(float atkDelay) {
        this.atkDelay = atkDelay;
    }

    public int getDef() {
        return def;
    }

    public void setDef(int def) {
        this.def = def;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getMdef() {
        return mdef;
    }

    public void setMdef(int mdef) {
        this.mdef = mdef;
    }

    public String getItemDrops() {
        return itemDrops;
    }

    public void setItemDrops(String itemDrops) {
        this.itemDrops = itemDrops;
    }
}
