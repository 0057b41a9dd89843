/*
 * Realm-persisted record of a player character: name, base and job levels, the exp and jexp
 * values, money, job id, statPoint and six stats from statStr to statLuk. The id is the primary
 * key, so Realm keeps at most one object per id, and a write with an existing id updates that
 * object instead of adding a second one. The getters and setters are the only way to reach the
 * columns.
 */
package com.pelvonix.rpgsimulator.RealmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmPlayerDataModel extends RealmObject {

    /**
     * Realm requires a unique value here; a second object that is inserted rather than updated
     * with the same id fails.
     */
    @PrimaryKey
    private int id;
    private String name;
    private int levelBase;
    private int levelJob;
    private int exp;
    private int jexp;
    /**
     * A Realm column, separate from the "money" key that the potion screen reads from and writes
     * to the SnappyDB store.
     */
    private int money;
    private int jobId;

    /**
     * statPoint is held apart from the six stat fields below and is not tied to them by any code
     * in this class.
     */
    private int statPoint;
    private int statStr;
    private int statInt;
    private int statVit;
    private int statDex;
    private int statAgi;
    private int statLuk;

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

    public int getLevelJob() {
        return levelJob;
    }

    public void setLevelJob(int levelJob) {
        this.levelJob = levelJob;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getJexp() {
        return jexp;
    }

    public void setJexp(int jexp) {
        this.jexp = jexp;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public int getStatPoint() {
        return statPoint;
    }

    public void setStatPoint(int statPoint) {
        this.statPoint = statPoint;
    }

    public int getStatStr() {
        return statStr;
    }

    public void setStatStr(int statStr) {
        this.statStr = statStr;
    }

    public int getStatInt() {
        return statInt;
    }

    public void setStatInt(int statInt) {
        this.statInt = statInt;
    }

    public int getStatVit() {
        return statVit;
    }

    public void setStatVit(int statVit) {
        this.statVit = statVit;
    }

    public int getStatDex() {
        return statDex;
    }

    public void setStatDex(int statDex) {
        this.statDex = statDex;
    }

    public int getStatAgi() {
        return statAgi;
    }

    public void setStatAgi(int statAgi) {
        this.statAgi = statAgi;
    }

    public int getStatLuk() {
        return statLuk;
    }

    public void setStatLuk(int statLuk) {
        this.statLuk = statLuk;
    }
}
