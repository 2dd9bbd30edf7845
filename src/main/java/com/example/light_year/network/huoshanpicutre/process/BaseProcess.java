package com.example.light_year.network.huoshanpicutre.process;

import android.util.Base64;

import com.example.light_year.network.NetUtil;
import com.example.light_year.network.huoshanpicutre.bean.HuoShanResultBean;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One action of the image service. Each action is one POST of {"image": Base64} to
 * {image service}/{action}; the answer is a HuoShanResultBean. Calls are synchronous.
 */
public class BaseProcess {
    private static final String TAG = "BaseProcess";
    /** Setting that holds the image service's base URL; read on every request. */
    public static final String IMAGE_URL = "lightyear.image.url";
    public static final String DEFAULT_IMAGE_URL = "https://image.service.example/";
    public static final int CODE_SUCCESS = 10000;

    private static OkHttpClient client;

    private final String action;

    private BaseProcess(String action) {
        this.action = action;
    }

    /**
     * The processor for a feature type, or null when the service has no action for it (type 4
     * among them). subType does not change the action.
     */
    public static BaseProcess getProcess(int type, int subType) {
        String action = actionOf(type);
        return action == null ? null : new BaseProcess(action);
    }

    private static String actionOf(int type) {
        switch (type) {
            case 2: return "skin_beauty";
            case 3: return "despeckle";
            case 5: return "open_eyes";
            case 6: return "portrait_cartoon";
            case 7: return "enhance";
            case 8: return "stretch_repair";
            case 10: return "matting";
            case 11: return "hitchcock";
            case 12: return "photo_flow";
            case 13: return "old_photo_repair";
            case 17: return "colorize";
            case 20: return "super_resolution";
            case 21: return "night_scene";
            case 22: return "unblur";
            case 23: return "photo_move";
            case 24: return "pixar";
            case 25: return "cartoon_3d";
            case 26: return "angel";
            case 27: return "demon";
            default: return null;
        }
    }

    /** Posts the image file; null when the request itself failed. */
    public HuoShanResultBean processPhoto(String path) {
        return request(action, readFile(path));
    }

    /**
     * Posts image bytes to an action. Returns null when the request fails (no answer, HTTP error,
     * unreadable body); a service error comes back as a bean with its code and no data.
     */
    public static HuoShanResultBean request(String action, byte[] image) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("image", Base64.encodeToString(image, Base64.NO_WRAP));
        Request request = new Request.Builder()
                .url(baseUrl() + action)
                .post(NetUtil.getJsonRequestBody(GsonUtils.toJson(body)))
                .build();
        try (Response response = client().newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                Loger.e(TAG, action + " http " + response.code());
                return null;
            }
            HuoShanResultBean bean = new Gson().fromJson(responseBody.string(), HuoShanResultBean.class);
            if (bean != null && bean.getCode() != CODE_SUCCESS) {
                Loger.e(TAG, action + " code " + bean.getCode() + " " + bean.getMessage());
                bean.setData(null);
            }
            return bean;
        } catch (IOException | JsonParseException e) {
            Loger.e(TAG, action + " failed: " + e.getMessage());
            return null;
        }
    }

    private static String baseUrl() {
        String url = System.getProperty(IMAGE_URL, DEFAULT_IMAGE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** The file's bytes; empty when it is missing or unreadable (the service then answers an error). */
    private static byte[] readFile(String path) {
        if (path == null) {
            return new byte[0];
        }
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
            return bytes;
        } catch (IOException e) {
            Loger.e(TAG, "read " + path + ": " + e.getMessage());
            return new byte[0];
        }
    }
}
