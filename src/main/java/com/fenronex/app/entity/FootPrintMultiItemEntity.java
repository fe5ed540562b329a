/*
 * Lets an adapter from the multi-item adapter library choose a layout per row from the item type
 * stored by the setter.
 */
package com.fenronex.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FootPrintMultiItemEntity implements MultiItemEntity {
    private int itemType;
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
    private List<FootprintEntity> rntity;
    @Override
    public int getItemType() {
        return itemType;
    }
}
