/*
 * Holds the main record of one order: amounts, several status codes, and times for creation,
 * payment, shipping, confirmation, cancellation and refund. It also holds the pay way, delivery
 * type and quantity, the shop and user ids, the shop's name and avatar, and the list of sku lines.
 * All values pass through getters and setters unchanged. Amounts and times are strings, while most
 * codes and the quantity are ints, so any parsing, or mapping of codes to meaning, happens outside
 * this class.
 */
package com.fenronex.app.entity;

import java.util.List;

public class OrderDetailInfoEntity {

    /**
     * The actual amount is separate from the total amount below; this class neither computes nor
     * compares the two.
     */
    private String orderAmountActual;

    public String getOrderAmountActual() {
        return orderAmountActual;
    }

    public void setOrderAmountActual(String orderAmountActual) {
        this.orderAmountActual = orderAmountActual;
    }

    public String getOrderAmountTotal() {
        return orderAmountTotal;
    }

    public void setOrderAmountTotal(String orderAmountTotal) {
        this.orderAmountTotal = orderAmountTotal;
    }

    /**
     * Base, flow and pay status are three independent int codes; none is derived from another
     * here, so a caller must set each one.
     */
    public int getOrderBaseStatus() {
        return orderBaseStatus;
    }

    public void setOrderBaseStatus(int orderBaseStatus) {
        this.orderBaseStatus = orderBaseStatus;
    }

    public String getOrderCancelTime() {
        return orderCancelTime;
    }

    public void setOrderCancelTime(String orderCancelTime) {
        this.orderCancelTime = orderCancelTime;
    }

    public String getOrderConfirmTime() {
        return orderConfirmTime;
    }

    public void setOrderConfirmTime(String orderConfirmTime) {
        this.orderConfirmTime = orderConfirmTime;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public int getOrderDeliveryType() {
        return orderDeliveryType;
    }

    public void setOrderDeliveryType(int orderDeliveryType) {
        this.orderDeliveryType = orderDeliveryType;
    }

    public int getOrderFlowStatus() {
        return orderFlowStatus;
    }

    public void setOrderFlowStatus(int orderFlowStatus) {
        this.orderFlowStatus = orderFlowStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderPayStatus() {
        return orderPayStatus;
    }

    public void setOrderPayStatus(int orderPayStatus) {
        this.orderPayStatus = orderPayStatus;
    }

    public String getOrderPayTime() {
        return orderPayTime;
    }

    public void setOrderPayTime(String orderPayTime) {
        this.orderPayTime = orderPayTime;
    }

    public int getOrderPayWay() {
        return orderPayWay;
    }

    public void setOrderPayWay(int orderPayWay) {
        this.orderPayWay = orderPayWay;
    }

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public String getOrderRefundTime() {
        return orderRefundTime;
    }

    public void setOrderRefundTime(String orderRefundTime) {
        this.orderRefundTime = orderRefundTime;
    }

    public String getOrderRemarks() {
        return orderRemarks;
    }

    public void setOrderRemarks(String orderRemarks) {
        this.orderRemarks = orderRemarks;
    }

    public String getOrderShippingTime() {
        return orderShippingTime;
    }

    public void setOrderShippingTime(String orderShippingTime) {
        this.orderShippingTime = orderShippingTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSharerUserId() {
        return sharerUserId;
    }

    public void setSharerUserId(String sharerUserId) {
        this.sharerUserId = sharerUserId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUserDeleted() {
        return userDeleted;
    }

    public void setUserDeleted(String userDeleted) {
        this.userDeleted = userDeleted;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    /**
     * Returns the list itself, not a copy, so changes the caller makes affect this order.
     */
    public List<OrderDetailInfoSkusEntity> getSkus() {
        return skus;
    }

    public void setSkus(List<OrderDetailInfoSkusEntity> skus) {
        this.skus = skus;
    }

    private String orderAmountTotal;
    /**
     * Int status codes are 0 when never set, which a reader cannot tell apart from an explicit 0.
     */
    private int orderBaseStatus;
    private String orderCancelTime;
    private String orderConfirmTime;
    /**
     * Every timestamp field is a String, so an unset time stays null rather than taking a default
     * number.
     */
    private String orderCreateTime;
    private int orderDeliveryType;
    private int orderFlowStatus;
    private String orderId;
    private int orderPayStatus;
    private String orderPayTime;
    /**
     * Pay way and delivery type are int codes whose meaning the class does not define.
     */
    private int orderPayWay;
    /**
     * Quantity is one int for the whole order and is not summed from the sku list here.
     */
    private int orderQuantity;
    private String orderRefundTime;
    private String orderRemarks;
    private String orderShippingTime;
    /**
     * Unlike the int status codes above, this status is kept as a String.
     */
    private String orderStatus;
    private String orderType;
    private String sharerUserId;
    private String shopId;
    /**
     * Kept as a String, not a boolean, so the caller decides which value counts as deleted.
     */
    private String userDeleted;
    private String userId;
    private String shopName;
    private String shopAvatar;
    /**
     * The sku list is stored by reference, and each element can be written to a Parcel on its own.
     */
    private List<OrderDetailInfoSkusEntity> skus;
}
