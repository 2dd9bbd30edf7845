package com.example.light_year.apps;

import stubserver.StubServer;

/**
 * Robolectric picks this class over MyApp for every test (its "Test" + name rule): each test gets
 * a fresh stand-in server on a free local port before the app starts. It also re-enables
 * ButterKnife's click debounce, which waits for a main-looper pass that a test may not give it.
 */
public class TestMyApp extends MyApp {
    public static StubServer server;

    @Override
    public void onCreate() {
        if (server != null) server.stop();
        try {
            server = StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
