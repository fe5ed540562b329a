/*
 * Plain data holder for one attribute value, with an id and display text from the server and a
 * boolean flag that starts false and changes only through setSelect.
 */
package com.fenronex.app.entity;

/**
 * One value of a SKU attribute. isSelect is the dialog's local selection state.
 */
public class ShopSkuAttrValuesEntity {
    private String attrValueId;
    private String attrValue;
    /**
     * Defaults to false, so every value arrives unselected until a caller marks it.
     */
    private boolean isSelect;

    public String getAttrValueId() {
        return attrValueId;
    }

    public void setAttrValueId(String attrValueId) {
        this.attrValueId = attrValueId;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
