/*
 * Bundles one order's details in three parts: the order info, the delivery address and the
 * shipping data. Each part is a separate object with its own getter and setter, and any part stays
 * null until set.
 */
package com.fenronex.app.entity;

public class OrderDetailEntity {
    private OrderDetailInfoEntity info;
    private OrderDetailAddressEntity delivery;
    private OrderDetailShippEntity shipping;

    public OrderDetailInfoEntity getInfo() {
        return info;
    }

    public void setInfo(OrderDetailInfoEntity info) {
        this.info = info;
    }

    public OrderDetailAddressEntity getDelivery() {
        return delivery;
    }

    public void setDelivery(OrderDetailAddressEntity delivery) {
        this.delivery = delivery;
    }

    public OrderDetailShippEntity getShipping() {
        return shipping;
    }

    public void setShipping(OrderDetailShippEntity shipping) {
        this.shipping = shipping;
    }
}
