/*
 * Carries an order request for one shop: the shop id, the buyer's message and a list of sku items,
 * each with a getter and setter.
 */
package com.fenronex.app.entity;

import java.util.List;

public class BabyorderRequEntity {
    private String shopId ;
    private String orderRemarks;//买家留言
    /**
     * The setter keeps the caller's list reference, so later edits to that list show here.
     */
    private List<BabyorderRequitemEntity> skus;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getOrderRemarks() {
        return orderRemarks;
    }

    public void setOrderRemarks(String orderRemarks) {
        this.orderRemarks = orderRemarks;
    }

    public List<BabyorderRequitemEntity> getSkus() {
        return skus;
    }

    public void setSkus(List<BabyorderRequitemEntity> skus) {
        this.skus = skus;
    }
}
