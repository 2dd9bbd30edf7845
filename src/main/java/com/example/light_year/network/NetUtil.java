/*
 * Builds the backend's Retrofit HomeApi and keeps it until the base URL setting changes, and wraps
 * JSON strings as request bodies. A single OkHttpClient, which retries on connection failure and
 * times out after 10 s to connect and 20 s to read or write, is shared by every HomeApi built.
 * Gson decodes the answers, and calls come back as RxJava 2 types.
 */
package com.example.light_year.network;

import com.example.light_year.model.api.HomeApi;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The shared Retrofit client of the app's backend. */
public class NetUtil {
    /** Setting that holds the backend's base URL; read on every call. */
    public static final String API_URL = "lightyear.api.url";
    /**
     * Used when the lightyear.api.url system property is unset.
     */
    public static final String DEFAULT_API_URL = "https://api.service.example/";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * homeApi and homeApiBase form one pair: the cached service and the base URL it was built
     * with. Only the synchronized getHomeApi reads or writes them.
     */
    private static HomeApi homeApi;
    private static String homeApiBase;

    public static synchronized HomeApi getHomeApi() {
        String base = System.getProperty(API_URL, DEFAULT_API_URL);
        // Rebuilds on the first call, or when the property differs from the base used last time.
        // Setting lightyear.api.url to another host makes the next call build a new HomeApi, while
        // instances returned earlier keep the old base. Retrofit rejects a base URL that does not
        // end in "/".
        if (homeApi == null || !base.equals(homeApiBase)) {
            homeApi = new Retrofit.Builder()
                    .baseUrl(base)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build()
                    .create(HomeApi.class);
            // Recorded only after the build succeeds, so a builder exception leaves the previous
            // pair in place.
            homeApiBase = base;
        }
        return homeApi;
    }

    public static RequestBody getJsonRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }
}
