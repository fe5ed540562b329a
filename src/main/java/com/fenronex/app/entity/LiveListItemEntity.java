/*
 * Describes one live room in list form. Every field is a String, including status and popularity,
 * so callers compare and parse them as text.
 */
package com.fenronex.app.entity;

/**
 * One live room in the live lists and search results. liveStatus "201" means not live;
 * popularity is a decimal count in text form.
 */
public class LiveListItemEntity {
    private String roomId;
    private String roomTitle;
    private String roomCover;
    private String shopName;
    private String shopAvatar;
    /**
     * liveStatus is a String here but an int in LivePullDetailsInfoEntity. The not-live check must
     * therefore compare against the text "201" with equals, not against an int.
     */
    private String liveStatus;
    /**
     * Arithmetic or sorting needs a parse first: Integer.parseInt("1024") gives 1024, while a null
     * or non-numeric value throws NumberFormatException.
     */
    private String popularity;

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

    public String getRoomCover() {
        return roomCover;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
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

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }
}
