// Stand-in for the app's backend (HomeApi endpoints), part of the local stub server (see StubServer).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the app's backend: every HomeApi endpoint the app calls, mounted at the root.
 * Keeps users, membership, repair cards, invitations, ad quotas, product lists and handle logs in
 * memory, checks each request's sign (its own copy of the rule: MD5 of the sorted body fields
 * except "sign" plus the key; -1001 on mismatch) and computes each answer from request and state.
 * Answer codes: 200 ok, -1001 sign error, -1002 bad parameter, -2001 no openId, -2004 unknown
 * user, -2008 order unpaid, -2009 order already confirmed, -3001..-3003 invite refused,
 * -3004 no repair card left.
 */
public final class BackendStub {
    private static final String SIGN_KEY = "picPlatform-7c3e1f9a";
    private static final Gson GSON = new Gson();

    public static final class User {
        public final String openId;
        public final String token;
        public final int userNum;
        public final String inviteCode;
        public String masterInviteCode;
        public final List<String> invitees = new ArrayList<>();
        public int repairNum;
        /** Membership end "yyyy-MM-dd HH:mm:ss"; VIP while in the future. */
        public String vipEnd;
        public String purchaseTime;
        final Map<String, int[]> quotas = new LinkedHashMap<>();
        final Map<String, String> device = new HashMap<>();

        User(String openId, int userNum) {
            this.openId = openId;
            this.userNum = userNum;
            this.token = "tk" + Integer.toHexString(openId.hashCode()) + userNum;
            this.inviteCode = "LY" + userNum;
        }
    }

    public static final class Product {
        public String name;
        public float price;
        public String productId;
        public String subTitle;
        public String tag;

        public Product(String name, float price, String productId, String subTitle, String tag) {
            this.name = name;
            this.price = price;
            this.productId = productId;
            this.subTitle = subTitle;
            this.tag = tag;
        }
    }

    /** Billing: which orders the payment side reports paid. Only tests replace it. */
    public java.util.function.Predicate<String> paidOrders = o -> false;
    /** User config: "0", "1" or "2". */
    public volatile String homeStyle = "0";
    /** Enabled ad classes; "0" enables none. */
    public volatile String advertStrategy = "0";
    public volatile String izInvite = "1";
    /** Product lists per style ("0" the membership list, "1".."3" the result-page lists). */
    public final Map<String, List<Product>> products = new HashMap<>();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, int[]> guestQuotas = new LinkedHashMap<>();
    private final Map<String, String[]> pheromones = new HashMap<>();
    private final List<JsonObject> handleLogs = new ArrayList<>();
    private final Set<String> confirmedOrders = new HashSet<>();
    private final List<Object[]> calls = new ArrayList<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final Map<String, Integer> forcedCodes = new HashMap<>();
    private final Set<String> held = new HashSet<>();
    private int nextUserNum = 100001;

    public BackendStub(HttpServer http) {
        products.put("0", list(p("年卡", 138, "Year", "年卡会员全部功能", "省"), p("月卡", 22, "Month", "月卡会员全部功能", "热门")));
        products.put("1", list(p("周卡", 15, "Week", "周卡会员全部功能", "最受欢迎"), p("单次", 6, "Disposable", "本次功能", null),
                p("月卡", 28, "Month", "月卡会员全部功能", "热门"), p("年卡", 168, "Year", "年卡会员全部功能", "省")));
        products.put("2", list(p("单次", 8, "Disposable", "本次功能", null), p("年卡", 198, "Year", "年卡会员全部功能", "省"),
                p("月卡", 30, "Month", "月卡会员全部功能", null)));
        products.put("3", list(p("月卡", 25, "Month", "月卡会员全部功能", "热门"), p("年卡", 128, "Year", "年卡会员全部功能", "省")));
        pheromones.put("s10", new String[]{"sk-local-stand-in", null});
        pheromones.put("s9", new String[]{"60", "50"});
        http.createContext("/", this::handle);
    }

    // ---- hooks for tests ----

    public synchronized User addUser(String openId) {
        User u = new User(openId, nextUserNum++);
        users.put(openId, u);
        return u;
    }

    /** Quota of a feature code for the user with this token, or for guests when token is null. */
    public synchronized void setQuota(String token, int featureCode, int limitNum, int handleNum) {
        Map<String, int[]> q = token == null ? guestQuotas : byToken(token).quotas;
        q.put(String.valueOf(featureCode), new int[]{limitNum, handleNum});
    }

