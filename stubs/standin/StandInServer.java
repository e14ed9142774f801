package standin;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's backend (not the real service): an HTTP server on 127.0.0.1 that answers every
 * ApiService path as {"header":{"ret_result":{"ret_code","ret_msg"},"token_id"},"body":{...}} from state it
 * holds in memory, seeded from /standin/seed.json. It also serves GET /img/KEY (seed and uploaded images),
 * POST /upload (the qiniu form upload: fields token, key, file) and GET /pay/ORDER (a pay page that only
 * shows the order's state). SMS codes are printed to System.out and read back by smsCode; nothing but
 * markPaid marks a recharge or gift-pack order paid.
 */
public class StandInServer {

    /** A user; experts (user_type 2) and folk masters (user_type 5) are users too. */
    static class User {
        int userId, userType = 1, authState, authId, weekPrice, monthPrice, invitedBy;
        String mobileNo, passWord = "", nickName = "", realName = "", userSex = "", headThumb = "", alipayAccount = "";
        String userProfile = "", evenRed = "", newlyThreeDay = "", newlyThirtyDay = "", packageDesc = "";
        String authContent = "", inviteCode = "", pendingMobile;
        double balance, shareCommission;
        boolean top, recommended, giftBought;
        long addTime;
    }

    static class Forecast {
        int comId, addUserId, typeId, previewId, isFree, comState, readCount, saleCount;
        String comTitle = "", comContent = "";
        double comPrice, commission, hoursAgo;
        long freeTime, addTime;
    }

    static class Preview {
        int previewId, concedePoints;
        String session1 = "", matchName = "", masterTeam = "", secondaryTeam = "";
        String winOdds = "", equalOdds = "", failOdds = "", noWinOdds = "", noEqualOdds = "", noFailOdds = "";
        double hoursAhead;
        long deadline;
    }

    static class Guess {
        int guessId;
        String question = "", answerA = "", answerB = "", oddsA = "", oddsB = "", rightKey = "";
        double hoursAhead;
        long deadline;
    }

    static class Type { int typeId, applyType; String typeName = "", typeDesc = "", imgUrl = ""; }
    static class Ad { int expertId, position; String adId = "", adName = "", adUrl = "", picUrl = ""; }
    static class Notice { int noticeId, noticeType; String title = "", content = ""; }
    static class Settings { String shareRule = "", commissionRate = "", inviteRate = "", activeTime = ""; double authorShare, giftAmount, inviteBonus; }

    /** The layout of seed.json (keys are the fields in snake_case). */
    static class Seed {
        String startPic = "";
        Settings settings = new Settings();
        List<Type> types = new ArrayList<>();
        List<Ad> ads = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Forecast> forecasts = new ArrayList<>();
        List<Preview> previews = new ArrayList<>();
        List<Guess> guesses = new ArrayList<>();
    }

    static class Trans { int transId, userId, comId, amount, transState; long addTime; boolean deleted; }
    static class Log { int consumId, userId, consumType; double amount; long addTime; }
    static class Voucher { int voucherId, userId, voucherType; String desc; long addTime, expiredTime; boolean used; }
    static class Withdrawal { int wdId, userId, wdState; double amount; String alipayAccount; long addTime; }
    static class Pack { int userId, expertId, packageType, amount; long startTime, endTime; }
    static class Bet { int guessId, userId; String answer; double payMoney; long addTime; }
    static class Follow { int userId, expertId; long addTime; }
    static class Order { String no; int userId, payType, voucherId; boolean gift, paid; double amount, payMoney; }
    static class Share { String shareNo; int userId, comId; boolean shared; }
    static class Code { String code; int type; long time; }

    /** A failed call: ret_code and ret_msg of the reply. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    interface Handler { JsonObject handle(Call c); }

    static final int SESSION_INVALID = 65546, WRONG_PHONE = 65538, ERROR = 1;
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;
    static final String[] VOUCHER_DESC = {"", "免费观看券", "满100减10", "满500减50", "满1000减120"};
    static final int[] VOUCHER_MIN = {0, 0, 100, 500, 1000}, VOUCHER_OFF = {0, 0, 10, 50, 120};
    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    private final Seed seed;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Forecast> forecasts = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Set<String> upTokens = new HashSet<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Long> verified = new HashMap<>();
    private final List<Follow> follows = new ArrayList<>();
    private final List<Trans> trans = new ArrayList<>();
    private final List<Log> logs = new ArrayList<>();
    private final List<Voucher> vouchers = new ArrayList<>();
    private final Set<Integer> vouchersClaimed = new HashSet<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final List<Pack> packs = new ArrayList<>();
    private final List<Bet> bets = new ArrayList<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Share> shares = new HashMap<>();
    private final Set<String> praises = new HashSet<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> rewards = new ArrayList<>();
    private final Map<String, Integer> failures = new HashMap<>();

    private StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) throw new IOException("/standin/seed.json is not on the class path");
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        long now = now();
        for (User u : seed.users) {
            u.addTime = now - 30 * DAY;
            u.inviteCode = newInviteCode();
            users.put(u.userId, u);
        }
        for (Forecast f : seed.forecasts) {
            f.addTime = now - (long) (f.hoursAgo * HOUR);
            forecasts.put(f.comId, f);
        }
        for (Preview p : seed.previews) p.deadline = now + (long) (p.hoursAhead * HOUR);
        for (Guess g : seed.guesses) g.deadline = now + (long) (g.hoursAhead * HOUR);
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
    }

    /** Binds 127.0.0.1:port (0 = any free port) and returns once it accepts. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start on port " + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last code "sent" to that phone, or null. */
    public synchronized String smsCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    /** Marks a recharge or gift-pack order paid: credits the balance / opens the gift. */
    public synchronized void markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("no such order: " + orderNo);
        if (o.paid) return;
        o.paid = true;
        User u = users.get(o.userId);
        if (o.gift) {
            u.giftBought = true;
            credit(u, 11, o.amount);
        } else {
            credit(u, 1, o.amount);
            for (Voucher v : vouchers) if (v.voucherId == o.voucherId) v.used = true;
        }
    }

    /**
     * A test's own call: the next call of that path (e.g. "/app/user/fans") fails, answering ret_code code, or
     * with code 0 an HTTP 500, which the app's client takes as a network error; "/upload" answers 401 (any code).
     */
    public synchronized void failNext(String path, int code) { failures.put(path, code); }

    /** The feedback received so far, oldest first: user_id, content, mobile_no and add_time of each. */
    public synchronized List<JsonObject> feedbacks() { return new ArrayList<>(feedbacks); }

    /** Whether the share of that share_no was reported done (shareState). */
    public synchronized boolean shared(String shareNo) { return shares.containsKey(shareNo) && shares.get(shareNo).shared; }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(Integer.getInteger("server.port", 18080));
        System.out.println("[standin] listening on http://127.0.0.1:" + s.port() + "/");
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            if ("POST".equals(method) && path.startsWith("/app/")) api(ex, path);
            else if ("POST".equals(method) && path.equals("/upload")) upload(ex);
            else if ("GET".equals(method) && path.startsWith("/img/")) image(ex, path.substring(5));
            else if ("GET".equals(method) && path.startsWith("/pay/")) payPage(ex, path.substring(5));
            else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Handler h = routes.get(path);
        if (h == null) {
            send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        JsonObject req = GSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        JsonElement header = req == null ? null : req.get("header"), body = req == null ? null : req.get("body");
        Call c = new Call(header != null && header.isJsonObject() ? header.getAsJsonObject() : new JsonObject(),
                body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), base(ex));
        int code = 0;
        String msg = "";
        JsonObject out;
        synchronized (this) {
            Integer fail = failures.remove(path);
            if (fail != null && fail == 0) {
                send(ex, 500, "text/plain", "failed on request".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            try {
                if (fail != null) throw new Fail(fail, "请求失败");
                out = h.handle(c);
                msg = c.replyMsg;
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
                out = new JsonObject();
            } catch (NumberFormatException | UnsupportedOperationException | IllegalStateException e) {
                code = ERROR;
                msg = "参数错误";
                out = new JsonObject();
            }
        }
        JsonObject reply = obj("header", obj("ret_result", obj("ret_code", code, "ret_msg", msg), "token_id", c.replyToken),
                "body", out);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), null);
    }

    private void upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        Map<String, byte[]> parts = m.find() ? multipart(ex.getRequestBody().readAllBytes(), m.group(1)) : new HashMap<>();
        byte[] file = parts.get("file");
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
        JsonObject out;
        int status;
        synchronized (this) {
            // Only membership in upTokens is checked, so the deadline written into the token's
            // policy is never read; Qiniu checks the token's signature and refuses it once that
            // deadline has passed.
            if (file == null || !upTokens.contains(token) || failures.remove("/upload") != null) {
                status = 401;
                out = obj("error", file == null ? "no file" : "invalid token");
            } else {
                // The reply's hash is the hex SHA-1 of the bytes, and it also becomes the key when
                // none is given; Qiniu's hash is its own etag in URL-safe Base64, not a hex
                // digest.
                String hash = hex(digest("SHA-1", file));
                if (key.isEmpty()) key = hash;
                images.put(key, file);
                status = 200;
                out = obj("key", key, "hash", hash);
            }
        }
        send(ex, status, "application/json", GSON.toJson(out).getBytes(StandardCharsets.UTF_8), UUID.randomUUID().toString());
    }

    private void image(HttpExchange ex, String key) throws IOException {
        byte[] data;
        synchronized (this) {
            data = images.get(key);
        }
        if (data == null && key.matches("[\\w.-]+")) {
            try (InputStream in = StandInServer.class.getResourceAsStream("/standin/" + key)) {
                if (in != null) data = in.readAllBytes();
            }
        }
        if (data == null) send(ex, 404, "text/plain", "no image".getBytes(StandardCharsets.UTF_8), null);
        else send(ex, 200, data.length > 1 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 ? "image/jpeg" : "image/png", data, null);
    }

    private void payPage(HttpExchange ex, String orderNo) throws IOException {
        Order o;
        synchronized (this) {
            o = orders.get(orderNo);
        }
        String html = o == null ? "<html><body><p>订单不存在</p></body></html>"
                : "<html><head><meta charset=\"utf-8\"><title>支付</title></head><body><p>订单号：" + o.no + "</p><p>金额："
                + o.payMoney + "元</p><p>" + (o.payType == 2 ? "微信支付" : "支付宝支付") + "</p><p>" + (o.paid ? "已支付" : "未支付") + "</p></body></html>";
        send(ex, o == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data, String reqId) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (reqId != null) ex.getResponseHeaders().set("X-Reqid", reqId);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
    }

    /** The named parts of a multipart/form-data body. */
    static Map<String, byte[]> multipart(byte[] data, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length, headEnd = indexOf(data, blank, headStart);
            int next = headEnd < 0 ? -1 : indexOf(data, delim, headEnd + blank.length);
            if (next < 0) break;
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(new String(data, headStart, headEnd - headStart, StandardCharsets.UTF_8));
            if (m.find()) parts.put(m.group(1), Arrays.copyOfRange(data, headEnd + blank.length, next - 2));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- one call ----

    /** One API call: the request header and body, and the token the reply header carries. */
    final class Call {
        final JsonObject header, body;
        final String base;
        String replyToken, replyMsg = "";

        Call(JsonObject header, JsonObject body, String base) {
            this.header = header;
            this.body = body;
            this.base = base;
            replyToken = str(header, "token_id").isEmpty() ? "0" : str(header, "token_id");
        }

        User userOrNull() {
            Integer id = tokens.get(str(header, "token_id"));
            return id == null ? null : users.get(id);
        }

        User user() {
            User u = userOrNull();
            if (u == null) throw new Fail(SESSION_INVALID, "登录已失效，请重新登录");
            return u;
        }

        String s(String key) { return str(body, key); }

        int i(String key, int def) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? def : (int) e.getAsDouble();
        }

        int i(String key) { return i(key, 0); }

        double d(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
        }

        String img(String key) {
            return key == null || key.isEmpty() || key.startsWith("http") ? (key == null ? "" : key) : base + "img/" + key;
        }

        /** The page of list asked for by page_no (from 1) and page_size; no page_size gives it all. */
        <T> List<T> page(List<T> list) {
            int size = i("page_size"), from = Math.min(list.size(), (Math.max(1, i("page_no", 1)) - 1) * Math.max(size, 0));
            return size <= 0 ? list : list.subList(from, Math.min(list.size(), from + size));
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1] == null ? "" : kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static long now() { return System.currentTimeMillis(); }

    // ---- state helpers ----

    private int id() { return ++seq; }

    private String newInviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        while (code.length() < 6 || userWhere(u -> u.inviteCode.contentEquals(code)) != null) {
            if (code.length() == 6) code.setLength(0);
            code.append(chars.charAt(random.nextInt(chars.length())));
        }
        return code.toString();
    }

    private User userWhere(Predicate<User> p) {
        return users.values().stream().filter(p).findFirst().orElse(null);
    }

    private User byPhone(String phone) { return userWhere(u -> phone.equals(u.mobileNo)); }

    private static String phone(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Fail(WRONG_PHONE, "手机号码错误");
        return mobile;
    }

    private User someone(int userId) {
        User u = users.get(userId);
        if (u == null) throw new Fail(ERROR, "用户不存在");
        return u;
    }

    private Forecast forecast(int comId) {
        Forecast f = forecasts.get(comId);
        if (f == null) throw new Fail(ERROR, "预测不存在");
        return f;
    }

    private void credit(User u, int type, double amount) {
        u.balance += amount;
        Log l = new Log();
        l.consumId = id();
        l.userId = u.userId;
        l.consumType = type;
        l.amount = Math.abs(amount);
        l.addTime = now();
        logs.add(l);
    }

    private void debit(User u, int type, double amount) {
        if (u.balance < amount) throw new Fail(ERROR, "余额不足，请充值");
        credit(u, type, -amount);
    }

    private boolean following(User u, User e) {
        return u != null && follows.stream().anyMatch(f -> f.userId == u.userId && f.expertId == e.userId);
    }

    private long fans(User e) { return follows.stream().filter(f -> f.expertId == e.userId).count(); }

    private List<Forecast> forecastsWhere(Predicate<Forecast> p) {
        return forecasts.values().stream().filter(p)
                .sorted(Comparator.comparingLong((Forecast f) -> f.addTime).thenComparingInt(f -> f.comId).reversed())
                .collect(Collectors.toList());
    }

    private List<Forecast> listedBy(User e) { return forecastsWhere(f -> f.addUserId == e.userId && f.comState == 0); }

    /** Forecasts in the last 30 days: the order of the "vitality" lists. */
    private long vitality(User e) { return listedBy(e).stream().filter(f -> f.addTime > now() - 30 * DAY).count(); }

    private List<User> usersOfType(int type, Comparator<User> order) {
        return users.values().stream().filter(u -> u.userType == type).sorted(order).collect(Collectors.toList());
    }

    private Pack activePack(User u, User e) {
        return u == null ? null : packs.stream().filter(p -> p.userId == u.userId && p.expertId == e.userId && p.endTime > now())
                .findFirst().orElse(null);
    }

    /** Whether v may read f's content: free, own, bought, or under an active package. */
    private boolean entitled(User v, Forecast f) {
        if (f.comPrice <= 0 || f.isFree == 1 || (f.freeTime > 0 && f.freeTime <= now())) return true;
        if (v == null) return false;
        return v.userId == f.addUserId || activePack(v, users.get(f.addUserId)) != null
                || trans.stream().anyMatch(t -> t.userId == v.userId && t.comId == f.comId && t.transState >= 2);
    }

    /** A guess question takes bets until its deadline and while it has no right answer. */
    private boolean open(Guess g) { return g.deadline > now() && g.rightKey.isEmpty(); }

    private Trans pending(User v, Forecast f) {
        return v == null ? null : trans.stream().filter(t -> t.userId == v.userId && t.comId == f.comId && t.transState == 1)
                .findFirst().orElse(null);
    }

    private void checkVerified(String phone, int type) {
        Long at = verified.remove(phone + ":" + type);
        if (at == null || at < now() - 30 * 60_000L) throw new Fail(ERROR, "请先获取并验证短信验证码");
    }

    private void dropTokens(User u) { tokens.values().removeIf(id -> id == u.userId); }

    private List<Voucher> usableVouchers(User u, Predicate<Voucher> p) {
        return vouchers.stream().filter(v -> v.userId == u.userId && !v.used && v.expiredTime > now()).filter(p)
                .collect(Collectors.toList());
    }

    private Order order(Call c, boolean gift) {
        Order o = orders.get(c.s("orderId"));
        if (o == null || o.gift != gift || o.userId != c.user().userId) throw new Fail(ERROR, "订单不存在");
        if (o.paid) throw new Fail(ERROR, "订单已支付");
        return o;
    }

    // ---- JSON of the state ----

    private JsonObject userJson(Call c, User u) {
        return obj("user_id", u.userId, "nick_name", u.nickName, "mobile_no", u.mobileNo, "user_type", u.userType,
                "auth_id", u.authId, "auth_state", u.authState, "real_name", u.realName, "alipay_account", u.alipayAccount,
                "user_sex", u.userSex, "follows", follows.stream().filter(f -> f.userId == u.userId).count(), "fans", fans(u),
                "com_count", listedBy(u).size(), "mess_count", 0, "head_thumb", c.img(u.headThumb), "balance", u.balance);
    }

    private JsonObject expertJson(Call c, User e) {
        List<Forecast> listed = listedBy(e);
        return obj("user_id", e.userId, "nick_name", e.nickName, "head_thumb", c.img(e.headThumb), "user_profile", e.userProfile,
                "fans", fans(e), "com_count", listed.size(), "is_followed", following(c.userOrNull(), e) ? 1 : 0,
                "add_time", e.addTime, "new_com_count", listed.stream().filter(f -> f.addTime > now() - DAY).count(),
                "even_red", e.evenRed, "newly_com_title", listed.isEmpty() ? "" : listed.get(0).comTitle,
                "newly_three_day", e.newlyThreeDay, "newly_thirty_day", e.newlyThirtyDay, "package_desc", e.packageDesc);
    }

    private List<JsonObject> expertsJson(Call c, List<User> list) {
        return list.stream().map(e -> expertJson(c, e)).collect(Collectors.toList());
    }

    private JsonObject cpJson(Call c, Forecast f, User v, boolean content) {
        User a = users.get(f.addUserId);
        return obj("com_id", f.comId, "com_title", f.comTitle, "read_count", f.readCount, "com_price", f.comPrice,
                "is_free", f.isFree, "free_time", f.freeTime, "add_time", f.addTime, "add_user_id", f.addUserId,
                "type_id", f.typeId, "nick_name", a.nickName, "head_thumb", c.img(a.headThumb), "fans", fans(a),
                "even_red", a.evenRed, "is_followed", v != null && v.userId == a.userId ? 3 : following(v, a) ? 1 : 0,
                "com_state", f.comState, "sale_count", f.saleCount, "commission", f.commission, "refund_state", 0,
                "com_content", content ? f.comContent : "");
    }

    private List<JsonObject> cpsJson(Call c, List<Forecast> list, boolean content) {
        User v = c.userOrNull();
        return list.stream().map(f -> cpJson(c, f, v, content)).collect(Collectors.toList());
    }

    private JsonObject cpList(Call c, String key, List<Forecast> list, boolean content) {
        return obj(key, cpsJson(c, c.page(list), content), "total_count", list.size());
    }

    private static JsonObject voucherJson(Voucher v) {
        return obj("voucher_id", v.voucherId, "voucher_type", v.voucherType, "desc", v.desc, "add_time", v.addTime,
                "expired_time", v.expiredTime);
    }

    private JsonObject vouchersJson(User u, Predicate<Voucher> listed) {
        return obj("voucher_list", usableVouchers(u, listed).stream().map(StandInServer::voucherJson).collect(Collectors.toList()),
                "free_voucher_list", usableVouchers(u, v -> v.voucherType == 1).stream().map(StandInServer::voucherJson)
                        .collect(Collectors.toList()));
    }

    private JsonObject guessJson(Guess g) {
        return obj("guess_id", g.guessId, "question", g.question, "answer_a", g.answerA, "answer_b", g.answerB,
                "odds_a", g.oddsA, "odds_b", g.oddsB, "deadline", g.deadline, "right_key", g.rightKey,
                "answerAcount", bets.stream().filter(b -> b.guessId == g.guessId && "A".equals(b.answer)).count(),
                "answerBcount", bets.stream().filter(b -> b.guessId == g.guessId && "B".equals(b.answer)).count());
    }

    private Guess guess(int guessId) {
        return seed.guesses.stream().filter(g -> g.guessId == guessId).findFirst().orElseThrow(() -> new Fail(ERROR, "竞猜不存在"));
    }

    // ---- the paths ----

    private void on(String path, Handler h) { routes.put(path, h); }

    private void routes() {
        // system: start picture, ads, notices, section types
        on("/app/sys/startpic", c -> obj("start_pic", c.img(seed.startPic)));
        on("/app/ads", c -> {
            int position = c.i("position", 1);
            return obj("ad_list", seed.ads.stream().filter(a -> a.position == position).map(a -> obj("ad_id", a.adId,
                    "ad_name", a.adName, "ad_url", a.adUrl, "pic_url", c.img(a.picUrl), "expert_id", a.expertId))
                    .collect(Collectors.toList()));
        });
        on("/app/sys/notice", c -> obj("notice", seed.notices.isEmpty() ? "" : seed.notices.get(0).content));
        on("/app/sysnot/pushNotices", c -> obj("notice_list", seed.notices.stream().map(n -> obj("notice_id", n.noticeId,
                "notice_type", n.noticeType, "title", n.title, "content", n.content)).collect(Collectors.toList()),
                "total_count", seed.notices.size()));
        on("/app/promote/downtime", c -> new JsonObject());
        on("/app/sys/getType", c -> {
            int applyType = c.i("apply_type");
            List<JsonObject> list = seed.types.stream().filter(t -> applyType == 0 || t.applyType == applyType)
                    .map(t -> obj("type_id", t.typeId, "type_name", t.typeName, "type_desc", t.typeDesc,
                            "apply_type", t.applyType, "img_url", t.imgUrl)).collect(Collectors.toList());
            return obj("type_list", list, "total_count", list.size());
        });

        // sign-up, sign-in, SMS codes, profile
        on("/app/user/register/check", c -> obj("is_registered", byPhone(phone(c.s("mobile_no"))) == null ? 0 : 1));
        on("/app/common/sendmsgxmcq", c -> {
            int type = c.i("msg_type");
            String mobile = c.s("mobile_no");
            boolean registered = byPhone(phone(mobile)) != null;
            if (type == 1 && registered) throw new Fail(ERROR, "该手机号已注册");
            if (type == 2 && !registered) throw new Fail(ERROR, "该手机号未注册");
            if (type == 3 && !mobile.equals(c.user().pendingMobile)) throw new Fail(ERROR, "请先提交新手机号");
            Code code = new Code();
            code.code = String.format("%04d", random.nextInt(10000));
            code.type = type;
            code.time = now();
            codes.put(mobile, code);
            System.out.println("[standin] SMS to " + mobile + ": verification code " + code.code + " (type " + type + ")");
            return new JsonObject();
        });
        on("/app/common/codeverify", c -> {
            int type = c.i("verify_type");
            String mobile = c.s("mobile_no");
            Code code = codes.get(mobile);
            boolean ok = code != null && code.type == type && code.code.equals(c.s("verify_code")) && code.time > now() - 10 * 60_000L;
            if (ok && type == 3) { // the phone change takes effect here; the app then signs in again
                User u = c.user();
                u.mobileNo = mobile;
                u.pendingMobile = null;
                dropTokens(u);
            } else if (ok) verified.put(mobile + ":" + type, now());
            if (ok) codes.remove(mobile);
            return obj("is_correct", ok ? 1 : 0);
        });
        on("/app/user/register", c -> {
            String mobile = phone(c.s("mobile_no")), inviteCode = c.s("invite_code").trim();
            if (byPhone(mobile) != null) throw new Fail(ERROR, "该手机号已注册");
            if (c.s("pass_word").isEmpty()) throw new Fail(ERROR, "密码不能为空");
            User inviter = inviteCode.isEmpty() ? null : userWhere(u -> u.inviteCode.equalsIgnoreCase(inviteCode));
            if (!inviteCode.isEmpty() && inviter == null) throw new Fail(ERROR, "邀请码不存在");
            checkVerified(mobile, 1);
            User u = new User();
            u.userId = id();
            u.mobileNo = mobile;
            u.passWord = c.s("pass_word");
            u.nickName = mobile.substring(0, 3) + "****" + mobile.substring(7);
            u.addTime = now();
            u.inviteCode = newInviteCode();
            users.put(u.userId, u);
            if (inviter != null) {
                u.invitedBy = inviter.userId;
                credit(u, 1, seed.settings.inviteBonus);
            }
            return new JsonObject();
        });
        on("/app/user/login", c -> {
            User u = byPhone(phone(c.s("mobile_no")));
            if (u == null) throw new Fail(WRONG_PHONE, "该手机号未注册");
            if (!u.passWord.equalsIgnoreCase(c.s("pass_word"))) throw new Fail(ERROR, "密码错误");
            c.replyToken = UUID.randomUUID().toString().replace("-", "");
            tokens.put(c.replyToken, u.userId);
            return userJson(c, u);
        });
        on("/app/user/pw/forget", c -> {
            User u = byPhone(phone(c.s("mobile_no")));
            if (u == null) throw new Fail(WRONG_PHONE, "该手机号未注册");
            if (c.s("pass_word").isEmpty()) throw new Fail(ERROR, "密码不能为空");
            checkVerified(u.mobileNo, 2);
            u.passWord = c.s("pass_word");
            dropTokens(u);
            return new JsonObject();
        });
        on("/app/user/pw/modify", c -> {
            User u = c.user();
            if (!u.passWord.equalsIgnoreCase(c.s("old_pass_word"))) throw new Fail(ERROR, "原密码错误");
            if (c.s("new_pass_word").isEmpty()) throw new Fail(ERROR, "新密码不能为空");
            u.passWord = c.s("new_pass_word");
            dropTokens(u);
            return new JsonObject();
        });
        on("/app/user/mobile/modify", c -> {
            User u = c.user();
            String mobile = phone(c.s("mobile_no"));
            if (!u.passWord.equalsIgnoreCase(c.s("pass_word"))) throw new Fail(ERROR, "密码错误");
            if (byPhone(mobile) != null) throw new Fail(ERROR, "该手机号已注册");
            u.pendingMobile = mobile;
            return new JsonObject();
        });
        on("/app/user/detail", c -> userJson(c, c.user()));
        on("/app/user/modify", c -> { // only the fields a user may edit
            User u = c.user();
            if (c.body.has("nick_name")) u.nickName = c.s("nick_name");
            if (c.body.has("real_name")) u.realName = c.s("real_name");
            if (c.body.has("user_sex")) u.userSex = c.s("user_sex");
            if (c.body.has("head_thumb")) u.headThumb = c.s("head_thumb").replaceFirst("^.*/img/", "");
            return new JsonObject();
        });
        on("/app/common/qiniu/gettoken", c -> {
            c.user();
            String policy = "{\"scope\":\"standin\",\"deadline\":" + (now() / 1000 + 3600) + "}";
            // The middle part is random, not an HMAC-SHA1 signature of the policy as in a Qiniu
            // upload token, and the first part is no access key.
            String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            upTokens.add(token);
            return obj("up_token", token);
        });
        on("/app/user/auth", c -> { // certification request: under review (1) until someone decides
            User u = c.user();
            if (u.authState == 2) throw new Fail(ERROR, "已认证");
            if (c.s("nick_name").trim().isEmpty() || c.s("auth_content").trim().isEmpty()) throw new Fail(ERROR, "请填写完整的认证信息");
            u.nickName = c.s("nick_name").trim();
            if (!c.s("head_thumb").isEmpty()) u.headThumb = c.s("head_thumb").replaceFirst("^.*/img/", "");
            u.authContent = c.s("auth_content");
            u.alipayAccount = c.s("alipay_account");
            u.authId = u.authId == 0 ? id() : u.authId;
            u.authState = 1;
            return new JsonObject();
        });
        on("/app/user/auth/detail", c -> {
            User u = c.user();
            return obj("auth_id", u.authId, "user_id", u.userId, "head_thumb", c.img(u.headThumb), "nick_name", u.nickName,
                    "user_sex", u.userSex, "auth_state", u.authState, "auth_mobile_no", u.mobileNo,
                    "alipay_account", u.alipayAccount, "auth_content", u.authContent);
        });
        on("/app/user/feedback/add", c -> {
            if (c.s("content").trim().isEmpty()) throw new Fail(ERROR, "反馈内容不能为空");
            User u = c.userOrNull();
            feedbacks.add(obj("user_id", u == null ? 0 : u.userId, "content", c.s("content"), "mobile_no", c.s("mobile_no"),
                    "add_time", now()));
            return new JsonObject();
        });

        // invite codes and spreading
        on("/app/user/inviteCode", c -> {
            User u = c.user();
            return obj("invitation_code", u.inviteCode, "spreaduser_count",
                    String.valueOf(users.values().stream().filter(x -> x.invitedBy == u.userId).count()),
                    "invite_commissionRate", seed.settings.inviteRate, "active_time", seed.settings.activeTime);
        });
        on("/app/user/judgeInviteCode", c -> obj("registerd", c.user().invitedBy == 0 ? "0" : "1"));
        on("/app/user/setInviteCode", c -> {
            User u = c.user();
            if (u.invitedBy != 0) throw new Fail(ERROR, "您已填写过邀请码");
            User inviter = userWhere(x -> x.inviteCode.equalsIgnoreCase(c.s("invite_code").trim()) && x != u);
            if (inviter == null) return obj("success", "0");
            u.invitedBy = inviter.userId;
            credit(u, 1, seed.settings.inviteBonus);
            return obj("success", "1");
        });
        on("/app/user/spreadinfo", c -> { // commission: the invite rate of what invited users have paid in
            User u = c.user();
            Set<Integer> invited = users.values().stream().filter(x -> x.invitedBy == u.userId).map(x -> x.userId).collect(Collectors.toSet());
            double paid = orders.values().stream().filter(o -> o.paid && !o.gift && invited.contains(o.userId)).mapToDouble(o -> o.payMoney).sum();
            return obj("pro_commission", Math.round(paid * Double.parseDouble(seed.settings.inviteRate)) / 100.0,
                    "spreaduser_count", String.valueOf(invited.size()));
        });

        // experts, folk masters, follows and fans
        Comparator<User> byFans = Comparator.comparingLong((User u) -> -fans(u)).thenComparingInt(u -> u.userId);
        Comparator<User> byVitality = Comparator.comparingLong((User u) -> -vitality(u)).thenComparing(byFans);
        on("/app/user/expert", c -> expertJson(c, someone(c.i("expert_id"))));
        on("/app/user/experts", c -> {
            List<User> list = usersOfType(2, byFans).stream().filter(u -> u.authState == 2).collect(Collectors.toList());
            return obj("expert_list", expertsJson(c, c.page(list)), "total_count", list.size());
        });
        on("/app/user/expertlist", c -> {
            List<User> list = usersOfType(2, byFans);
            return obj("expert_list", expertsJson(c, c.page(list)), "total_count", list.size());
        });
        on("/app/ure/ureTime", c -> {
            List<User> list = usersOfType(2, Comparator.comparingLong((User u) ->
                    -listedBy(u).stream().mapToLong(f -> f.addTime).max().orElse(0)));
            return obj("expert_list", expertsJson(c, c.page(list)), "total_count", list.size());
        });
        on("/app/user/topexpertlist", c -> { // the top experts, filled up to four by fans
            List<User> list = usersOfType(2, byFans).stream().filter(u -> u.top).collect(Collectors.toList());
            for (User u : usersOfType(2, byFans)) if (list.size() < 4 && !list.contains(u)) list.add(u);
            return obj("topexpert_list", expertsJson(c, list), "total_count", list.size());
        });
        on("/app/user/expertsvitality", c -> {
            List<User> experts = usersOfType(2, byVitality);
            return obj("activity_expert_list", expertsJson(c, experts.stream().filter(u -> u.recommended).collect(Collectors.toList())),
                    "other_expert_list", expertsJson(c, experts.stream().filter(u -> !u.recommended).collect(Collectors.toList())),
                    "total_count", experts.size());
        });
        on("/app/user/folkmastersvitality", c -> {
            List<User> list = usersOfType(5, byVitality);
            return obj("folkmaster_list", expertsJson(c, c.page(list)), "total_count", list.size());
        });
        on("/app/user/folkmasters", c -> {
            List<User> list = usersOfType(5, byFans);
            return obj("folkmaster_list", expertsJson(c, c.page(list)), "total_count", list.size());
        });
        on("/app/user/expert/follow", c -> { // follow_type 1 follows, 2 unfollows
            User u = c.user(), e = someone(c.i("expert_id"));
            if (e == u) throw new Fail(ERROR, "不能关注自己");
            follows.removeIf(f -> f.userId == u.userId && f.expertId == e.userId);
            if (c.i("follow_type") == 1) {
                Follow f = new Follow();
                f.userId = u.userId;
                f.expertId = e.userId;
                f.addTime = now();
                follows.add(f);
            }
            return new JsonObject();
        });
        on("/app/user/follows", c -> { // signed out (token 0): nobody followed; the tab loads before its sign-in gate
            User u = "0".equals(str(c.header, "token_id")) ? null : c.user();
            List<Follow> list = follows.stream().filter(f -> u != null && f.userId == u.userId)
                    .sorted(Comparator.comparingLong((Follow f) -> -f.addTime)).collect(Collectors.toList());
            return obj("follows_list", c.page(list).stream().map(f -> {
                JsonObject j = expertJson(c, users.get(f.expertId));
                j.addProperty("add_time", f.addTime);
                return j;
            }).collect(Collectors.toList()), "total_count", list.size());
        });
        on("/app/user/fans", c -> {
            User u = c.user();
            List<Follow> list = follows.stream().filter(f -> f.expertId == u.userId)
                    .sorted(Comparator.comparingLong((Follow f) -> -f.addTime)).collect(Collectors.toList());
            return obj("fans_list", c.page(list).stream().map(f -> obj("user_id", f.userId, "nick_name", users.get(f.userId).nickName,
                    "head_thumb", c.img(users.get(f.userId).headThumb), "add_time", f.addTime)).collect(Collectors.toList()),
                    "total_count", list.size());
        });

        // match previews
        on("/app/fore/forelist", c -> {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA), weekday = new SimpleDateFormat("E", Locale.CHINA);
            Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
            seed.previews.stream().sorted(Comparator.comparingLong(p -> p.deadline)).forEach(p -> {
                String matchDay = day.format(new Date(p.deadline));
                byDay.computeIfAbsent(matchDay, k -> new ArrayList<>()).add(obj("preview_id", p.previewId, "match_day", matchDay,
                        "session1", weekday.format(new Date(p.deadline)) + p.session1, "match_name", p.matchName, "master_team", p.masterTeam,
                        "secondary_team", p.secondaryTeam, "deadline", p.deadline, "concede_points", p.concedePoints,
                        "win_odds", p.winOdds, "equal_odds", p.equalOdds, "fail_odds", p.failOdds, "no_win_odds", p.noWinOdds,
                        "no_equal_odds", p.noEqualOdds, "no_fail_odds", p.noFailOdds));
            });
            List<JsonObject> groups = byDay.entrySet().stream().map(e -> obj("match_day", e.getKey(), "list", e.getValue()))
                    .collect(Collectors.toList());
            return obj("fmp_list", c.page(groups), "total_count", groups.size());
        });

        // forecasts
        on("/app/cps/home", c -> cpList(c, "cp_list", forecastsWhere(f -> f.comState == 0), false));
        on("/app/cps/hot", c -> {
            int typeId = c.i("type_id");
            return cpList(c, "cp_list", forecastsWhere(f -> f.comState == 0 && (typeId <= 0 || f.typeId == typeId)), false);
        });
        on("/app/cps/expert", c -> {
            User e = someone(c.i("expert_id"));
            return cpList(c, "cp_list", listedBy(e), false);
        });
        on("/app/cps/me", c -> {
            User u = c.user();
            return cpList(c, "cp_list", forecastsWhere(f -> f.addUserId == u.userId), true);
        });
        on("/app/fore/forecomlist", c -> {
            int previewId = c.i("preview_id");
            return cpList(c, "com_list", forecastsWhere(f -> f.comState == 0 && f.previewId == previewId), false);
        });
        on("/app/cp/add", c -> {
            User u = c.user();
            if (u.userType != 2 && u.userType != 5) throw new Fail(ERROR, "非认证专家不能发布预测");
            int typeId = c.i("type_id");
            if (seed.types.stream().noneMatch(t -> t.typeId == typeId)) throw new Fail(ERROR, "请选择发布类型");
            if (c.s("com_title").trim().isEmpty() || c.s("com_content").trim().isEmpty()) throw new Fail(ERROR, "标题和正文不能为空");
            Forecast f = new Forecast();
            f.comId = id();
            f.addUserId = u.userId;
            f.typeId = typeId;
            f.comTitle = c.s("com_title").trim();
            f.comContent = c.s("com_content");
            f.isFree = c.i("is_free") == 1 ? 1 : 0;
            f.comPrice = f.isFree == 1 ? 0 : c.d("com_price");
            if (f.comPrice < 0) throw new Fail(ERROR, "价格错误");
            f.freeTime = f.isFree == 1 ? 0 : (long) c.d("free_time");
            f.addTime = now();
            forecasts.put(f.comId, f);
            return obj("com_id", f.comId);
        });
        on("/app/cp/op", c -> { // op_type 1 takes it off the shelf, 2 makes it free
            User u = c.user();
            Forecast f = forecast(c.i("com_id"));
            if (f.addUserId != u.userId) throw new Fail(ERROR, "只能操作自己的预测");
            if (c.i("op_type") == 1) f.comState = 1;
            else if (c.i("op_type") == 2) {
                f.comPrice = 0;
                f.isFree = 1;
            } else throw new Fail(ERROR, "参数错误");
            return obj("com_id", f.comId, "com_state", f.comState, "com_price", f.comPrice);
        });
        on("/app/cp", c -> {
            Forecast f = forecast(c.i("com_id"));
            User v = c.userOrNull();
            boolean open = entitled(v, f);
            if (open) f.readCount++;
            Trans t = pending(v, f);
            JsonObject j = cpJson(c, f, v, open);
            j.addProperty("is_buyed", open ? 1 : 0);
            j.addProperty("trans_id", t == null ? 0 : t.transId);
            j.addProperty("balance", v == null ? 0 : v.balance);
            return j;
        });
        on("/app/cp/buy/apply", c -> { // ret_type 1 open, 2 pay but balance short, 3 pay
            User u = c.user();
            Forecast f = forecast(c.i("com_id"));
            boolean open = entitled(u, f);
            Trans t = pending(u, f);
            if (!open && f.comState != 0) throw new Fail(ERROR, "该预测已下架");
            if (open) f.readCount++;
            else if (t == null) {
                t = new Trans();
                t.transId = id();
                t.userId = u.userId;
                t.comId = f.comId;
                t.amount = (int) Math.round(f.comPrice);
                t.transState = 1;
                t.addTime = now();
                trans.add(t);
            }
            JsonObject j = cpJson(c, f, u, open);
            j.addProperty("ret_type", open ? 1 : u.balance >= f.comPrice ? 3 : 2);
            j.addProperty("is_buyed", open ? 1 : 0);
            j.addProperty("trans_id", t == null ? 0 : t.transId);
            j.addProperty("balance", u.balance);
            return j;
        });
        on("/app/cp/buy", c -> { // ret_type 3 paid, 2 balance short (unpaid), 5 closed as already open
            User u = c.user();
            Forecast f = forecast(c.i("com_id"));
            int transId = c.i("trans_id"), voucherId = c.i("free_view");
            Trans t = trans.stream().filter(x -> x.transId == transId && x.userId == u.userId && x.comId == f.comId)
                    .findFirst().orElseThrow(() -> new Fail(ERROR, "订单不存在"));
            if (t.transState == 0) throw new Fail(ERROR, "交易已关闭");
            int retType = 3;
            if (t.transState == 1 && entitled(u, f)) {
                t.transState = 0;
                retType = 5;
            } else if (t.transState == 1 && voucherId > 0) {
                Voucher v = usableVouchers(u, x -> x.voucherId == voucherId && x.voucherType == 1).stream().findFirst()
                        .orElseThrow(() -> new Fail(ERROR, "观看券不可用"));
                v.used = true;
                t.amount = 0;
                t.transState = 2;
                f.saleCount++;
            } else if (t.transState == 1 && u.balance >= f.comPrice) {
                debit(u, 2, f.comPrice);
                User a = users.get(f.addUserId);
                double share = Math.round(f.comPrice * seed.settings.authorShare * 100) / 100.0;
                credit(a, 4, share);
                f.commission += share;
                f.saleCount++;
                t.transState = 2;
            } else if (t.transState == 1) {
                retType = 2;
                c.replyMsg = "余额不足请充值";
            }
            JsonObject j = cpJson(c, f, u, retType != 2);
            j.addProperty("ret_type", retType);
            j.addProperty("is_buyed", retType != 2 ? 1 : 0);
            j.addProperty("trans_id", t.transId);
            j.addProperty("balance", u.balance);
            return j;
        });
        on("/app/cp/trans", c -> {
            User u = c.user();
            List<Trans> list = trans.stream().filter(t -> t.userId == u.userId && !t.deleted)
                    .sorted(Comparator.comparingLong((Trans t) -> -t.addTime).thenComparingInt(t -> -t.transId)).collect(Collectors.toList());
            return obj("trans_list", c.page(list).stream().map(t -> obj("trans_id", t.transId, "com_id", t.comId,
                    "com_title", forecasts.get(t.comId).comTitle, "amount", t.amount, "trans_state", t.transState,
                    "add_time", t.addTime)).collect(Collectors.toList()), "total_count", list.size());
        });
        on("/app/cp/tran/delete", c -> {
            User u = c.user();
            int transId = c.i("trans_id");
            Trans t = trans.stream().filter(x -> x.transId == transId && x.userId == u.userId && !x.deleted).findFirst()
                    .orElseThrow(() -> new Fail(ERROR, "记录不存在"));
            t.deleted = true;
            return new JsonObject();
        });

        // praise, rewards, share codes
        on("/app/user/pr/doPraise", c -> {
            User u = c.user();
            Forecast f = forecast(c.i("com_id"));
            praises.add(u.userId + ":" + f.comId);
            return obj("praised", "1", "praise_count", praises.stream().filter(p -> p.endsWith(":" + f.comId)).count());
        });
        on("/app/user/pr/havePraise", c -> {
            User u = c.userOrNull();
            Forecast f = forecast(c.i("com_id"));
            return obj("praised", u != null && praises.contains(u.userId + ":" + f.comId) ? "1" : "0");
        });
        on("/app/user/pr/praiseCount", c -> {
            Forecast f = forecast(c.i("com_id"));
            return obj("praise_count", praises.stream().filter(p -> p.endsWith(":" + f.comId)).count());
        });
        on("/app/user/pr/doReward", c -> {
            User u = c.user(), e = someone(c.i("expert_id"));
            double money = c.d("reward_money");
            if (e == u) throw new Fail(ERROR, "不能打赏自己");
            if (money <= 0) throw new Fail(ERROR, "请输入打赏金额");
            debit(u, 8, money);
            rewards.add(obj("user_id", u.userId, "expert_id", e.userId, "reward_money", money, "add_time", now()));
            return new JsonObject();
        });
        on("/app/user/sharecom/generate", c -> {
            User u = c.user();
            Forecast f = forecast(c.i("com_id"));
            Share s = shares.values().stream().filter(x -> x.userId == u.userId && x.comId == f.comId).findFirst().orElse(null);
            if (s == null) {
                s = new Share();
                s.shareNo = "S" + id() + String.format("%04d", random.nextInt(10000));
                s.userId = u.userId;
                s.comId = f.comId;
                shares.put(s.shareNo, s);
            }
            return obj("share_no", s.shareNo);
        });
        on("/app/user/sharecom/shareState", c -> {
            Share s = shares.get(c.s("share_no"));
            if (s == null || s.userId != c.user().userId) throw new Fail(ERROR, "分享码不存在");
            s.shared = true;
            return obj("share_no", s.shareNo, "success", "1");
        });
        on("/app/user/sharecom/shareCommission", c -> obj("share_commission", c.user().shareCommission));
        on("/app/user/sharecom/shareRule", c -> obj("share_rule", seed.settings.shareRule, "commissionRate", seed.settings.commissionRate));

        // expert packages (weekly 1 / monthly 2)
        on("/app/user/pack/packlist", c -> {
            User e = someone(c.i("expert_id"));
            Pack p = activePack(c.userOrNull(), e);
            List<JsonObject> list = new ArrayList<>();
            if (e.weekPrice > 0) list.add(obj("package_type", 1, "amount", e.weekPrice, "package_state", 1, "add_time", e.addTime));
            if (e.monthPrice > 0) list.add(obj("package_type", 2, "amount", e.monthPrice, "package_state", 1, "add_time", e.addTime));
            return obj("package_list", list, "user_package_type", p == null ? 0 : p.packageType, "total_count", list.size());
        });
        on("/app/user/pack/packbuy", c -> {
            User u = c.user(), e = someone(c.i("expert_id"));
            int type = c.i("package_type"), price = type == 1 ? e.weekPrice : type == 2 ? e.monthPrice : 0;
            if (price <= 0) throw new Fail(ERROR, "该专家未开启此套餐");
            if (activePack(u, e) != null) throw new Fail(ERROR, "您已开通该专家的套餐");
            debit(u, 7, price);
            Pack p = new Pack();
            p.userId = u.userId;
            p.expertId = e.userId;
            p.packageType = type;
            p.amount = price;
            p.startTime = now();
            p.endTime = p.startTime + (type == 1 ? 7 : 30) * DAY;
            packs.add(p);
            return obj("ret_type", 1, "balance", u.balance, "package_type", type, "amount", price, "expert_id", e.userId,
                    "start_time", p.startTime, "end_time", p.endTime);
        });
        on("/app/user/pack/mypacklist", c -> {
            User u = c.user();
            List<Pack> list = packs.stream().filter(p -> p.userId == u.userId).sorted(Comparator.comparingLong((Pack p) -> -p.startTime))
                    .collect(Collectors.toList());
            return obj("package_list", list.stream().map(p -> {
                User e = users.get(p.expertId);
                return obj("expert_id", e.userId, "nick_name", e.nickName, "head_thumb", c.img(e.headThumb),
                        "newly_three_day", e.newlyThreeDay, "newly_thirty_day", e.newlyThirtyDay, "package_type", p.packageType,
                        "amount", p.amount, "package_state", p.endTime > now() ? 1 : 0, "add_time", p.startTime,
                        "start_time", p.startTime, "end_time", p.endTime);
            }).collect(Collectors.toList()), "total_count", list.size());
        });

        // guessing game
        on("/app/guess/guessQuestion", c -> {
            Guess g = seed.guesses.stream().filter(this::open)
                    .min(Comparator.comparingLong(x -> x.deadline)).orElse(null);
            if (g == null) return obj("ret_type", "0");
            JsonObject j = guessJson(g);
            return obj("ret_type", "1", "guessCompetition", obj("guess_id", g.guessId, "question", g.question,
                    "answer_a", g.answerA, "odds_a", g.oddsA, "answer_b", g.answerB, "odds_b", g.oddsB, "deadline", g.deadline),
                    "answerA_count", j.get("answerAcount"), "answerB_count", j.get("answerBcount"));
        });
        on("/app/guess/questionList", c -> {
            List<JsonObject> list = seed.guesses.stream().filter(this::open)
                    .sorted(Comparator.comparingLong((Guess g) -> -g.deadline)).map(this::guessJson).collect(Collectors.toList());
            return obj("guesscom_list", list, "total_count", list.size());
        });
        on("/app/guess/userGuess", c -> {
            User u = c.user();
            Guess g = guess(c.i("guess_id"));
            String answer = c.s("answer");
            int money = Integer.parseInt(c.s("pay_money"));
            if (!open(g)) throw new Fail(ERROR, "竞猜已截止");
            if (!answer.equals("A") && !answer.equals("B")) throw new Fail(ERROR, "请选择答案");
            if (money < 10 || money > 100) throw new Fail(ERROR, "竞猜金额为10到100熊猫币");
            debit(u, 9, money);
            Bet b = new Bet();
            b.guessId = g.guessId;
            b.userId = u.userId;
            b.answer = answer;
            b.payMoney = money;
            b.addTime = now();
            bets.add(b);
            return obj("ret_type", "1", "balance", u.balance);
        });
        on("/app/guess/getMyGuess", c -> {
            User u = c.user();
            List<Bet> list = bets.stream().filter(b -> b.userId == u.userId).sorted(Comparator.comparingLong((Bet b) -> -b.addTime))
                    .collect(Collectors.toList());
            return obj("myguess_list", c.page(list).stream().map(b -> {
                JsonObject j = guessJson(guess(b.guessId));
                j.addProperty("answer", b.answer);
                j.addProperty("pay_money", b.payMoney);
                return j;
            }).collect(Collectors.toList()), "myguess_count", list.size());
        });

        // the new-user gift pack (paid through a pay page, opened by markPaid)
        on("/app/nopk/novicecheck", c -> { // ret_type 0: not eligible (pack already bought)
            User u = c.userOrNull();
            return obj("ret_type", u != null && u.giftBought ? 0 : 1);
        });
        on("/app/nopk/novpakcheck", c -> { // 1 bought, 0 not (unpaid)
            User u = c.userOrNull();
            return obj("ret_type", u != null && u.giftBought ? 1 : 0);
        });
        on("/app/nopk/generateNovPak", c -> {
            User u = c.user();
            if (u.giftBought) throw new Fail(ERROR, "新手礼包已购买");
            Order o = new Order();
            o.no = "G" + id();
            o.userId = u.userId;
            o.gift = true;
            o.payType = c.i("pay_type");
            o.amount = o.payMoney = seed.settings.giftAmount;
            orders.put(o.no, o);
            return obj("packs_no", o.no);
        });
        on("/app/nopk/doWxRecharge", c -> payUrl(c, order(c, true), 2));
        on("/app/nopk/doZfbRecharge", c -> payUrl(c, order(c, true), 1));

        // vouchers: 1 free view; 2, 3, 4 take 10, 50, 120 off a recharge of 100, 500, 1000
        on("/app/vouch/freeVouchers", c -> vouchersJson(c.user(), v -> v.voucherType == 1));
        on("/app/vouch/allVoucher", c -> vouchersJson(c.user(), v -> true));
        on("/app/vouch/recFavour", c -> { // claims the coupon set once, answers the recharge coupons
            User u = c.user();
            if (vouchersClaimed.add(u.userId)) {
                for (int type = 1; type <= 4; type++) {
                    Voucher v = new Voucher();
                    v.voucherId = id();
                    v.userId = u.userId;
                    v.voucherType = type;
                    v.desc = VOUCHER_DESC[type];
                    v.addTime = now();
                    v.expiredTime = v.addTime + 30 * DAY;
                    vouchers.add(v);
                }
            }
            return vouchersJson(u, v -> v.voucherType >= 2);
        });

        // money: recharge (paid through a pay page, credited by markPaid), withdrawals, balance log
        on("/app/user/recharge", c -> {
            User u = c.user();
            double amount = c.d("amount");
            int voucherId = c.i("rec_favour");
            if (amount <= 0) throw new Fail(ERROR, "请输入充值金额");
            Voucher v = voucherId == 0 ? null : usableVouchers(u, x -> x.voucherId == voucherId && x.voucherType >= 2
                    && amount >= VOUCHER_MIN[x.voucherType]).stream().findFirst().orElseThrow(() -> new Fail(ERROR, "优惠券不可用"));
            Order o = new Order();
            o.no = "R" + id();
            o.userId = u.userId;
            o.payType = c.i("pay_type");
            o.voucherId = voucherId;
            o.amount = amount;
            o.payMoney = amount - (v == null ? 0 : VOUCHER_OFF[v.voucherType]);
            orders.put(o.no, o);
            return obj("flm_serial_no", o.no);
        });
        on("/app/user/recharge/doWxRecharge", c -> payUrl(c, order(c, false), 2));
        on("/app/user/recharge/doZfbRecharge", c -> payUrl(c, order(c, false), 1));
        on("/app/user/withdrawal", c -> {
            User u = c.user();
            double amount = Double.parseDouble(c.s("amount"));
            if (c.s("alipay_account").trim().isEmpty()) throw new Fail(ERROR, "请输入支付宝账号");
            if (amount < 100) throw new Fail(ERROR, "提现金额不能少于100");
            debit(u, 3, amount);
            Withdrawal w = new Withdrawal();
            w.wdId = id();
            w.userId = u.userId;
            w.amount = amount;
            w.alipayAccount = c.s("alipay_account").trim();
            w.addTime = now();
            withdrawals.add(w);
            return new JsonObject();
        });
        on("/app/user/withdrawals", c -> {
            User u = c.user();
            List<Withdrawal> list = withdrawals.stream().filter(w -> w.userId == u.userId)
                    .sorted(Comparator.comparingLong((Withdrawal w) -> -w.addTime).thenComparingInt(w -> -w.wdId)).collect(Collectors.toList());
            return obj("withd_list", c.page(list).stream().map(w -> obj("wd_id", w.wdId, "amount", w.amount, "wd_state", w.wdState,
                    "add_time", w.addTime)).collect(Collectors.toList()), "total_count", list.size());
        });
        on("/app/user/consulogs", c -> {
            User u = c.user();
            List<Log> list = logs.stream().filter(l -> l.userId == u.userId)
                    .sorted(Comparator.comparingLong((Log l) -> -l.addTime).thenComparingInt(l -> -l.consumId)).collect(Collectors.toList());
            return obj("consu_list", c.page(list).stream().map(l -> obj("consum_id", l.consumId, "consum_type", l.consumType,
                    "amount", l.amount, "add_time", l.addTime)).collect(Collectors.toList()), "total_count", list.size());
        });
    }

    private JsonObject payUrl(Call c, Order o, int payType) {
        o.payType = payType;
        return obj("pay_url", c.base + "pay/" + o.no, (o.gift ? "packs_no" : "flm_serial_no"), o.no);
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] data) {
        StringBuilder b = new StringBuilder();
        for (byte x : data) b.append(String.format("%02x", x));
        return b.toString();
    }
}
