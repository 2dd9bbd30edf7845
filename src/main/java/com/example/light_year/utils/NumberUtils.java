package com.example.light_year.utils;

import java.util.UUID;

public class NumberUtils {

    /** A fresh random id (32 hex digits). */
    public static String getUUIDRandom() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
