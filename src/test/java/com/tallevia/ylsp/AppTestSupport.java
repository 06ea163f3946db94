package com.tallevia.ylsp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tallevia.ylsp.socket.LoginSocketUtil;

import java.util.function.BooleanSupplier;

import stubs.server.StubServers;

/** Starts the stand-in servers once per test JVM, points the app at them, and waits on the main looper. */
public final class AppTestSupport {
    private static StubServers servers;

    private AppTestSupport() {
    }

    public static synchronized StubServers servers() throws Exception {
        if (servers == null) {
            System.setProperty("ylsp.server", "127.0.0.1");
            servers = StubServers.start();
        }
        return servers;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The login singleton outlives a test's Application: close it after each test. */
    public static void logout() {
        LoginSocketUtil.getInstance(JiuJiuLiveApplication.getInstance()).stopSelf();
        resetBus();
    }

    /** A fresh default EventBus, so that screens a test left open don't answer a later test's events. */
    public static void resetBus() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
