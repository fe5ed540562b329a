/*
 * Carries a product id as a String, set by the constructor.
 */
package com.fenronex.app.evbus;

public class ShopCarGODetailEvent {

    public String productId;

    public ShopCarGODetailEvent(String productId) {
        this.productId = productId;
    }
}
