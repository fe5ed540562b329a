package com.fenronex.server;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The order endpoints (api-app/v1/order/...): checkout (addOrder), paying (addPayOrder,
 * getPayStatus) and the order list. Orders are priced from the catalog and sent to a snapshot of
 * the chosen delivery address. Alipay and WeChat can't be had here: a payment gets the parameters
 * the app hands to their SDKs, and stays waiting.
 */
final class OrderApi {

    /** The app's ids at Alipay and WeChat (placeholders, as in the app's WeChatApiManager). */
    static final String ALIPAY_APP_ID = "ALIPAY_APP_ID";
    static final String WECHAT_APP_ID = "WECHAT_APP_ID";
    static final String WECHAT_MCH_ID = "WECHAT_MCH_ID";
    static final int ALIPAY_APP = 201;
    static final int WECHAT_APP = 301;

    /** One shop's part of orderJson (the app's BabyorderRequEntity). */
    private static final class ShopPart {
        String shopId;
        String orderRemarks;
        List<SkuPart> skus;
    }

    private static final class SkuPart {
        String skuId;
        int quantity;
    }

    private final Store store;
    private final AddressApi addresses;
    private final Orders orders = new Orders();
    /** The key WeChat pay requests are signed with: this server's own, made at start. */
    private final String wechatKey = orders.nonce(16);

    private OrderApi(Store store, AddressApi addresses) {
        this.store = store;
        this.addresses = addresses;
    }

    static void register(BackendServer server, Store store, AddressApi addresses) {
        OrderApi api = new OrderApi(store, addresses);
        server.route("POST", "api-app/v1/order/addOrder", api::addOrder);
        server.route("POST", "api-app/v1/order/addPayOrder", api::addPayOrder);
        server.route("GET", "api-app/v1/order/getPayStatus", api::getPayStatus);
        server.route("GET", "api-app/v1/order/getOrderList", api::getOrderList);
    }

    /**
     * isFromCart (1: the lines leave the cart), orderJson (one entry per shop with its SKUs and
     * quantities), deliveryId: makes one unpaid order per shop, all under one unionId.
     */
    private Reply addOrder(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        AddressApi.Address address = addresses.find(me, request.field("deliveryId"));
        List<ShopPart> parts;
        try {
            parts = BackendServer.GSON.fromJson(request.field("orderJson"), new TypeToken<List<ShopPart>>() { }.getType());
        } catch (JsonParseException e) {
            throw new ApiException(400, "orderJson 不是订单: " + request.field("orderJson"));
        }
        if (parts == null || parts.isEmpty()) {
            throw new ApiException(400, "请选择商品");
        }
        String base = Catalog.base(request);
        String unionId = orders.newUnionId();
        List<Orders.Order> made = new ArrayList<>();
        for (ShopPart part : parts) {
            Catalog.Shop shop = part.shopId == null ? null : store.catalog.shop(part.shopId);
            if (shop == null || part.skus == null || part.skus.isEmpty()) {
                throw new ApiException(400, "请选择商品");
            }
            Orders.Order order = new Orders.Order();
            order.unionId = unionId;
            order.userId = me.id();
            order.shopId = shop.shopId;
            order.shopName = shop.shopName;
            order.shopAvatar = base + shop.shopAvatar;
            order.orderRemarks = part.orderRemarks == null ? "" : part.orderRemarks;
            order.delivery = new Orders.Delivery();
            order.delivery.receiverName = address.receiverName;
            order.delivery.receiverPhone = address.receiverPhone;
            order.delivery.areaFullName = address.areaFullName;
            order.delivery.deliveryAddress = address.deliveryAddress;
            for (SkuPart skuPart : part.skus) {
                order.skus.add(line(skuPart, shop, base));
            }
            made.add(order);
        }
        List<String> ids = new ArrayList<>();
        for (Orders.Order order : made) {
            orders.add(order);
            ids.add(order.orderId + " (" + order.shopName + ", ¥" + order.orderAmountTotal + ")");
            if ("1".equals(request.field("isFromCart"))) {
                for (Orders.Line line : order.skus) {
                    store.carts.of(me.id()).remove(line.skuId);
                }
            }
        }
        System.out.println("    user " + me.id() + " ordered " + unionId + ": " + String.join(", ", ids) + ", unpaid"
                + ("1".equals(request.field("isFromCart")) ? "; those lines left the cart" : ""));
        Map<String, String> data = new HashMap<>();
        data.put("unionId", unionId);
        return Reply.ok("下单成功", data);
    }

    /** A line of the shop's order: the SKU must be the shop's, on sale, and in stock for the quantity. */
    private Orders.Line line(SkuPart part, Catalog.Shop shop, String base) {
        Catalog.Sku sku = part.skuId == null ? null : store.catalog.sku(part.skuId);
        if (sku == null || !sku.product.shopId.equals(shop.shopId)) {
            throw new ApiException(404, "商品规格不存在: " + part.skuId);
        } else if (sku.product.productShelfStatus != 201) {
            throw new ApiException(400, "商品已下架: " + sku.product.productName);
        } else if (part.quantity < 1) {
            throw new ApiException(400, "购买数量至少为 1");
        } else if (part.quantity > sku.skuStock) {
            throw new ApiException(400, "库存不足: " + sku.product.productName + " " + Catalog.skuName(sku));
        }
        Orders.Line line = new Orders.Line();
        line.skuId = sku.skuId;
        line.productId = String.valueOf(sku.product.productId);
        line.productName = sku.product.productName;
        line.skuName = Catalog.skuName(sku);
        line.skuQuantity = part.quantity;
        line.skuMarketPrice = sku.product.productMarketPrice;
        line.skuOrigPrice = sku.skuOrigPrice;
        line.skuUnitPrice = sku.skuOrigPrice;
        line.skuPic = base + sku.product.pics.get(0);
        return line;
    }

