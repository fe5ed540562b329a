package com.fenronex.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One call as the app sends it: method, path relative to the base URL, the @Query parameters,
 * the @FieldMap form fields (form-encoded body) and the common headers (cToken, cDeviceId, ...).
 */
final class ApiRequest {
    final String method;
    final String path;
    private final String rawQuery;
    private final String rawBody;
    private final Map<String, String> query;
    private final Map<String, String> form;
    private final Headers headers;

    private ApiRequest(String method, String path, String rawQuery, String rawBody, Headers headers) {
        this.method = method;
        this.path = path;
        this.rawQuery = rawQuery;
        this.rawBody = rawBody;
        this.query = parse(rawQuery);
        this.form = parse(rawBody);
        this.headers = headers;
    }

    static ApiRequest read(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = readAll(exchange.getRequestBody());
        boolean isForm = contentType != null && contentType.startsWith("application/x-www-form-urlencoded");
        return new ApiRequest(exchange.getRequestMethod(), path.startsWith("/") ? path.substring(1) : path,
                exchange.getRequestURI().getRawQuery(), isForm ? body : null, exchange.getRequestHeaders());
    }

    /** A query parameter, or null when not sent (Retrofit leaves out a null @Query). */
    String query(String name) {
        return query.get(name);
    }

    /** A form field, or null when not sent. */
    String field(String name) {
        return form.get(name);
    }

    /** A header value, or "" when not sent. */
    String header(String name) {
        String value = headers.getFirst(name);
        return value == null ? "" : value;
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(decode(name), decode(value));
        }
        return values;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** The request line as printed on the console, with the form fields decoded. */
    @Override
    public String toString() {
        return method + " /" + path + (rawQuery == null ? "" : "?" + decode(rawQuery))
                + (rawBody == null || rawBody.isEmpty() ? "" : "  " + decode(rawBody));
    }
}
