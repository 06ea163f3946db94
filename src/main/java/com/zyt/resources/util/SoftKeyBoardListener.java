/*
 * Watches the decor view's global layouts and compares the height of each visible frame with the
 * last one kept. A drop of more than 200 px is reported as the keyboard showing, and a rise as it
 * hiding, each with the size of the change. setListener is the only entry point, and the instance
 * stays reachable through the layout listener it registers.
 */
package com.zyt.resources.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening and closing on an activity, from the changes of the visible
 * height of its window.
 */
public class SoftKeyBoardListener {

    /** Height changes smaller than this (px) are not taken for the keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int visibleHeight;
    private final OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener l) {
        listener = l;
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first layout only records the baseline and reports nothing, since there is
                // no earlier height to compare with.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // Changes of 200 px or less leave the baseline as it is, so the next report still
                // measures from the last reported height; e.g. 1920 to 1100 reports a show of 820.
                if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
                    listener.keyBoardShow(visibleHeight - height);
                    visibleHeight = height;
                } else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    listener.keyBoardHide(height - visibleHeight);
                    visibleHeight = height;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
