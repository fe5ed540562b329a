package com.fenronex.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

/**
 * Stand-in for the shop's backend (the real one, ApiConstant.BASE_SERVER_URL, cannot be reached
 * here). It answers the app's Retrofit calls (ApiService) from in-memory state seeded from
 * seed.json on the class path, always in the BaseResponse envelope {"code","msg","data"}: code 200
 * on success, another code with a message on failure. Every request and what was done with it is
 * printed on System.out; the console also stands in for the user's phone (SMS codes are printed).
 * Endpoints are kept in a table path -> handler; each XxxApi class registers its own.
 * Requests are handled one at a time on the server thread, so the state needs no locking.
 * The console also takes commands, one a line, for what a person on the backend's side does (the
 * seller's side of an order, which is not in the app); "help" lists them. They run under the same
 * lock as the requests.
 */
public class BackendServer {

    /** The reply with this message makes the app log out (SubscriberCallBack). */
    static final String LOGIN_EXPIRED = "登录已过期，请重新登录";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: turns a request into a success reply or throws ApiException. */
    interface Endpoint {
        Reply handle(ApiRequest request);
    }

    private static final class Route {
        final String method;
        final Endpoint endpoint;

        Route(String method, Endpoint endpoint) {
            this.method = method;
            this.endpoint = endpoint;
        }
    }

    /** A console command: does what its words say and tells what it did, or throws ApiException. */
    interface Command {
        String run(String[] words);
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Command> commands = new TreeMap<>();
    private final Map<String, String> usages = new TreeMap<>();
    private final HttpServer server;
    /** While set (console "down"), every call is refused with the busy reply. */
    private boolean down;

    private BackendServer(HttpServer server, Store store) {
        this.server = server;
        UserApi.register(this, store);
        DataApi.register(this, store);
        AddressApi addresses = AddressApi.register(this, store);
        ProfileApi.register(this, store);
        UploadApi.register(this, store);
        ShopApi.register(this, store);
        CartApi.register(this, store);
        OrderApi.register(this, store, addresses);
        Images.register(this);
        SearchApi.register(this, store, LiveApi.register(this, store));
        command("down", "down: the backend refuses every call with its busy reply (code 503) until up", words -> {
            down = true;
            return "down";
        });
        command("up", "up: the backend answers again", words -> {
            down = false;
            return "up";
        });
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server on the loopback address; port 0 takes a free port. */
    public static BackendServer start(int port) {
        Store store = Store.fromSeed("/seed.json");
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            return new BackendServer(http, store);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        System.out.println("Backend stand-in on port " + port() + " stopped");
    }

    /** Adds an endpoint; path is relative to the base URL, as in ApiService. */
    void route(String method, String path, Endpoint endpoint) {
        routes.put(path, new Route(method, endpoint));
    }

    /** Adds a handler of its own for paths under path, for calls not in the envelope (uploads, files, images). */
    void context(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    /** Adds a console command, named by its first word. */
    void command(String name, String usage, Command command) {
        commands.put(name, command);
        usages.put(name, usage);
    }

    /** Runs one console line and answers what it did. */
    public synchronized String console(String line) {
        String[] words = line.trim().split("\\s+");
        Command command = commands.get(words[0]);
        if (command == null) {
            return "commands: " + String.join("; ", usages.values());
        }
        try {
            return command.run(words);
        } catch (ApiException e) {
            return "refused: " + e.getMessage();
        }
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        ApiRequest request = ApiRequest.read(exchange);
        System.out.println("--> " + request);
        Route route = routes.get(request.path);
        int status = 200;
        JsonObject envelope;
        if (down) {
            envelope = envelope(503, "服务器繁忙，请稍后再试", null);
        } else if (route == null) {
            status = 404;
            envelope = envelope(404, "没有这个接口: " + request.path, null);
        } else if (!route.method.equals(request.method)) {
            status = 405;
            envelope = envelope(405, request.path + " 只接受 " + route.method, null);
        } else {
            try {
                Reply reply = route.endpoint.handle(request);
                envelope = envelope(200, reply.msg, reply.data);
            } catch (ApiException e) {
                envelope = envelope(e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
                status = 500;
                envelope = envelope(500, "服务器错误: " + e, null);
            }
        }
        System.out.println("<-- HTTP " + status + ", code " + envelope.get("code") + ": " + envelope.get("msg").getAsString());
        byte[] body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", GSON.toJsonTree(data));
        return envelope;
    }

    public static void main(String[] args) {
        BackendServer server = start(Integer.getInteger("server.port", 8080));
        System.out.println("Backend stand-in listening on http://localhost:" + server.port() + "/ ("
                + server.routes.size() + " endpoints); console commands: " + String.join("; ", server.usages.values()));
        Scanner console = new Scanner(System.in, "UTF-8");
        while (console.hasNextLine()) {
            String line = console.nextLine();
            if (!line.trim().isEmpty()) {
                System.out.println("console> " + line + ": " + server.console(line));
            }
        }
    }
}
