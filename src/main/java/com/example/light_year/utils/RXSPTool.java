/*
 * Reads and writes typed values in one private preferences file, opened anew from the given
 * context on each call; every write is committed synchronously before the method returns.
 */
package com.example.light_year.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. Missing keys read as "" (strings), 0 (ints, longs) and false; a null
 * string removes the key.
 */
public class RXSPTool {
    /**
     * Every getter and setter goes through this one file name, so all keys share one namespace.
     */
    private static final String NAME = "light_year_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        // commit blocks the calling thread until the file is written, unlike apply.
        editor.commit();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        // Keys are typed: reading this key with another getter, such as getString, throws
        // ClassCastException instead of converting.
        sp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static void putFloat(Context context, String key, float value) {
        sp(context).edit().putFloat(key, value).commit();
    }
}
