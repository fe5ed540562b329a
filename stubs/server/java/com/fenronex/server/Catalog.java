package com.fenronex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's catalog, seeded from catalog.json: product groups (the shop tab's categories), shops,
 * products with their SKUs, and product comments. Pictures are paths on this server ("img/..."),
 * made absolute with the base URL the request came to (see base). The entities the app parses
 * are built here, with the app's field names.
 */
final class Catalog {

    /** Items on one page of every list the catalog answers (the app takes 1 to 20 as a page). */
    static final int PAGE_SIZE = 10;

    static final class Group {
        String groupId;
        String groupName;
    }

    /** A shop; its live room is the store's (LiveRooms). */
    static final class Shop {
        String shopId;
        String shopName;
        String shopAvatar;
        String shopScore;
        String userId;
        int followCount;
    }

    /** One value of a SKU attribute, e.g. 101 = "54mm" of the attribute 圈口. */
    static final class AttrValue {
        String attrValueId;
        String attrValue;
    }

    static final class SkuAttr {
        String attrName;
        List<AttrValue> attrValues = new ArrayList<>();
    }

    /** values: the attrValueId of each of the product's skuAttrs, in their order. */
    static final class Sku {
        String skuId;
        List<String> values = new ArrayList<>();
        String skuOrigPrice;
        int skuStock;
        int skuIsAuto;
        transient Product product;
    }

    /**
     * A product; productShelfStatus 201 is on sale. detail: text blocks, where a text starting
     * with "img/" is a picture. attrs: [name, value] pairs of the specification.
     */
    static final class Product {
        long productId;
        String groupId;
        String shopId;
        String productName;
        String productOrigPrice;
        String productMarketPrice;
        int productShelfStatus;
        boolean suggest;
        List<String> pics = new ArrayList<>();
        List<String> detail = new ArrayList<>();
        List<List<String>> attrs = new ArrayList<>();
        List<SkuAttr> skuAttrs = new ArrayList<>();
        List<Sku> skus = new ArrayList<>();
    }

    /** A comment on a product; images are picture paths on this server or URLs (uploads); stars 1..10, 0 unknown. */
    static final class Comment {
        long productId;
        String userNick;
        String userAvatar;
        String commentContent;
        int commentStarCount;
        long commentCreateTime;
        List<String> images = new ArrayList<>();
    }

    private static final class Seed {
        List<Group> groups = new ArrayList<>();
        List<Shop> shops = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    private final List<Group> groups;
    private final Map<String, Shop> shops = new LinkedHashMap<>();
    private final Map<Long, Product> products = new LinkedHashMap<>();
    private final Map<String, Sku> skus = new LinkedHashMap<>();
    private final List<Comment> comments;

    private Catalog(Seed seed) {
        groups = seed.groups;
        comments = seed.comments;
        for (Shop shop : seed.shops) {
            shops.put(shop.shopId, shop);
        }
        for (Product product : seed.products) {
            products.put(product.productId, product);
            Map<String, Sku> keys = new LinkedHashMap<>();
            for (Sku sku : product.skus) {
                sku.product = product;
                skus.put(sku.skuId, sku);
                keys.put(String.join("", sku.values), sku);
            }
            // The app finds a SKU from one chosen value per attribute, so every combination needs one.
            int combinations = 1;
            for (SkuAttr attr : product.skuAttrs) {
                combinations *= attr.attrValues.size();
            }
            if (keys.size() != combinations || !shops.containsKey(product.shopId)) {
                throw new IllegalStateException("catalog: product " + product.productId + " has " + keys.size()
                        + " SKUs for " + combinations + " combinations, shop " + product.shopId);
            }
        }
    }

