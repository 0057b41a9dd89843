package com.pelvonix.rpgsimulator.Model.ArraysModel;

/**
 * One row of AreaAdapter: the area id and the name shown.
 */
public class AreaModel {
    private int areaId;
    private String areaName;

    public AreaModel(int areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
