/*
 * Full-screen popup that shows the dialog_teen layout and closes when tv_teen_know is tapped.
 */
package com.tallevia.ylsp.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tallevia.ylsp.R;

/**
 * Teen-mode reminder popup; "我知道了" closes it.
 */
public class TeenDialog extends PopupWindow {

    public TeenDialog(Context context) {
        // The layout is inflated with no parent and both sizes are MATCH_PARENT; the true flag
        // makes the popup focusable, so it takes key input while shown.
        super(LayoutInflater.from(context).inflate(R.layout.dialog_teen, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // getContentView() returns the view that super was given, so the button can be wired right
        // after construction.
        getContentView().findViewById(R.id.tv_teen_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