    /**
     * unionId (the orders of a checkout) or orderId (one order), payWay (201 Alipay, 301 WeChat):
     * starts a waiting payment and answers the parameters for that SDK (PayEntity).
     */
    private Reply addPayOrder(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        String unionId = request.field("unionId");
        List<Orders.Order> toPay = new ArrayList<>();
        if (unionId != null && !unionId.isEmpty()) {
            toPay.addAll(orders.union(me.id(), unionId));
        } else if (orders.order(me.id(), request.field("orderId")) != null) {
            toPay.add(orders.order(me.id(), request.field("orderId")));
        }
        if (toPay.isEmpty()) {
            throw new ApiException(404, "订单不存在");
        }
        for (Orders.Order order : toPay) {
            if (order.orderFlowStatus != Orders.MADE) {
                throw new ApiException(400, "订单 " + order.orderId + " 不是待付款订单");
            }
        }
        String payWay = request.field("payWay");
        if (!String.valueOf(ALIPAY_APP).equals(payWay) && !String.valueOf(WECHAT_APP).equals(payWay)) {
            throw new ApiException(400, "不支持的支付方式: " + payWay);
        }
        Orders.Payment payment = orders.pay(me.id(), toPay, Integer.parseInt(payWay));
        Map<String, Object> data = new HashMap<>();
        data.put("payId", payment.payId);
        if (payment.payWay == ALIPAY_APP) {
            data.put("alipayParams", alipayParams(payment));
        } else {
            data.put("wxpayParams", wxpayParams(payment));
        }
        System.out.println("    user " + me.id() + " pays ¥" + payment.amount + " for " + toPay.size() + " order(s) by "
                + (payment.payWay == ALIPAY_APP ? "Alipay" : "WeChat") + ": payment " + payment.payId + " waits");
        return Reply.ok("获取成功", data);
    }

    /** The order string of Alipay's app payment (alipay.trade.app.pay), unsigned: no merchant key here. */
    private static String alipayParams(Orders.Payment payment) {
        String biz = "{\"out_trade_no\":\"" + payment.payId + "\",\"total_amount\":\"" + payment.amount
                + "\",\"subject\":\"" + payment.orders.get(0).shopName + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        try {
            return "app_id=" + ALIPAY_APP_ID + "&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + System.currentTimeMillis() + "&version=1.0";
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields of WeChat's app payment request (the app's PayEntity.WxPay), signed as WeChat signs them, with a key of this server. */
    private Map<String, String> wxpayParams(Orders.Payment payment) {
        Map<String, String> wx = new HashMap<>();
        wx.put("appId", WECHAT_APP_ID);
        wx.put("partnerId", WECHAT_MCH_ID);
        wx.put("prepayId", "wx" + payment.payId + orders.nonce(8));
        wx.put("packageValue", "Sign=WXPay");
        wx.put("nonceStr", orders.nonce(16));
        wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.put("sign", Catalog.md5("appid=" + wx.get("appId") + "&noncestr=" + wx.get("nonceStr") + "&package=" + wx.get("packageValue")
                + "&partnerid=" + wx.get("partnerId") + "&prepayid=" + wx.get("prepayId") + "&timestamp=" + wx.get("timeStamp")
                + "&key=" + wechatKey).toUpperCase());
        return wx;
    }

    /** payId: the payment's status (Constants.PaySstatus) as text. */
    private Reply getPayStatus(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        Orders.Payment payment = orders.payment(me.id(), request.query("payId"));
        if (payment == null) {
            throw new ApiException(404, "支付不存在: " + request.query("payId"));
        }
        System.out.println("    user " + me.id() + ": payment " + payment.payId + " status " + payment.status);
        return Reply.ok("获取成功", payment.status);
    }

    /** pageIndex (from 1), orderFlowStatus (none for all): one page of the caller's orders, newest first. */
    private Reply getOrderList(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        String status = request.query("orderFlowStatus");
        Integer flowStatus;
        try {
            flowStatus = status == null || status.isEmpty() ? null : Integer.valueOf(status);
        } catch (NumberFormatException e) {
            throw new ApiException(400, "orderFlowStatus 不是数字: " + status);
        }
        List<Object> rows = new ArrayList<>();
        for (Orders.Order order : orders.of(me.id(), flowStatus)) {
            rows.add(Orders.row(order));
        }
        System.out.println("    user " + me.id() + ": orders" + (flowStatus == null ? "" : " in status " + flowStatus));
        return Reply.ok("获取成功", Catalog.page(request, rows));
    }
}
