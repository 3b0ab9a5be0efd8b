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
    private final java.util.concurrent.ExecutorService pool = Executors.newCachedThreadPool(task -> {
        Thread t = new Thread(task, "stub-server");
        t.setDaemon(true);
        return t;
    });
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
        resolveTimes(data, todayStart());
        for (JsonObject s : list(content("schemes"))) {
            JsonObject e = contentItem("events", str(s, "event_id"));
            JsonObject summary = obj("_id", str(e, "_id"), "begin_time", num(e, "begin_time"),
                    "league_name", str(e, "league_name"), "sp_name", str(s, "sp_name"));
            summary.add("home_team", e.get("home_team"));
            summary.add("away_team", e.get("away_team"));
            s.add("event", summary);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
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
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8800);
    }

    /** Marks a unified payment order paid: the only way an order ever becomes paid. */
    public synchronized boolean markPaid(String orderNumberOrId) {
        for (JsonArray orders : records.values()) {
            for (JsonElement e : orders) {
                if (!e.isJsonObject()) continue; // id lists (followed schemes, opened red packs)
                JsonObject o = e.getAsJsonObject();
                if (o.has("pay_of") && num(o, "status") == 0
                        && (orderNumberOrId.equals(str(o, "order_number")) || orderNumberOrId.equals(str(o, "_id")))) {
                    o.addProperty("status", 2);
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

    /** The data file gives times as "x_offset" seconds from today's midnight; they become "x" in seconds. */
    private static void resolveTimes(JsonElement e, long today) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) resolveTimes(x, today);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String key : new ArrayList<>(o.keySet())) {
                if (key.endsWith("_offset")) {
                    o.addProperty(key.substring(0, key.length() - 7), today + o.get(key).getAsLong());
                    o.remove(key);
                } else {
                    resolveTimes(o.get(key), today);
                }
            }
        }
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

    /** What is not an API path: the version file, uploaded and placeholder images, and plain web pages. */
    private void plain(HttpExchange ex, Req r) throws IOException {
        String path = r.path;
        if (path.endsWith("version.json")) {
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(content("version")).replace("{host}", r.host).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("uploads/") && uploads.containsKey(path)) {
            send(ex, 200, "image/jpeg", uploads.get(path));
        } else if (path.startsWith("img/")) {
            // the images the content names ({host}/img/...): one plain placeholder for each
            send(ex, 200, "image/png", Files.readAllBytes(new File("stubs/backend/placeholder.png").toPath()));
        } else if (path.startsWith("netpay-route-server/api")) {
            // ChinaUMS's prepay: it hands back the request the payment app is started with, and takes no payment
            JsonObject q;
            try {
                q = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                q = new JsonObject();
            }
            JsonObject reply = q.has("msgType") && q.has("merOrderId") && q.has("totalAmount")
                    ? obj("errCode", "SUCCESS", "merOrderId", str(q, "merOrderId"), "totalAmount", str(q, "totalAmount"),
                    "appPayRequest", obj("tn", "TN" + str(q, "merOrderId"), "msgType", str(q, "msgType")))
                    : obj("errCode", "BAD_REQUEST", "errMsg", "缺少必要参数");
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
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
            String id = r.query.get("id");
            for (String kind : new String[]{"events", "articles"}) {
                for (JsonElement e : content(kind)) {
                    JsonObject o = e.getAsJsonObject();
                    if (id != null && id.equals(str(o, "_id")) || path.equals("article/" + str(o, "_id"))) {
                        title = kind.equals("events") ? str(o, "event_name") : str(o, "title");
                        text = kind.equals("events") ? str(o, "league_name") + " " + str(o, "event_status_str") + " "
                                + str(o, "home_team.result") + ":" + str(o, "away_team.result") : str(o, "intro");
                    }
                }
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                    + "</title></head><body><h1>" + esc(title) + "</h1><p>" + esc(text) + "</p>"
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

    /** A field as text; "a.b" reads field b of object a. */
    static String str(JsonObject o, String key) {
        if (o == null) return null;
        int dot = key.indexOf('.');
        if (dot > 0 && !o.has(key)) {
            JsonElement inner = o.get(key.substring(0, dot));
            return inner != null && inner.isJsonObject() ? str(inner.getAsJsonObject(), key.substring(dot + 1)) : null;
        }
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

    /** Keeps the items whose field equals one of the values (comma-separated) of each query value sent ("param" or "param=field"); -1 means all. */
    private static List<JsonObject> filter(List<JsonObject> items, Req r, String... params) {
        List<JsonObject> out = new ArrayList<>(items);
        for (String p : params) {
            String[] pf = p.split("=");
            String value = r.s(pf[0]);
            String field = pf.length > 1 ? pf[1] : pf[0];
            if (value == null || "-1".equals(value)) continue;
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
                if (latest.equals(str(items.get(i), "_id")) || latest.equals(str(items.get(i), "order_number"))) from = i + 1;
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
            JsonObject msg = m.getAsJsonObject().deepCopy();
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
        // The reply promises seven days, but this stub never drops a token on time: a token stays
        // valid until the process ends, or until ResetPassword removes every token of that user.
        return obj("token", token, "expires", 7 * 24 * 3600, "is_reg", isReg);
    }

    /** Checks and uses up the SMS code last sent to the mobile. */
    private void checkCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) throw new Refused(400, "验证码错误");
        smsCodes.remove(mobile);
    }

    private static JsonObject profile(JsonObject u) {
        JsonObject p = u.deepCopy();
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
            // The code goes only to standard output, and no text message is sent. To log in, read
            // the six digits from the console; checkCode accepts the last code sent to that
            // mobile, and only once.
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
        // Both one-tap endpoints always refuse, so a GeeTest carrier token is never checked and no
        // login ever succeeds this way. The app's one-tap screens always fall back to SMS login
        // against this stub.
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
            // Only the shape is checked here: 17 digits and then a digit or X. The ISO 7064 check
            // digit that a Chinese ID number carries is not verified, and the name is not matched
            // against any registry, so any well-formed number passes once the SMS code matches.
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
        on("system/apps/GetParam", r -> data.get("global_params"));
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

        // --- follows: experts and matches (scheme/expert/Follow names either by id), games
        on("scheme/expert/Follow", r -> follow(r, true));
        on("scheme/expert/Unfollow", r -> follow(r, false));
        on("scheme/expert/GetFollowTotal", r -> obj("total", followed(user(r), "experts").size()));
        on("scheme/expert/GetFollowList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : followed(user(r), "experts")) {
                JsonObject e = expert(contentItem("experts", id), user(r));
                rows.add(obj("_id", id, "isFollow", 0, "expert", e)); // this list reads isFollow 0 as followed, 1 as not
            }
            return page(rows, r);
        });
        on("market/game/GetList", r -> {
            JsonObject u = userOrNull(r);
            List<String> chosen = u == null ? new ArrayList<>() : followed(u, "games");
            JsonArray select = new JsonArray(), unselect = new JsonArray();
            for (JsonObject g : list(content("games"))) {
                JsonObject s = obj("_id", str(g, "_id"), "name", str(g, "name"), "icon", str(g, "icon"));
                s.addProperty("select", chosen.contains(str(g, "_id")));
                (chosen.contains(str(g, "_id")) ? select : unselect).add(s);
            }
            return obj("select", select, "unselect", unselect);
        });
        on("market/game/UpdateGames", r -> {
            JsonObject u = user(r);
            JsonArray games = mine(u, "follow:games");
            while (games.size() > 0) games.remove(0);
            String ids = r.s("game_ids");
            if (ids != null) {
                for (String id : ids.split(",")) {
                    contentItem("games", id);
                    games.add(id);
                }
            }
            return null;
        });

        // --- matches
        on("market/event/GetList", r -> page(events(r), r));
        on("market/event/GetInfo", r -> event(contentItem("events", r.s("id")), userOrNull(r)));
        on("market/event/GetBest", r -> {
            List<JsonObject> open = where(list(content("events")), e -> num(e, "event_status") != 3);
            open.sort((a, b) -> Long.compare(num(b, "bet_total"), num(a, "bet_total")));
            if (open.isEmpty()) throw new Refused(404, "暂无赛事");
            return event(open.get(0), userOrNull(r));
        });
        on("market/event/GetLatestList", r -> {
            List<JsonObject> upcoming = where(list(content("events")), e -> num(e, "event_status") != 3);
            upcoming.sort((a, b) -> Long.compare(num(a, "begin_time"), num(b, "begin_time")));
            JsonArray rows = new JsonArray();
            for (JsonElement e : page(upcoming, r)) rows.add(event(e.getAsJsonObject(), null));
            return obj("rows", rows, "tips", rows.size() == 0 ? "暂无赛事" : "");
        });
        on("market/event/GetTotal", r -> {
            long today = todayStart();
            List<JsonObject> items = chosenGames(filter(list(content("events")), r, "assort", "game_id"), userOrNull(r));
            int beginning = 0, todayUnbegin = 0, tomorrowUnbegin = 0;
            for (JsonObject e : items) {
                long t = num(e, "begin_time"), st = num(e, "event_status");
                if (st == 2) beginning++;
                else if (st == 0 && t >= today && t < today + 86400) todayUnbegin++;
                else if (st == 0 && t >= today + 86400) tomorrowUnbegin++;
            }
            return obj("beginning", beginning, "today_unbegin", todayUnbegin, "tomorrow_unbegin", tomorrowUnbegin);
        });
        on("market/event/GetLeagueList", r -> {
            JsonArray out = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject e : filter(list(content("events")), r, "assort", "game_id")) {
                JsonObject league = e.getAsJsonObject("league");
                if (league != null && !seen.contains(str(league, "_id"))) {
                    seen.add(str(league, "_id"));
                    out.add(league);
                }
            }
            return out;
        });
        on("market/event/GetGameList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : list(content("games"))) {
                boolean open = false;
                for (JsonObject e : list(content("events"))) {
                    if (str(g, "_id").equals(str(e.getAsJsonObject("game"), "_id"))
                            && ("1".equals(r.s("is_finish")) || num(e, "event_status") != 3)) open = true;
                }
                if (open || !"0".equals(r.s("is_finish"))) out.add(g);
            }
            return out;
        });
        on("market/event/GetRankList", r -> page(list(content("fortune")), r));
        on("wallet/fund/GetFortuneList", r -> page(list(content("fortune")), r));

        // --- guesses
        on("market/betting/Pre", r -> {
            JsonObject u = user(r);
            JsonObject e = contentItem("events", r.need("event_id", "请选择赛事"));
            if (num(e, "event_status") == 3) throw new Refused(400, "赛事已结束");
            JsonObject sp = null, op = null;
            for (JsonElement s : e.has("sp") ? e.getAsJsonArray("sp") : new JsonArray()) {
                for (JsonElement o : s.getAsJsonObject().getAsJsonArray("op")) {
                    if (o.getAsJsonObject().get("_id").getAsString().equals(r.s("odds_id"))) {
                        sp = s.getAsJsonObject();
                        op = o.getAsJsonObject();
                    }
                }
            }
            if (op == null) throw new Refused(400, "赔率不存在");
            if (num(op, "bet_status") != 1) throw new Refused(400, "该选项已封盘");
            long amount = r.n("amount", 0);
            if (amount <= 0) throw new Refused(400, "请输入竞猜数量");
            String fund = r.n("pay_channel", 0) == 2 ? "bounty" : "virtual";
            pay(u, fund, amount, "竞猜 " + str(e, "event_name"));
            JsonObject bet = obj("_id", newId(), "order_number", "B" + newId(), "event_id", str(e, "_id"),
                    "event_name", str(e, "home_team.name") + " VS " + str(e, "away_team.name"), "sp_name", str(sp, "name"), "odds_name", str(op, "name"),
                    "odds", op.get("odds").getAsDouble(), "amount", amount, "return_amount", 0, "status", 1, "lottery_result", 0, "support_mode", 0,
                    "bet_status_str", "进行中", "result", "", "prize_odds_name", "", "create_time", now(),
                    "begin_time", num(e, "begin_time"), "event_status", num(e, "event_status"),
                    "event_status_str", str(e, "event_status_str"), "order_assort", "SINGLE", "pay_channel", r.n("pay_channel", 0),
                    "event_assort", 10); // the sport: every match here is e-sports (10), as the schemes name it
            for (String k : new String[]{"game", "home_team", "away_team", "league", "bo"}) bet.add(k, e.get(k));
            mine(u, "bets").add(bet);
            return str(bet, "_id");
        });
        on("market/betting/GetOrderList", r -> page(filter(newest(list(mine(user(r), "bets")), "create_time"), r, "status", "assort=order_assort"), r));
        on("market/betting/GetOrderInfo", r -> mineItem(user(r), "bets", r.s("id")));
        on("market/betting/GetOrderStatus", r -> mineItem(user(r), "bets", r.s("id")));

        // --- experts and schemes
        on("scheme/expert/GetList", r -> {
            List<JsonObject> items = filter(list(content("experts")), r, "is_recommend");
            String sort = r.s("sort_field");
            if (sort != null) items.sort((a, b) -> Long.compare(num(b, sort + "_rate"), num(a, sort + "_rate")));
            JsonArray out = new JsonArray();
            for (JsonElement e : page(items, r)) out.add(expert(e.getAsJsonObject(), userOrNull(r)));
            return out;
        });
        on("scheme/expert/GetInfo", r -> expert(contentItem("experts", r.s("id")), userOrNull(r)));
        on("scheme/expert/GetRankingList", r -> {
            // assort 1: hit rate, 2: followers, 3: winning streak
            String field = "2".equals(r.s("assort")) ? "fan_count" : "3".equals(r.s("assort")) ? "highest_red" : "hit_rate";
            List<JsonObject> items = list(content("experts"));
            items.sort((a, b) -> Long.compare(num(b, field), num(a, field)));
            JsonArray out = new JsonArray();
            for (JsonObject e : items) {
                JsonObject x = expert(e, null);
                x.addProperty("expert_id", str(e, "_id"));
                x.addProperty("value", String.valueOf(num(e, field))); // the list row adds its unit ("%", "连红")
                out.add(x);
            }
            return out;
        });
        on("scheme/expert/GetSchemeList", r -> page(where(filter(schemes(userOrNull(r)), r, "sale_status=status"),
                s -> str(s.getAsJsonObject("expert"), "_id").equals(r.s("id"))), r));
        on("scheme/scheme/GetList", r -> {
            List<JsonObject> items = filter(schemes(userOrNull(r)), r, "is_top", "game_id", "event_id", "sale_status=status");
            // event_assort: the sport ("10" e-sports); "0" (the experts' 推荐 page) is every sport
            if (!"0".equals(r.s("event_assort"))) items = filter(items, r, "event_assort");
            if (r.s("is_free") != null) items = where(items, s -> (num(s, "price") == 0) == "1".equals(r.s("is_free")));
            String sort = r.s("sort_field");
            if (sort != null) {
                int sign = "descend".equals(r.s("sort_type")) ? -1 : 1;
                // 连红 (red) and 命中 (rate): the scheme's expert's winning streak and hit rate, as the rows show them
                java.util.function.ToLongFunction<JsonObject> key = "red".equals(sort) ? s -> num(s.getAsJsonObject("expert"), "highest_red")
                        : "rate".equals(sort) ? s -> num(s.getAsJsonObject("expert"), "hit_rate") : s -> num(s, sort);
                items.sort((a, b) -> sign * Long.compare(key.applyAsLong(a), key.applyAsLong(b)));
            }
            return page(items, r);
        });
        on("scheme/scheme/GetInfo", r -> {
            for (JsonObject s : list(content("schemes"))) if (str(s, "_id").equals(r.s("id"))) s.addProperty("scheme_views", num(s, "scheme_views") + 1);
            for (JsonObject s : schemes(userOrNull(r))) if (str(s, "_id").equals(r.s("id"))) return s;
            throw new Refused(404, "方案不存在");
        });
        on("scheme/scheme/Buy", r -> {
            JsonObject u = user(r);
            JsonObject s = contentItem("schemes", r.need("scheme_id", "请选择方案"));
            if (followed(u, "schemes").contains(str(s, "_id"))) throw new Refused(400, "已购买该方案");
            pay(u, "virtual", num(s, "price"), "购买方案 " + str(s, "title"));
            mine(u, "follow:schemes").add(str(s, "_id"));
            s.addProperty("buy_count", num(s, "buy_count") + 1);
            return scheme(s, u);
        });
        on("scheme/scheme/GetPurchasedList", r -> {
            JsonObject u = user(r);
            List<JsonObject> rows = new ArrayList<>();
            for (String id : followed(u, "schemes")) {
                JsonObject x = scheme(contentItem("schemes", id), u);
                x.addProperty("status", 2); // the purchase's status (2: bought), not the scheme's sale status
                rows.add(x);
            }
            return page(rows, r);
        });

        // --- wallet
        on("wallet/fund/GetFundInfo", r -> user(r).get("balance"));
        on("wallet/fund/GetCapitalList", r -> {
            String kind = "1".equals(r.s("fund_type")) ? "bounty" : "virtual";
            return page(newest(list(mine(user(r), "account:" + kind)), "create_time"), r);
        });
        on("wallet/fund/CreditToFund", r -> {
            JsonObject u = user(r);
            long amount = r.n("amounts", 0);
            if (amount <= 0) throw new Refused(400, "请输入兑换数量");
            pay(u, "bounty", amount, "兑换金币");
            credit(u, "virtual", amount, "积分兑换");
            return null;
        });
        on("wallet/fund/GetPayChannelList", r -> {
            long limit = r.n("limit_amount", 0);
            return where(filter(list(content("pay_channels")), r, "terminal_type"), c -> num(c, "max_amount") == 0 || num(c, "max_amount") >= limit);
        });
        on("wallet/fund/GetRechargeList", r -> filter(list(content("recharge_goods")), r, "funds_type"));
        on("mall/goods/GetAllList", r -> filter(list(content("recharge_goods")), r, "category_id"));
        on("wallet/fund/UnifiedOrder", r -> {
            // payment_type 0: coin recharge goods, 1: a ticket order (goods_id its order number), 2: voucher goods
            JsonObject u = user(r);
            String channelId = r.need("channel_id", "请选择支付方式");
            contentItem("pay_channels", channelId);
            int type = (int) r.n("payment_type", 0);
            String goodsId = r.need("goods_id", "请选择商品");
            long count = type == 1 ? 1 : Math.max(1, r.n("goods_amount", 1));
            JsonObject goods = type == 1 ? ticketOrder(u, goodsId) : contentItem("recharge_goods", goodsId);
            if (type == 1 && num(goods, "status") != 0) throw new Refused(400, "订单状态不可支付");
            // a ticket order is paid at its price, the amount less any coupon deduction
            long price = num(goods, "price");
            String number = "P" + newId();
            // data: the cashier page the web and app channels open; it takes no payment
            JsonObject order = obj("_id", newId(), "order_number", number, "status", 0, "price", price,
                    "amount", num(goods, "amount"), "goods_amount", count, "total_price", price * count,
                    "total_amount", num(goods, "amount") * count, "prepay_id", "", "data", "{host}/pay/cashier?order_number=" + number,
                    "pay_of", type == 1 ? "ticket" : type == 2 ? "goods" : "recharge", "goods_id", goodsId,
                    "channel_id", channelId, "user_id", str(u, "_id"));
            // the merchant's payment parameters (WeChat and ChinaUMS) as the app reads them
            order.add("object", obj("appid", "", "prepayid", "", "package", "Sign=WXPay", "timestamp", String.valueOf(now()),
                    "msg_srcid", "3194", "msg_src", "STANDIN", "mid", "898000000000001", "tid", "00000001",
                    "inst_mid", "APPDEFAULT", "request_timestamp", String.valueOf(now()), "notify_url", "{host}/netpay-notify"));
            mine(u, "payments").add(order);
            return order;
        });
        on("wallet/fund/GetUnifiedStatus", r -> mineItem(user(r), "payments", r.s("id")));

        // --- shop orders (vouchers and cards bought with a unified order) and categories
        on("mall/goods/GetCategoryList", r -> filter(list(content("shop_categories")), r, "assort"));
        on("mall/goods/GetOrderList", r -> {
            if ("-1".equals(r.s("sub_status"))) r.query.remove("sub_status");
            return page(filter(newest(list(mine(user(r), "shop")), "create_time"), r,
                    "category_id", "status", "order_type", "sub_status", "assort"), r);
        });
        on("mall/goods/GetOrderInfo", r -> mineItem(user(r), "shop", r.s("order_id")));
        on("mall/goods/GetCardPass", r -> mineItem(user(r), "shop", r.s("order_id")));
        on("mall/goods/GetOrderTrack", r -> {
            // the order's own state, oldest first: paid, its card issued, then its sub status (with the parcel's express number once shipped)
            JsonObject o = mineItem(user(r), "shop", r.s("order_id"));
            JsonArray track = new JsonArray();
            track.add(obj("content", "订单已支付"));
            if (num(o, "is_card") == 1) track.add(obj("content", "卡密已发放"));
            String express = null;
            for (JsonElement d : JsonParser.parseString(str(o, "details")).getAsJsonObject().getAsJsonArray("data")) {
                if ("express_number".equals(str(d.getAsJsonObject(), "key"))) express = str(d.getAsJsonObject(), "value");
            }
            if (num(o, "sub_status") != 0) track.add(obj("content", str(o, "sub_status_str") + (express == null ? "" : "，快递单号 " + express)));
            return track;
        });
        on("mall/goods/GetOrderTotal", r -> obj("total", mine(user(r), "shop").size()));
        on("mall/goods/GetUsableOrderNum", r -> obj("usable_num", vouchers(user(r), r.s("category_id")).size()));
        on("mall/goods/CouponUnifiedOrder", r -> {
            // pays a ticket order with exchange vouchers (category 27)
            JsonObject u = user(r);
            JsonObject t = ticketOrder(u, r.need("order_number", "订单不存在"));
            if (num(t, "status") != 0 || num(t, "coupon_num") <= 0) throw new Refused(400, "订单状态不可兑换");
            List<JsonObject> usable = vouchers(u, "27");
            long need = num(t, "coupon_num");
            if (usable.size() < need) throw new Refused(400, "可用兑换券不足");
            for (int i = 0; i < need; i++) {
                usable.get(i).addProperty("sub_status", 1);
                usable.get(i).addProperty("sub_status_str", "已使用");
            }
            issueTicket(t);
            return obj("usable_num", usable.size() - need, "order_number", str(t, "order_number"));
        });

        // --- tickets
        on("mall/ticket/GetList", r -> page(list(content("tickets")), r));
        on("mall/ticket/GetInfo", r -> contentItem("tickets", r.s("ticket_id")));
        on("mall/ticket/GetGearList", r -> {
            JsonObject t = contentItem("tickets", r.s("ticket_id"));
            return t.has("scenes") ? t.get("scenes") : new JsonArray();
        });
        on("mall/ticket/Buy", r -> {
            JsonObject u = user(r);
            JsonObject t = contentItem("tickets", r.need("ticket_id", "请选择票"));
            JsonObject gear = null;
            for (JsonElement s : t.has("scenes") ? t.getAsJsonArray("scenes") : new JsonArray()) {
                for (JsonElement g : s.getAsJsonObject().getAsJsonArray("gears")) {
                    if (g.getAsJsonObject().get("gear_id").getAsString().equals(r.s("gear_id"))) gear = g.getAsJsonObject();
                }
            }
            if (gear == null) throw new Refused(400, "请选择档位");
            long number = r.n("number", 1);
            if (number <= 0) throw new Refused(400, "请选择购买份数");
            if (num(gear, "stock_num") < number) throw new Refused(400, "库存不足");
            gear.addProperty("stock_num", num(gear, "stock_num") - number);
            JsonObject o = t.deepCopy();
            o.remove("scenes");
            String orderNumber = "T" + newId();
            o.addProperty("_id", orderNumber);
            o.addProperty("ticket_id", str(t, "_id"));
            o.addProperty("gear_id", str(gear, "gear_id"));
            o.addProperty("grade_name", str(gear, "gear_name"));
            o.addProperty("order_number", orderNumber);
            o.addProperty("number", number);
            o.addProperty("give", num(gear, "give"));
            o.addProperty("funds_type", num(gear, "funds_type"));
            o.addProperty("coupon_num", num(gear, "coupon_num") * number);
            o.addProperty("amount", num(gear, "price") * number);
            long discount = 0;
            String couponId = r.s("coupon_id");
            if (couponId != null && num(gear, "coupon_num") == 0) {
                JsonObject coupon = mineItem(u, "shop", couponId);
                if (num(coupon, "status") != 1 || num(coupon, "sub_status") != 0) throw new Refused(400, "优惠券不可用");
                coupon.addProperty("sub_status", 1);
                coupon.addProperty("sub_status_str", "已使用");
                discount = Math.min(num(coupon, "amount"), num(o, "amount"));
            }
            o.addProperty("details", GSON.toJson(obj("data", new Object[]{obj("key", "discount_amount", "title", "优惠券抵扣",
                    "value", String.valueOf(discount / 100.0), "is_show", 1)})));
            o.addProperty("price", num(o, "amount") - discount);
            o.addProperty("create_time", now());
            o.addProperty("status", 0);
            o.addProperty("status_str", num(gear, "coupon_num") > 0 ? "待兑换" : "待支付");
            mine(u, "tickets").add(o);
            return expire(o); // its seconds left to pay
        });
        on("mall/ticket/GetOrderList", r -> {
            List<JsonObject> orders = list(mine(user(r), "tickets"));
            orders.forEach(StubServer::expire);
            return page(newest(orders, "create_time"), r);
        });
        on("mall/ticket/GetOrderInfo", r -> ticketOrder(user(r), r.s("order_id")));
        on("mall/ticket/GetOrderNum", r -> obj("count", mine(user(r), "tickets").size()));
        on("mall/ticket/CancelOrder", r -> {
            JsonObject o = ticketOrder(user(r), r.s("order_id"));
            if (num(o, "status") != 0) throw new Refused(400, "订单不可取消");
            o.addProperty("status", 4);
            o.addProperty("status_str", "已取消");
            return null;
        });

        // --- messages and feedback
        on("base/message/GetList", r -> page(filter(newest(list(mine(user(r), "messages")), "create_time"), r, "assort"), r));
        on("base/message/GetLatestList", r -> {
            List<JsonObject> items = filter(newest(list(mine(user(r), "messages")), "create_time"), r, "assort");
            int unread = where(items, m -> num(m, "status") == 0).size();
            JsonArray rows = new JsonArray();
            for (JsonObject m : where(items, m -> num(m, "status") == 0)) if (rows.size() < r.n("limit", 10)) rows.add(m);
            return obj("unread", unread, "rows", rows);
        });
        on("base/message/GetInfo", r -> {
            JsonObject m = mineItem(user(r), "messages", r.s("id"));
            m.addProperty("status", 1);
            return m;
        });
        on("base/message/GetLatestUnread", r -> {
            for (JsonObject m : newest(list(mine(user(r), "messages")), "create_time")) if (num(m, "status") == 0) return m;
            return JsonNull.INSTANCE;
        });
        on("base/message/Delete", r -> {
            JsonObject u = user(r);
            mine(u, "messages").remove(mineItem(u, "messages", r.s("id")));
            return null;
        });
        on("base/feedback/Submit", r -> {
            JsonObject u = user(r);
            String content = r.need("content", "请输入反馈内容");
            JsonObject f = obj("_id", newId(), "content", content, "contact", r.s("contact"), "create_time", now());
            f.add("images", r.body.has("images") ? r.body.get("images") : new JsonArray());
            mine(u, "feedback").add(f);
            System.out.println("Feedback from " + str(u, "mobile") + ": " + f);
            return null;
        });

        // --- red packs
        on("marketing/redEnvelop/GetNewUserActivity", r -> {
            JsonObject u = user(r);
            List<JsonObject> packs = filter(list(content("red_packs")), r, "id=_id");
            if (packs.isEmpty()) throw new Refused(404, "暂无红包活动");
            JsonObject p = packs.get(0).deepCopy();
            if (followed(u, "redpacks").contains(str(p, "_id"))) p.addProperty("status", 1);
            return p;
        });
        on("marketing/redEnvelop/Receive", r -> {
            JsonObject u = user(r);
            JsonObject p = contentItem("red_packs", r.need("id", "红包不存在"));
            if (followed(u, "redpacks").contains(str(p, "_id"))) throw new Refused(400, "已领取过该红包");
            if (num(p, "remainder") <= 0) throw new Refused(400, "红包已领完");
            if (num(p, "expire_time") > 0 && num(p, "expire_time") < now()) throw new Refused(400, "红包已过期");
            p.addProperty("remainder", num(p, "remainder") - 1);
            mine(u, "follow:redpacks").add(str(p, "_id"));
            credit(u, num(p, "pay_channel") == 2 ? "bounty" : "virtual", num(p, "amount"), str(p, "title"));
            return null;
        });

        // --- data pages: leagues, teams, statistics, live rooms
        on("xxe/statistics/GetTeamList", r -> {
            List<JsonObject> teams = list(content("teams"));
            String sort = r.s("sort_field");
            if (sort != null) teams.sort((a, b) -> Double.compare(b.get(sort) == null ? 0 : b.get(sort).getAsDouble(), a.get(sort) == null ? 0 : a.get(sort).getAsDouble()));
            return obj("rows", page(teams, r), "pagination", obj("current", r.n("page", 1), "page_size", r.n("limit", 10), "total", teams.size()));
        });
        on("xxe/statistics/GetTeamInfo", r -> contentItem("teams", r.s("id")));
        on("xxe/analyze/GetLeague", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject e : list(content("events"))) {
                JsonObject league = e.getAsJsonObject("league");
                if ((r.s("game_ids") == null || java.util.Arrays.asList(r.s("game_ids").split(",")).contains(str(e.getAsJsonObject("game"), "_id")))
                        && !out.contains(league)) out.add(league);
            }
            return out;
        });
        on("xxe/analyze/GetEvent", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject e : filter(list(content("events")), r, "special_id=league._id", "id=_id")) out.add(dataEvent(e));
            return out;
        });
        on("xxe/analyze/GetFraction", r -> fraction(r.s("special_id")));
        on("xxe/analyze/GetGroup", r -> filter(list(content("groups")), r, "special_id=league_id"));
        on("xxe/statistics/GetFuture", r -> teamEvents(r, false));
        on("xxe/statistics/GetRecent", r -> teamEvents(r, true));
        on("live/room/GetList", r -> page(filter(list(content("live_rooms")), r, "category_id", "tag_id"), r));
        on("live/room/GetInfo", r -> contentItem("live_rooms", r.s("room_id")));
        on("live/room/Quit", r -> {
            user(r);
            contentItem("live_rooms", r.need("room_id", "直播间不存在"));
            return null;
        });
        on("live/chat/Send", r -> {
            JsonObject u = user(r);
            contentItem("live_rooms", r.need("room_id", "直播间不存在"));
            JsonObject chat = obj("_id", newId(), "room_id", r.s("room_id"), "send_type", r.s("send_type"),
                    "content", r.need("content", "请输入内容"), "nickname", str(u, "nickname"), "create_time", now());
            mine(u, "chat").add(chat);
            return chat;
        });
        on("live/gift/GetList", r -> content("gifts"));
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

    /** Applies a paid unified order: credits the recharged coins, or marks the ticket order it pays for paid. */
    private void settle(JsonObject order) {
        JsonObject u = users.get(str(order, "user_id"));
        if ("recharge".equals(str(order, "pay_of"))) {
            JsonObject goods = contentItem("recharge_goods", str(order, "goods_id"));
            credit(u, "virtual", (num(goods, "amount") + num(goods, "gift")) * num(order, "goods_amount"), "充值 " + str(goods, "name"));
            return;
        }
        if ("ticket".equals(str(order, "pay_of"))) {
            JsonObject t = ticketOrder(u, str(order, "goods_id"));
            issueTicket(t);
            // the gear's gift, per ticket, in the funds its funds_type names (21 coins, 22 points, 23 yuan)
            String fund = num(t, "funds_type") == 21 ? "virtual" : num(t, "funds_type") == 22 ? "bounty" : "capital";
            if (num(t, "give") > 0) credit(u, fund, num(t, "give") * num(t, "number"), "购票赠送 " + str(t, "ticket_name"));
            return;
        }
        JsonObject goods = contentItem("recharge_goods", str(order, "goods_id"));
        for (int i = 0; i < num(order, "goods_amount"); i++) {
            String id = newId();
            // a voucher deducts its price (in yuan) from an order it is used on
            JsonObject details = obj("data", new Object[]{obj("key", "price", "title", "价格", "value", String.valueOf(num(goods, "price")), "is_show", 1),
                    obj("key", "discount_amount", "title", "抵扣", "value", String.valueOf(num(goods, "price") / 100.0), "is_show", 1)});
            JsonObject o = obj("_id", id, "id", id, "order_number", "S" + id, "goods_name", str(goods, "name"), "goods_cover", str(goods, "cover"),
                    "category_id", str(goods, "category_id"), "price", num(goods, "price"), "amount", num(goods, "price"), "number", 1,
                    "status", 1, "sub_status", 0, "sub_status_str", "未使用", "is_card", 1, "assort", 1, "order_type", 1, "create_time", now(),
                    "card_pass", UUID.randomUUID().toString().substring(0, 8).toUpperCase(), "pay_channel", 1, "details", details.toString(),
                    "process", obj("current", 1, "states", new Object[]{obj("text", "已支付", "value", 1), obj("text", "已使用", "value", 2)}));
            mine(u, "shop").add(o);
        }
    }

    /** A ticket order by its id or order number, or by the number of the payment order that pays it. */
    private JsonObject ticketOrder(JsonObject u, String id) {
        for (JsonElement e : mine(u, "payments")) {
            JsonObject p = e.getAsJsonObject();
            if ("ticket".equals(str(p, "pay_of")) && id != null && id.equals(str(p, "order_number"))) id = str(p, "goods_id");
        }
        return expire(mineItem(u, "tickets", id));
    }

    /** An unpaid ticket order's seconds left to pay, counted from its creation; once they run out it is closed (status 5). */
    private static JsonObject expire(JsonObject t) {
        if (num(t, "status") != 0) return t;
        long left = num(t, "create_time") + 15 * 60 - now();
        t.addProperty("over_time", Math.max(0, left));
        if (left <= 0) {
            t.addProperty("status", 5);
            t.addProperty("status_str", "已关闭");
        }
        return t;
    }

    /** The user's paid, unused shop orders (vouchers) of a category. */
    private List<JsonObject> vouchers(JsonObject u, String category) {
        return where(list(mine(u, "shop")), o -> num(o, "status") == 1 && num(o, "sub_status") == 0
                && (category == null || category.equals(str(o, "category_id"))));
    }

    /** A paid or redeemed ticket order is issued with its pickup code. */
    private void issueTicket(JsonObject t) {
        t.addProperty("amount", num(t, "price")); // the issued ticket's 实付 reads amount: what was charged
        t.addProperty("status", 2);
        t.addProperty("status_str", "已出票");
        t.addProperty("over_time", 0);
        t.addProperty("captcha", String.valueOf(100000 + RANDOM.nextInt(900000)));
    }
    // ---------------------------------------------------------------- follows, views of content per user

    private List<String> followed(JsonObject user, String kind) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : mine(user, "follow:" + kind)) ids.add(e.getAsString());
        return ids;
    }

    /** Follow or unfollow the expert or match named by expert_id. */
    private Object follow(Req r, boolean on) {
        JsonObject u = user(r);
        String id = r.need("expert_id", "参数错误: expert_id");
        boolean isEvent = !filter(list(content("events")), r, "expert_id=_id").isEmpty();
        JsonObject target = contentItem(isEvent ? "events" : "experts", id);
        JsonArray ids = mine(u, "follow:" + (isEvent ? "events" : "experts"));
        JsonPrimitive p = new JsonPrimitive(id);
        if (on == ids.contains(p)) throw new Refused(400, on ? "已关注" : "未关注");
        if (on) ids.add(p);
        else ids.remove(p);
        if (!isEvent) target.addProperty("fan_count", num(target, "fan_count") + (on ? 1 : -1));
        return null;
    }

    private JsonObject expert(JsonObject e, JsonObject user) {
        JsonObject x = e.deepCopy();
        x.addProperty("is_follow", user != null && followed(user, "experts").contains(str(e, "_id")) ? 1 : 0);
        x.addProperty("expert_id", str(e, "_id"));
        return x;
    }

    /** A scheme as this user sees it: its reason shows only when it is free or bought. */
    private JsonObject scheme(JsonObject s, JsonObject user) {
        JsonObject x = s.deepCopy();
        boolean bought = user != null && followed(user, "schemes").contains(str(s, "_id"));
        boolean follows = user != null && followed(user, "experts").contains(str(s.getAsJsonObject("expert"), "_id"));
        x.addProperty("is_purchased", bought ? 1 : 0);
        x.addProperty("isFollow", follows ? 1 : 0);
        x.getAsJsonObject("expert").addProperty("is_follow", follows ? 1 : 0);
        x.addProperty("scheme_id", str(s, "_id"));
        if (!bought && num(s, "price") > 0) x.addProperty("reason", "");
        return x;
    }

    private List<JsonObject> schemes(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : newest(list(content("schemes")), "create_time")) out.add(scheme(s, user));
        return out;
    }

    private JsonObject event(JsonObject e, JsonObject user) {
        JsonObject x = e.deepCopy();
        x.addProperty("is_follow", user != null && followed(user, "events").contains(str(e, "_id")) ? 1 : 0);
        return x;
    }

    /** The matches of the games the user chose (market/game/UpdateGames); all when none are chosen. */
    private List<JsonObject> chosenGames(List<JsonObject> items, JsonObject user) {
        List<String> games = user == null ? new ArrayList<>() : followed(user, "games");
        return games.isEmpty() ? items : where(items, e -> games.contains(str(e, "game._id")));
    }

    /** Matches filtered by what market/event/GetList sends, in start order (finished ones newest first). */
    private List<JsonObject> events(Req r) {
        JsonObject u = userOrNull(r);
        List<JsonObject> items = filter(list(content("events")), r, "assort", "game_id", "event_id=_id", "league_id=league._id",
                "is_finish", "is_hot", "is_guess", "betting_assort", "event_status");
        items = chosenGames(between(items, r, "begin_time"), u);
        String names = r.s("league_name");
        if (names != null) {
            List<String> values = java.util.Arrays.asList(names.split(","));
            items = where(items, e -> values.contains(str(e, "league.name")) || values.contains(str(e, "game._id")));
        }
        if ("1".equals(r.s("is_follow"))) {
            if (u == null) throw new Refused(401, "请先登录");
            List<String> ids = followed(u, "events");
            items = where(items, e -> ids.contains(str(e, "_id")));
        }
        int order = "3".equals(r.s("event_status")) ? -1 : 1;
        items.sort((a, b) -> order * Long.compare(num(a, "begin_time"), num(b, "begin_time")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : items) out.add(event(e, u));
        return out;
    }

    /** A team's finished (recent) or coming (future) matches, in the statistics shape. */
    private JsonArray teamEvents(Req r, boolean finished) {
        JsonArray out = new JsonArray();
        String id = r.s("id");
        for (JsonObject e : list(content("events"))) {
            boolean plays = id != null && (id.equals(str(e, "home_team._id")) || id.equals(str(e, "away_team._id")));
            if (plays && (num(e, "event_status") == 3) == finished) out.add(dataEvent(e));
        }
        return out;
    }

    /** A match in the shape of the statistics pages: league plus a teams list with scores. */
    private static JsonObject dataEvent(JsonObject e) {
        JsonArray teams = new JsonArray();
        for (String side : new String[]{"home_team", "away_team"}) {
            JsonObject t = e.getAsJsonObject(side);
            teams.add(obj("_id", str(t, "_id"), "name", str(t, "name"), "icon", str(t, "icon"),
                    "score", t.has("result") ? t.get("result").getAsInt() : 0, "position", side.startsWith("home") ? 1 : 2));
        }
        JsonObject x = obj("_id", str(e, "_id"), "begin_time", num(e, "begin_time"), "event_status", num(e, "event_status"),
                "bo", num(e, "bo"), "game_id", str(e, "game._id"), "is_hot", num(e, "is_hot"));
        x.add("league", e.get("league"));
        x.add("teams", teams);
        return x;
    }

    /** A league's table: each team's points (3 a win) from its finished matches. */
    private JsonArray fraction(String leagueId) {
        Map<String, JsonObject> rows = new java.util.LinkedHashMap<>();
        String name = "";
        for (JsonObject e : list(content("events"))) {
            if (leagueId != null && !leagueId.equals(str(e, "league._id"))) continue;
            name = str(e, "league.name");
            for (String side : new String[]{"home_team", "away_team"}) {
                JsonObject t = e.getAsJsonObject(side);
                JsonObject row = rows.computeIfAbsent(str(t, "_id"), k -> obj("_id", k, "name", str(t, "name"),
                        "full_name", str(t, "name"), "icon", str(t, "icon"), "country_name", "", "team_fraction", 0));
                String other = side.equals("home_team") ? "away_team.result" : "home_team.result";
                if (num(e, "event_status") == 3 && Long.parseLong(str(t, "result")) > Long.parseLong(str(e, other))) {
                    row.addProperty("team_fraction", num(row, "team_fraction") + 3);
                }
            }
        }
        List<JsonObject> table = new ArrayList<>(rows.values());
        table.sort((x, y) -> Long.compare(num(y, "team_fraction"), num(x, "team_fraction")));
        JsonArray out = new JsonArray();
        out.add(obj("phase_name", "常规赛", "group", new Object[]{obj("name", name, "teams", table)}));
        return out;
    }

    private static long todayStart() {
        return java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    // ---------------------------------------------------------------- balances

    /** Takes an amount from a balance (virtual: coins, bounty: points), refused when it is short. */
    private void pay(JsonObject user, String fund, long amount, String desc) {
        JsonObject b = user.getAsJsonObject("balance");
        if (num(b, fund + "_balance") < amount) throw new Refused(400, "余额不足");
        credit(user, fund, -amount, desc);
    }

    /** Adds (or with a negative amount takes) an amount and writes the account record: the amount unsigned, in_out_type its sign. */
    private void credit(JsonObject user, String fund, long amount, String desc) {
        JsonObject b = user.getAsJsonObject("balance");
        long balance = num(b, fund + "_balance") + amount;
        b.addProperty(fund + "_balance", balance);
        String id = newId();
        mine(user, "account:" + fund).add(obj("_id", id, "order_number", "A" + id, "amount", Math.abs(amount), "balance", balance,
                "create_time", now(), "desc", desc, "trade_type", amount >= 0 ? 1 : 2,
                "trade_type_title", amount >= 0 ? "收入" : "支出", "type", "virtual".equals(fund) ? 0 : 1, "in_out_type", amount >= 0 ? 1 : 2));
    }

}
