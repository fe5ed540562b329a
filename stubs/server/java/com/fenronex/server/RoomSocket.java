package com.fenronex.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

/**
 * The live rooms' WebSocket, on a port of its own on the loopback address. A viewer connects to
 * ws://host:port/live/{roomId} (the URL getRoomInfo answers in "cc") with the app's cToken header;
 * the plain text "ping" is answered "pong", a JSON {"body": text} is a comment. LiveRooms relays.
 */
final class RoomSocket extends WebSocketServer {

    private static final String PATH = "/live/";

    private final LiveRooms live;
    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);

    private RoomSocket(LiveRooms live, Store store) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.live = live;
        this.store = store;
        setReuseAddr(true);
        setDaemon(true);
    }

    /** Starts the socket on a free port and waits until it listens. */
    static RoomSocket start(LiveRooms live, Store store) {
        RoomSocket socket = new RoomSocket(live, store);
        socket.start();
        try {
            socket.started.await();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("Room socket listening on ws://localhost:" + socket.getPort() + PATH + "{roomId}");
        return socket;
    }

    /** The socket URL of the room for a client that reached the HTTP server as host. */
    String url(String host, String roomId) {
        return "ws://" + host + ":" + getPort() + PATH + roomId;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        String roomId = path.startsWith(PATH) ? path.substring(PATH.length()).split("\\?")[0] : null;
        System.out.println("ws> open " + path);
        if (live.room(roomId) == null) {
            System.out.println("    no room " + roomId + ", closed");
            conn.close(1008, "no such room");
            return;
        }
        User user = store.userForToken(handshake.getFieldValue("cToken"));
        LiveRooms.Viewer viewer = new LiveRooms.Viewer() {
            @Override
            public String roomId() {
                return roomId;
            }

            @Override
            public User user() {
                return user;
            }

            @Override
            public void send(String text) {
                if (conn.isOpen()) {
                    conn.send(text);
                }
            }
        };
        conn.setAttachment(viewer);
        live.join(viewer);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        LiveRooms.Viewer viewer = conn.getAttachment();
        if (viewer == null) {
            return;
        }
        if ("ping".equals(message)) {
            conn.send("pong");
            return;
        }
        System.out.println("ws> room " + viewer.roomId() + ": " + message);
        try {
            JsonElement body = BackendServer.GSON.fromJson(message, JsonObject.class).get("body");
            if (body != null && body.isJsonPrimitive() && !body.getAsString().trim().isEmpty()) {
                live.comment(viewer, body.getAsString());
                return;
            }
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            // not a message of the room's shape
        }
        System.out.println("    not a comment, ignored");
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        LiveRooms.Viewer viewer = conn.getAttachment();
        if (viewer != null) {
            live.leave(viewer);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("ws> error " + ex);
        started.countDown();
    }
}
