package com.fenronex.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One watched live room in the viewing history. hisDate is the viewing day (yyyyMMdd);
 * liveStatus 201 means the live has ended. itemType is local state set by the history screen:
 * 0 for the first room of a day (row with a date header), 1 for the others.
 */
public class FootprintEntity implements MultiItemEntity {
    private String roomId;
    private String roomTitle;
    private String shopName;
    private String shopAvatar;
    private String categoryName;
    private int liveStatus;
    private String hisDate;
    private int itemType;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAvatar() {
        return shopAvatar;
    }

    public void setShopAvatar(String shopAvatar) {
        this.shopAvatar = shopAvatar;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getHisDate() {
        return hisDate;
    }

    public void setHisDate(String hisDate) {
        this.hisDate = hisDate;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
