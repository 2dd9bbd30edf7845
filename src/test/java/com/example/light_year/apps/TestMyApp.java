package com.example.light_year.apps;

import stubserver.StubServer;

/**
 * Robolectric picks this class over MyApp for every test (its "Test" + name rule): each test gets
 * a fresh stand-in server on a free local port before the app starts.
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
        super.onCreate();
    }
}
