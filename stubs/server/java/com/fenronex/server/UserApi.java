package com.fenronex.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Login and profile endpoints (api-common/v1/user/...). */
final class UserApi {

    /** How long an SMS code can be used. */
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    private final Store store;

    private UserApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        UserApi api = new UserApi(store);
        server.route("POST", "api-common/v1/user/sendCode", api::sendCode);
        server.route("POST", "api-common/v1/user/loginByCode", api::loginByCode);
        server.route("POST", "api-common/v1/user/loginByToken", api::loginByToken);
        server.route("GET", "api-common/v1/user/getProfile", api::getProfile);
        server.context("/sms", api::inbox);
    }

    /** GET /sms?phone=P: the phone's inbox, the last code sent to it (as printed), for scripted runs. */
    private void inbox(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        Store.SentCode sent = query == null ? null : store.sentCode(query.replace("phone=", ""));
        byte[] body = sent == null ? new byte[0] : sent.code.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(sent == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The user whose token the request carries in cToken; otherwise fails with the message that
     * makes the app log out.
     */
    static User loggedIn(Store store, ApiRequest request) {
        User user = store.userForToken(request.header("cToken"));
        if (user == null) {
            throw new ApiException(401, BackendServer.LOGIN_EXPIRED);
        }
        return user;
    }

    /** phone, type: sends (prints) a new code; it reaches the user by SMS only, not in the reply. */
    private Reply sendCode(ApiRequest request) {
        String phone = request.field("phone");
        if (phone == null || !phone.matches("\\d{11}")) {
            throw new ApiException(400, "请输入正确的手机号");
        }
        Store.SentCode sent = store.newCode(phone, System.currentTimeMillis());
        System.out.println("    SMS code for " + phone + ": " + sent.code + " (type " + request.field("type") + ")");
        return Reply.ok("验证码已发送", new JsonObject());
    }

    /** phone, code: checks and uses up the code, makes the user on first login, answers token and userId. */
    private Reply loginByCode(ApiRequest request) {
        String phone = request.field("phone");
        String code = request.field("code");
        Store.SentCode sent = phone == null ? null : store.sentCode(phone);
        if (sent == null || !sent.code.equals(code)) {
            throw new ApiException(400, "验证码错误");
        }
        if (System.currentTimeMillis() - sent.sentAt > CODE_LIFETIME_MS) {
            store.useCode(phone);
            throw new ApiException(400, "验证码已过期，请重新获取");
        }
        store.useCode(phone);
        User user = store.userByPhone(phone);
        if (user == null) {
            user = store.createUser(phone);
            System.out.println("    new user " + user.id() + " (" + user.profile.userNick + ") for " + phone);
        }
        String token = store.newToken(user);
        System.out.println("    user " + user.id() + " logged in, token " + token.substring(0, 6) + "...");
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("userId", user.id());
        return Reply.ok("登录成功", data);
    }

    /**
     * Checks the cToken header. data stays null: the app declares this call as a raw BaseResponse,
     * so any data object would be cast to BaseResponse in its callback.
     */
    private Reply loginByToken(ApiRequest request) {
        User user = loggedIn(store, request);
        System.out.println("    token belongs to user " + user.id());
        return Reply.ok("登录成功", null);
    }

    /** userId (empty or absent = the token's own user): answers that user's UserEntity. */
    private Reply getProfile(ApiRequest request) {
        User me = loggedIn(store, request);
        String userId = request.query("userId");
        User user = userId == null || userId.isEmpty() ? me : store.user(userId);
        if (user == null) {
            throw new ApiException(404, "用户不存在");
        }
        System.out.println("    profile of user " + user.id() + " for user " + me.id());
        return Reply.ok("获取成功", user.entity());
    }
}
