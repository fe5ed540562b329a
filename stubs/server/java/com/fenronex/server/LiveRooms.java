package com.fenronex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The live rooms: categories and rooms seeded from live.json (each room belongs to a user of
 * seed.json and to a shop of the catalog, and shows products of the catalog), the rooms each user
 * opened (the footprint), muted users, and the viewers connected to each room's socket (RoomSocket), between whom this class
 * relays the room's messages in the shape of the app's BaseMsg:
 * {"type","body","sendTime","sender":{"userId","userNick","roomMaster"}}.
 * HTTP requests and socket events come on different threads, so the methods are synchronized.
 */
final class LiveRooms {

    static final int LIVE = 101;
    static final int ENDED = 201;

    /** A room as live.json holds it; productIds are products of the catalog. */
    static final class Room {
        String roomId;
        String userId;
        String shopId;
        String categoryId;
        String roomTitle;
        String roomCover;
        int liveStatus;
        String liveStartTime;
        int popularity;
        String areaCity;
        String pullUrl;
        /** Where the host's stream goes while live; null before the first beginLive. */
        String publishUrl;
        List<Long> productIds = new ArrayList<>();
        /** The product shown in the room, "0" for none. */
        String productId;
    }

    static final class Category {
        String categoryId;
        String categoryName;
    }

    private static final class Seed {
        List<Category> categories = new ArrayList<>();
        List<Room> rooms = new ArrayList<>();
    }

    /** One socket connection in a room; user is null for a viewer who is not logged in. */
    interface Viewer {
        String roomId();

        User user();

        void send(String text);
    }

    private static final class Visit {
        final String roomId;
        final String date;

        Visit(String roomId, String date) {
            this.roomId = roomId;
            this.date = date;
        }
    }

    final List<Category> categories;
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Store store;
    private final Map<String, List<Visit>> visitsByUser = new HashMap<>();
    /** roomId -> userId -> muted until (ms). */
    private final Map<String, Map<String, Long>> mutedUntil = new HashMap<>();
    private final Map<String, List<Viewer>> viewers = new HashMap<>();

    private LiveRooms(Seed seed, Store store) {
        this.store = store;
        categories = seed.categories;
        for (Room room : seed.rooms) {
            rooms.put(room.roomId, room);
        }
    }

