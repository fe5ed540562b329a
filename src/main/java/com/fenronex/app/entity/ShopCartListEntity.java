/*
 * Groups one shop's id, name, avatar and cart lines with a selection flag. No method here updates
 * the flag from the lines or the lines from the flag.
 */
package com.fenronex.app.entity;

import java.util.List;

/**
 * The cart lines of one shop. isSelect is local selection state for the whole shop.
 */
public class ShopCartListEntity {
    private String shopId;
    private String shopName;
    private String shopAvatar;
    private List<ShoppongCartListEntity> items;
    /**
     * Starts false and changes only through setSelect. A null or empty items list has no effect on
     * it.
     */
    private boolean isSelect;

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

    public List<ShoppongCartListEntity> getItems() {
        return items;
    }

    public void setItems(List<ShoppongCartListEntity> items) {
        this.items = items;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