    static Catalog fromSeed(String resource) {
        InputStream in = Catalog.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException(resource + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Catalog catalog = new Catalog(BackendServer.GSON.fromJson(reader, Seed.class));
            System.out.println("Catalog from " + resource + ": " + catalog.groups.size() + " groups, "
                    + catalog.shops.size() + " shops, " + catalog.products.size() + " products, "
                    + catalog.skus.size() + " SKUs, " + catalog.comments.size() + " comments");
            return catalog;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    List<Group> groups() {
        return groups;
    }

    Group group(String groupId) {
        for (Group group : groups) {
            if (group.groupId.equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    Shop shop(String shopId) {
        return shops.get(shopId);
    }

    List<Shop> shops() {
        return new ArrayList<>(shops.values());
    }

    /** The product with the id given as text, or null (also for text that is no number). */
    Product product(String productId) {
        try {
            return products.get(Long.parseLong(productId));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    List<Product> products() {
        return new ArrayList<>(products.values());
    }

    Sku sku(String skuId) {
        return skus.get(skuId);
    }

    /** The product's comments, newest first. */
    List<Comment> comments(long productId) {
        List<Comment> list = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.productId == productId) {
                list.add(comment);
            }
        }
        list.sort((a, b) -> Long.compare(b.commentCreateTime, a.commentCreateTime));
        return list;
    }

    void addComment(Comment comment) {
        comments.add(comment);
    }

    // ---- entities as the app parses them ----

    /** The server's own URL as the app called it, e.g. "http://localhost:8080/". */
    static String base(ApiRequest request) {
        return "http://" + request.header("Host") + "/";
    }

    /** One page (pageIndex from 1) of the items: {"list":[...],"total":N}. */
    static JsonObject page(ApiRequest request, List<?> items) {
        int pageIndex;
        try {
            pageIndex = Integer.parseInt(request.query("pageIndex"));
        } catch (NumberFormatException e) {
            throw new ApiException(400, "pageIndex 不是数字: " + request.query("pageIndex"));
        }
        if (pageIndex < 1) {
            throw new ApiException(400, "pageIndex 从 1 开始");
        }
        int from = Math.min(items.size(), (pageIndex - 1) * PAGE_SIZE);
        JsonObject page = new JsonObject();
        page.add("list", BackendServer.GSON.toJsonTree(items.subList(from, Math.min(items.size(), from + PAGE_SIZE))));
        page.addProperty("total", items.size());
        System.out.println("    page " + pageIndex + ": " + page.getAsJsonArray("list").size() + " of " + items.size());
        return page;
    }

    /** A product row of the lists (ShopListItemEntity). */
    static JsonObject listItem(Product product, String base) {
        JsonObject item = new JsonObject();
        item.addProperty("productId", product.productId);
        item.addProperty("productName", product.productName);
        item.addProperty("productPic", base + product.pics.get(0));
        item.addProperty("productOrigPrice", product.productOrigPrice);
        item.addProperty("productMarketPrice", product.productMarketPrice);
        return item;
    }

    /** "54mm 冰种" for a SKU with values; the product's name for a SKU without attributes. */
    static String skuName(Sku sku) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < sku.values.size(); i++) {
            for (AttrValue value : sku.product.skuAttrs.get(i).attrValues) {
                if (value.attrValueId.equals(sku.values.get(i))) {
                    names.add(value.attrValue);
                }
            }
        }
        return names.isEmpty() ? sku.product.productName : String.join(" ", names);
    }

    /** A SKU as ShopSkusEntity; skuHashKey is md5 of its value ids joined in attribute order, as the app makes it. */
    static JsonObject skuEntity(Sku sku, String base) {
        JsonObject entity = new JsonObject();
        entity.addProperty("skuId", sku.skuId);
        entity.addProperty("skuName", skuName(sku));
        entity.addProperty("skuPic", base + sku.product.pics.get(0));
        entity.addProperty("skuOrigPrice", sku.skuOrigPrice);
        entity.addProperty("skuHashKey", md5(String.join("", sku.values)));
        entity.addProperty("skuStock", sku.skuStock);
        entity.addProperty("skuIsAuto", sku.skuIsAuto);
        return entity;
    }

    /** The product detail (ShopDetailsEntity): info, pics, attrs, skuAttrs, skus, shareParams. */
    JsonObject details(Product product, String base) {
        Shop shop = shops.get(product.shopId);
        JsonArray blocks = new JsonArray();
        for (String text : product.detail) {
            JsonObject block = new JsonObject();
            if (text.startsWith("img/")) {
                JsonObject image = new JsonObject();
                image.addProperty("src", base + text);
                block.addProperty("type", 2);
                block.add("image", image);
            } else {
                block.addProperty("type", 1);
                block.addProperty("text", text);
            }
            blocks.add(block);
        }
        JsonObject info = new JsonObject();
        info.addProperty("productId", String.valueOf(product.productId));
        info.addProperty("productName", product.productName);
        info.addProperty("productMarketPrice", product.productMarketPrice);
        info.addProperty("productOrigPrice", product.productOrigPrice);
        info.addProperty("productShelfStatus", product.productShelfStatus);
        info.addProperty("productDetail", blocks.toString());
        info.addProperty("shopId", shop.shopId);
        info.addProperty("shopName", shop.shopName);
        JsonArray pics = new JsonArray();
        for (String pic : product.pics) {
            JsonObject p = new JsonObject();
            p.addProperty("picUrl", base + pic);
            pics.add(p);
        }
        JsonArray attrs = new JsonArray();
        for (List<String> pair : product.attrs) {
            JsonObject attr = new JsonObject();
            attr.addProperty("attrName", pair.get(0));
            attr.addProperty("attrValue", pair.get(1));
            attrs.add(attr);
        }
        JsonArray skuList = new JsonArray();
        for (Sku sku : product.skus) {
            skuList.add(skuEntity(sku, base));
        }
        JsonObject share = new JsonObject();
        share.addProperty("shareTitle", product.productName);
        share.addProperty("shareSubTitle", shop.shopName + " ¥" + product.productOrigPrice);
        share.addProperty("shareUrl", base + "api-app/v1/product/getInfo?productId=" + product.productId);
        share.addProperty("sharePic", base + product.pics.get(0));
        JsonObject details = new JsonObject();
        details.add("info", info);
        details.add("pics", pics);
        details.add("attrs", attrs);
        details.add("skuAttrs", BackendServer.GSON.toJsonTree(product.skuAttrs));
        details.add("skus", skuList);
        details.add("shareParams", share);
        return details;
    }

    /** A comment as CommentListEntity; commentImages is a JSON array in text, as the app reads it. */
    static JsonObject commentEntity(Comment comment, String base) {
        JsonArray images = new JsonArray();
        for (String path : comment.images) {
            JsonObject image = new JsonObject();
            image.addProperty("src", path.startsWith("http") ? path : base + path);
            image.addProperty("width", String.valueOf(Images.SIZE));
            image.addProperty("height", String.valueOf(Images.SIZE));
            images.add(image);
        }
        JsonObject entity = new JsonObject();
        String avatar = comment.userAvatar == null ? "" : comment.userAvatar;
        entity.addProperty("userAvatar", avatar.isEmpty() || avatar.startsWith("http") ? avatar : base + avatar);
        entity.addProperty("userNick", comment.userNick);
        entity.addProperty("commentContent", comment.commentContent);
        entity.addProperty("commentCreateTime", String.valueOf(comment.commentCreateTime));
        entity.addProperty("commentImages", images.toString());
        return entity;
    }

    /** A shop's public profile (ShopFollowInfoProfileEntity), with its follower count. */
    static JsonObject profile(Shop shop, int followers, String base) {
        JsonObject profile = new JsonObject();
        profile.addProperty("shopId", shop.shopId);
        profile.addProperty("shopName", shop.shopName);
        profile.addProperty("shopAvatar", base + shop.shopAvatar);
        profile.addProperty("shopScore", shop.shopScore);
        profile.addProperty("followCount", String.valueOf(shop.followCount + followers));
        return profile;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
