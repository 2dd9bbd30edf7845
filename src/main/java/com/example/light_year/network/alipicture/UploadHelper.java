package com.example.light_year.network.alipicture;

import android.os.Looper;

import com.example.light_year.utils.Loger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads a video to the object store (PUT {store}/video/{name}) and gives its public URL, which
 * the store names in its answer ({"url": ...}).
 */
public class UploadHelper {
    private static final String TAG = "UploadHelper";
    /** Setting that holds the object store's base URL; read on every upload. */
    public static final String OSS_URL = "lightyear.oss.url";
    public static final String DEFAULT_OSS_URL = "https://oss.service.example/";
    private static final ExecutorService UPLOADER = Executors.newSingleThreadExecutor();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Blocks until the upload ends; from the main thread the request runs on a worker thread
     * meanwhile. Returns null when the file is missing or the upload fails.
     */
    public static String uploadVideo(String path) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return upload(path);
        }
        try {
            return UPLOADER.submit(() -> upload(path)).get(150, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Loger.e(TAG, "upload " + path + ": " + e);
            return null;
        }
    }

    private static String upload(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            Loger.e(TAG, "no file " + path);
            return null;
        }
        String base = System.getProperty(OSS_URL, DEFAULT_OSS_URL);
        String key = "video/" + System.currentTimeMillis() + "_" + file.getName();
        Request request = new Request.Builder()
                .url((base.endsWith("/") ? base : base + "/") + key)
                .put(RequestBody.create(MediaType.parse("video/mp4"), file))
                .build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Loger.e(TAG, "upload http " + response.code());
                return null;
            }
            JsonObject answer = new Gson().fromJson(body.string(), JsonObject.class);
            return answer != null && answer.has("url") ? answer.get("url").getAsString() : null;
        } catch (IOException | JsonParseException | IllegalStateException e) {
            Loger.e(TAG, "upload " + path + ": " + e.getMessage());
            return null;
        }
    }
}
