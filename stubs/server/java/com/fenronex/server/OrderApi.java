package com.fenronex.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The order endpoints (api-app/v1/order/...): checkout (addOrder), paying (addPayOrder,
 * getPayStatus), the order list and detail, cancel, delete, confirming receipt and the review
 * (addComment); and the seller's side, which is not in the app, as console commands: pay, ship
 * and track (see BackendServer.console). Orders are priced from the catalog and sent to a snapshot of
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
        server.route("GET", "api-app/v1/order/getOrderInfo", api::getOrderInfo);
        server.route("POST", "api-app/v1/order/cancelOrder", api::cancelOrder);
        server.route("POST", "api-app/v1/order/delOrder", api::delOrder);
        server.route("POST", "api-app/v1/order/confirmOrder", api::confirmOrder);
        server.route("POST", "api-app/v1/order/addComment", api::addComment);
        server.command("pay", "pay ORDER_ID: the buyer's payment of the unpaid order arrives", api::payCommand);
        server.command("ship", "ship ORDER_ID: the seller ships the paid order by express", api::shipCommand);
        server.command("track", "track ORDER_ID TEXT: the express adds a record to the delivered order's trace", api::trackCommand);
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
        // The prepayId is put together here from the payment's id and random characters, whereas
        // in WeChat Pay the prepay_id comes back from WeChat in answer to the merchant's order
        // request, so WeChat has no record of this one.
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

    /** The caller's order named by the orderId query or field, or 404. */
    private Orders.Order mine(User me, String orderId) {
        Orders.Order order = orderId == null ? null : orders.order(me.id(), orderId);
        if (order == null) {
            throw new ApiException(404, "订单不存在: " + orderId);
        }
        return order;
    }

    /** orderId: the order detail (OrderDetailEntity): info, delivery, and shipping once delivered. */
    private Reply getOrderInfo(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        Orders.Order order = mine(me, request.query("orderId"));
        JsonObject detail = new JsonObject();
        detail.add("info", BackendServer.GSON.toJsonTree(order));
        detail.add("delivery", BackendServer.GSON.toJsonTree(order.delivery));
        if (order.shipping != null) {
            JsonObject express = new JsonObject();
            express.addProperty("expressName", order.shipping.expressName);
            express.addProperty("expressNum", order.shipping.expressNum);
            express.addProperty("expressData", BackendServer.GSON.toJson(order.shipping.trace));
            JsonObject shipping = new JsonObject();
            shipping.addProperty("expressName", order.shipping.expressName);
            shipping.addProperty("expressNum", order.shipping.expressNum);
            shipping.add("express", express);
            detail.add("shipping", shipping);
        }
        System.out.println("    user " + me.id() + ": order " + order.orderId + " in status " + order.orderFlowStatus);
        return Reply.ok("获取成功", detail);
    }

    /** orderId: an unpaid order is closed. */
    private Reply cancelOrder(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        Orders.Order order = mine(me, request.field("orderId"));
        Orders.move(order, "取消", Orders.CLOSED, Orders.MADE);
        order.orderCancelTime = String.valueOf(System.currentTimeMillis());
        System.out.println("    user " + me.id() + " cancelled order " + order.orderId + ": closed");
        return Reply.ok("订单已取消", null);
    }

    /** orderId: an order whose course is over (finished, evaluated, closed) leaves the user's orders. */
    private Reply delOrder(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        Orders.Order order = mine(me, request.field("orderId"));
        Orders.check(order, "删除", Orders.FINISHED, Orders.EVALUATED, Orders.CLOSED);
        orders.delete(order);
        System.out.println("    user " + me.id() + " deleted order " + order.orderId);
        return Reply.ok("订单已删除", null);
    }

    /** orderId: the user has received the delivered order; it is finished and waits for the review. */
    private Reply confirmOrder(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        Orders.Order order = mine(me, request.field("orderId"));
        Orders.move(order, "确认收货", Orders.FINISHED, Orders.DELIVERED);
        order.orderConfirmTime = String.valueOf(System.currentTimeMillis());
        System.out.println("    user " + me.id() + " received order " + order.orderId + ": finished, to review");
        return Reply.ok("确认收货成功", null);
    }

    /** One entry of addComment's comments (the app's EvaluationPhotoEntity). */
    private static final class Review {
        String skuId;
        String commentContent;
        String commentStarCount;
        List<Map<String, String>> commentImages;
    }

    /**
     * orderId, comments (one entry per SKU line: text, stars 1..10, pictures): each becomes a
     * comment on its product, and the finished order is evaluated. Every entry needs its text.
     */
    private Reply addComment(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        Orders.Order order = mine(me, request.field("orderId"));
        List<Review> reviews;
        try {
            reviews = BackendServer.GSON.fromJson(request.field("comments"), new TypeToken<List<Review>>() { }.getType());
        } catch (JsonParseException e) {
            throw new ApiException(400, "comments 不是评价: " + request.field("comments"));
        }
        Orders.check(order, "评价", Orders.FINISHED);
        if (reviews == null || reviews.isEmpty()) {
            throw new ApiException(400, "请填写评价内容");
        }
        List<Catalog.Comment> comments = new ArrayList<>();
        for (Review review : reviews) {
            Orders.Line line = null;
            for (Orders.Line l : order.skus) {
                line = l.skuId.equals(review.skuId) ? l : line;
            }
            if (line == null) {
                throw new ApiException(400, "订单里没有这个商品: " + review.skuId);
            } else if (review.commentContent == null || review.commentContent.trim().isEmpty()) {
                throw new ApiException(400, "请填写评价内容");
            } else if (review.commentStarCount == null || !review.commentStarCount.matches("10|[1-9]")) {
                throw new ApiException(400, "评分应为 1 到 10: " + review.commentStarCount);
            }
            Catalog.Comment comment = new Catalog.Comment();
            comment.productId = Long.parseLong(line.productId);
            comment.userNick = me.profile.userNick;
            comment.userAvatar = me.profile.userAvatar;
            comment.commentContent = review.commentContent.trim();
            comment.commentStarCount = Integer.parseInt(review.commentStarCount);
            comment.commentCreateTime = System.currentTimeMillis();
            for (Map<String, String> image : review.commentImages == null ? new ArrayList<Map<String, String>>() : review.commentImages) {
                comment.images.add(image.get("src"));
            }
            comments.add(comment);
        }
        Orders.move(order, "评价", Orders.EVALUATED, Orders.FINISHED);
        for (Catalog.Comment comment : comments) {
            store.catalog.addComment(comment);
            System.out.println("    user " + me.id() + " reviewed product " + comment.productId + ": " + comment.commentStarCount
                    + "/10 \"" + comment.commentContent + "\" with " + comment.images.size() + " picture(s)");
        }
        System.out.println("    order " + order.orderId + ": evaluated");
        return Reply.ok("评价成功", null);
    }

    /** Console: pay ORDER_ID. */
    private String payCommand(String[] args) {
        Orders.Order order = byId(args);
        orders.paid(order);
        return "order " + order.orderId + " paid: waits for shipping";
    }

    /** Console: ship ORDER_ID. The express takes the parcel: its number and the trace's first record. */
    private String shipCommand(String[] args) {
        Orders.Order order = byId(args);
        Orders.move(order, "发货", Orders.DELIVERED, Orders.PAID);
        order.orderShippingTime = String.valueOf(System.currentTimeMillis());
        order.shipping = new Orders.Shipping();
        order.shipping.expressName = "顺丰速运";
        order.shipping.expressNum = "SF" + Long.parseLong(orders.nonce(5), 16);
        track(order, "【" + order.shopName + "】顺丰速运已揽收，运单号 " + order.shipping.expressNum);
        return "order " + order.orderId + " shipped by " + order.shipping.expressName + " " + order.shipping.expressNum;
    }

    /** Console: track ORDER_ID TEXT. */
    private String trackCommand(String[] args) {
        Orders.Order order = byId(args);
        if (order.shipping == null || args.length < 3) {
            throw new ApiException(400, order.shipping == null ? "order " + order.orderId + " is not shipped" : "usage: track ORDER_ID TEXT");
        }
        track(order, String.join(" ", Arrays.asList(args).subList(2, args.length)));
        return "order " + order.orderId + ": " + order.shipping.trace.size() + " trace record(s)";
    }

    private Orders.Order byId(String[] args) {
        Orders.Order order = args.length < 2 ? null : orders.order(args[1]);
        if (order == null) {
            throw new ApiException(404, "no order " + (args.length < 2 ? "given" : args[1]));
        }
        return order;
    }

    /** Adds a record, made now, at the head of the order's trace. */
    private static void track(Orders.Order order, String text) {
        Map<String, String> record = new HashMap<>();
        record.put("context", text);
        record.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.shipping.trace.add(0, record);
    }
}
