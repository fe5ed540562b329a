package com.fenronex.app.entity;

/**
 * One SKU line of an order request: SKU id and quantity.
 */
public class BabyorderRequitemEntity {
    private String skuId;
    private int quantity;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
