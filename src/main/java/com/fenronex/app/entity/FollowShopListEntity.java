/*
 * Holds the id, name and avatar of one followed shop, with plain accessors and no logic.
 */
package com.fenronex.app.entity;

/**
 * One followed shop.
 */
public class FollowShopListEntity {
    /**
     * The id is a String, so comparing it with another shop id needs equals rather than ==.
     */
    private String shopId;
    private String shopName;
    private String shopAvatar;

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
