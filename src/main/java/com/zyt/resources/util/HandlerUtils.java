package com.zyt.resources.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, from any thread.
 */
public class HandlerUtils {

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
