package com.example.light_year.utils;

import android.util.Log;

/**
 * App log; a null message is written as "null".
 */
public class Loger {
    private static final boolean ENABLED = true;

    public static void e(String tag, String msg) {
        if (ENABLED) Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (ENABLED) Log.d(tag, String.valueOf(msg));
    }
}
