package com.zyt.resources.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog whose window gravity and height are set by the subclass; they are applied when the
 * dialog starts (the theme resets the window size when the content is set).
 */
public class EasyDialog extends Dialog {

    private Integer gravity;
    private Integer height;

    public EasyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFullScreenHeight() {
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (gravity != null) {
            window.setGravity(gravity);
        }
        if (height != null) {
            window.setLayout(window.getAttributes().width, height);
        }
    }
}
