package com.example.light_year.view.home.activity;

import java.lang.ref.WeakReference;

/**
 * Holds the paths of the photo in the processing flow (original and result) for in-process use,
 * without keeping them alive past the flow.
 */
public class WeakDataHolder {
    private static WeakReference<String> path = new WeakReference<>(null);
    private static WeakReference<String> resultPath = new WeakReference<>(null);

    public static synchronized void setPath(String value) {
        path = new WeakReference<>(value);
    }

    public static synchronized void setResultPath(String value) {
        resultPath = new WeakReference<>(value);
    }
}
