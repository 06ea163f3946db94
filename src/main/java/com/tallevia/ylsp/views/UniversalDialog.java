/*
 * Confirm prompt shown as a focusable PopupWindow that fills the screen. The constructor inflates
 * dialog_universal and wires both buttons to the listener. setMessage and hideCancel change the
 * content before or while it shows. Neither button closes the popup, so the listener's onSure or
 * onCancel must call dismiss().
 */
package com.tallevia.ylsp.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallevia.ylsp.R;

/**
 * Full-screen confirm popup: a message with "确定" and "取消". The buttons only report to the
 * listener; the listener dismisses.
 */
public class UniversalDialog extends PopupWindow {
    private final TextView tvMessage;
    /**
     * Kept as a field only so hideCancel can reach it; the sure button is wired once and not
     * stored.
     */
    private final View tvCancel;
    private OnUniversalDialogClick onUniversalDialogClick;

    public UniversalDialog(Context context) {
        // Passing true makes the popup focusable, so it takes key input such as Back. Inflating
        // with a null parent drops the root's XML layout params; the MATCH_PARENT sizes given here
        // set the size.
        super(LayoutInflater.from(context).inflate(R.layout.dialog_universal, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view = getContentView();
        tvMessage = view.findViewById(R.id.tv_universal_message);
        tvCancel = view.findViewById(R.id.tv_universal_cancel);
        view.findViewById(R.id.tv_universal_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUniversalDialogClick != null) onUniversalDialogClick.onSure();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUniversalDialogClick != null) onUniversalDialogClick.onCancel();
            }
        });
    }

    public void setOnUniversalDialogClick(OnUniversalDialogClick onUniversalDialogClick) {
        this.onUniversalDialogClick = onUniversalDialogClick;
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * Leaves only "确定".
     */
    public void hideCancel() {
        // GONE also removes the button's space from the layout.
        tvCancel.setVisibility(View.GONE);
    }

    public interface OnUniversalDialogClick {
        void onSure();

        void onCancel();
    }
}
