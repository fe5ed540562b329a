/*
 * Holds one delivery address as plain fields with getters and setters and no logic of its own.
 * Each field is a primitive or a String, so the whole object serializes without extra handling.
 */
package com.fenronex.app.entity;

import java.io.Serializable;

/**
 * One delivery address. Serializable because the address list passes it to the edit page in
 * the "address" extra. isDefault marks the default address.
 */
public class DeliveryEntity implements Serializable {
    /**
     * The id is a long, unlike the String ids in the other entities here. It reads 0 until it is
     * set.
     */
    private long deliveryId;
    private String receiverName;
    private String receiverPhone;
    /**
     * The area code and its readable full name are separate fields, so setting one never updates
     * the other.
     */
    private String areaId;
    private String areaFullName;
    private String deliveryAddress;
    /**
     * The field starts false. Its accessors are isDefault() and setDefault(boolean), not
     * getIsDefault.
     */
    private boolean isDefault;

    public long getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(long deliveryId) {
        this.deliveryId = deliveryId;
    }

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

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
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

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
