/*
 * Answers the catalog and shop-follow endpoints from the in-memory Store. Product lists keep only
 * products whose productShelfStatus is 201, turn each one into a list item with Catalog.listItem
 * and the request's base URL, and page the result with Catalog.page. Following, unfollowing and
 * the list of followed shops need a cToken login through UserApi.loggedIn. getInfo records a view
 * in store.live when the caller is logged in. Failures are thrown as ApiException with status 404
 * or 400.
 */
package com.fenronex.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The catalog's endpoints (api-app/v1/product/...) and shops with their follows (api-app/v1/shop/...). */
final class ShopApi {

    private final Store store;

    private ShopApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        ShopApi api = new ShopApi(store);
        server.route("GET", "api-app/v1/product/getCategoryGroupList", api::getCategoryGroupList);
        server.route("GET", "api-app/v1/product/getListByGroupId", api::getListByGroupId);
        server.route("GET", "api-app/v1/product/getSuggestList", api::getSuggestList);
        server.route("GET", "api-app/v1/product/getListByShopId", api::getListByShopId);
        server.route("GET", "api-app/v1/product/getInfo", api::getInfo);
        server.route("GET", "api-app/v1/product/getCommentList", api::getCommentList);
        server.route("GET", "api-app/v1/shop/getShopInfo", api::getShopInfo);
        server.route("POST", "api-app/v1/shop/followShop", api::followShop);
        server.route("POST", "api-app/v1/shop/unfollowShop", api::unfollowShop);
        server.route("GET", "api-app/v1/shop/getFollowShopList", api::getFollowShopList);
    }

    private Reply getCategoryGroupList(ApiRequest request) {
        JsonObject data = new JsonObject();
        data.add("list", BackendServer.GSON.toJsonTree(store.catalog.groups()));
        data.addProperty("total", store.catalog.groups().size());
        System.out.println("    " + store.catalog.groups().size() + " groups");
        return Reply.ok("获取成功", data);
    }

    /** groupId, pageIndex: the group's products on sale. */
    private Reply getListByGroupId(ApiRequest request) {
        String groupId = request.query("groupId");
        if (store.catalog.group(groupId) == null) {
            throw new ApiException(404, "分类不存在: " + groupId);
        }
        List<JsonObject> items = new ArrayList<>();
        for (Catalog.Product product : store.catalog.products()) {
            if (product.groupId.equals(groupId) && product.productShelfStatus == 201) {
                items.add(Catalog.listItem(product, Catalog.base(request)));
            }
        }
        System.out.println("    group " + groupId + " (" + store.catalog.group(groupId).groupName + ")");
        return Reply.ok("获取成功", Catalog.page(request, items));
    }

    /** pageIndex: the suggested products on sale. */
    private Reply getSuggestList(ApiRequest request) {
        List<JsonObject> items = new ArrayList<>();
        for (Catalog.Product product : store.catalog.products()) {
            if (product.suggest && product.productShelfStatus == 201) {
                items.add(Catalog.listItem(product, Catalog.base(request)));
            }
        }
        System.out.println("    suggested products");
        return Reply.ok("获取成功", Catalog.page(request, items));
    }

    /** shopId, pageIndex: the shop's products on sale. */
    private Reply getListByShopId(ApiRequest request) {
        Catalog.Shop shop = shop(request.query("shopId"));
        List<JsonObject> items = new ArrayList<>();
        for (Catalog.Product product : store.catalog.products()) {
            if (product.shopId.equals(shop.shopId) && product.productShelfStatus == 201) {
                items.add(Catalog.listItem(product, Catalog.base(request)));
            }
        }
        System.out.println("    products of shop " + shop.shopId + " (" + shop.shopName + ")");
        return Reply.ok("获取成功", Catalog.page(request, items));
    }

    /** productId: the product's details with its SKUs. */
    private Reply getInfo(ApiRequest request) {
        Catalog.Product product = product(request.query("productId"));
        System.out.println("    product " + product.productId + " (" + product.productName + "), " + product.skus.size() + " SKUs");
        User me = store.userForToken(request.header("cToken"));
        if (me != null) {
            store.live.productViewed(me, product.productId);
        }
        return Reply.ok("获取成功", store.catalog.details(product, Catalog.base(request)));
    }

    /** productId, pageIndex: the product's comments, newest first. */
    private Reply getCommentList(ApiRequest request) {
        Catalog.Product product = product(request.query("productId"));
        List<JsonObject> items = new ArrayList<>();
        for (Catalog.Comment comment : store.catalog.comments(product.productId)) {
            items.add(Catalog.commentEntity(comment, Catalog.base(request)));
        }
        System.out.println("    comments on product " + product.productId);
        return Reply.ok("获取成功", Catalog.page(request, items));
    }

    /** shopId: the shop's profile, its live room while live, and whether the caller (if logged in) follows it. */
    private Reply getShopInfo(ApiRequest request) {
        Catalog.Shop shop = shop(request.query("shopId"));
        User me = store.userForToken(request.header("cToken"));
        boolean follows = me != null && store.follows.follows(me.id(), shop.shopId);
        JsonObject data = new JsonObject();
        JsonObject liveRoom = store.live.liveRoomOfShop(shop.shopId, Catalog.base(request));
        data.add("liveRoom", liveRoom);
        data.addProperty("isFollow", follows);
        data.add("profile", Catalog.profile(shop, store.follows.followers(shop.shopId), Catalog.base(request)));
        System.out.println("    shop " + shop.shopId + " (" + shop.shopName + "), live: " + (liveRoom != null)
                + (me == null ? "" : ", user " + me.id() + (follows ? " follows it" : " does not follow it")));
        return Reply.ok("获取成功", data);
    }

    private Reply followShop(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        Catalog.Shop shop = shop(request.field("shopId"));
        if (!store.follows.follow(me.id(), shop.shopId)) {
            throw new ApiException(400, "已经关注过该店铺");
        }
        System.out.println("    user " + me.id() + " follows shop " + shop.shopId + ", " + store.follows.followers(shop.shopId) + " followers here");
        return Reply.ok("关注成功", null);
    }

    private Reply unfollowShop(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        Catalog.Shop shop = shop(request.field("shopId"));
        if (!store.follows.unfollow(me.id(), shop.shopId)) {
            throw new ApiException(400, "还没有关注该店铺");
        }
        System.out.println("    user " + me.id() + " no longer follows shop " + shop.shopId);
        return Reply.ok("取消成功", null);
    }

    /** pageIndex: the caller's followed shops (FollowShopListEntity), the latest first. */
    private Reply getFollowShopList(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        List<JsonObject> items = new ArrayList<>();
        for (String shopId : store.follows.shopsOf(me.id())) {
            Catalog.Shop shop = store.catalog.shop(shopId);
            JsonObject item = new JsonObject();
            item.addProperty("shopId", shop.shopId);
            item.addProperty("shopName", shop.shopName);
            item.addProperty("shopAvatar", Catalog.base(request) + shop.shopAvatar);
            items.add(item);
        }
        System.out.println("    shops followed by user " + me.id());
        return Reply.ok("获取成功", Catalog.page(request, items));
    }

    private Catalog.Shop shop(String shopId) {
        Catalog.Shop shop = shopId == null ? null : store.catalog.shop(shopId);
        if (shop == null) {
            throw new ApiException(404, "店铺不存在: " + shopId);
        }
        return shop;
    }

    private Catalog.Product product(String productId) {
        Catalog.Product product = store.catalog.product(productId);
        if (product == null) {
            throw new ApiException(404, "商品不存在: " + productId);
        }
        return product;
    }
}
