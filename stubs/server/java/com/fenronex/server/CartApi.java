package com.fenronex.server;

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
    }

    /** skuId, quantity: adds to the caller's cart within the SKU's stock. */
    private Reply addItem(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        Catalog.Sku sku = request.field("skuId") == null ? null : store.catalog.sku(request.field("skuId"));
        if (sku == null) {
            throw new ApiException(404, "商品规格不存在: " + request.field("skuId"));
        }
        int quantity;
        try {
            quantity = Integer.parseInt(request.field("quantity"));
        } catch (NumberFormatException e) {
            throw new ApiException(400, "quantity 不是数字: " + request.field("quantity"));
        }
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
}
