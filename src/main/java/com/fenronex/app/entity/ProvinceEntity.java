package com.fenronex.app.entity;

/**
 * Id and name of one option-picker entry (a province, city, district or live category).
 */
public class ProvinceEntity {
    private String areaId;
    private String areaName;

    public ProvinceEntity() {
    }

    public ProvinceEntity(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * The picker shows each entry's text, which is its name.
     */
    @Override
    public String toString() {
        return areaName;
    }
}