    static LiveRooms fromSeed(String resource, Store store) {
        InputStream in = LiveRooms.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException(resource + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            LiveRooms live = new LiveRooms(BackendServer.GSON.fromJson(reader, Seed.class), store);
            System.out.println("Seeded from " + resource + ": " + live.categories.size() + " live categories, "
                    + live.rooms.size() + " rooms");
            return live;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    synchronized Room room(String roomId) {
        return roomId == null ? null : rooms.get(roomId);
    }

    synchronized List<Room> rooms() {
        return new ArrayList<>(rooms.values());
    }

    /** The user's own room, or null. */
    synchronized Room roomOf(User user) {
        for (Room room : rooms.values()) {
            if (room.userId.equals(user.id())) {
                return room;
            }
        }
        return null;
    }

    /** The room's cover as a URL (pictures kept on this server are relative to base); "" for none. */
    static String cover(Room room, String base) {
        if (room.roomCover == null || room.roomCover.isEmpty() || room.roomCover.startsWith("http")) {
            return room.roomCover == null ? "" : room.roomCover;
        }
        return base + room.roomCover;
    }

    /** The host begins live: the room takes the settings, goes live and tells its viewers. */
    synchronized void begin(Room room, String categoryId, String title, String cover, List<Long> productIds, String city) {
        room.categoryId = categoryId;
        room.roomTitle = title;
        room.roomCover = cover;
        room.productIds = productIds;
        room.productId = "0";
        room.areaCity = city;
        room.liveStatus = LIVE;
        room.liveStartTime = String.valueOf(System.currentTimeMillis());
        room.publishUrl = "rtmp://pili-publish.shop-service.example/fenronex/" + room.roomId
                + "?key=" + Long.toHexString(new java.util.Random().nextLong());
        broadcast(room.roomId, "live:room.status", LIVE, null);
    }

    /** The host stops live: the room ends and its viewers hear so. */
    synchronized void stop(Room room) {
        room.liveStatus = ENDED;
        room.productId = "0";
        room.publishUrl = null;
        broadcast(room.roomId, "live:room.status", ENDED, null);
    }

    /** The host shows a product of the room ("0": none); the room hears which. */
    synchronized void showProduct(Room room, String productId) {
        room.productId = productId;
        broadcast(room.roomId, "live:room.product", productId, null);
    }

    Catalog.Shop shop(Room room) {
        return store.catalog.shop(room.shopId);
    }

    /** The room as the app's LivePullDetailsInfoEntity; pictures on the server at base. */
    synchronized JsonObject info(Room room, String base) {
        JsonObject info = new JsonObject();
        info.addProperty("roomId", room.roomId);
        info.addProperty("roomTitle", room.roomTitle);
        info.addProperty("roomCover", cover(room, base));
        info.addProperty("liveStatus", room.liveStatus);
        info.addProperty("liveStartTime", room.liveStartTime);
        info.addProperty("popularity", room.popularity);
        info.addProperty("areaCity", room.areaCity);
        info.addProperty("shopId", room.shopId);
        info.addProperty("shopName", shop(room).shopName);
        info.addProperty("shopAvatar", base + shop(room).shopAvatar);
        return info;
    }

    /** The shop's room while it is live (LivePullDetailsInfoEntity), else null. */
    synchronized JsonObject liveRoomOfShop(String shopId, String base) {
        for (Room room : rooms.values()) {
            if (room.shopId.equals(shopId) && room.liveStatus != ENDED) {
                return info(room, base);
            }
        }
        return null;
    }

    /** The room's products as the app's LivePullDetailsProductsEntity. */
    JsonArray products(Room room, String base) {
        JsonArray products = new JsonArray();
        for (long productId : room.productIds) {
            Catalog.Product product = store.catalog.product(String.valueOf(productId));
            JsonObject item = new JsonObject();
            item.addProperty("productId", String.valueOf(product.productId));
            item.addProperty("productName", product.productName);
            item.addProperty("productPic", base + product.pics.get(0));
            item.addProperty("productOrigPrice", product.productOrigPrice);
            products.add(item);
        }
        return products;
    }

    /** The user opened the product's details: the rooms the user is in that show it hear so. */
    synchronized void productViewed(User user, long productId) {
        for (Map.Entry<String, List<Viewer>> room : viewers.entrySet()) {
            if (!rooms.get(room.getKey()).productIds.contains(productId)) {
                continue;
            }
            for (Viewer viewer : room.getValue()) {
                if (viewer.user() == user) {
                    System.out.println("    room " + room.getKey() + ": user " + user.id() + " views product " + productId);
                    broadcast(room.getKey(), "live:product.view", productId, user);
                    break;
                }
            }
        }
    }

    String categoryName(String categoryId) {
        for (Category category : categories) {
            if (category.categoryId.equals(categoryId)) {
                return category.categoryName;
            }
        }
        return "";
    }

    /** Records that the user opened the room today; a room shows once per day, newest first. */
    synchronized void visit(User user, Room room) {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        List<Visit> visits = visitsByUser.computeIfAbsent(user.id(), k -> new ArrayList<>());
        visits.removeIf(v -> v.roomId.equals(room.roomId) && v.date.equals(today));
        visits.add(0, new Visit(room.roomId, today));
    }

    /** The user's footprint as the app's FootprintEntity: room, shop, category, status, hisDate. */
    synchronized List<JsonObject> footprint(User user, String base) {
        List<JsonObject> list = new ArrayList<>();
        for (Visit visit : visitsByUser.getOrDefault(user.id(), new ArrayList<>())) {
            Room room = rooms.get(visit.roomId);
            JsonObject item = new JsonObject();
            item.addProperty("roomId", room.roomId);
            item.addProperty("roomTitle", room.roomTitle);
            item.addProperty("shopName", shop(room).shopName);
            item.addProperty("shopAvatar", base + shop(room).shopAvatar);
            item.addProperty("categoryName", categoryName(room.categoryId));
            item.addProperty("liveStatus", room.liveStatus);
            item.addProperty("hisDate", visit.date);
            list.add(item);
        }
        return list;
    }

    /** Mutes the user in the room for duration ms and tells the room and the user. */
    synchronized void mute(Room room, User user, long duration) {
        mutedUntil.computeIfAbsent(room.roomId, k -> new HashMap<>()).put(user.id(), System.currentTimeMillis() + duration);
        String toRoom = message("live:room.forbidden", "", user, room);
        String toUser = message("live:user.forbidden", "您已被禁言", null, room);
        for (Viewer viewer : viewers.getOrDefault(room.roomId, new ArrayList<>())) {
            viewer.send(viewer.user() == user ? toUser : toRoom);
        }
    }

    synchronized boolean muted(String roomId, User user) {
        Long until = mutedUntil.getOrDefault(roomId, new HashMap<>()).get(user.id());
        return until != null && until > System.currentTimeMillis();
    }

    /** A viewer's socket opened: a notice to the viewer, then popularity and the join to the room. */
    synchronized void join(Viewer viewer) {
        Room room = rooms.get(viewer.roomId());
        viewers.computeIfAbsent(room.roomId, k -> new ArrayList<>()).add(viewer);
        viewer.send(message("live:comment.notice", "欢迎来到直播间，请文明发言", null, room));
        room.popularity++;
        broadcast(room.roomId, "live:room.popularity", room.popularity, null);
        if (viewer.user() != null) {
            broadcast(room.roomId, "live:room.join", "", viewer.user());
        }
        System.out.println("    room " + room.roomId + ": " + name(viewer) + " joined, "
                + viewers.get(room.roomId).size() + " connected, popularity " + room.popularity);
    }

    synchronized void leave(Viewer viewer) {
        List<Viewer> list = viewers.get(viewer.roomId());
        if (list != null && list.remove(viewer)) {
            System.out.println("    room " + viewer.roomId() + ": " + name(viewer) + " left, " + list.size() + " connected");
        }
    }

    /** A comment {"body": text} from a viewer: relayed to the room unless the viewer may not speak. */
    synchronized void comment(Viewer viewer, String body) {
        Room room = rooms.get(viewer.roomId());
        if (viewer.user() == null) {
            System.out.println("    room " + room.roomId + ": comment from a viewer not logged in refused");
            viewer.send(message("live:comment.notice", "登录后才能发言", null, room));
        } else if (muted(room.roomId, viewer.user())) {
            System.out.println("    room " + room.roomId + ": " + name(viewer) + " is muted, comment refused: " + body);
            viewer.send(message("live:user.forbidden", "您已被禁言", null, room));
        } else {
            System.out.println("    room " + room.roomId + ": " + name(viewer) + " says " + body);
            broadcast(room.roomId, "live:comment", body, viewer.user());
        }
    }

    /** Sends a message of the type to everyone connected to the room; sender may be null. */
    synchronized void broadcast(String roomId, String type, Object body, User sender) {
        String text = message(type, body, sender, rooms.get(roomId));
        for (Viewer viewer : viewers.getOrDefault(roomId, new ArrayList<>())) {
            viewer.send(text);
        }
    }

    private String message(String type, Object body, User sender, Room room) {
        JsonObject msg = new JsonObject();
        msg.addProperty("type", type);
        msg.add("body", BackendServer.GSON.toJsonTree(body));
        msg.addProperty("sendTime", System.currentTimeMillis());
        if (sender != null) {
            JsonObject user = new JsonObject();
            user.addProperty("userId", Long.parseLong(sender.id()));
            user.addProperty("userNick", sender.profile.userNick);
            user.addProperty("roomMaster", sender.id().equals(room.userId) ? 1 : 0);
            msg.add("sender", user);
        }
        return BackendServer.GSON.toJson(msg);
    }

    private static String name(Viewer viewer) {
        return viewer.user() == null ? "a viewer not logged in" : "user " + viewer.user().id();
    }
}
