/*
 * Holds one order for the list: its status code, quantity, total, shop fields and SKU lines. It
 * implements MultiItemEntity from the com.chad.library adapter library, which picks a row layout
 * from getItemType. The type is not derived from the other fields; it stays 0 until setItemType is
 * called, so an order whose type was never set shows as a single-SKU row.
 */
package com.fenronex.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One order in the order list. orderFlowStatus codes: 101 awaiting payment, 102 awaiting
 * shipment, 103 awaiting receipt, 201 awaiting review, 202 completed, 401 closed. itemType is
 * local state set by the list (0 single-SKU row, 1 multi-SKU row).
 */
public class OrderEntity implements MultiItemEntity {
    private String orderId;
    /**
     * Status codes are compared as ints; an order awaiting shipment has getOrderFlowStatus() ==
     * 102. A missing value reads as 0.
     */
    private int orderFlowStatus;
    /**
     * orderQuantity is a separate count; it is not derived from skus here.
     */
    private int orderQuantity;
    private String orderAmountTotal;
    private String shopId;
    private String shopName;
    private String shopAvatar;
    /**
     * This is null until set. The row type follows this list's size: one SKU gives 0, and three
     * give 1.
     */
    private List<OrderSkuEntity> skus;
    private int itemType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderFlowStatus() {
        return orderFlowStatus;
    }

    public void setOrderFlowStatus(int orderFlowStatus) {
        this.orderFlowStatus = orderFlowStatus;
    }

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public String getOrderAmountTotal() {
        return orderAmountTotal;
    }

    public void setOrderAmountTotal(String orderAmountTotal) {
        this.orderAmountTotal = orderAmountTotal;
    }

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

    public List<OrderSkuEntity> getSkus() {
        return skus;
    }

    public void setSkus(List<OrderSkuEntity> skus) {
        this.skus = skus;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
