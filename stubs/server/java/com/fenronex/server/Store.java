package com.fenronex.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's state, in memory: users, login tokens, SMS codes waiting to be used and the newest
 * app version; the catalog (from catalog.json), the carts, the shop follows and the live rooms
 * (from live.json). It starts from the
 * seed files and lives as long as the server.
 */
final class Store {

    /** The shape of seed.json. */
    private static final class Seed {
        JsonObject appVersion;
        List<User> users = new ArrayList<>();
    }

    /** An SMS code sent to a phone, with the time it was made. */
    static final class SentCode {
        final String code;
        final long sentAt;

        SentCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** The newest app version (fields of the app's AppVersionNewEntity), or null when none is seeded. */
    final JsonObject appVersion;
    final Catalog catalog = Catalog.fromSeed("/catalog.json");
    final Carts carts = new Carts();
    final Follows follows = new Follows();
    final LiveRooms live = LiveRooms.fromSeed("/live.json", this);
    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, String> userIdsByToken = new HashMap<>();
    private final Map<String, SentCode> codesByPhone = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastUserId = 10000;

    private Store(Seed seed) {
        appVersion = seed.appVersion;
        for (User user : seed.users) {
            addUser(user);
        }
    }

    static Store fromSeed(String resource) {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException(resource + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Store store = new Store(BackendServer.GSON.fromJson(reader, Seed.class));
            System.out.println("Seeded from " + resource + ": " + store.usersById.size() + " users, app version "
                    + (store.appVersion == null ? "none" : store.appVersion.get("versionCode").getAsString()));
            return store;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void addUser(User user) {
        usersById.put(user.id(), user);
        lastUserId = Math.max(lastUserId, Integer.parseInt(user.id()));
    }

    User user(String userId) {
        return usersById.get(userId);
    }

    User userByPhone(String phone) {
        for (User user : usersById.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    /** Makes a user for a phone that has none, with the next free numeric id. */
    User createUser(String phone) {
        User user = User.create(String.valueOf(lastUserId + 1), phone);
        addUser(user);
        return user;
    }

    /** Makes a random 6-digit code for the phone; it replaces any earlier one. */
    SentCode newCode(String phone, long now) {
        SentCode sent = new SentCode(String.format("%06d", random.nextInt(1000000)), now);
        codesByPhone.put(phone, sent);
        return sent;
    }

    SentCode sentCode(String phone) {
        return codesByPhone.get(phone);
    }

    void useCode(String phone) {
        codesByPhone.remove(phone);
    }

    /** Makes a new random token for the user; earlier tokens of the user stay valid. */
    String newToken(User user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        userIdsByToken.put(token.toString(), user.id());
        return token.toString();
    }

    /** The user the token was made for, or null for an unknown or empty token. */
    User userForToken(String token) {
        String userId = userIdsByToken.get(token);
        return userId == null ? null : usersById.get(userId);
    }
}
