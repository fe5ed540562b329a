package com.fenronex.app.entity;

/**
 * Reply to ending a live: the shop avatar and the live start time (millisecond count in
 * text form) for the summary screen.
 */
public class LiveStopLiveEntity {
    private String shopAvatar;
    private String liveStartTime;

    public String getShopAvatar() {
        return shopAvatar;
    }

    public void setShopAvatar(String shopAvatar) {
        this.shopAvatar = shopAvatar;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }
}
