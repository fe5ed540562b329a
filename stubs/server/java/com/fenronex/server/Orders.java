package com.fenronex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The users' orders and payments. An order is one shop's part of a checkout; the orders of one
 * checkout share a unionId, which the app pays for in one payment. orderFlowStatus takes the
 * app's Constants.OrderFlowStatus codes (below); a payment's status the app's
 * Constants.PaySstatus codes. Alipay and WeChat can't be had here, so nothing ever confirms a
 * payment: payments stay waiting and their orders unpaid.
 *
 * An Order has the field names of the app's OrderDetailInfoEntity (its lines those of
 * OrderDetailInfoSkusEntity, its delivery those of OrderDetailAddressEntity), so an order detail
 * (OrderDetailEntity) is {"info": order, "delivery": order.delivery, "shipping": ...}; a row of the
 * order list (OrderEntity) is made by row().
 *
 * Orders move only as the codes imply (move()): the user cancels an unpaid order (closed), confirms
 * receipt of a delivered one (finished) and reviews a finished one (evaluated); the seller's side
 * (paid, delivered) is not in the app: a person takes it on the server's console (OrderApi).
 */
final class Orders {

    /** Constants.OrderFlowStatus: made (waiting for payment), paid, delivered, finished (to review), evaluated, after-sales, closed. */
    static final int MADE = 101;
    static final int PAID = 102;
    static final int DELIVERED = 103;
    static final int FINISHED = 201;
    static final int EVALUATED = 202;
    static final int AFTER_SALES = 301;
    static final int CLOSED = 401;

    /** Constants.PaySstatus "101": waiting (then "102" succeeded, "103" failed, "104" cancelled). */
    static final String PAY_WAITING = "101";
    static final String PAY_SUCCEEDED = "102";

    /** What the user sees of each OrderFlowStatus, for refusals. */
    private static final Map<Integer, String> STATE_NAMES = new HashMap<>();

    static {
        STATE_NAMES.put(MADE, "待付款");
        STATE_NAMES.put(PAID, "待发货");
        STATE_NAMES.put(DELIVERED, "待收货");
        STATE_NAMES.put(FINISHED, "待评价");
        STATE_NAMES.put(EVALUATED, "已完成");
        STATE_NAMES.put(AFTER_SALES, "售后中");
        STATE_NAMES.put(CLOSED, "已关闭");
    }

    /** One SKU line, priced as it was when ordered; skuPic is an absolute URL. */
    static final class Line {
        String orderId;
        String skuId;
        String productId;
        String productName;
        String skuName;
        int skuQuantity;
        String skuMarketPrice;
        String skuOrigPrice;
        String skuUnitPrice;
        String skuAmountTotal;
        String skuPic;
    }

    /** The delivery address as it was when ordered. */
    static final class Delivery {
        String receiverName;
        String receiverPhone;
        String areaFullName;
        String deliveryAddress;
    }

    /** One shop's order; times are milliseconds as text, "0" while not reached. */
    static final class Order {
        String orderId;
        String unionId;
        String userId;
        String shopId;
        String shopName;
        String shopAvatar;
        int orderFlowStatus = MADE;
        int orderPayStatus = 101;
        int orderPayWay;
        int orderQuantity;
        String orderAmountTotal;
        String orderAmountActual;
        String orderRemarks;
        String orderCreateTime;
        String orderPayTime = "0";
        String orderShippingTime = "0";
        String orderConfirmTime = "0";
        String orderCancelTime = "0";
        String orderRefundTime = "0";
        List<Line> skus = new ArrayList<>();
        transient Delivery delivery;
        transient Shipping shipping;
    }

    /**
     * The shipment of a delivered order (OrderDetailShippEntity): the express company, its number,
     * and the trace, newest first, as ExpressDataEbtity records {context, time}.
     */
    static final class Shipping {
        String expressName;
        String expressNum;
        List<Map<String, String>> trace = new ArrayList<>();
    }

    /** A payment for one or more orders of a user; alipayParams or wxpayParams go to the app. */
    static final class Payment {
        String payId;
        String userId;
        int payWay;
        String amount;
        String status = PAY_WAITING;
        List<Order> orders;
    }

    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Payment> payments = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long lastOrderId = 7100000;
    private long lastUnionId = 8100000;
    private long lastPayId = 9100000;

    /** A new union id for the orders of one checkout. */
    String newUnionId() {
        return "U" + ++lastUnionId;
    }

