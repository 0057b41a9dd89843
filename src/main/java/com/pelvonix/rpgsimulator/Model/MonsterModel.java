package com.pelvonix.rpgsimulator.Model;

import com.pelvonix.rpgsimulator.RealmModel.RealmMonsterDataModel;

/**
 * A monster in battle. Its hp is the current HP, which starts at the maximum.
 */
public class MonsterModel extends LifeModel {

    private int exp;
    private int money;

    public MonsterModel(String name, int level, int exp, int money, int hp, int atk, int def,
                        int matk, int mdef, int hit, int flee, int critical) {
        super(name);
        this.level = level;
        this.exp = exp;
        this.money = money;
        this.maxHp = hp;
        this.currentHp = hp;
        this.atk = atk;
        this.def = def;
        this.matk = matk;
        this.mdef = mdef;
        this.hit = hit;
        this.flee = flee;
        this.critical = critical;
    }

    /**
     * From a row of the monster table: the attack is the middle of its range, hit is Hit100 and
     * flee is Flee95.
     */
    public MonsterModel(RealmMonsterDataModel data) {
        this(data.getName(), data.getLevelBase(), data.getExpBase(), data.getMoney(), data.getHp(),
                (data.getAtkMin() + data.getAtkMax()) / 2, data.getDef(), 0, data.getMdef(),
                data.getHit100(), data.getFlee95(), 0);
    }

    public int getHp() {
        return currentHp;
    }

    public void setHp(int hp) {
        this.currentHp = hp;
    }

    public int getMaxhp() {
        return maxHp;
    }

    public int getExp() {
        return exp;
    }

    public int getMoney() {
        return money;
    }
}
