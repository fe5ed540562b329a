/*
 * Holds a message string and a caller-chosen item type. The type is 0 until setItemType is called,
 * and getItemType returns it so the adapter can pick a layout.
 */
package com.fenronex.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MsgChatroomLeftEntity implements MultiItemEntity {
    public String msg;
    @Override
    public int getItemType() {
        return itemType;
    }
    private int itemType;
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
