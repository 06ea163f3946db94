package com.tallevia.ylsp.utils;

import android.view.View;

/**
 * The room's float window: the view the room screen registers, shown or hidden with the app.
 */
public class FloatWindowHelper {
    private static View floatWindow;

    public static void setFloatWindow(View view) {
        floatWindow = view;
    }

    public static void setFloatWindowVisible(boolean visible) {
        if (floatWindow != null) floatWindow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
