/*
 * Holds one name and value pair from a product's specification, with plain accessors. Both are
 * Strings, and either can be null until set.
 */
package com.fenronex.app.entity;

/**
 * One product specification row: attribute name and its value.
 */
public class ShopAttrsEntity {
    private String attrName;
    private String attrValue;

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }
}
