/*
 * Stand-in for the app's backend (not the real service): a small HTTP server on a loopback port
 * that serves the plain-text endpoints of the app with real, in-memory state. Paths the code
 * hides are not served. Start it with `BackendServer.main` (see README) or from a test with
 * `BackendServer.start(port)`. The port is the setting `prirero.api.port` (default 8089), the
 * same one ApiConfig reads; every path lives under /api/v1/. It also stands in for the analytics
 * tracker (`track`): each event posted there is recorded, in order, and a GET lists them. An
 * app script's POST is answered with the document stored for it under "answers/<path>". It also
 * stands in for Mixpanel's ingestion API (an analytics service) at `mixpanel/track`: the events
 * posted in the form field `data` are recorded, in order.
 */
package backend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BackendServer {
    static final String BASE = "/api/v1/";

    private final ObjectMapper json = new ObjectMapper();
    private final HttpServer server;
    /** email -> account (password, branding, scheme) */
    private final Map<String, Map<String, Object>> accounts = new HashMap<>();
    /** invitation/session token -> email */
    private final Map<String, String> tokens = new HashMap<>();
    /** password reset token (the link mailed to the account) -> email */
    private final Map<String, String> resetTokens = new LinkedHashMap<>();
    /** app id -> number of lock resets */
    private final Map<String, Integer> lockResets = new HashMap<>();
    /** other paths (events, nav docs, legal documents, ...) -> stored JSON document */
    private final Map<String, Object> documents = new LinkedHashMap<>();
    /** analytics events posted to the tracker, in the order they came */
    private final List<Map<String, Object>> tracked = new ArrayList<>();
    /** events posted to the Mixpanel stand-in, in the order they came */
    private final List<Map<String, Object>> mixpanel = new ArrayList<>();
    /** document path -> number of times it was stored by a PUT */
    private final Map<String, Integer> revisions = new HashMap<>();
    /** files (PDFs, pages, uploads, attachments) -> content type and bytes */
    private final Map<String, Object[]> files = new HashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The token of the last password reset link mailed to an address, or null. */
    public synchronized String mailedResetToken(String email) {
        String token = null;
        for (Map.Entry<String, String> entry : resetTokens.entrySet()) if (entry.getValue().equals(email)) token = entry.getKey();
        return token;
    }

    /** Stores a JSON document under a path below /api/v1/, as a PUT would. */
    public synchronized void put(String path, Object document) {
        documents.put(normalize(path), document);
    }

    /** The analytics events the tracker has recorded so far. */
    public synchronized List<Map<String, Object>> tracked() {
        return new ArrayList<>(tracked);
    }

    /** Stores a file under a path below /api/v1/, served as it is with its content type. */
    public synchronized void putFile(String path, byte[] bytes, String contentType) {
        files.put(normalize(path), new Object[]{contentType, bytes});
    }

    /** The bytes of a file stored or uploaded under a path below /api/v1/, or null. */
    public synchronized byte[] file(String path) {
        Object[] file = files.get(normalize(path));
        return file == null ? null : (byte[]) file[1];
    }

    /** GET of a stored file, and PUT/POST of a body that is not JSON (a file), which is stored. */
    private boolean file(HttpExchange ex, String method, String path) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (method.equals("GET") && files.containsKey(path)) {
            Object[] file = files.get(path);
            ex.getResponseHeaders().set("Content-Type", (String) file[0]);
            ex.sendResponseHeaders(200, ((byte[]) file[1]).length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write((byte[]) file[1]);
            }
            return true;
        }
        if ((method.equals("PUT") || method.equals("POST")) && type != null && !type.contains("json")) {
            try (InputStream in = ex.getRequestBody()) {
                files.put(path, new Object[]{type, in.readAllBytes()});
            }
            reply(ex, 200, map("ok", true));
            return true;
        }
        return false;
    }

    /** The events the Mixpanel stand-in has recorded so far. */
    public synchronized List<Map<String, Object>> mixpanelEvents() {
        return new ArrayList<>(mixpanel);
    }

    @SuppressWarnings("unchecked")
    private void mixpanel(HttpExchange ex) throws IOException {
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            if (!pair.startsWith("data=")) continue;
            String data = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
            if (!data.startsWith("[")) data = new String(java.util.Base64.getDecoder().decode(data), StandardCharsets.UTF_8);
            mixpanel.addAll(json.readValue(data, List.class));
        }
        reply(ex, 200, 1);
    }

    /** Loads documents from a JSON file mapping paths below /api/v1/ to documents. */
    @SuppressWarnings("unchecked")
    public synchronized void load(String file) throws IOException {
        Map<String, Object> seed = json.readValue(Files.readAllBytes(Paths.get(file)), Map.class);
        for (Map.Entry<String, Object> entry : seed.entrySet()) put(entry.getKey(), entry.getValue());
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = start(Integer.getInteger("prirero.api.port", 8089));
        if (args.length > 0) backend.load(args[0]);
        System.out.println("backend stand-in on http://127.0.0.1:" + backend.port() + BASE);
    }

    private static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String raw = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            if (!raw.startsWith(BASE)) {
                reply(exchange, 404, error("unknown path", 404));
                return;
            }
            String path = normalize(raw.substring(BASE.length()));
            String method = exchange.getRequestMethod();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.equals("mixpanel/track")) {
                mixpanel(exchange);
                return;
            }
            if (file(exchange, method, path)) return;
            Map<String, Object> body = body(exchange);
            route(exchange, method, path, query, body);
        } catch (Exception e) {
            reply(exchange, 400, error(String.valueOf(e.getMessage()), 400));
        }
    }

    private void route(HttpExchange ex, String method, String path, Map<String, String> query,
                       Map<String, Object> body) throws IOException {
        switch (path) {
            case "track":
                if (method.equals("POST")) tracked.add(body);
                reply(ex, 200, method.equals("POST") ? map("ok", true) : tracked);
                return;
            case "account/exists":
                reply(ex, 200, map("exists", accounts.containsKey(query.get("email"))));
                return;
            case "account/signup": {
                String email = (String) body.get("email");
                if (email == null || body.get("password") == null) {
                    reply(ex, 400, error("email and password are required", 400));
                } else if (accounts.containsKey(email)) {
                    reply(ex, 409, error("account exists", 409));
                } else {
                    accounts.put(email, new HashMap<>(body));
                    reply(ex, 200, map("ok", true));
                }
                return;
            }
            case "account/signin": {
                Map<String, Object> account = accounts.get(body.get("email"));
                if (account == null || !account.get("password").equals(body.get("password"))) {
                    reply(ex, 401, error("wrong email or password", 401));
                } else {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, (String) body.get("email"));
                    reply(ex, 200, map("token", token));
                }
                return;
            }
            case "tokens/invitations/validate": {
                String token = (String) body.get("token");
                if (token == null || !tokens.containsKey(token)) {
                    reply(ex, 403, error("invalid token", 403));
                } else {
                    reply(ex, 200, map("token", token));
                }
                return;
            }
            case "tokens/invitations/revoke":
                if (tokens.remove((String) body.get("token")) == null) {
                    reply(ex, 404, error("unknown token", 404));
                } else {
                    reply(ex, 200, map("ok", true));
                }
                return;
            case "account/password/reset":
                if (!accounts.containsKey(body.get("email"))) {
                    reply(ex, 404, error("no such account", 404));
                } else {
                    resetTokens.put(UUID.randomUUID().toString(), (String) body.get("email"));
                    reply(ex, 200, map("ok", true));
                }
                return;
            case "account/password/change": {
                // by the token of a mailed reset link (used up), or by e-mail and the old password
                String byToken = resetTokens.remove((String) body.get("token"));
                Map<String, Object> account = accounts.get(byToken != null ? byToken : body.get("email"));
                Object newPassword = body.containsKey("newPassword") ? body.get("newPassword") : body.get("new_password");
                if (account == null || newPassword == null || (byToken == null && !account.get("password").equals(body.get("password")))) {
                    reply(ex, 401, error("wrong email or password", 401));
                } else {
                    account.put("password", newPassword);
                    reply(ex, 200, map("ok", true));
                }
                return;
            }
            case "account/password/check":
                reply(ex, 200, map("score", score(String.valueOf(body.get("password")))));
                return;
            default:
        }
        String[] parts = path.split("/");
        if (parts.length == 3 && parts[0].equals("app-lock") && parts[2].equals("reset") && method.equals("POST")) {
            int resets = lockResets.getOrDefault(parts[1], 0) + 1;
            lockResets.put(parts[1], resets);
            reply(ex, 200, map("resets", resets));
            return;
        }
        switch (method) {
            case "GET":
                if (documents.containsKey(path)) reply(ex, 200, documents.get(path));
                else reply(ex, 404, error("not found: " + path, 404));
                return;
            case "PUT": {
                // A document PUT answers as a document store does: the document with "ok" and its
                // new revision ("rev"), which an attachment PUT then names.
                documents.put(path, body);
                Map<String, Object> stored = new LinkedHashMap<>(body);
                stored.put("ok", true);
                stored.put("rev", revisions.merge(path, 1, Integer::sum) + "-" + Integer.toHexString(body.hashCode()));
                reply(ex, 200, stored);
                return;
            }
            case "POST": {
                // An app script runs as a document store would: its params are kept under its
                // path, and the answer is the document stored under "answers/<path>" (an answer
                // carrying "error_code" is sent with that status). Without one, the body comes back.
                documents.put(path, body);
                Object answer = documents.get("answers/" + path);
                Object code = answer instanceof Map ? ((Map<?, ?>) answer).get("error_code") : null;
                if (answer == null) reply(ex, 200, body);
                else reply(ex, code instanceof Integer ? (Integer) code : 200, answer);
                return;
            }
            case "DELETE":
                if (documents.remove(path) != null) reply(ex, 200, map("ok", true));
                else reply(ex, 404, error("not found: " + path, 404));
                return;
            default:
                reply(ex, 405, error("method not allowed", 405));
        }
    }

    /** Password strength 0..4: one point each for length 8+, mixed case, a digit, another symbol. */
    private static int score(String password) {
        int score = 0;
        if (password.length() >= 8) score++;
        if (!password.equals(password.toLowerCase()) && !password.equals(password.toUpperCase())) score++;
        if (password.matches(".*\\d.*")) score++;
        if (password.matches(".*[^A-Za-z0-9].*")) score++;
        return score;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> error(String text, int code) {
        Map<String, Object> m = map("error", text);
        m.put("error_code", code);
        return m;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            byte[] bytes = in.readAllBytes();
            if (bytes.length == 0) return new HashMap<>();
            return json.readValue(bytes, Map.class);
        }
    }

    private void reply(HttpExchange exchange, int status, Object document) throws IOException {
        byte[] bytes = json.writeValueAsBytes(document);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
