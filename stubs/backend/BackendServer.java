// Stand-in for the app's backend (ApiService), which cannot be had here: a small in-memory
// replacement on the JDK HTTP server, for local runs and tests. Data files: dict.json, ads.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    public static final int OK = 10000, OFFLINE = 8002, BAD_REQUEST = 9999;

    private static final Map<String, String> ROUTES = Map.ofEntries(
            Map.entry("sj/user/synchronous/data", "POST"), Map.entry("sj/user/save/data", "POST"),
            Map.entry("sj/user/login/wechat", "GET"), Map.entry("sj/user/vip/info", "GET"),
            Map.entry("advertise/get_start_ad", "GET"), Map.entry("advertise/get_ad_by_type_v3", "GET"),
            Map.entry("advertise/get_audio_ad_v2", "GET"), Map.entry("advertise/get_ad_by_version", "GET"),
            Map.entry("userFeedback/save", "POST"), Map.entry("sj/user/detail", "GET"),
            Map.entry("dictData/detail", "GET"), Map.entry("sj/user/open/vip", "POST"));

    private static final class User {
        String id, uuid;
        boolean vip;
        final Map<String, JsonObject> records = new LinkedHashMap<>();
    }

    @SuppressWarnings("serial")
    private static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject dict = load("dict"), ads = load("ads").getAsJsonObject("flags");
    private final Map<String, User> usersByCode = new HashMap<>(), usersByToken = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, Object[]> failures = new HashMap<>(); // path -> {httpStatus, code, msg}
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stub");
        t.setDaemon(true);
        return t;
    });
    private int nextUserId = 1, nextOrder = 1;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start backend stand-in on port " + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- hooks for tests ----

    /** The next request to {@code path} gets {code, msg, data: null} (HTTP 200), once. */
    public synchronized void failNext(String path, int code, String msg) {
        failures.put(strip(path), new Object[] {200, code, msg});
    }

    /** The next request to {@code path} gets HTTP {@code status} with an empty JSON body, once. */
    public synchronized void httpErrorNext(String path, int status) {
        failures.put(strip(path), new Object[] {status, 0, null});
    }

    /** Signs in (creating the user for a new code) exactly like sj/user/login/wechat; returns the token. */
    public synchronized String login(String code, String uuid) {
        return login0(code, uuid).get("token").getAsString();
    }

    /** The stored records of the user with this token (deleted ones included). */
    public synchronized List<Map<String, Object>> records(String token) {
        return gson.fromJson(gson.toJsonTree(user(token).records.values()),
                new TypeToken<List<Map<String, Object>>>() {}.getType());
    }

    /** Feedback received so far, each {mobile, content, userId}. */
    public synchronized List<Map<String, Object>> feedback() { return new ArrayList<>(feedback); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = strip(ex.getRequestURI().getPath());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object[] reply = reply(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()),
                    body, ex.getRequestHeaders().getFirst("Authorization"));
            byte[] bytes = ((String) reply[1]).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders((Integer) reply[0], bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        } finally {
            ex.close();
        }
    }

    private synchronized Object[] reply(String method, String path, Map<String, String> q, String body, String auth) {
        String expected = ROUTES.get(path);
        if (expected == null) return new Object[] {404, "{\"error\":\"not found\"}"};
        if (!expected.equalsIgnoreCase(method)) return new Object[] {405, "{\"error\":\"method not allowed\"}"};
        Object[] f = failures.remove(path);
        if (f != null && (Integer) f[0] != 200) return new Object[] {f[0], "{}"};
        if (f != null) return new Object[] {200, result((Integer) f[1], (String) f[2], null)};
        try {
            return new Object[] {200, result(OK, "success", dispatch(path, q, body, auth))};
        } catch (ApiError e) {
            return new Object[] {200, result(e.code, e.getMessage(), null)};
        } catch (RuntimeException e) { // malformed body or parameter
            return new Object[] {200, result(BAD_REQUEST, "bad request: " + e.getMessage(), null)};
        }
    }

    private Object dispatch(String path, Map<String, String> q, String body, String auth) {
        switch (path) {
            case "sj/user/login/wechat":
                return login0(q.get("code"), q.get("uuid"));
            case "sj/user/detail":
                return info(user(auth), token(auth));
            case "sj/user/synchronous/data": {
                User u = user(auth);
                for (JsonElement e : JsonParser.parseString(body).getAsJsonArray()) {
                    if (e.isJsonObject()) store(u, e.getAsJsonObject());
                }
                JsonArray out = new JsonArray();
                u.records.values().forEach(r -> out.add(r.deepCopy()));
                return out;
            }
            case "sj/user/save/data": {
                User u = user(auth);
                if (!store(u, JsonParser.parseString(body).getAsJsonObject())) throw new ApiError(BAD_REQUEST, "uuid required");
                return null;
            }
            case "userFeedback/save": {
                JsonObject b = JsonParser.parseString(body).getAsJsonObject();
                Map<String, Object> fb = new LinkedHashMap<>();
                fb.put("mobile", str(b, "mobile"));
                fb.put("content", str(b, "content"));
                User u = usersByToken.get(token(auth));
                fb.put("userId", u == null ? null : u.id);
                feedback.add(fb);
                return null;
            }
            case "dictData/detail": {
                JsonElement e = dict.get(q.getOrDefault("dictType", ""));
                return e != null && e.isJsonArray() ? e.deepCopy() : new JsonArray();
            }
            case "advertise/get_ad_by_type_v3":
                return ads.deepCopy();
            case "advertise/get_start_ad":
            case "advertise/get_ad_by_version":
            case "sj/user/vip/info": // no billing service here: nothing is ever paid
                return false;
            case "advertise/get_audio_ad_v2":
                return 0;
            case "sj/user/open/vip":
                return openVip(JsonParser.parseString(body).getAsJsonObject());
            default:
                throw new IllegalStateException(path);
        }
    }

    private JsonObject login0(String code, String uuid) {
        if (code == null || code.isEmpty()) throw new ApiError(BAD_REQUEST, "code required");
        User u = usersByCode.get(code);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(nextUserId++);
            u.uuid = uuid == null || uuid.isEmpty() ? hex(16) : uuid;
            usersByCode.put(code, u);
        }
        String token = hex(24);
        usersByToken.put(token, u);
        return info(u, token);
    }

    private static JsonObject info(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("avatar", "");
        o.addProperty("gender", 0);
        o.addProperty("id", u.id);
        o.addProperty("nickname", "User " + u.id);
        o.addProperty("token", token);
        o.addProperty("uuid", u.uuid);
        o.addProperty("vip", u.vip);
        return o;
    }

    private static boolean store(User u, JsonObject record) {
        String uuid = str(record, "uuid");
        if (uuid == null || uuid.isEmpty()) return false;
        JsonObject r = record.deepCopy();
        r.remove("id");
        u.records.put(uuid, r);
        return true;
    }

    private Map<String, String> openVip(JsonObject b) {
        int payType = b.get("payType").getAsInt();
        int priceType = b.has("priceType") ? b.get("priceType").getAsInt() : 2;
        String orderNo = "SJ" + System.currentTimeMillis() + nextOrder++;
        Map<String, String> m = new LinkedHashMap<>();
        // Unlike a real payment order, the WeChat fields are fixed placeholder values, and every
        // sign and prepay id is random hex. None of them is a signature that the WeChat Pay or
        // Alipay services could verify.
        if (payType == 1) {
            m.put("appid", "wx0000000000000000");
            m.put("partnerid", "1900000000");
            m.put("package", "Sign=WXPay");
            m.put("prepayid", "wx" + hex(14));
            m.put("noncestr", hex(16));
            m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            m.put("sign", hex(16).toUpperCase());
        } else if (payType == 2) {
            JsonArray prices = dict.getAsJsonArray("sj_vip_price");
            String amount = prices == null || prices.size() == 0 ? "0" : str(prices.get(0).getAsJsonObject(),
                    priceType == 1 ? "dictValue" : "dictValue1");
            m.put("aliPay", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
                    + orderNo + "&total_amount=" + amount + "&sign=" + hex(16));
        } else {
            throw new ApiError(BAD_REQUEST, "unsupported payType " + payType);
        }
        m.put("orderNo", orderNo);
        return m;
    }

    // ---- helpers ----

    private User user(String auth) {
        User u = usersByToken.get(token(auth));
        if (u == null) throw new ApiError(OFFLINE, "offline");
        return u;
    }

    private static String token(String auth) {
        if (auth == null) return "";
        String t = auth.trim();
        return t.regionMatches(true, 0, "Bearer ", 0, 7) ? t.substring(7).trim() : t;
    }

    private String result(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", gson.toJsonTree(data));
        return gson.toJson(o);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String strip(String path) { return path.replaceFirst("^/+", ""); }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static JsonObject load(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name + ".json")) {
            if (in == null) throw new IllegalStateException("missing /backend/" + name + ".json on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join(); // the server threads are daemons: keep the JVM alive
    }
}
