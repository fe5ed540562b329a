package com.fenronex.app.entity;

/**
 * A shop's public profile (shop page, anchor card, shop search results). followCount and
 * shopScore are kept as the server's text; the shop page does its follow arithmetic on followCount.
 */
public class ShopFollowInfoProfileEntity {
    private String shopId;
    private String shopName;
    private String shopAvatar;
    private String shopScore;
    private String followCount;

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

    public String getShopScore() {
        return shopScore;
    }

    public void setShopScore(String shopScore) {
        this.shopScore = shopScore;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }
}
