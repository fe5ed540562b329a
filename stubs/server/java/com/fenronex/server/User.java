package com.fenronex.server;

import com.google.gson.JsonObject;

/**
 * A user as the server keeps it: the phone the user logs in with, the profile (fields as the app's
 * UserEntity.Profile has them) and the user's shop and live room (null when the user has none).
 */
final class User {

    /** Profile fields as the app's UserEntity.Profile reads them; userSex: 0 unset, 1 man, 2 woman. */
    static final class Profile {
        String userId;
        String userNick;
        String userAvatar;
        String userIntro;
        int userSex;
        String areaFullName;
    }

    String phone;
    Profile profile;
    JsonObject shop;
    JsonObject room;

    /** A new user as first login by code makes it: nick from the phone, the rest empty. */
    static User create(String userId, String phone) {
        User user = new User();
        user.phone = phone;
        user.profile = new Profile();
        user.profile.userId = userId;
        user.profile.userNick = phone.substring(0, 3) + "****" + phone.substring(7);
        user.profile.userAvatar = "";
        user.profile.userIntro = "";
        user.profile.areaFullName = "";
        return user;
    }

    String id() {
        return profile.userId;
    }

    /** The UserEntity the app reads: {"profile":{...},"shop":{...}|null,"room":{...}|null}. */
    JsonObject entity() {
        JsonObject entity = new JsonObject();
        entity.add("profile", BackendServer.GSON.toJsonTree(profile));
        entity.add("shop", shop);
        entity.add("room", room);
        return entity;
    }
}
