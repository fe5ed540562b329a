package com.fenronex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Profile edits (api-common/v1/user/editProfile). Areas are looked up in the area table the app
 * ships (province.json: provinces, each with cities, each with districts), so an areaId the app
 * picks becomes the profile's areaFullName, e.g. "北京市北京市东城区".
 */
final class ProfileApi {

    private final Store store;
    /** areaId -> full name (the names from the province down to the area itself). */
    private final Map<String, String> areaNames = new HashMap<>();

    private ProfileApi(Store store) {
        this.store = store;
        InputStream in = ProfileApi.class.getResourceAsStream("/province.json");
        if (in == null) {
            throw new IllegalStateException("/province.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            addAreas(BackendServer.GSON.fromJson(reader, JsonArray.class), "");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void addAreas(JsonArray areas, String parentName) {
        for (JsonElement element : areas) {
            JsonObject area = element.getAsJsonObject();
            String name = parentName + area.get("areaName").getAsString();
            areaNames.put(area.get("areaId").getAsString(), name);
            if (area.has("children")) {
                addAreas(area.getAsJsonArray("children"), name);
            }
        }
    }

    static void register(BackendServer server, Store store) {
        ProfileApi api = new ProfileApi(store);
        server.route("POST", "api-common/v1/user/editProfile", api::editProfile);
    }

    /** userNick, userAvatar, userSex (0, 1, 2), areaId, userIntro: each one sent is changed. */
    private Reply editProfile(ApiRequest request) {
        User user = UserApi.loggedIn(store, request);
        User.Profile profile = user.profile;
        String nick = request.field("userNick");
        String sex = request.field("userSex");
        String areaId = request.field("areaId");
        if (nick != null && nick.trim().isEmpty()) {
            throw new ApiException(400, "昵称不能为空");
        }
        if (sex != null && !sex.matches("[012]")) {
            throw new ApiException(400, "性别不正确: " + sex);
        }
        if (areaId != null && !areaNames.containsKey(areaId)) {
            throw new ApiException(400, "地区不存在: " + areaId);
        }
        if (nick != null) profile.userNick = nick.trim();
        if (request.field("userAvatar") != null) profile.userAvatar = request.field("userAvatar");
        if (sex != null) profile.userSex = Integer.parseInt(sex);
        if (areaId != null) profile.areaFullName = areaNames.get(areaId);
        if (request.field("userIntro") != null) profile.userIntro = request.field("userIntro");
        System.out.println("    profile of user " + user.id() + " now " + BackendServer.GSON.toJson(profile));
        return Reply.ok("修改成功", null);
    }
}
