// Stand-in for the app's API servers (the verify, ecpm and config hosts of VerifyApi and the base URL
// of ConfigHolder), which can't be had here: a small HTTP server on 127.0.0.1 that serves the
// configs it keeps as data files (stubs/resources/apiserver/, by path), answers the VIP check and
// the user info from the data it holds, and records every request it receives (the reports among
// them). start() points the app's HTTP client at it through HttpClientHolder.API_SERVER.
package com.ixverex.apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.selrorio.HttpClientHolder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalApiServer {
    private static final String DATA = "/apiserver";
    private static final Gson GSON = new Gson();
    private static final List<URI> received = new ArrayList<>();
    private static HttpServer server;

    private LocalApiServer() {
    }

    /** Starts the server on a free port of 127.0.0.1 and points the app's API at it; gives its address. */
    public static synchronized String start() throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", LocalApiServer::handle);
        server.start();
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(HttpClientHolder.API_SERVER, address);
        synchronized (received) {
            received.clear();
        }
        return address;
    }

    /** Stops the server; the app's API goes back to the hosts of its URLs. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(HttpClientHolder.API_SERVER);
        }
    }

    /** The requests received so far (path and query), oldest first. */
    public static List<URI> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The query parameters of a received request. */
    public static Map<String, String> query(URI uri) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = uri.getRawQuery();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        synchronized (received) {
            received.add(uri);
        }
        String path = uri.getPath();
        String answer;
        if (path.equals("/cnvip")) {
            answer = vip(query(uri));
        } else if (path.equals("/oeverify")) {
            answer = user(query(uri));
        } else if (path.equals("/") || path.equals("/ocrd1")) {
            answer = "{\"code\":0}";
        } else {
            answer = text(path.endsWith(".json") ? path : path + ".json");
        }
        byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The VIP answer: whether the device's Android ID is on the package's VIP list (vip.json). */
    private static String vip(Map<String, String> params) throws IOException {
        JsonObject lists = GSON.fromJson(text("/vip.json"), JsonObject.class);
        JsonElement list = lists.get(String.valueOf(params.get("package_name")));
        boolean vip = list != null && list.getAsJsonArray().contains(new JsonPrimitive(String.valueOf(params.get("androidid"))));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("vip", vip);
        return answer.toString();
    }

    /** The user info of the package (users.json, the app's CleanUserInfo shape); none (404) for another package. */
    private static String user(Map<String, String> params) throws IOException {
        JsonObject users = GSON.fromJson(text("/users.json"), JsonObject.class);
        JsonElement user = users.get(String.valueOf(params.get("package_name")));
        return user == null ? null : user.toString();
    }

    /** The data file of that name, or null when there is none. */
    private static String text(String name) throws IOException {
        try (InputStream in = LocalApiServer.class.getResourceAsStream(DATA + name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
