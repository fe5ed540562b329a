package com.fenronex.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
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

    private LiveApi(Store store) {
        this.store = store;
        live = store.live;
        socket = RoomSocket.start(live, store);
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
        return api;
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
        JsonObject share = new JsonObject();
        share.addProperty("shareTitle", room.roomTitle);
        share.addProperty("shareSubTitle", live.shop(room).shopName + " 正在直播");
        share.addProperty("shareUrl", "https://share.shop-service.example/live/" + room.roomId);
        share.addProperty("sharePic", base + room.roomCover);

        JsonObject data = new JsonObject();
        data.add("info", live.info(room, base));
        data.add("products", live.products(room, base));
        data.addProperty("productId", room.productId);
        data.add("playUrl", playUrl);
        data.addProperty("cc", socket.url(request.header("Host").replaceFirst(":\\d+$", ""), room.roomId));
        data.addProperty("isMaster", user != null && user.id().equals(room.userId));
        data.addProperty("isFollow", user != null && follows(user, room));
        data.add("shareParams", share);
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
            item.addProperty("roomCover", Catalog.base(request) + room.roomCover);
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
