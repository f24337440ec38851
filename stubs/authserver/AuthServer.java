/*
 * Stand-in for the auth server, which is outside code that can't be had here: an in-memory
 * server on 127.0.0.1 at a free port with the three endpoints that BaseplateApiServices calls.
 * Each takes a form-encoded POST: register keeps the user (email, name, password); login answers
 * for a registered email; forgot-password answers {"name": ...} with the user's name. An unknown
 * email gets 404.
 */
package authserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

public class AuthServer {
    private static final Gson GSON = new Gson();
    /** email -> the registered form: email, name and password */
    private final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    private final HttpServer server;

    public AuthServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/register", exchange -> {
            Map<String, String> form = readForm(exchange);
            users.put(form.get("email"), form);
            reply(exchange, pick(form, "email", "name"));
        });
        server.createContext("/login", exchange -> {
            Map<String, String> user = users.get(readForm(exchange).get("email"));
            reply(exchange, user == null ? null : pick(user, "email", "name"));
        });
        server.createContext("/forgot-password", exchange -> {
            Map<String, String> user = users.get(readForm(exchange).get("email"));
            reply(exchange, user == null ? null : pick(user, "name"));
        });
        server.start();
    }

    /** The base URL to hand to Retrofit. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The given keys of a user: never the password. */
    private static Map<String, String> pick(Map<String, String> user, String... keys) {
        Map<String, String> picked = new HashMap<>();
        for (String key : keys) {
            picked.put(key, user.get(key));
        }
        return picked;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    /** Answers 200 with the body as JSON, or 404 for no body: an unknown email. */
    private static void reply(HttpExchange exchange, Map<String, String> body) throws IOException {
        byte[] bytes = (body == null ? "{}" : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