    public synchronized void setPheromone(String code, String str1, String str2) {
        pheromones.put(code, new String[]{str1, str2});
    }

    /** The endpoint answers with this HTTP status from now on. */
    public synchronized void fail(String path, int httpStatus) {
        failures.put(path, httpStatus);
    }

    /** The endpoint answers this code (after the sign check) from now on. */
    public synchronized void answer(String path, int code) {
        forcedCodes.put(path, code);
    }

    /** The endpoint takes requests but answers none from now on, as on a slow network. */
    public synchronized void hold(String path) {
        held.add(path);
    }

    /** Bodies of every request to the path, sign errors included, oldest first. */
    public synchronized List<JsonObject> bodies(String path) {
        List<JsonObject> out = new ArrayList<>();
        for (Object[] c : calls) if (c[0].equals(path)) out.add((JsonObject) c[1]);
        return out;
    }

    public synchronized int count(String path) {
        return bodies(path).size();
    }

    public synchronized List<JsonObject> handleLogs() {
        return new ArrayList<>(handleLogs);
    }

    // ---- serving ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        String out;
        try {
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (this) {
                JsonObject body = parse(text);
                calls.add(new Object[]{path, body});
                if (held.contains(path)) return;
                Integer failure = failures.get(path);
                if (failure != null) {
                    status = failure;
                    out = "{\"msg\":\"server error\"}";
                } else if (!signOk(body)) {
                    out = GSON.toJson(error(-1001, "sign error"));
                } else if (forcedCodes.containsKey(path)) {
                    out = GSON.toJson(error(forcedCodes.get(path), "forced"));
                } else {
                    Map<String, Object> answer = route(path, body);
                    if (answer == null) {
                        status = 404;
                        out = "{\"msg\":\"not found\"}";
                    } else {
                        out = GSON.toJson(answer);
                    }
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            out = "{\"msg\":\"bad request\"}";
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Map<String, Object> route(String path, JsonObject b) {
        User u = byToken(str(b, "token"));
        switch (path) {
            case "/api/v1/user/androidLoginActive":
                return ok(null);
            case "/api/v1/user/androidLogin":
                return login(b);
            case "/api/v1/user/userInfo":
            case "/api/v1/user/log":
                return u == null ? unknownUser() : ok(userResult(u, 1));
            case "/api/v1/user/updateAndroidDevice":
                if (u == null) return unknownUser();
                for (String k : b.keySet()) if (!k.equals("sign") && !k.equals("token")) u.device.put(k, str(b, k));
                return ok(userResult(u, 1));
            case "/api/v1/user/getUserConfig":
                if (u == null) return unknownUser();
                Map<String, Object> config = new LinkedHashMap<>();
                config.put("homeStyle", homeStyle);
                return ok(config);
            case "/api/v1/user/memberInfoListByStyle":
                if (u == null) return unknownUser();
                List<Product> list = products.get(str(b, "style"));
                return list == null ? error(-1002, "unknown style") : ok(list);
            case "/api/v1/user/getCommonPheromoneList":
                String[] values = pheromones.get(str(b, "code"));
                if (values == null) return error(-1002, "unknown code");
                Map<String, Object> pheromone = new LinkedHashMap<>();
                pheromone.put("str1", values[0]);
                pheromone.put("str2", values[1]);
                return ok(pheromone);
            case "/api/v1/advert/advertConfigInfo":
                Map<String, Object> ad = new LinkedHashMap<>();
                ad.put("advertStrategy", advertStrategy);
                ad.put("izInvite", izInvite);
                ad.put("advertFraudList", quotaList(guestQuotas));
                return ok(ad);
            case "/api/v1/advert/userAdvertControlInfo":
                return u == null ? unknownUser() : ok(quotaList(u.quotas));
            case "/api/v1/invite/createInviteRela":
                return u == null ? unknownUser() : invite(u, str(b, "inviteCode"));
            case "/api/v1/invite/minusInviteRepairCount":
                if (u == null) return unknownUser();
                if (u.repairNum <= 0) return error(-3004, "no repair card left");
                u.repairNum--;
                return ok(userResult(u, 1));
            case "/api/v1/previous/callbackWechatPay":
                return payCallback(u, b);
            case "/api/v1/repairOldPhotos/saveImageHandleLog":
                handleLogs.add(b);
                return ok(null);
            case "/api/v1/previous/reportFraud":
                if (u == null) return unknownUser();
                int[] quota = u.quotas.get(str(b, "code"));
                if (quota != null && quota[1] > 0) quota[1]--;
                return ok(null);
            default:
                return null;
        }
    }

    private Map<String, Object> login(JsonObject b) {
        String openId = str(b, "openId");
        if (openId == null || openId.isEmpty()) return error(-2001, "openId missing");
        User u = users.get(openId);
        int isUser = 1;
        if (u == null) {
            isUser = 0;
            u = addUser(openId);
            String code = str(b, "inviteCode");
            if (code != null && !code.isEmpty()) invite(u, code);
        }
        for (String k : b.keySet()) if (!k.equals("sign") && !k.equals("token")) u.device.put(k, str(b, k));
        return ok(userResult(u, isUser));
    }

    /** Links the user to the owner of the code (found alone or inside a shared invite text); the owner earns a repair card. */
    private Map<String, Object> invite(User u, String text) {
        java.util.regex.Matcher found = java.util.regex.Pattern.compile("LY\\d+").matcher(String.valueOf(text));
        String code = found.find() ? found.group() : text;
        User master = null;
        for (User m : users.values()) if (m.inviteCode.equals(code)) master = m;
        if (master == null) return error(-3001, "invite code not found");
        if (master == u) return error(-3002, "own invite code");
        if (u.masterInviteCode != null) return error(-3003, "already invited");
        u.masterInviteCode = code;
        master.invitees.add(u.openId);
        master.repairNum++;
        return ok(userResult(u, 1));
    }

    private Map<String, Object> payCallback(User u, JsonObject b) {
        if (u == null) u = users.get(String.valueOf(str(b, "openId")));
        if (u == null) return unknownUser();
        String order = str(b, "outTradeNo");
        String product = String.valueOf(str(b, "productId"));
        if (order == null || order.isEmpty()) return error(-1002, "no order");
        if (confirmedOrders.contains(order)) return error(-2009, "order already confirmed");
        if (!paidOrders.test(order)) return error(-2008, "order unpaid");
        int field;
        if (product.endsWith(".Week")) field = Calendar.WEEK_OF_YEAR;
        else if (product.endsWith(".Month")) field = Calendar.MONTH;
        else if (product.endsWith(".Year")) field = Calendar.YEAR;
        else if (product.endsWith(".Disposable")) field = -1;
        else return error(-1002, "unknown product");
        confirmedOrders.add(order);
        Date now = new Date();
        u.purchaseTime = format(now);
        if (field != -1) {
            Calendar end = Calendar.getInstance();
            if (isVip(u)) end.setTime(parseDate(u.vipEnd));
            end.add(field, 1);
            u.vipEnd = format(end.getTime());
        }
        return ok(userResult(u, 1));
    }

    private Map<String, Object> userResult(User u, int isUser) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("token", u.token);
        r.put("vip", isVip(u) ? "1" : "0");
        r.put("deadTime", u.vipEnd);
        r.put("purchaseTime", u.purchaseTime);
        r.put("userNum", u.userNum);
        r.put("inviteCode", u.inviteCode);
        r.put("masterInviteCode", u.masterInviteCode);
        r.put("repairNum", u.repairNum);
        r.put("isUser", isUser);
        return r;
    }

    private static List<Map<String, Object>> quotaList(Map<String, int[]> quotas) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, int[]> e : quotas.entrySet()) {
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("featureCode", e.getKey());
            q.put("limitNum", e.getValue()[0]);
            q.put("handleNum", e.getValue()[1]);
            list.add(q);
        }
        return list;
    }

    private User byToken(String token) {
        if (token == null) return null;
        for (User u : users.values()) if (u.token.equals(token)) return u;
        return null;
    }

    private static boolean isVip(User u) {
        return u.vipEnd != null && parseDate(u.vipEnd).after(new Date());
    }

    /** The sign rule, written out here on its own. */
    private static boolean signOk(JsonObject body) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (String k : body.keySet()) {
            if (!k.equals("sign") && !body.get(k).isJsonNull()) sorted.put(k, str(body, k));
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(SIGN_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString().equals(str(body, "sign"));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject parse(String text) {
        if (text.trim().isEmpty()) return new JsonObject();
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Map<String, Object> ok(Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("msg", "success");
        if (result != null) m.put("result", result);
        return m;
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> unknownUser() {
        return error(-2004, "user not found");
    }

    private static Product p(String name, float price, String id, String subTitle, String tag) {
        return new Product(name, price, "com.example.light_year." + id, subTitle, tag);
    }

    private static List<Product> list(Product... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    private static Date parseDate(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }
}
