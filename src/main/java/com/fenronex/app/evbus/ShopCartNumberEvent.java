/*
 * Bundles skuId, quantity and a selection flag, passed in that order to the constructor; all three
 * fields stay public and mutable.
 */
package com.fenronex.app.evbus;

public class ShopCartNumberEvent {

    public String skuId;
    public int quantity;
    public boolean isSelect;

    public ShopCartNumberEvent(String skuId, int quantity, boolean isSelect) {
        this.skuId = skuId;
        this.quantity = quantity;
        this.isSelect = isSelect;
    }
}
