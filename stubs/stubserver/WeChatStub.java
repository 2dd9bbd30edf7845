// Stand-in for WeChat's sign-in API and WeChat Pay's unified-order endpoint, part of the local stub server (see StubServer).
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for WeChat's sign-in API (sns/oauth2/access_token, sns/userinfo, plus the avatar it
 * names) and WeChat Pay's unified-order endpoint (pay/unifiedorder). Every answer is computed from
 * the request: one code always gives the same user, one order the same prepay id.
 */
public final class WeChatStub {
    /** WeChat Pay API key the app signs orders with (same placeholder as the app's). */
    static final String PAY_KEY = "YOUR_WXPAY_API_KEY";

    /** Access tokens handed out, each to the openid of its code. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Orders created: out_trade_no -> total_fee in cents. */
    public final Map<String, Integer> orders = new ConcurrentHashMap<>();

    public WeChatStub(HttpServer http, String signInPrefix, String payPrefix) {
        http.createContext(signInPrefix, ex -> {
            try {
                signIn(ex, ex.getRequestURI().getPath().substring(signInPrefix.length()));
            } finally {
                ex.close();
            }
        });
        http.createContext(payPrefix, ex -> {
            try {
                pay(ex, ex.getRequestURI().getPath().substring(payPrefix.length()));
            } finally {
                ex.close();
            }
        });
    }

    /** The openid WeChat gives for a sign-in code. */
    public static String openIdFor(String code) {
        return "o" + md5("openid:" + code).substring(0, 27);
    }

    private void signIn(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject out = new JsonObject();
        if (path.equals("sns/oauth2/access_token")) {
            String code = q.get("code");
            // Only the presence of appid is checked and no secret is read, while WeChat's endpoint
            // also requires and validates the app secret; a code may also be used again and again
            // here, whereas WeChat accepts each code only once.
            if (code == null || code.isEmpty() || q.get("appid") == null
                    || !"authorization_code".equals(q.get("grant_type"))) {
                error(ex, 40029, "invalid code");
                return;
            }
            String openid = openIdFor(code);
            String token = "at" + md5("token:" + code);
            // The token is stored with no expiry, so unlike WeChat's it stays valid after the 7200
            // seconds it advertises.
            tokens.put(token, openid);
            out.addProperty("access_token", token);
            out.addProperty("expires_in", 7200);
            out.addProperty("refresh_token", "rt" + md5("refresh:" + code));
            out.addProperty("openid", openid);
            out.addProperty("scope", "snsapi_userinfo");
            out.addProperty("unionid", "u" + md5("union:" + code).substring(0, 27));
        } else if (path.equals("sns/userinfo")) {
            String openid = q.get("openid");
            if (openid == null || !openid.equals(tokens.get(q.get("access_token")))) {
                error(ex, 40001, "invalid credential, access_token is invalid");
                return;
            }
            String base = "http://" + ex.getRequestHeaders().getFirst("Host")
                    + ex.getHttpContext().getPath();
            out.addProperty("openid", openid);
            out.addProperty("nickname", "用户" + openid.substring(1, 7));
            out.addProperty("sex", 0);
            out.addProperty("province", "");
            out.addProperty("city", "");
            out.addProperty("country", "CN");
            out.addProperty("headimgurl", base + "avatar/" + openid + ".png");
            out.add("privilege", new com.google.gson.JsonArray());
        } else if (path.startsWith("avatar/")) {
            // A 64x64 square in a colour taken from the openid.
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Integer.parseInt(md5(path).substring(0, 6), 16);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
            return;
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange ex, int code, String msg) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("errcode", code);
        out.addProperty("errmsg", msg);
        send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Unified order (API v2): XML in, XML out; the request sign is checked. */
    private void pay(HttpExchange ex, String path) throws IOException {
        if (!path.equals("pay/unifiedorder") || !"POST".equals(ex.getRequestMethod())) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        TreeMap<String, String> in = new TreeMap<>();
        Matcher m = Pattern.compile("<((?!xml>)\\w+)>(?:<!\\[CDATA\\[)?(.*?)(?:]]>)?</\\1>", Pattern.DOTALL).matcher(body);
        while (m.find()) in.put(m.group(1), m.group(2));
        Map<String, String> out = new TreeMap<>();
        String fail = null;
        // notify_url and spbill_create_ip are not required here, unlike WeChat Pay's unified
        // order, which rejects a request that lacks either of them.
        for (String k : new String[]{"appid", "mch_id", "nonce_str", "body", "out_trade_no", "total_fee", "trade_type", "sign"}) {
            if (in.get(k) == null || in.get(k).isEmpty()) fail = "missing " + k;
        }
        // The sign is always checked as MD5, whatever sign_type the request gives, while WeChat
        // Pay checks it as HMAC-SHA256 when sign_type says so.
        if (fail == null && !in.get("sign").equals(sign(in))) fail = "签名错误";
        if (fail == null && !in.get("total_fee").matches("[1-9][0-9]*")) fail = "invalid total_fee";
        if (fail != null) {
            out.put("return_code", "FAIL");
            out.put("return_msg", fail);
        } else {
            orders.put(in.get("out_trade_no"), Integer.parseInt(in.get("total_fee")));
            out.put("return_code", "SUCCESS");
            out.put("return_msg", "OK");
            out.put("result_code", "SUCCESS");
            out.put("appid", in.get("appid"));
            out.put("mch_id", in.get("mch_id"));
            out.put("nonce_str", md5(in.get("nonce_str")).substring(0, 16));
            out.put("trade_type", in.get("trade_type"));
            out.put("prepay_id", "wx" + md5("prepay:" + in.get("out_trade_no")).substring(0, 30));
            out.put("sign", sign(out));
        }
        StringBuilder xml = new StringBuilder("<xml>");
        out.forEach((k, v) -> xml.append('<').append(k).append("><![CDATA[").append(v).append("]]></").append(k).append('>'));
        xml.append("</xml>");
        send(ex, 200, "text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** WeChat Pay v2 sign: upper-case MD5 of the sorted non-empty k=v pairs (sign left out) plus &key=. */
    static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        new TreeMap<>(params).forEach((k, v) -> {
            if (!k.equals("sign") && v != null && !v.isEmpty()) sb.append(k).append('=').append(v).append('&');
        });
        return md5(sb.append("key=").append(PAY_KEY).toString()).toUpperCase();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
