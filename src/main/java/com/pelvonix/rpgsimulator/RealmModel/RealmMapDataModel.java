/*
 * Realm row for one map of the area grid: an id, a display name, the grid cell it sits in and a
 * monster spawn string, plus zone and flag fields that are only written here. Id and index are
 * separate values. The map page places a map by its index but looks it up by its id when a cell is
 * tapped, and the two need not match.
 */
package com.pelvonix.rpgsimulator.RealmModel;

import io.realm.RealmObject;

public class RealmMapDataModel extends RealmObject {
    /**
     * This value, not index, is what a tapped cell passes to battle as "mapid".
     */
    private int id;
    private String name;
    private int zone;
    /**
     * The cell, 0 to 8, that Area2Fragment shows this map in.
     */
    private int index;
    private int navigator;
    private int dun;
    private int town;
    /**
     * "Nothing" for a town, else "id:weight,id:weight" naming monster ids.
     */
    private String monsterRate;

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

    public void setZone(int zone) {
        this.zone = zone;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNavigator(int navigator) {
        this.navigator = navigator;
    }

    public void setDun(int dun) {
        this.dun = dun;
    }

    public void setTown(int town) {
        this.town = town;
    }

    public String getMonsterRate() {
        return monsterRate;
    }

    public void setMonsterRate(String monsterRate) {
        this.monsterRate = monsterRate;
    }
}
