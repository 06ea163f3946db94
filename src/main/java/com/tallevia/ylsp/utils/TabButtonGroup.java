package com.tallevia.ylsp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar. Its tab buttons are the children of its only child group (the RadioGroup
 * in activity_main), or its own children. A tap or setCurPosition checks that tab, plays a short
 * bounce on it and reports the position.
 */
public class TabButtonGroup extends LinearLayout {
    private final List<View> buttons = new ArrayList<>();
    private OnViewPageChangeListener listener;

    public TabButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ViewGroup group = getChildCount() == 1 && getChildAt(0) instanceof ViewGroup ? (ViewGroup) getChildAt(0) : this;
        for (int i = 0; i < group.getChildCount(); i++) {
            final int position = i;
            View button = group.getChildAt(i);
            buttons.add(button);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurPosition(position);
                }
            });
        }
    }

    public void setOnViewPageChangeListener(OnViewPageChangeListener listener) {
        this.listener = listener;
    }

    public void setCurPosition(int position) {
        View button = buttons.get(position);
        if (button instanceof CompoundButton) ((CompoundButton) button).setChecked(true);
        button.setScaleX(0.8f);
        button.setScaleY(0.8f);
        button.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        if (listener != null) listener.OnViewPageChange(position);
    }

    public void cancelAnim() {
        for (View button : buttons) {
            button.animate().cancel();
        }
    }

    public interface OnViewPageChangeListener {
        void OnViewPageChange(int curPosition);
    }
}
