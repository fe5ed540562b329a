/*
 * Plain data holder pairing an attribute name with its list of values; the setter stores the list
 * reference as given, so a change to a value's flag is seen by every holder of that list.
 */
package com.fenronex.app.entity;

import java.util.List;

/**
 * One SKU attribute (e.g. colour) and its selectable values.
 */
public class ShopSkuAttrsEntity {
    private String attrName;
    /**
     * Null until set, so code iterating it should check first.
     */
    private List<ShopSkuAttrValuesEntity> attrValues;

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public List<ShopSkuAttrValuesEntity> getAttrValues() {
        return attrValues;
    }

    public void setAttrValues(List<ShopSkuAttrValuesEntity> attrValues) {
        this.attrValues = attrValues;
    }
}