    /** Adds the order with the next order id, made now, and prices it from its lines. */
    void add(Order order) {
        order.orderId = String.valueOf(++lastOrderId);
        order.orderCreateTime = String.valueOf(System.currentTimeMillis());
        BigDecimal total = BigDecimal.ZERO;
        for (Line line : order.skus) {
            line.orderId = order.orderId;
            line.skuAmountTotal = new BigDecimal(line.skuUnitPrice).multiply(BigDecimal.valueOf(line.skuQuantity)).toPlainString();
            total = total.add(new BigDecimal(line.skuAmountTotal));
            order.orderQuantity += line.skuQuantity;
        }
        order.orderAmountTotal = total.toPlainString();
        order.orderAmountActual = order.orderAmountTotal;
        orders.add(order);
    }

    /** The user's orders, newest first; flowStatus null for all. */
    List<Order> of(String userId, Integer flowStatus) {
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.userId.equals(userId) && (flowStatus == null || order.orderFlowStatus == flowStatus)) {
                list.add(order);
            }
        }
        return list;
    }

    /** The user's order with this id, or null. */
    Order order(String userId, String orderId) {
        for (Order order : orders) {
            if (order.userId.equals(userId) && order.orderId.equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /** Any user's order with this id (the seller's side, on the console), or null. */
    Order order(String orderId) {
        for (Order order : orders) {
            if (order.orderId.equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /** Takes the order out of its user's orders. */
    void delete(Order order) {
        orders.remove(order);
    }

    /** Refuses the action unless the order is in one of the states it is taken from. */
    static void check(Order order, String action, int... from) {
        for (int state : from) {
            if (order.orderFlowStatus == state) {
                return;
            }
        }
        throw new ApiException(400, "订单" + STATE_NAMES.get(order.orderFlowStatus) + "，不能" + action);
    }

    /** Moves the order to the state, if the move is allowed from its state. */
    static void move(Order order, String action, int to, int... from) {
        check(order, action, from);
        order.orderFlowStatus = to;
    }

    /** Marks the order paid now; a waiting payment whose orders are all paid has succeeded. */
    void paid(Order order) {
        move(order, "付款", PAID, MADE);
        order.orderPayTime = String.valueOf(System.currentTimeMillis());
        order.orderPayStatus = 102;
        for (Payment payment : payments.values()) {
            boolean all = payment.orders.contains(order);
            for (Order other : payment.orders) {
                all &= other.orderFlowStatus != MADE;
            }
            if (all && PAY_WAITING.equals(payment.status)) {
                payment.status = PAY_SUCCEEDED;
            }
        }
    }

    /** The user's orders of this checkout. */
    List<Order> union(String userId, String unionId) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.userId.equals(userId) && order.unionId.equals(unionId)) {
                list.add(order);
            }
        }
        return list;
    }

    /** Starts a waiting payment of the orders by the pay way; the orders record the way. */
    Payment pay(String userId, List<Order> toPay, int payWay) {
        Payment payment = new Payment();
        payment.payId = String.valueOf(++lastPayId);
        payment.userId = userId;
        payment.payWay = payWay;
        payment.orders = toPay;
        BigDecimal amount = BigDecimal.ZERO;
        for (Order order : toPay) {
            order.orderPayWay = payWay;
            amount = amount.add(new BigDecimal(order.orderAmountActual));
        }
        payment.amount = amount.toPlainString();
        payments.put(payment.payId, payment);
        return payment;
    }

    /** The user's payment with this id, or null. */
    Payment payment(String userId, String payId) {
        Payment payment = payments.get(payId);
        return payment != null && payment.userId.equals(userId) ? payment : null;
    }

    /** Random hex text of the given number of bytes (nonces). */
    String nonce(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder text = new StringBuilder();
        for (byte x : b) {
            text.append(String.format("%02x", x));
        }
        return text.toString();
    }

    /** The order as a row of the order list (OrderEntity with OrderSkuEntity lines). */
    static JsonObject row(Order order) {
        JsonObject row = new JsonObject();
        row.addProperty("orderId", order.orderId);
        row.addProperty("orderFlowStatus", order.orderFlowStatus);
        row.addProperty("orderQuantity", order.orderQuantity);
        row.addProperty("orderAmountTotal", order.orderAmountTotal);
        row.addProperty("shopId", order.shopId);
        row.addProperty("shopName", order.shopName);
        row.addProperty("shopAvatar", order.shopAvatar);
        JsonArray skus = new JsonArray();
        for (Line line : order.skus) {
            JsonObject sku = new JsonObject();
            sku.addProperty("skuId", line.skuId);
            sku.addProperty("productName", line.productName);
            sku.addProperty("skuName", line.skuName);
            sku.addProperty("skuPic", line.skuPic);
            sku.addProperty("skuUnitPrice", line.skuUnitPrice);
            sku.addProperty("skuQuantity", line.skuQuantity);
            skus.add(sku);
        }
        row.add("skus", skus);
        return row;
    }
}
