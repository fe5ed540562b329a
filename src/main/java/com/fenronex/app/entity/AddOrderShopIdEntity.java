package com.fenronex.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One shop's part of an order being confirmed, passed in the "list" extra. remak holds the
 * buyer message typed on the confirmation page.
 */
public class AddOrderShopIdEntity implements Serializable {
    private String shopId;
    private String shopName;
    private String shopAvatar;
    private String remak;
    private List<AddOrderShopIdSkusEntity> skus;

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

    public String getRemak() {
        return remak;
    }

    public void setRemak(String remak) {
        this.remak = remak;
    }

    public List<AddOrderShopIdSkusEntity> getSkus() {
        return skus;
    }

    public void setSkus(List<AddOrderShopIdSkusEntity> skus) {
        this.skus = skus;
    }
}
