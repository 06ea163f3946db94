package com.tallevia.ylsp.utils;

/**
 * The app's float window, shown when the app comes to the front and hidden when it goes to the
 * back. No screen shows a float window, so setFloatWindowVisible has nothing to do.
 */
public class FloatWindowHelper {

    public static void setFloatWindowVisible(boolean visible) {
    }
}
