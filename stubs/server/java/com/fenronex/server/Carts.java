package com.fenronex.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Each user's cart: SKU id -> quantity, in the order the SKUs were first added. */
final class Carts {

    private final Map<String, LinkedHashMap<String, Integer>> cartsByUser = new HashMap<>();

    /** The user's cart, made empty on first use; callers may change it. */
    LinkedHashMap<String, Integer> of(String userId) {
        return cartsByUser.computeIfAbsent(userId, id -> new LinkedHashMap<>());
    }

    /** All pieces in the user's cart (the sum of the quantities). */
    int count(String userId) {
        int count = 0;
        for (int quantity : of(userId).values()) {
            count += quantity;
        }
        return count;
    }

    /** Adds quantity pieces of the SKU; fails when the product is off sale or the stock would not cover the cart. */
    void add(String userId, Catalog.Sku sku, int quantity) {
        if (quantity < 1) {
            throw new ApiException(400, "购买数量至少为 1");
        }
        if (sku.product.productShelfStatus != 201) {
            throw new ApiException(400, "商品已下架");
        }
        int inCart = of(userId).getOrDefault(sku.skuId, 0);
        if (inCart + quantity > sku.skuStock) {
            throw new ApiException(400, "库存不足");
        }
        of(userId).put(sku.skuId, inCart + quantity);
    }

    /** Sets the quantity of a SKU in the cart; it must be there, and the stock must cover the quantity. */
    void set(String userId, Catalog.Sku sku, int quantity) {
        if (!of(userId).containsKey(sku.skuId)) {
            throw new ApiException(404, "购物车中没有该商品");
        } else if (quantity < 1) {
            throw new ApiException(400, "购买数量至少为 1");
        } else if (quantity > sku.skuStock) {
            throw new ApiException(400, "库存不足");
        }
        of(userId).put(sku.skuId, quantity);
    }
}
