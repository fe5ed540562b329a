/*
 * Holds the header data of one live room: the room fields, its status, start time and popularity,
 * and the owning shop's id, name and avatar. The accessors are plain, so callers interpret the
 * status and the start time.
 */
package com.fenronex.app.entity;

/**
 * A live room's info. liveStatus 201 means not live; liveStartTime is a millisecond count in
 * text form ("0" or empty when never started); popularity is the viewer count.
 */
public class LivePullDetailsInfoEntity {
    private String roomId;
    private String roomTitle;
    private String roomCover;
    /**
     * This is an int, so the not-live test is liveStatus == 201. A missing value reads as 0, which
     * does not match 201.
     */
    private int liveStatus;
    /**
     * Parse this before use: Long.parseLong("60000") gives 60000 ms. "0" parses but means never
     * started, and an empty string throws NumberFormatException, so test for empty first.
     */
    private String liveStartTime;
    /**
     * The viewer count is an int and reads 0 when absent.
     */
    private int popularity;
    private String areaCity;
    private String shopId;
    private String shopName;
    private String shopAvatar;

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

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public String getAreaCity() {
        return areaCity;
    }

    public void setAreaCity(String areaCity) {
        this.areaCity = areaCity;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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
}
