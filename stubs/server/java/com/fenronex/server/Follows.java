package com.fenronex.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/** Which shops each user follows, in the order followed. */
final class Follows {

    private final Map<String, LinkedHashSet<String>> shopsByUser = new HashMap<>();

    /** False when the user already follows the shop. */
    boolean follow(String userId, String shopId) {
        return shopsByUser.computeIfAbsent(userId, id -> new LinkedHashSet<>()).add(shopId);
    }

    /** False when the user did not follow the shop. */
    boolean unfollow(String userId, String shopId) {
        return shopsByUser.containsKey(userId) && shopsByUser.get(userId).remove(shopId);
    }

    boolean follows(String userId, String shopId) {
        return shopsByUser.containsKey(userId) && shopsByUser.get(userId).contains(shopId);
    }

    /** How many users follow the shop. */
    int followers(String shopId) {
        int count = 0;
        for (LinkedHashSet<String> shops : shopsByUser.values()) {
            if (shops.contains(shopId)) {
                count++;
            }
        }
        return count;
    }

    /** The shops the user follows, the latest followed first. */
    List<String> shopsOf(String userId) {
        List<String> shops = new ArrayList<>(shopsByUser.getOrDefault(userId, new LinkedHashSet<>()));
        Collections.reverse(shops);
        return shops;
    }
}
