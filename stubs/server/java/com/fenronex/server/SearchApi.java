package com.fenronex.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search (api-app/v1/product/search, shop/search, live/searchRoom): the keywords, split at spaces,
 * must each be found (ignoring case) in one of the fields a user would search; an empty term
 * matches all.
 */
final class SearchApi {

    private final Store store;
    private final LiveApi live;

    private SearchApi(Store store, LiveApi live) {
        this.store = store;
        this.live = live;
    }

    static void register(BackendServer server, Store store, LiveApi live) {
        SearchApi api = new SearchApi(store, live);
        server.route("GET", "api-app/v1/product/search", api::products);
        server.route("GET", "api-app/v1/shop/search", api::shops);
        server.route("GET", "api-app/v1/live/searchRoom", api::rooms);
    }

    /** keywords, pageIndex, shopId (optional: only that shop's): products on sale by name or category. */
    private Reply products(ApiRequest request) {
        String[] words = words(request);
        String shopId = request.query("shopId");
        if (shopId != null && store.catalog.shop(shopId) == null) {
            throw new ApiException(404, "店铺不存在: " + shopId);
        }
        List<JsonObject> items = new ArrayList<>();
        for (Catalog.Product product : store.catalog.products()) {
            if (product.productShelfStatus == 201 && (shopId == null || shopId.equals(product.shopId))
                    && matches(words, product.productName, store.catalog.group(product.groupId).groupName)) {
                items.add(Catalog.listItem(product, Catalog.base(request)));
            }
        }
        System.out.println("    products matching [" + String.join(" ", words) + "]" + (shopId == null ? "" : " in shop " + shopId));
        return Reply.ok("获取成功", Catalog.page(request, items));
    }

    /** keywords, pageIndex: shops by name. */
    private Reply shops(ApiRequest request) {
        String[] words = words(request);
        List<JsonObject> items = new ArrayList<>();
        for (Catalog.Shop shop : store.catalog.shops()) {
            if (matches(words, shop.shopName)) {
                items.add(Catalog.profile(shop, store.follows.followers(shop.shopId), Catalog.base(request)));
            }
        }
        System.out.println("    shops matching [" + String.join(" ", words) + "]");
        return Reply.ok("获取成功", Catalog.page(request, items));
    }

    /** keywords, pageIndex: rooms by title or shop name (what their rows show), live ones first. */
    private Reply rooms(ApiRequest request) {
        String[] words = words(request);
        return live.roomPage(request, "search [" + String.join(" ", words) + "]",
                room -> matches(words, room.roomTitle, store.live.shop(room).shopName));
    }

    /** The words of keywords; none (matching everything) for an empty or missing term. */
    private static String[] words(ApiRequest request) {
        String keywords = request.query("keywords") == null ? "" : request.query("keywords").trim();
        return keywords.isEmpty() ? new String[0] : keywords.toLowerCase(Locale.ROOT).split("\\s+");
    }

    /** Whether every word is in one of the fields. */
    private static boolean matches(String[] words, String... fields) {
        for (String word : words) {
            boolean found = false;
            for (String field : fields) {
                found |= field != null && field.toLowerCase(Locale.ROOT).contains(word);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
