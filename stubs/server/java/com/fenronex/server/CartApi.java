package com.fenronex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The cart's endpoints (api-app/v1/cart/...). */
final class CartApi {

    private final Store store;

    private CartApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        CartApi api = new CartApi(store);
        server.route("POST", "api-app/v1/cart/addItem", api::addItem);
        server.route("GET", "api-app/v1/cart/getItemsCount", api::getItemsCount);
        server.route("GET", "api-app/v1/cart/getItems", api::getItems);
        server.route("POST", "api-app/v1/cart/editItem", api::editItem);
        server.route("POST", "api-app/v1/cart/removeItem", api::removeItem);
    }

    private Catalog.Sku sku(ApiRequest request) {
        Catalog.Sku sku = request.field("skuId") == null ? null : store.catalog.sku(request.field("skuId"));
        if (sku == null) {
            throw new ApiException(404, "商品规格不存在: " + request.field("skuId"));
        }
        return sku;
    }

    private static int quantity(ApiRequest request) {
        try {
            return Integer.parseInt(request.field("quantity"));
        } catch (NumberFormatException e) {
            throw new ApiException(400, "quantity 不是数字: " + request.field("quantity"));
        }
    }

    /** skuId, quantity: adds to the caller's cart within the SKU's stock. */
    private Reply addItem(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        Catalog.Sku sku = sku(request);
        int quantity = quantity(request);
        store.carts.add(me.id(), sku, quantity);
        System.out.println("    user " + me.id() + " added " + quantity + " x SKU " + sku.skuId + " (" + Catalog.skuName(sku)
                + "), cart holds " + store.carts.count(me.id()));
        return Reply.ok("添加成功", null);
    }

    /** The pieces in the caller's cart, as text; "0" for a guest (no token), whose cart is empty. */
    private Reply getItemsCount(ApiRequest request) {
        if (request.header("cToken").isEmpty()) {
            System.out.println("    guest: empty cart");
            return Reply.ok("获取成功", "0");
        }
        User me = UserApi.loggedIn(store, request);
        System.out.println("    user " + me.id() + " has " + store.carts.count(me.id()) + " in the cart");
        return Reply.ok("获取成功", String.valueOf(store.carts.count(me.id())));
    }

    /** The caller's cart lines grouped by shop (ShopCartListEntity with ShoppongCartListEntity items), shops in the order of their first line. */
    private Reply getItems(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        String base = Catalog.base(request);
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> line : store.carts.of(me.id()).entrySet()) {
            Catalog.Sku sku = store.catalog.sku(line.getKey());
            Catalog.Shop shop = store.catalog.shop(sku.product.shopId);
            JsonObject group = shops.computeIfAbsent(shop.shopId, id -> {
                JsonObject g = new JsonObject();
                g.addProperty("shopId", shop.shopId);
                g.addProperty("shopName", shop.shopName);
                g.addProperty("shopAvatar", base + shop.shopAvatar);
                g.add("items", new JsonArray());
                return g;
            });
            JsonObject item = new JsonObject();
            item.addProperty("skuId", sku.skuId);
            item.addProperty("skuName", Catalog.skuName(sku));
            item.addProperty("skuPic", base + sku.product.pics.get(0));
            item.addProperty("skuOrigPrice", sku.skuOrigPrice);
            item.addProperty("productId", String.valueOf(sku.product.productId));
            item.addProperty("productName", sku.product.productName);
            item.addProperty("productPic", base + sku.product.pics.get(0));
            item.addProperty("quantity", line.getValue());
            group.getAsJsonArray("items").add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", BackendServer.GSON.toJsonTree(new ArrayList<>(shops.values())));
        data.addProperty("total", shops.size());
        System.out.println("    user " + me.id() + ": cart of " + store.carts.of(me.id()).size() + " lines in " + shops.size() + " shops");
        return Reply.ok("获取成功", data);
    }

    /** skuId, quantity: sets the quantity of a line of the caller's cart. */
    private Reply editItem(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        Catalog.Sku sku = sku(request);
        int quantity = quantity(request);
        store.carts.set(me.id(), sku, quantity);
        System.out.println("    user " + me.id() + " set SKU " + sku.skuId + " to " + quantity + ", cart holds " + store.carts.count(me.id()));
        return Reply.ok("修改成功", null);
    }

    /** skuIds: SKU ids separated by commas (the app leaves a trailing one); takes those lines out of the caller's cart. */
    private Reply removeItem(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        List<String> removed = new ArrayList<>();
        for (String skuId : String.valueOf(request.field("skuIds")).split(",")) {
            if (store.carts.of(me.id()).remove(skuId.trim()) != null) {
                removed.add(skuId.trim());
            }
        }
        if (removed.isEmpty()) {
            throw new ApiException(400, "请选择要删除的商品");
        }
        System.out.println("    user " + me.id() + " removed SKUs " + removed + ", cart holds " + store.carts.count(me.id()));
        return Reply.ok("删除成功", null);
    }
}
