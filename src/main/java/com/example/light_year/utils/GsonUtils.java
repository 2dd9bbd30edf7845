/*
 * Turns any object into a JSON string through one shared Gson instance, created once.
 */
package com.example.light_year.utils;

import com.google.gson.Gson;

/**
 * JSON of request bodies.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
