// Stand-in for the app's platform HTTP API (the service behind ApiServer / BaseContent.baseUrl):
// a small loopback server on the JDK's com.sun.net.httpserver with Gson, keeping its state in memory,
// seeded from stubs/server/seed.json. Tests and the README's start command run it; the app never ships it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContactManager;
import com.hyphenate.chat.EMGroupManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class PlatformServer {

    /** The port of the app's baozhang.baseUrl (set by the pom), else 18086. */
    public static final int DEFAULT_PORT = java.net.URI.create(System.getProperty("baozhang.baseUrl", "http://127.0.0.1:18086")).getPort();
    /** Chat ids are this prefix plus the userId (Constant.BEFORE_TYPE in the app). */
    static final String CHAT_PREFIX = "baozhang";

    private static PlatformServer instance;

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    // In-memory state, filled by loadSeed().
    Map<String, User> users;            // userId -> user
    List<Group> groups;
    private Map<String, String> captchas;       // phone -> current code
    Map<String, String> sessions;       // token -> userId
    private JsonObject protocols;               // type -> {title, content}
    private JsonObject newestVersion;           // a VersionUpdateModel

    // ---- routes: method + path -> handler ----

    private PlatformServer() {
        post("/platform-api/api/sys/base/regCaptcha", this::regCaptcha);
        post("/platform-api/api/app/base/userRegister", this::userRegister);
        post("/platform-api/api/app/base/forgetPassword", this::forgetPassword);
        post("/platform-api/api/sys/base/login", this::login);
        post("/platform-api/api/sys/base/app/wechat/login", this::wechatLogin);
        post("/platform-api/api/sys/base/app/bindPhone", this::bindPhone);
        post("/platform-api/api/sys/base/getProtocol", this::getProtocol);
        get("/platform-api/api/app/base/getFriendRelation", this::getFriendRelation);
        get("/platform-api/app/groupset/list", this::groupList);
        get("/platform-api/app/friend/infoByUserId", this::infoByUserId);
        get("/platform-api/api/app/userdetails/updateLocation", this::updateLocation);
        get("/app/version/getVersion", this::getVersion);
        new ShopApi(this);
        new ProfileApi(this);
        new WalletApi(this);
        new ChatApi(this);
    }

    /** One part of the API in a file of its own: its routes, its state, reloaded from the seed by load(). */
    abstract static class Area {
        final PlatformServer server;

        Area(PlatformServer server) {
            this.server = server;
            server.areas.add(this);
        }

        abstract void load(JsonObject seed);
    }

    final List<Area> areas = new ArrayList<>();

    /** An HTML page (the pages the app's WebView opens) or a file that a handler returns in place of the JSON envelope. */
    static final class Page {
        final byte[] bytes;
        final String type;

        Page(String html) {
            this(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }

        Page(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** A reply whose payload goes under "res" in place of "data" (the 中惠 pay API). */
    static final class Res {
        final Object res;

        Res(Object res) {
            this.res = res;
        }
    }

    /** This server's own address, for the page links in its replies. */
    String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A reply with errcode 0 whose status flag the handler gives (forbidde says "not muted" with false). */
    static final class Status {
        final boolean status;

        Status(boolean status) {
            this.status = status;
        }
    }

    void get(String path, Handler handler) {
        routes.put("GET " + path, handler);
    }

    void post(String path, Handler handler) {
        routes.put("POST " + path, handler);
    }

    // ---- account endpoints ----

    /** type "1" register, "2" forgot password, "3" bind phone. */
    private Object regCaptcha(Request r) {
        String phone = r.phone();
        String type = r.param("type");
        User user = userByPhone(phone);
        if ("1".equals(type) && user != null) {
            throw new ApiError("该手机号已注册");
        }
        if ("2".equals(type) && user == null) {
            throw new ApiError("该手机号未注册");
        }
        captchas.put(phone, String.format("%06d", random.nextInt(1000000)));
        return null;
    }

    private Object userRegister(Request r) {
        String phone = r.phone();
        String password = r.require("password", "请输入密码");
        if (userByPhone(phone) != null) {
            throw new ApiError("该手机号已注册");
        }
        useCaptcha(phone, r.param("captcha"));
        User user = newUser(phone, null);
        user.password = password;
        return userModel(user, newToken(user));
    }

    private Object forgetPassword(Request r) {
        String phone = r.phone();
        String password = r.require("password", "请输入密码");
        User user = userByPhone(phone);
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        useCaptcha(phone, r.param("captcha"));
        user.password = password;
        return userModel(user, newToken(user));
    }

    /** username is the phone, password the MD5 hex that the app computes. */
    private Object login(Request r) {
        User user = userByPhone(r.param("username"));
        String password = r.param("password");
        if (user == null || user.password == null || password == null || !user.password.equalsIgnoreCase(password)) {
            throw new ApiError("用户名或密码错误");
        }
        return userModel(user, newToken(user));
    }

    /** An openId that no account holds answers accountStatus "40000": the app then asks to bind a phone. */
    private Object wechatLogin(Request r) {
        String openId = r.require("openId", "微信授权失败");
        User user = userByOpenId(openId);
        if (user == null) {
            JsonObject unbound = new JsonObject();
            unbound.addProperty("accountStatus", "40000");
            return unbound;
        }
        return userModel(user, newToken(user));
    }

    private Object bindPhone(Request r) {
        String openId = r.require("openId", "微信授权失败");
        String phone = r.phone();
        User user = userByPhone(phone);
        if (user != null && user.openId != null && !user.openId.equals(openId)) {
            throw new ApiError("该手机号已绑定其他微信");
        }
        useCaptcha(phone, r.param("captcha"));
        if (user == null) {
            user = newUser(phone, r.param("nickname"));
        }
        User previous = userByOpenId(openId);
        if (previous != null) {
            previous.openId = null;
        }
        user.openId = openId;
        return userModel(user, newToken(user));
    }

    private Object getProtocol(Request r) {
        JsonElement protocol = protocols.get(String.valueOf(r.param("type")));
        if (protocol == null) {
            throw new ApiError("协议不存在");
        }
        return protocol;
    }

    // ---- contacts and groups ----

    /** The logged-in user's friends as EaseUser {username: chat id, nickname, avatar}. */
    private Object getFriendRelation(Request r) {
        User me = r.currentUser();
        JsonArray list = new JsonArray();
        for (String friendId : friendsOf(me)) {
            User friend = users.get(friendId);
            if (friend == null) {
                continue;
            }
            JsonObject easeUser = new JsonObject();
            easeUser.addProperty("username", CHAT_PREFIX + friend.userId);
            easeUser.addProperty("nickname", displayName(me, friend));
            easeUser.addProperty("avatar", friend.avatar);
            list.add(easeUser);
        }
        return list;
    }

    /** groupId is the userId whose groups are asked for. */
    private Object groupList(Request r) {
        String userId = stripChatPrefix(r.require("groupId", "用户不存在"));
        JsonArray list = new JsonArray();
        for (Group group : groups) {
            if (group.members.contains(userId)) {
                JsonObject model = new JsonObject();
                model.addProperty("flockId", group.flockId);
                model.addProperty("groupAvatar", group.groupAvatar);
                list.add(model);
            }
        }
        return list;
    }

    /** userId: the asker's chat id; friendId: the chat id of the user to show. */
    private Object infoByUserId(Request r) {
        User other = users.get(stripChatPrefix(r.require("friendId", "用户不存在")));
        if (other == null) {
            throw new ApiError("用户不存在");
        }
        User asker = users.get(stripChatPrefix(r.param("userId")));
        String remark = asker == null ? null : asker.remarks.get(other.userId);
        JsonObject model = new JsonObject();
        model.addProperty("userId", other.userId);
        model.addProperty("nickname", other.nickname);
        model.addProperty("avatar", other.avatar);
        model.addProperty("gender", other.sex);
        model.addProperty("birthday", other.birthday);
        model.addProperty("career", other.career);
        model.addProperty("city", other.city);
        model.addProperty("signature", other.signature);
        model.addProperty("nameRemark", remark == null ? "" : remark);
        return model;
    }

    private Object updateLocation(Request r) {
        User user = users.get(r.param("userId"));
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        user.longitude = r.param("userLongitude");
        user.latitude = r.param("userLatitude");
        return null;
    }

    // ---- app version ----

    private Object getVersion(Request r) {
        return newestVersion;
    }

    /** Publishes a newer app version, which getVersion then returns (for tests). */
    public static synchronized void setNewestVersion(int versionCode, String versionName, String modifyContent, String downloadUrl) {
        PlatformServer server = running();
        JsonObject version = server.newestVersion.deepCopy();
        version.addProperty("VersionCode", versionCode);
        version.addProperty("VersionName", versionName);
        version.addProperty("ModifyContent", modifyContent);
        version.addProperty("DownloadUrl", downloadUrl);
        server.newestVersion = version;
    }

    // ---- users ----

    static class User {
        String userId;
        String phone;
        String password;      // MD5 hex of the password, null for an account made by binding WeChat
        String nickname;
        String avatar = "";
        String sex = "0";     // "0" unknown, "1" male, "2" female
        String birthday = "";
        String career = "";
        String province = "";
        String city = "";
        String signature = "";
        String invitationCode;
        int isZhang;          // 1 when the guarantee feature is open to the user
        int isOpenWallet;     // 1 once the wallet is opened
        String openId;
        String longitude;
        String latitude;
        double balance;       // the wallet's available balance
        String payPassword;   // MD5 hex of the 6-digit pay password, null until set
        Set<String> friends = new LinkedHashSet<>();   // seed only: the chat service keeps friendship
        Map<String, String> remarks = new HashMap<>();   // friend's userId -> the name this user gave them
    }

    static class Group {
        String flockId;       // the chat group id
        String groupName = "";
        String groupAvatar = "";
        String owner;         // the owner's userId
        Set<String> members = new LinkedHashSet<>();
    }

    /** The UserModel that login, register and bindPhone return. */
    JsonObject userModel(User user, String token) {
        JsonObject model = new JsonObject();
        model.addProperty("userId", user.userId);
        model.addProperty("username", user.nickname);   // the name the profile and chat show
        model.addProperty("account", user.phone);
        model.addProperty("telephone", user.phone);
        model.addProperty("nickname", user.nickname);
        model.addProperty("avatar", user.avatar);
        model.addProperty("sex", user.sex);
        model.addProperty("birthday", user.birthday);
        model.addProperty("career", user.career);
        model.addProperty("province", user.province);
        model.addProperty("city", user.city);
        model.addProperty("signature", user.signature);
        model.addProperty("invitationCode", user.invitationCode);
        model.addProperty("isZhang", user.isZhang);
        model.addProperty("isOpenWallet", user.isOpenWallet);
        model.addProperty("accountStatus", "1");
        model.addProperty("token", token);
        return model;
    }

    private User newUser(String phone, String nickname) {
        long max = 10000;
        for (String id : users.keySet()) {
            max = Math.max(max, Long.parseLong(id));
        }
        User user = new User();
        user.userId = String.valueOf(max + 1);
        user.phone = phone;
        user.nickname = nickname == null || nickname.isEmpty() ? "用户" + phone.substring(phone.length() - 4) : nickname;
        user.invitationCode = "BZ" + user.userId;
        users.put(user.userId, user);
        return user;
    }

    private User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private User userByOpenId(String openId) {
        for (User user : users.values()) {
            if (openId.equals(user.openId)) {
                return user;
            }
        }
        return null;
    }

    /** The user's friends' userIds: the chat service (its stand-in in this process) keeps who is whose contact. */
    Set<String> friendsOf(User user) {
        Set<String> friends = new LinkedHashSet<>();
        for (String chatId : EMContactManager.contactsOf(CHAT_PREFIX + user.userId)) {
            friends.add(stripChatPrefix(chatId));
        }
        return friends;
    }

    String displayName(User viewer, User other) {
        String remark = viewer.remarks.get(other.userId);
        return remark == null || remark.isEmpty() ? other.nickname : remark;
    }

    private String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.userId);
        return token;
    }

    /** Checks the code sent to the phone; a code works once. */
    private void useCaptcha(String phone, String captcha) {
        String expected = captchas.get(phone);
        if (expected == null || !expected.equals(captcha)) {
            throw new ApiError("验证码错误");
        }
        captchas.remove(phone);
    }

    static String stripChatPrefix(String id) {
        return id != null && id.startsWith(CHAT_PREFIX) ? id.substring(CHAT_PREFIX.length()) : id;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- seed ----

    private void loadSeed() throws IOException {
        String path = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        users = new LinkedHashMap<>();
        for (JsonElement element : seed.getAsJsonArray("users")) {
            User user = gson.fromJson(element, User.class);
            if (user.password != null) {
                user.password = md5(user.password);   // the seed holds plain passwords
            }
            if (user.payPassword != null) {
                user.payPassword = md5(user.payPassword);
            }
            if (user.invitationCode == null) {
                user.invitationCode = "BZ" + user.userId;
            }
            users.put(user.userId, user);
        }
        EMClient.resetService();                        // the chat service knows the seed's friends and groups
        for (User user : users.values()) {
            for (String friendId : user.friends) {
                EMContactManager.befriend(CHAT_PREFIX + user.userId, CHAT_PREFIX + friendId);
            }
        }
        groups = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("groups")) {
            Group group = gson.fromJson(element, Group.class);
            groups.add(group);
            List<String> members = new ArrayList<>();
            for (String id : group.members) {
                members.add(CHAT_PREFIX + id);
            }
            EMGroupManager.seedGroup(group.flockId, group.groupName, group.owner == null ? null : CHAT_PREFIX + group.owner, members, null);
        }
        protocols = seed.getAsJsonObject("protocols");
        newestVersion = seed.getAsJsonObject("version");
        captchas = new HashMap<>();
        sessions = new HashMap<>();
        for (Area area : areas) {
            area.load(seed);
        }
    }

    // ---- lifecycle ----

    /** Starts the server on 127.0.0.1:port, once per JVM; later calls return the running one. */
    public static synchronized PlatformServer start(int port) {
        if (instance != null) {
            return instance;
        }
        try {
            PlatformServer server = new PlatformServer();
            server.loadSeed();
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.http.createContext("/", server::exchange);
            server.http.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "stubserver");
                thread.setDaemon(true);
                return thread;
            }));
            server.http.start();
            instance = server;
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance = null;
        }
    }

    /** Reloads the seed and forgets all codes and sessions. */
    public static synchronized void reset() {
        try {
            running().loadSeed();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The code last sent to this phone (there is no SMS), or null. */
    public static synchronized String captchaFor(String phone) {
        return running().captchas.get(phone);
    }

    private static PlatformServer running() {
        if (instance == null) {
            throw new IllegalStateException("stub server is not started");
        }
        return instance;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Platform API stand-in on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    interface Handler {
        /** Returns the envelope's data, or throws ApiError for a refusal. */
        Object handle(Request request);
    }

    static class ApiError extends RuntimeException {
        final int errcode;

        ApiError(String errmsg) {
            this(1, errmsg);
        }

        ApiError(int errcode, String errmsg) {
            super(errmsg);
            this.errcode = errcode;
        }
    }

    final class Request {
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        String token;
        HttpExchange exchange;
        byte[] raw;           // the body as sent (multipart uploads)
        String errmsg = "success";   // the reply's errmsg on success; a handler gives the text the app toasts

        /** A body field (POST) or query parameter (GET), null when absent. */
        String param(String name) {
            JsonElement value = body.get(name);
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            return query.get(name);
        }

        String require(String name, String errmsg) {
            String value = param(name);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError(errmsg);
            }
            return value.trim();
        }

        String phone() {
            String phone = require("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError("请输入正确的手机号");
            }
            return phone;
        }

        /** The user that the token header belongs to. */
        User currentUser() {
            String userId = token == null ? null : sessions.get(token);
            User user = userId == null ? null : users.get(userId);
            if (user == null) {
                throw new ApiError("登录已失效，请重新登录");
            }
            return user;
        }
    }

    private void exchange(HttpExchange exchange) throws IOException {
        int httpStatus = 200;
        JsonObject envelope = new JsonObject();
        try {
            String path = exchange.getRequestURI().getPath();
            Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
            if (handler == null) {
                httpStatus = 404;
                envelope = envelope(404, "接口不存在: " + path, null);
            } else {
                Request request = parse(exchange);
                Object data;
                synchronized (PlatformServer.class) {
                    data = handler.handle(request);
                }
                if (data instanceof Page) {
                    reply(exchange, 200, ((Page) data).type, ((Page) data).bytes);
                    return;
                }
                envelope = envelope(0, request.errmsg, data instanceof Res || data instanceof Status ? null : gson.toJsonTree(data));
                if (data instanceof Res) {
                    envelope.add("res", gson.toJsonTree(((Res) data).res));
                }
                if (data instanceof Status) {
                    envelope.addProperty("status", ((Status) data).status);
                }
            }
        } catch (ApiError e) {
            envelope = envelope(e.errcode, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            httpStatus = 500;
            envelope = envelope(500, "服务器错误", null);
        }
        reply(exchange, httpStatus, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int httpStatus, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.token = exchange.getRequestHeaders().getFirst("token");
        request.exchange = exchange;
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        request.raw = readAll(exchange.getRequestBody());
        String text = new String(request.raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            request.body = JsonParser.parseString(text).getAsJsonObject();
        }
        return request;
    }

    private JsonObject envelope(int errcode, String errmsg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("errcode", errcode);
        envelope.addProperty("errmsg", errmsg);
        envelope.addProperty("status", errcode == 0);
        envelope.add("data", data);
        return envelope;
    }

    private static String decode(String text) throws UnsupportedEncodingException {
        return URLDecoder.decode(text, "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
