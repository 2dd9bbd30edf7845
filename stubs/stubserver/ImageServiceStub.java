// Stand-in for the remote AI image service, part of the local stub server (see StubServer).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import javax.imageio.ImageIO;

/**
 * Stand-in for the remote AI image service. POST {prefix}{action} with {"image": Base64}
 * answers {"code", "message", "data"}: code 10000 with a result computed from the image (a plain
 * pixel transform per action, frame bytes for the video actions, pixel statistics for
 * photo_rating), 50205 when the image is missing, 50207 when it is unreadable, 50404 for an
 * unknown action. No AI: each action is a simple, deterministic stand-in.
 */
public final class ImageServiceStub {
    public static final int OK = 10000;
    public static final int IMAGE_MISSING = 50205;
    public static final int IMAGE_UNREADABLE = 50207;
    public static final int UNKNOWN_ACTION = 50404;

    /** When not 0, every action answers this code with no data (tests only). */
    public volatile int failCode;

    private final String prefix;
    private final Map<String, UnaryOperator<BufferedImage>> imageActions = new HashMap<>();

    public ImageServiceStub(HttpServer http, String prefix) {
        this.prefix = prefix;
        imageActions.put("skin_beauty", img -> boxBlur(img));
        imageActions.put("despeckle", ImageServiceStub::median);
        imageActions.put("open_eyes", img -> map(img, c -> scale(c, 1.15)));
        imageActions.put("portrait_cartoon", img -> map(img, c -> posterize(c, 4)));
        imageActions.put("enhance", ImageServiceStub::stretchContrast);
        imageActions.put("stretch_repair", img -> resize(img, 0.75, 1.0));
        imageActions.put("old_photo_repair", img -> stretchContrast(median(img)));
        imageActions.put("colorize", img -> map(img, ImageServiceStub::sepia));
        imageActions.put("night_scene", img -> map(img, c -> gamma(c, 0.6)));
        imageActions.put("unblur", ImageServiceStub::sharpen);
        imageActions.put("pixar", img -> map(img, c -> posterize(c, 6)));
        imageActions.put("cartoon_3d", img -> map(img, c -> posterize(c, 3)));
        imageActions.put("angel", img -> map(img, c -> blend(c, 0xFFFFFF, 0.35)));
        imageActions.put("demon", img -> map(img, c -> ~c & 0xFFFFFF));
        http.createContext(prefix, this::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String action = exchange.getRequestURI().getPath().substring(prefix.length());
            if (!"POST".equals(exchange.getRequestMethod())) {
                ObjectStoreStub.send(exchange, 405, "text/plain", new byte[0]);
                return;
            }
            byte[] body = ObjectStoreStub.readAll(exchange.getRequestBody());
            JsonObject answer = answer(action, new String(body, StandardCharsets.UTF_8));
            ObjectStoreStub.send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String action, String body) throws IOException {
        if (failCode != 0) {
            return result(failCode, "service error", null);
        }
        String encoded = null;
        try {
            JsonElement image = JsonParser.parseString(body).getAsJsonObject().get("image");
            encoded = image == null || image.isJsonNull() ? null : image.getAsString();
        } catch (RuntimeException e) {
            // not JSON: same as no image
        }
        if (encoded == null || encoded.isEmpty()) {
            return result(IMAGE_MISSING, "image is missing", null);
        }
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(encoded)));
        } catch (IllegalArgumentException | IOException e) {
            img = null;
        }
        if (img == null) {
            return result(IMAGE_UNREADABLE, "image is unreadable", null);
        }
        img = toRgb(img);
        JsonObject data = new JsonObject();
        if (imageActions.containsKey(action)) {
            data.addProperty("returnImg", encode(imageActions.get(action).apply(img), "jpg"));
        } else if ("matting".equals(action)) {
            data.addProperty("foregroundImage", encode(matting(img), "png"));
        } else if ("super_resolution".equals(action)) {
            data.addProperty("imgData", encode(resize(img, 2, 2), "jpg"));
        } else if ("hitchcock".equals(action) || "photo_flow".equals(action) || "photo_move".equals(action)) {
            data.addProperty("video", Base64.getEncoder().encodeToString(frames(img, action)));
        } else if ("photo_rating".equals(action)) {
            rate(img, data);
        } else {
            return result(UNKNOWN_ACTION, "unknown action " + action, null);
        }
        return result(OK, "Success", data);
    }

    private static JsonObject result(int code, String message, JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.add("data", data);
        return result;
    }

    private static String encode(BufferedImage img, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static BufferedImage toRgb(BufferedImage src) {
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                int argb = src.getRGB(x, y);
                out.setRGB(x, y, blend(argb & 0xFFFFFF, 0xFFFFFF, 1 - (argb >>> 24) / 255.0));
            }
        }
        return out;
    }

    // ---- per-pixel colour helpers (rgb ints without alpha) ----

    private interface ColorOp {
        int apply(int rgb);
    }

    private static BufferedImage map(BufferedImage src, ColorOp op) {
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                out.setRGB(x, y, op.apply(src.getRGB(x, y) & 0xFFFFFF));
            }
        }
        return out;
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    private static int rgb(double r, double g, double b) {
        return clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int r(int c) {
        return c >> 16 & 0xFF;
    }

    private static int g(int c) {
        return c >> 8 & 0xFF;
    }

    private static int b(int c) {
        return c & 0xFF;
    }

    private static double luma(int c) {
        return 0.299 * r(c) + 0.587 * g(c) + 0.114 * b(c);
    }

    private static int scale(int c, double f) {
        return rgb(r(c) * f, g(c) * f, b(c) * f);
    }

    private static int posterize(int c, int levels) {
        double step = 255.0 / (levels - 1);
        return rgb(Math.round(r(c) / step) * step, Math.round(g(c) / step) * step, Math.round(b(c) / step) * step);
    }

    private static int gamma(int c, double gamma) {
        return rgb(255 * Math.pow(r(c) / 255.0, gamma), 255 * Math.pow(g(c) / 255.0, gamma), 255 * Math.pow(b(c) / 255.0, gamma));
    }

    private static int blend(int c, int with, double amount) {
        return rgb(r(c) + (r(with) - r(c)) * amount, g(c) + (g(with) - g(c)) * amount, b(c) + (b(with) - b(c)) * amount);
    }

    private static int sepia(int c) {
        double l = luma(c);
        return rgb(l * 1.07 + 20, l * 0.95 + 8, l * 0.75);
    }

    // ---- neighbourhood transforms ----

    private static BufferedImage boxBlur(BufferedImage src) {
        return neighbourhood(src, values -> {
            int sum = 0;
            for (int v : values) {
                sum += v;
            }
            return sum / values.length;
        });
    }

    private static BufferedImage median(BufferedImage src) {
        return neighbourhood(src, values -> {
            java.util.Arrays.sort(values);
            return values[values.length / 2];
        });
    }

    private interface ChannelReducer {
        int reduce(int[] values);
    }

    /** Applies a reducer per channel over each pixel's 3x3 neighbourhood (edges clamped). */
    private static BufferedImage neighbourhood(BufferedImage src, ChannelReducer reducer) {
        int w = src.getWidth();
        int h = src.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] values = new int[9];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int result = 0;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int i = 0;
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dx = -1; dx <= 1; dx++) {
                            int px = Math.max(0, Math.min(w - 1, x + dx));
                            int py = Math.max(0, Math.min(h - 1, y + dy));
                            values[i++] = src.getRGB(px, py) >> shift & 0xFF;
                        }
                    }
                    result |= reducer.reduce(values) << shift;
                }
                out.setRGB(x, y, result);
            }
        }
        return out;
    }

    /** Unsharp kernel 5·centre − 4 neighbours. */
    private static BufferedImage sharpen(BufferedImage src) {
        int w = src.getWidth();
        int h = src.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = src.getRGB(x, y);
                int n = src.getRGB(x, Math.max(0, y - 1));
                int s = src.getRGB(x, Math.min(h - 1, y + 1));
                int e = src.getRGB(Math.min(w - 1, x + 1), y);
                int west = src.getRGB(Math.max(0, x - 1), y);
                out.setRGB(x, y, rgb(5 * r(c) - r(n) - r(s) - r(e) - r(west),
                        5 * g(c) - g(n) - g(s) - g(e) - g(west),
                        5 * b(c) - b(n) - b(s) - b(e) - b(west)));
            }
        }
        return out;
    }

    /** Stretches luminance linearly so the darkest pixel becomes 0 and the brightest 255. */
    private static BufferedImage stretchContrast(BufferedImage src) {
        double min = 255;
        double max = 0;
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                double l = luma(src.getRGB(x, y));
                min = Math.min(min, l);
                max = Math.max(max, l);
            }
        }
        double low = min;
        double factor = max - min < 1 ? 1 : 255 / (max - min);
        return map(src, c -> rgb((r(c) - low) * factor, (g(c) - low) * factor, (b(c) - low) * factor));
    }

    private static BufferedImage resize(BufferedImage src, double sx, double sy) {
        int w = Math.max(1, (int) Math.round(src.getWidth() * sx));
        int h = Math.max(1, (int) Math.round(src.getHeight() * sy));
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        AffineTransform t = AffineTransform.getScaleInstance(w / (double) src.getWidth(), h / (double) src.getHeight());
        return new AffineTransformOp(t, AffineTransformOp.TYPE_BILINEAR).filter(src, out);
    }

    /** Makes pixels near the average corner colour (the background) transparent. */
    private static BufferedImage matting(BufferedImage src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] corners = {src.getRGB(0, 0), src.getRGB(w - 1, 0), src.getRGB(0, h - 1), src.getRGB(w - 1, h - 1)};
        double br = 0, bg = 0, bb = 0;
        for (int c : corners) {
            br += r(c) / 4.0;
            bg += g(c) / 4.0;
            bb += b(c) / 4.0;
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = src.getRGB(x, y) & 0xFFFFFF;
                double d = Math.sqrt(Math.pow(r(c) - br, 2) + Math.pow(g(c) - bg, 2) + Math.pow(b(c) - bb, 2));
                out.setRGB(x, y, (d < 60 ? 0 : 0xFF000000) | c);
            }
        }
        return out;
    }

    /**
     * Eight JPEG frames (a zoom for hitchcock, a pan for the others), at most 480 px wide, in an
     * MP4-style box layout: "ftyp" then one "mdat" holding the length-prefixed frames.
     */
    private static byte[] frames(BufferedImage img, String action) throws IOException {
        if (img.getWidth() > 480) {
            img = resize(img, 480.0 / img.getWidth(), 480.0 / img.getWidth());
        }
        int w = img.getWidth();
        int h = img.getHeight();
        ByteArrayOutputStream mdat = new ByteArrayOutputStream();
        DataOutputStream frames = new DataOutputStream(mdat);
        for (int i = 0; i < 8; i++) {
            double f = 1 - i * 0.04;
            int cw = Math.max(1, (int) (w * f));
            int ch = Math.max(1, (int) (h * f));
            int x = "hitchcock".equals(action) ? (w - cw) / 2 : (w - cw) * i / 7;
            BufferedImage frame = resize(img.getSubimage(x, (h - ch) / 2, cw, ch), w / (double) cw, h / (double) ch);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(frame, "jpg", jpeg);
            frames.writeInt(jpeg.size());
            jpeg.writeTo(frames);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream boxes = new DataOutputStream(out);
        boxes.writeInt(24);
        boxes.writeBytes("ftypisom");
        boxes.writeInt(0x200);
        boxes.writeBytes("isommp41");
        boxes.writeInt(8 + mdat.size());
        boxes.writeBytes("mdat");
        mdat.writeTo(boxes);
        return out.toByteArray();
    }

    /**
     * Scores 0..1: sharpness from the mean absolute Laplacian of luminance, quality from its
     * spread, face from the share of skin-coloured pixels, meaningless = 1 − quality, score = mean
     * of sharpness, quality and face.
     */
    private static void rate(BufferedImage img, JsonObject data) {
        int w = img.getWidth();
        int h = img.getHeight();
        double[] l = new double[w * h];
        double sum = 0;
        int skin = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = img.getRGB(x, y);
                l[y * w + x] = luma(c);
                sum += l[y * w + x];
                int r = r(c), g = g(c), b = b(c);
                if (r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15) {
                    skin++;
                }
            }
        }
        double mean = sum / l.length;
        double var = 0;
        for (double v : l) {
            var += (v - mean) * (v - mean);
        }
        double lap = 0;
        int n = 0;
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                lap += Math.abs(4 * l[i] - l[i - 1] - l[i + 1] - l[i - w] - l[i + w]);
                n++;
            }
        }
        double sharpness = n == 0 ? 0 : Math.min(1, lap / n / 40);
        double quality = Math.min(1, Math.sqrt(var / l.length) / 64);
        double face = Math.min(1, skin * 2.5 / l.length);
        data.addProperty("sharpnessScore", round(sharpness));
        data.addProperty("qualityScore", round(quality));
        data.addProperty("faceScore", round(face));
        data.addProperty("meaninglessScore", round(1 - quality));
        data.addProperty("score", round((sharpness + quality + face) / 3));
    }

    private static double round(double v) {
        return Math.round(v * 10000) / 10000.0;
    }
}
