/*
 * Holds the receiver and address fields of one order with plain accessors. Unlike DeliveryEntity,
 * it has no id, area code or default flag.
 */
package com.fenronex.app.entity;

/**
 * Delivery address of an order.
 */
public class OrderDetailAddressEntity {
    private String receiverName;
    private String receiverPhone;
    /**
     * The area full name and the street address are separate fields, so a one-line address needs
     * both joined.
     */
    private String areaFullName;
    private String deliveryAddress;

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getAreaFullName() {
        return areaFullName;
    }

    public void setAreaFullName(String areaFullName) {
        this.areaFullName = areaFullName;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }
}
