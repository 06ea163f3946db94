package com.tallevia.ylsp.utils;

import android.app.Activity;
import android.view.View;

/**
 * Window helpers for the status and navigation bars.
 */
public class StatusBarUtil {

    /**
     * Hides the navigation bar; it comes back on a swipe from the edge and hides again.
     */
    public static void hideBottomNav(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
