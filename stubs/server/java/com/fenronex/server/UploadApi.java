/*
 * Imitates Qiniu's form upload in memory. config signs each token with a secret drawn at random
 * when this object is built, so tokens stop verifying after a restart. Uploaded files are kept
 * only in the files map and are lost with the process.
 */
package com.fenronex.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Qiniu cloud storage the app uploads pictures to, and the upload config the
 * backend hands out for it (api-common/v1/data/getUserUploadConfig).
 * The config holds an upload token made as Qiniu makes them (accessKey:sign:policy, the policy
 * {"scope":bucket,"deadline":seconds} signed with HMAC-SHA1), the key prefix of the user's files and
 * the URL prefix they are served under. POST /upload takes Qiniu's form upload (multipart fields
 * token, key, file), checks the token, keeps the file in memory and answers as Qiniu does:
 * {"key":..,"hash":..} (hash = Qiniu's etag), or an HTTP error with {"error":..}.
 * GET /files/KEY serves a kept file. The app points its uploads here with the system property
 * upload.host=localhost:PORT/upload.
 */
final class UploadApi {

    static final String BUCKET = "fenronex";
    private static final String ACCESS_KEY = "stand-in";
    private static final long TOKEN_LIFETIME_S = 3600;
    private static final int BLOCK = 4 * 1024 * 1024;

    private final Store store;
    private final byte[] secret = new byte[20];
    private final Map<String, byte[]> files = new HashMap<>();

    private UploadApi(Store store) {
        this.store = store;
        new SecureRandom().nextBytes(secret);
    }

    static void register(BackendServer server, Store store) {
        UploadApi api = new UploadApi(store);
        server.route("GET", "api-common/v1/data/getUserUploadConfig", api::getUserUploadConfig);
        server.route("GET", "api-common/v1/data/getLiveCoverUploadConfig", api::getLiveCoverUploadConfig);
        server.context("/upload", api::upload);
        server.context("/files/", api::file);
    }

    /** The logged-in user's config: url (prefix of the file URLs), bucket, keyPrefix, token. */
    private Reply getUserUploadConfig(ApiRequest request) {
        return config(request, "user/");
    }

    /** The same for live room covers, under cover/USERID/. */
    private Reply getLiveCoverUploadConfig(ApiRequest request) {
        return config(request, "cover/");
    }

    private Reply config(ApiRequest request, String folder) {
        User user = UserApi.loggedIn(store, request);
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_S);
        String encodedPolicy = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject config = new JsonObject();
        config.addProperty("url", "http://" + request.header("Host") + "/files/");
        config.addProperty("bucket", BUCKET);
        config.addProperty("keyPrefix", folder + user.id() + "/");
        config.addProperty("token", ACCESS_KEY + ":" + sign(encodedPolicy) + ":" + encodedPolicy);
        System.out.println("    upload token for user " + user.id() + ", key prefix " + folder + user.id() + "/");
        return Reply.ok("获取成功", config);
    }

    private void upload(HttpExchange exchange) throws IOException {
        System.out.println("--> " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " (Qiniu form upload)");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> form = "POST".equals(exchange.getRequestMethod()) && type != null
                && type.contains("boundary=") ? multipart(readAll(exchange.getRequestBody()),
                type.substring(type.indexOf("boundary=") + 9).replace("\"", "")) : new HashMap<>();
        String token = text(form.get("token"));
        String key = text(form.get("key"));
        byte[] file = form.get("file");
        String[] parts = token == null ? new String[0] : token.split(":");
        JsonObject answer = new JsonObject();
        int status = 200;
        // Only the access key and the signature are checked here; the policy's scope is never
        // read, unlike Qiniu, which takes the target bucket from it.
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(sign(parts[2]))) {
            status = 401;
            answer.addProperty("error", "bad token");
        } else if (policyOf(parts[2]).get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            status = 401;
            answer.addProperty("error", "expired token");
        } else if (file == null || file.length == 0) {
            status = 400;
            answer.addProperty("error", "file is empty");
        } else if (key == null || key.isEmpty()) {
            status = 400;
            answer.addProperty("error", "key is empty");
        } else {
            files.put(key, file);
            answer.addProperty("key", key);
            answer.addProperty("hash", etag(file));
            System.out.println("    stored " + key + " (" + file.length + " bytes) in bucket " + BUCKET);
        }
        System.out.println("<-- HTTP " + status + " " + answer);
        reply(exchange, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] file = files.get(key);
        System.out.println("--> GET /files/" + key + (file == null ? ": not found" : ": " + file.length + " bytes"));
        if (file == null) {
            reply(exchange, 404, "application/json", "{\"error\":\"Document not found\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = URLConnection.guessContentTypeFromName(key);
            reply(exchange, 200, type == null ? "application/octet-stream" : type, file);
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> form = new HashMap<>();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // The body starts with the delimiter less its leading CRLF.
        int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (at >= 0) {
            int start = at + delimiter.length - 2;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int headers = indexOf(body, headEnd, start);
            int end = headers < 0 ? -1 : indexOf(body, delimiter, headers + 4);
            if (end < 0) {
                break;
            }
            String head = new String(body, start, headers - start, StandardCharsets.UTF_8);
            int name = head.indexOf("name=\"");
            if (name >= 0) {
                form.put(head.substring(name + 6, head.indexOf('"', name + 6)), Arrays.copyOfRange(body, headers + 4, end));
            }
            at = end + 2;
        }
        return form;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String text(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    /** The put policy of a token, from its url-safe base64 form. */
    private static JsonObject policyOf(String encoded) {
        return BackendServer.GSON.fromJson(new String(Base64.getUrlDecoder().decode(encoded), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Qiniu's etag: 0x16 + SHA-1 of the file up to 4 MiB, else 0x96 + SHA-1 of the 4 MiB blocks' SHA-1s. */
    private static String etag(byte[] file) {
        try {
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            if (file.length <= BLOCK) {
                return base64(concat((byte) 0x16, all.digest(file)));
            }
            for (int at = 0; at < file.length; at += BLOCK) {
                all.update(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(file, at, Math.min(file.length, at + BLOCK))));
            }
            return base64(concat((byte) 0x96, all.digest()));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte first, byte[] rest) {
        byte[] all = new byte[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }
}
