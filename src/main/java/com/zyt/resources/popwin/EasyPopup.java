/*
 * Chainable builder around a PopupWindow. Content, width, animation, focus and dim settings are
 * only recorded until createPopup builds the window from them. Only setSoftInputMode also updates
 * a window that already exists. showAtLocation needs createPopup first, since popupWindow is
 * created only there. isShowing and dismiss are safe before then.
 */
package com.zyt.resources.popwin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Chainable builder around a PopupWindow: set the content and options, createPopup(), then
 * showAtLocation().
 */
public class EasyPopup {

    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Width defaults to WRAP_CONTENT; height is always WRAP_CONTENT in createPopup.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationStyle;
    private boolean focusAndOutsideEnable;
    private boolean backgroundDimEnable;
    private int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public EasyPopup setContentView(View view) {
        contentView = view;
        return this;
    }

    public EasyPopup setContentView(int layoutId) {
        // Inflated with no parent, so the layout's root params are dropped and the popup's own
        // width and height apply.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /** Focusable (takes key input) and closed by a touch outside. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    /** Dims the screen behind the popup while it shows. */
    public EasyPopup setBackgroundDimEnable(boolean enable) {
        backgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setSoftInputMode(int mode) {
        softInputMode = mode;
        // Applied live when the window already exists, so this setter also works after
        // createPopup.
        if (popupWindow != null) {
            popupWindow.setSoftInputMode(mode);
        }
        return this;
    }

    /**
     * Builds the window from the settings made so far.
     */
    public EasyPopup createPopup() {
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 0 means no style was set, and the window keeps its default animation.
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        // One flag drives both settings, so focus and dismiss-on-outside-touch are always on or
        // off together.
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        // A transparent drawable gives the window a background while drawing nothing behind the
        // content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(softInputMode);
        return this;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        if (backgroundDimEnable) {
            // The content's root view is the popup's own window view, so its layout params are the
            // window's params. They exist only after the popup is shown, which is why the dim is
            // applied after showAtLocation.
            View root = popupWindow.getContentView().getRootView();
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // 0.5 darkens everything behind the popup by half.
            lp.dimAmount = 0.5f;
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, lp);
        }
    }

    public boolean isShowing() {
        // False before createPopup as well as after a dismiss.
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
