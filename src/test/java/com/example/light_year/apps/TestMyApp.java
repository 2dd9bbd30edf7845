package com.example.light_year.apps;

import com.example.light_year.manager.AdManager;
import com.example.light_year.utils.DeviceIdUtil;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/**
 * Robolectric picks this class over MyApp for every test (its "Test" + name rule): each test gets
 * a fresh stand-in server on a free local port before the app starts, and the static state that a
 * new process would start without (ButterKnife's click debounce, which waits for a main-looper
 * pass a test may not give it, the last tap, the ad config, EventBus subscribers) is reset.
 */
public class TestMyApp extends MyApp {
    public static StubServer server;

    @Override
    public void onCreate() {
        if (server != null) server.stop();
        try {
            server = StubServer.start(0);
            setStatic(DebouncingOnClickListener.class, "enabled", true);
            setStatic(DeviceIdUtil.class, "lastClickTime", Long.MIN_VALUE);
            setStatic(AdManager.class, "adConfig", null);
            setStatic(EventBus.class, "defaultInstance", null);
        } catch (java.io.IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AdManager.isShowInvitation = false;
        super.onCreate();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
