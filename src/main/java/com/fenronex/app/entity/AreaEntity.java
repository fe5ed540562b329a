package com.fenronex.app.entity;

import java.util.List;

/**
 * One node of the province / city / district tree read from province.json. T is the type of the
 * children: a province holds AreaEntity&lt;CityEntity&gt; cities, a city holds CityEntity districts.
 */
public class AreaEntity<T> {
    private String areaId;
    private String areaName;
    private List<T> children;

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

    public List<T> getChildren() {
        return children;
    }

    public void setChildren(List<T> children) {
        this.children = children;
    }

    /**
     * Leaf of the tree (a district): id and name only.
     */
    public static class CityEntity {
        private String areaId;
        private String areaName;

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
    }
}
