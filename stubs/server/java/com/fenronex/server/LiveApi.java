package com.fenronex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/** Live room endpoints (api-app/v1/live/...) and the rooms' socket. */
final class LiveApi {

    /** Rooms per page of a list. */
    static final int PAGE_SIZE = 10;

    private final Store store;
    private final LiveRooms live;
    private final RoomSocket socket;
    /** areaId of the app's area table (province.json) -> the name of the city it lies in. */
    private final Map<String, String> cities = new HashMap<>();

    private LiveApi(Store store) {
        this.store = store;
        live = store.live;
        socket = RoomSocket.start(live, store);
        try (Reader reader = new InputStreamReader(LiveApi.class.getResourceAsStream("/province.json"), StandardCharsets.UTF_8)) {
            for (JsonElement province : BackendServer.GSON.fromJson(reader, JsonArray.class)) {
                addCities(province.getAsJsonObject(), province.getAsJsonObject().get("areaName").getAsString(), 1);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Provinces and cities stand for themselves, districts for their city. */
    private void addCities(JsonObject area, String city, int level) {
        cities.put(area.get("areaId").getAsString(), city);
        if (area.has("children")) {
            for (JsonElement child : area.getAsJsonArray("children")) {
                String name = child.getAsJsonObject().get("areaName").getAsString();
                addCities(child.getAsJsonObject(), level == 1 ? name : city, level + 1);
            }
        }
    }

    static LiveApi register(BackendServer server, Store store) {
        LiveApi api = new LiveApi(store);
        server.route("GET", "api-app/v1/live/getCategories", api::getCategories);
        server.route("GET", "api-app/v1/live/getHotList", api::getHotList);
        server.route("GET", "api-app/v1/live/getFollowList", api::getFollowList);
        server.route("GET", "api-app/v1/live/getListByCategoryId", api::getListByCategoryId);
        server.route("GET", "api-app/v1/live/getRoomInfo", api::getRoomInfo);
        server.route("GET", "api-app/v1/live/getRoomHis", api::getRoomHis);
        server.route("POST", "api-app/v1/live/forbiddenWords", api::forbiddenWords);
        server.route("GET", "api-app/v1/live/getMyRoomInfo", api::getMyRoomInfo);
        server.route("POST", "api-app/v1/live/beginLive", api::beginLive);
        server.route("POST", "api-app/v1/live/stopLive", api::stopLive);
        server.route("POST", "api-app/v1/live/resumeStream", api::resumeStream);
        server.route("POST", "api-app/v1/live/setShowProduct", api::setShowProduct);
        return api;
    }

    /** The logged-in user's own room; a user without one may not go live. */
    private LiveRooms.Room myRoom(User user) {
        LiveRooms.Room room = live.roomOf(user);
        if (room == null) {
            throw new ApiException(403, "您还没有直播间");
        }
        return room;
    }

    /** The user's room as LivePullDetailsInfoEntity: the last title, cover and status to start from. */
    private Reply getMyRoomInfo(ApiRequest request) {
        User user = UserApi.loggedIn(store, request);
        LiveRooms.Room room = myRoom(user);
        System.out.println("    room " + room.roomId + " of user " + user.id() + ", cover \"" + room.roomCover + "\"");
        return Reply.ok("获取成功", live.info(room, Catalog.base(request)));
    }

    /**
     * categoryId, roomTitle, roomCover, productIds (comma-separated, the shop's own), areaId (the
     * device's area code): the user's room goes live; answers the publish URL, socket URL (cc) and
     * share data.
     */
    private Reply beginLive(ApiRequest request) {
        User user = UserApi.loggedIn(store, request);
        LiveRooms.Room room = myRoom(user);
        String title = request.field("roomTitle");
        String cover = request.field("roomCover");
        String categoryId = request.field("categoryId");
        if (title == null || title.trim().isEmpty()) {
            throw new ApiException(400, "请输入直播标题");
        }
        if (cover == null || cover.isEmpty()) {
            throw new ApiException(400, "请选择直播封面");
        }
        if (live.categoryName(categoryId == null ? "" : categoryId).isEmpty()) {
            throw new ApiException(400, "请选择直播分类");
        }
        List<Long> productIds = new ArrayList<>();
        String ids = request.field("productIds");
        for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
            Catalog.Product product = store.catalog.product(id.trim());
            if (product == null || !product.shopId.equals(room.shopId)) {
                throw new ApiException(400, "商品不属于本店: " + id);
            }
            productIds.add(product.productId);
        }
        String base = Catalog.base(request);
        live.begin(room, categoryId, title, cover.startsWith(base) ? cover.substring(base.length()) : cover,
                productIds, city(request.field("areaId")));
        JsonObject data = new JsonObject();
        data.addProperty("roomId", room.roomId);
        data.addProperty("publishUrl", room.publishUrl);
        data.addProperty("cc", socket.url(request.header("Host").replaceFirst(":\\d+$", ""), room.roomId));
        data.add("shareParams", share(room, base));
        System.out.println("    room " + room.roomId + " live: \"" + title + "\" in " + live.categoryName(categoryId)
                + ", " + productIds.size() + " products, city " + room.areaCity + ", cover " + room.roomCover);
        return Reply.ok("开播成功", data);
    }

    /** The user's room ends; answers the shop avatar and the start time for the summary. */
    private Reply stopLive(ApiRequest request) {
        User user = UserApi.loggedIn(store, request);
        LiveRooms.Room room = myRoom(user);
        if (room.liveStatus == LiveRooms.ENDED) {
            throw new ApiException(400, "直播已结束");
        }
        live.stop(room);
        JsonObject data = new JsonObject();
        data.addProperty("shopAvatar", Catalog.base(request) + live.shop(room).shopAvatar);
        data.addProperty("liveStartTime", room.liveStartTime);
        System.out.println("    room " + room.roomId + " ended");
        return Reply.ok("直播已结束", data);
    }

    /** roomId: the host's push broke off; answers the room's status and, while live, where to push. */
    private Reply resumeStream(ApiRequest request) {
        User user = UserApi.loggedIn(store, request);
        LiveRooms.Room room = myRoom(user);
        if (!room.roomId.equals(request.field("roomId"))) {
            throw new ApiException(403, "只有主播可以推流");
        }
        JsonObject data = new JsonObject();
        data.addProperty("liveStatus", room.liveStatus);
        data.addProperty("publishUrl", room.publishUrl);
        System.out.println("    room " + room.roomId + (room.liveStatus == LiveRooms.ENDED ? " has ended" : " resumes at " + room.publishUrl));
        return Reply.ok("获取成功", data);
    }

    /** productId ("0": none), roomId: the host shows one of the room's products. */
    private Reply setShowProduct(ApiRequest request) {
        User user = UserApi.loggedIn(store, request);
        LiveRooms.Room room = live.room(request.field("roomId"));
        if (room == null) {
            throw new ApiException(404, "直播间不存在");
        }
        if (!user.id().equals(room.userId)) {
            throw new ApiException(403, "只有主播可以讲解商品");
        }
        String productId = request.field("productId");
        if (!"0".equals(productId) && !room.productIds.stream().anyMatch(id -> String.valueOf(id).equals(productId))) {
            throw new ApiException(400, "直播间没有这个商品: " + productId);
        }
        live.showProduct(room, productId);
        System.out.println("    room " + room.roomId + " shows product " + productId);
        return Reply.ok("设置成功", null);
    }

    private JsonObject share(LiveRooms.Room room, String base) {
        JsonObject share = new JsonObject();
        share.addProperty("shareTitle", room.roomTitle);
        share.addProperty("shareSubTitle", live.shop(room).shopName + " 正在直播");
        share.addProperty("shareUrl", "https://share.shop-service.example/live/" + room.roomId);
        share.addProperty("sharePic", LiveRooms.cover(room, base));
        return share;
    }

    /** The name of the city an area code (province.json's areaId) lies in; "" if unknown. */
    private String city(String areaId) {
        return areaId == null ? "" : cities.getOrDefault(areaId, "");
    }

    private Reply getCategories(ApiRequest request) {
        JsonObject data = new JsonObject();
        data.add("list", BackendServer.GSON.toJsonTree(live.categories));
        System.out.println("    " + live.categories.size() + " categories");
        return Reply.ok("获取成功", data);
    }

    /** pageIndex: every room, live ones first, the more popular first. */
    private Reply getHotList(ApiRequest request) {
        return roomPage(request, "hot", room -> true);
    }

    /** pageIndex: the rooms of the shops the user follows. */
    private Reply getFollowList(ApiRequest request) {
        User user = UserApi.loggedIn(store, request);
        return roomPage(request, "followed by user " + user.id(), room -> follows(user, room));
    }

    /** pageIndex, categoryId: the rooms of the category. */
    private Reply getListByCategoryId(ApiRequest request) {
        String categoryId = request.query("categoryId");
        return roomPage(request, "category " + categoryId, room -> room.categoryId.equals(categoryId));
    }

    /**
     * roomId: the room, its shop, products, pull URL and socket URL (cc), for the user if logged
     * in (isMaster, isFollow); the room goes into the user's footprint.
     */
    private Reply getRoomInfo(ApiRequest request) {
        LiveRooms.Room room = live.room(request.query("roomId"));
        if (room == null) {
            throw new ApiException(404, "直播间不存在");
        }
        User user = store.userForToken(request.header("cToken"));
        if (user != null) {
            live.visit(user, room);
        }
        String base = Catalog.base(request);

        JsonObject playUrl = new JsonObject();
        playUrl.addProperty("rtmp", room.pullUrl);

        JsonObject data = new JsonObject();
        data.add("info", live.info(room, base));
        data.add("products", live.products(room, base));
        data.addProperty("productId", room.productId);
        data.add("playUrl", playUrl);
        data.addProperty("cc", socket.url(request.header("Host").replaceFirst(":\\d+$", ""), room.roomId));
        data.addProperty("isMaster", user != null && user.id().equals(room.userId));
        data.addProperty("isFollow", user != null && follows(user, room));
        data.add("shareParams", share(room, base));
        System.out.println("    room " + room.roomId + (room.liveStatus == LiveRooms.ENDED ? " (ended)" : " (live)")
                + " for " + (user == null ? "a viewer not logged in" : "user " + user.id()));
        return Reply.ok("获取成功", data);
    }

    /** pageIndex: the rooms the user opened, newest first, with the day (hisDate, yyyyMMdd). */
    private Reply getRoomHis(ApiRequest request) {
        User user = UserApi.loggedIn(store, request);
        List<JsonObject> visits = live.footprint(user, Catalog.base(request));
        System.out.print("    footprint of user " + user.id() + ": ");
        return page(request, visits);
    }

    /** userId, roomId, duration (ms): the room's own user mutes a user in the room. */
    private Reply forbiddenWords(ApiRequest request) {
        User me = UserApi.loggedIn(store, request);
        LiveRooms.Room room = live.room(request.field("roomId"));
        if (room == null) {
            throw new ApiException(404, "直播间不存在");
        }
        if (!me.id().equals(room.userId)) {
            throw new ApiException(403, "只有主播可以禁言");
        }
        User user = store.user(request.field("userId"));
        if (user == null) {
            throw new ApiException(404, "用户不存在");
        }
        if (user == me) {
            throw new ApiException(400, "不能禁言自己");
        }
        long duration;
        try {
            duration = Long.parseLong(request.field("duration"));
        } catch (NumberFormatException e) {
            throw new ApiException(400, "duration 不是数字: " + request.field("duration"));
        }
        live.mute(room, user, duration);
        System.out.println("    user " + user.id() + " muted in room " + room.roomId + " for " + duration + " ms");
        return Reply.ok("禁言成功", null);
    }

    private boolean follows(User user, LiveRooms.Room room) {
        return store.follows.follows(user.id(), room.shopId);
    }

    /** A page of the rooms that pass the filter (LiveListItemEntity), live ones first, the more popular first. */
    Reply roomPage(ApiRequest request, String what, Predicate<LiveRooms.Room> filter) {
        List<LiveRooms.Room> rooms = new ArrayList<>();
        for (LiveRooms.Room room : live.rooms()) {
            if (filter.test(room)) {
                rooms.add(room);
            }
        }
        rooms.sort(Comparator.comparing((LiveRooms.Room room) -> room.liveStatus == LiveRooms.ENDED)
                .thenComparing(room -> -room.popularity));
        List<JsonObject> items = new ArrayList<>();
        for (LiveRooms.Room room : rooms) {
            JsonObject item = new JsonObject();
            item.addProperty("roomId", room.roomId);
            item.addProperty("roomTitle", room.roomTitle);
            item.addProperty("roomCover", LiveRooms.cover(room, Catalog.base(request)));
            item.addProperty("shopName", live.shop(room).shopName);
            item.addProperty("shopAvatar", Catalog.base(request) + live.shop(room).shopAvatar);
            item.addProperty("liveStatus", String.valueOf(room.liveStatus));
            item.addProperty("popularity", String.valueOf(room.popularity));
            items.add(item);
        }
        System.out.print("    " + what + " rooms: ");
        return page(request, items);
    }

    /** The pageIndex-th page (from 1) of the items as {"list","total"}. */
    private static Reply page(ApiRequest request, List<JsonObject> items) {
        int pageIndex;
        try {
            pageIndex = Integer.parseInt(request.query("pageIndex"));
        } catch (NumberFormatException e) {
            throw new ApiException(400, "pageIndex 不是数字: " + request.query("pageIndex"));
        }
        int from = Math.min(items.size(), Math.max(0, (pageIndex - 1) * PAGE_SIZE));
        int to = Math.min(items.size(), from + PAGE_SIZE);
        JsonObject data = new JsonObject();
        data.add("list", BackendServer.GSON.toJsonTree(items.subList(from, to)));
        data.addProperty("total", items.size());
        System.out.println("page " + pageIndex + " has " + (to - from) + " of " + items.size());
        return Reply.ok("获取成功", data);
    }
}
