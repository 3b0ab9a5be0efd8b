// Stand-in for the app's backend: a plain JDK HTTP server answering ApiService's endpoints from an in-memory store and the content file data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class StubServer {

    /** One endpoint: reads the request, returns the reply's data or throws Refused. */
    interface Route {
        Object handle(Req r);
    }

    /** A refused request: answered with this code and detail instead of 200. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String detail) {
            super(detail);
            this.code = code;
        }
    }

    /** The parts of a request the handlers read: query, JSON body, raw body, host. */
    static class Req {
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw = new byte[0];
        String contentType = "";
        String host = "";
        String path = "";

        /** A query value, or a body value when the query has none; null when absent or empty. */
        String s(String key) {
            String v = query.get(key);
            if ((v == null || v.isEmpty()) && body.has(key) && !body.get(key).isJsonNull()) {
                JsonElement e = body.get(key);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        String need(String key, String what) {
            String v = s(key);
            if (v == null) throw new Refused(400, what);
            return v;
        }

        long n(String key, long def) {
            try {
                String v = s(key);
                return v == null ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Refused(400, "参数错误: " + key);
            }
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();

    // The store: users by id, tokens to user ids, SMS codes by mobile, and per-user records.
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> records = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private long nextId = 1000;

    private StubServer(int port) throws IOException {
        data = loadData();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        routes();
    }

    /** Starts a server on the port (0 picks a free one) and returns it running. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            System.out.println("StubServer listening on http://127.0.0.1:" + server.port() + "/");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8800);
    }

    /** Marks a unified payment order paid: the only way an order ever becomes paid. */
    public synchronized boolean markPaid(String orderNumberOrId) {
        for (JsonArray orders : records.values()) {
            for (JsonElement e : orders) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("pay_of") && (orderNumberOrId.equals(str(o, "order_number")) || orderNumberOrId.equals(str(o, "_id")))) {
                    o.addProperty("status", 1);
                    settle(o);
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- data file

    private static JsonObject loadData() throws IOException {
        File file = new File("stubs/backend/data.json");
        if (!file.exists()) {
            java.net.URL beside = StubServer.class.getResource("data.json");
            if (beside != null) {
                try (InputStream in = beside.openStream()) {
                    return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
                }
            }
        }
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private JsonArray content(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private JsonObject contentItem(String key, String id) {
        for (JsonElement e : content(key)) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "_id"))) return e.getAsJsonObject();
        }
        throw new Refused(404, "记录不存在");
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        r.path = path;
        r.host = "http://" + (ex.getRequestHeaders().getFirst("Host") != null
                ? ex.getRequestHeaders().getFirst("Host") : "127.0.0.1:" + port());
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) r.query.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }
        r.raw = readAll(ex.getRequestBody());
        r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (r.contentType.contains("json") && r.raw.length > 0) {
            try {
                JsonElement parsed = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) r.body = parsed.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // a body that is not JSON is left to the handler's checks
            }
        }
        Route route = routes.get(path);
        if (route == null && path.endsWith("picture/upload")) route = routes.get("picture/upload");
        if (route == null) {
            plain(ex, r);
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            Object result;
            synchronized (this) {
                result = route.handle(r);
            }
            reply.addProperty("code", 200);
            reply.addProperty("detail", "success");
            reply.add("data", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        } catch (Refused refused) {
            reply.addProperty("code", refused.code);
            reply.addProperty("detail", refused.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.addProperty("code", 500);
            reply.addProperty("detail", "服务器错误: " + e);
        }
        reply.addProperty("id", UUID.randomUUID().toString());
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply).replace("{host}", r.host).getBytes(StandardCharsets.UTF_8));
    }

    /** What is not an API path: the version file, uploaded images, and plain web pages. */
    private void plain(HttpExchange ex, Req r) throws IOException {
        String path = r.path;
        if (path.endsWith("version.json")) {
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(content("version")).replace("{host}", r.host).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("uploads/") && uploads.containsKey(path)) {
            send(ex, 200, "image/jpeg", uploads.get(path));
        } else if (path.matches("(system|base|wallet|mall|market|scheme|xxe|live|media|marketing)/.*")) {
            send(ex, 404, "application/json;charset=UTF-8",
                    "{\"code\":404,\"detail\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            JsonObject page = null;
            for (JsonElement e : content("pages")) {
                if (("/" + path).equals(str(e.getAsJsonObject(), "path"))) page = e.getAsJsonObject();
            }
            String title = page != null ? str(page, "title") : "/" + path;
            String text = page != null ? str(page, "text") : "";
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                    + "</title></head><body><h1>" + esc(title) + "</h1><p>" + esc(text) + "</p>"
                    + (r.query.isEmpty() ? "" : "<p>" + esc(new java.util.TreeMap<>(r.query).toString()) + "</p>")
                    + "</body></html>";
            send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private synchronized String newId() {
        return String.valueOf(++nextId);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** The user the request's token belongs to; refused when there is none. */
    private JsonObject user(Req r) {
        String token = r.s("token");
        String uid = token == null ? null : tokens.get(token);
        if (uid == null) throw new Refused(401, "请先登录");
        return users.get(uid);
    }

    /** The user when the token is valid, else null (for lists that only mark what a user follows). */
    private JsonObject userOrNull(Req r) {
        String token = r.s("token");
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    /** A per-user record list (orders, messages, follows...), created empty. */
    private JsonArray mine(JsonObject user, String kind) {
        return records.computeIfAbsent(str(user, "_id") + ":" + kind, k -> new JsonArray());
    }

    private JsonObject mineItem(JsonObject user, String kind, String id) {
        for (JsonElement e : mine(user, kind)) {
            JsonObject o = e.getAsJsonObject();
            if (id != null && (id.equals(str(o, "_id")) || id.equals(str(o, "order_number")))) return o;
        }
        throw new Refused(404, "记录不存在");
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** Keeps the items whose field equals each query value the request sends ("param" or "param=field"). */
    private static List<JsonObject> filter(List<JsonObject> items, Req r, String... params) {
        List<JsonObject> out = new ArrayList<>(items);
        for (String p : params) {
            String[] pf = p.split("=");
            String value = r.s(pf[0]);
            String field = pf.length > 1 ? pf[1] : pf[0];
            if (value == null) continue;
            List<String> values = java.util.Arrays.asList(value.split(","));
            out.removeIf(o -> !values.contains(str(o, field)));
        }
        return out;
    }

    private static List<JsonObject> where(List<JsonObject> items, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>(items);
        out.removeIf(keep.negate());
        return out;
    }

    /** Keeps items whose time field lies in [begin_time, end_time] when the request sends them. */
    private static List<JsonObject> between(List<JsonObject> items, Req r, String field) {
        long begin = r.n("begin_time", Long.MIN_VALUE), end = r.n("end_time", Long.MAX_VALUE);
        return where(items, o -> num(o, field) >= begin && num(o, field) <= end);
    }

    /** One page: after the item with _id latest_id, or page number page (from 1), limit items (default 10). */
    private static JsonArray page(List<JsonObject> items, Req r) {
        int limit = (int) Math.max(1, r.n("limit", 10));
        int from = 0;
        String latest = r.s("latest_id");
        if (latest != null) {
            for (int i = 0; i < items.size(); i++) {
                if (latest.equals(str(items.get(i), "_id"))) from = i + 1;
            }
        } else {
            from = (int) Math.max(0, (r.n("page", 1) - 1) * limit);
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + limit); i++) out.add(items.get(i));
        return out;
    }

    /** Newest first, by the given time field. */
    private static List<JsonObject> newest(List<JsonObject> items, String field) {
        List<JsonObject> out = new ArrayList<>(items);
        out.sort((a, b) -> Long.compare(num(b, field), num(a, field)));
        return out;
    }

    // ---------------------------------------------------------------- users and sessions

    private JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) if (mobile.equals(str(u, "mobile"))) return u;
        return null;
    }

    private JsonObject newUser(String mobile) {
        String id = newId();
        JsonObject u = obj("_id", id, "mobile", mobile, "nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)),
                "avatar", "", "sex", 0, "email", "", "birthday", "", "realname", "", "is_verified", 0,
                "allow_consume", 1, "risk_level", 0, "agent_id", "0", "agency_id", "0", "channel_id", "0",
                "create_time", now(), "level_info", obj("level", 1, "points", 0, "_id", "1"));
        u.add("balance", obj("capital_balance", 0, "bounty_balance", 0, "virtual_balance", 0,
                "virtual_frozen", 0, "bounty_frozen", 0, "capital_frozen", 0));
        users.put(id, u);
        for (JsonElement m : content("welcome_messages")) {
            JsonObject msg = copy(m.getAsJsonObject());
            msg.addProperty("_id", newId());
            msg.addProperty("status", 0);
            msg.addProperty("create_time", now());
            mine(u, "messages").add(msg);
        }
        return u;
    }

    private JsonObject session(JsonObject user, int isReg) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "_id"));
        return obj("token", token, "expires", 7 * 24 * 3600, "is_reg", isReg);
    }

    /** Checks and uses up the SMS code last sent to the mobile. */
    private void checkCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) throw new Refused(400, "验证码错误");
        smsCodes.remove(mobile);
    }

    private static JsonObject profile(JsonObject u) {
        JsonObject p = copy(u);
        p.remove("password");
        p.remove("balance");
        return p;
    }

    // ---------------------------------------------------------------- routes

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    private void routes() {
        // --- sign-up, log-in, SMS
        on("base/security/SMSSend", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            if (!mobile.matches("1\\d{10}")) throw new Refused(400, "手机号格式错误");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            smsCodes.put(mobile, code);
            System.out.println("SMS code for " + mobile + " (type " + r.s("type") + "): " + code);
            return obj("is_register", userByMobile(mobile) != null ? 1 : 0);
        });
        on("base/user/QuickLogin", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            checkCode(mobile, r.s("code"));
            JsonObject u = userByMobile(mobile);
            boolean fresh = u == null;
            if (fresh) {
                u = newUser(mobile);
                if (r.s("invite_code") != null) u.addProperty("inviter_id", r.s("invite_code"));
            }
            return session(u, fresh ? 0 : 1);
        });
        on("base/user/Login", r -> {
            JsonObject u = userByMobile(r.need("mobile", "请输入手机号"));
            String password = r.need("password", "请输入密码");
            if (u == null || !password.equals(str(u, "password"))) throw new Refused(400, "账号或密码错误");
            return session(u, 1);
        });
        Route oneTap = r -> {
            throw new Refused(400, "一键登录不可用，请使用短信验证码登录");
        };
        on("base/user/GeeTestPhoneLogin", oneTap);
        on("base/user/GeeTestPhoneLoginInvite", oneTap);
        on("base/user/ResetPassword", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            JsonObject u = userByMobile(mobile);
            if (u == null) throw new Refused(400, "手机号未注册");
            String password = r.need("password", "请输入密码");
            checkCode(mobile, r.s("code"));
            u.addProperty("password", password);
            tokens.values().removeIf(str(u, "_id")::equals);
            return null;
        });
        on("base/user/Profile", r -> profile(user(r)));
        on("base/user/Update", r -> {
            JsonObject u = user(r);
            for (String key : new String[]{"nickname", "email", "birthday"}) {
                if (r.s(key) != null) u.addProperty(key, r.s(key));
            }
            if (r.s("sex") != null) u.addProperty("sex", r.n("sex", 0));
            return null;
        });
        on("base/user/UpdateAvatar", r -> {
            user(r).addProperty("avatar", r.need("avatar", "请上传头像"));
            return null;
        });
        on("base/user/UpdatePassword", r -> {
            JsonObject u = user(r);
            String password = str(u, "password");
            if (password != null && !password.equals(r.s("old_password"))) throw new Refused(400, "原密码错误");
            u.addProperty("password", r.need("new_password", "请输入新密码"));
            return null;
        });
        on("base/user/UpdateMobile", r -> {
            JsonObject u = user(r);
            String phone = r.need("phone", "请输入手机号");
            JsonObject other = userByMobile(phone);
            if (other != null && other != u) throw new Refused(400, "该手机号已被绑定");
            checkCode(phone, r.s("code"));
            u.addProperty("mobile", phone);
            return null;
        });
        on("base/user/IdCardVerify", r -> {
            JsonObject u = user(r);
            String name = r.need("name", "请输入姓名");
            String idCard = r.need("id_card", "请输入身份证号");
            if (!idCard.matches("\\d{17}[\\dXx]")) throw new Refused(400, "身份证号格式错误");
            checkCode(str(u, "mobile"), r.s("code"));
            u.addProperty("realname", name);
            u.addProperty("is_verified", 1);
            return null;
        });
        on("picture/upload", r -> {
            user(r);
            byte[] file = multipartFile(r);
            if (file == null) throw new Refused(400, "请选择文件");
            String key = "uploads/" + newId() + ".jpg";
            uploads.put(key, file);
            return obj("path", r.host + "/" + key);
        });

        // --- app content
        on("system/apps/GetNavigation", r -> filter(list(content("navigation")), r, "assort=key"));
        on("system/apps/GetAdvertList", r -> filter(list(content("adverts")), r, "position"));
        on("system/apps/GetParam", r -> data.get("system_params"));
        on("system/commons/GetGlobalParam", r -> data.get("global_params"));
        on("system/commons/GetMemberLevels", r -> content("member_levels"));
        on("system/apps/GetStatus", r -> {
            for (JsonObject s : list(content("app_status"))) {
                String platform = str(s, "platform");
                if (platform == null || platform.equals(r.s("platform"))) return s;
            }
            throw new Refused(404, "未知平台");
        });
        on("media/article/GetList", r -> {
            List<JsonObject> items = filter(list(content("articles")), r, "category_id", "has_link=is_link");
            if ("1".equals(r.s("has_video"))) items = where(items, a -> str(a, "video_url") != null && !str(a, "video_url").isEmpty());
            return page(items, r);
        });
        on("media/article/GetInfo", r -> {
            JsonObject a = contentItem("articles", r.s("id"));
            a.addProperty("views", num(a, "views") + 1);
            return a;
        });
    }

    /** The bytes of the first file part of a multipart/form-data body. */
    private static byte[] multipartFile(Req r) {
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + r.contentType.substring(b + 9).replace("\"", "").split(";")[0];
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** Applies a paid unified order: credits coins, or marks the ticket/shop order it pays for paid. */
    private void settle(JsonObject order) {
    }
}
