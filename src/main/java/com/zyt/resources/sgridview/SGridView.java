package com.zyt.resources.sgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A GridView with pull to refresh and pull to load more: a downward drag that starts with the
 * grid at its top calls onRefresh, an upward drag that starts with the grid at its end calls
 * onLoadMore. Until init() ends it, no new one starts. The grid itself is the RefreshLayout
 * handed to the listener.
 */
public class SGridView extends GridView implements RefreshLayout {

    /** Drag distance (dp) that triggers a refresh or a load. */
    private static final int TRIGGER_DP = 60;

    private OnSGridViewListener listener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean topAtDown;
    private boolean endAtDown;

    public SGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSGridViewListener(OnSGridViewListener listener) {
        this.listener = listener;
    }

    /**
     * Ends the running refresh and load.
     */
    public void init() {
        refreshing = false;
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                topAtDown = isAtTop();
                endAtDown = isAtEnd();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                float trigger = TRIGGER_DP * getResources().getDisplayMetrics().density;
                if (listener != null) {
                    if (dy >= trigger && topAtDown && !refreshing) {
                        refreshing = true;
                        listener.onRefresh(this);
                    } else if (-dy >= trigger && endAtDown && !loading) {
                        loading = true;
                        listener.onLoadMore(this);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getChildCount() == 0
                || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    private boolean isAtEnd() {
        return getChildCount() == 0
                || (getLastVisiblePosition() == getCount() - 1
                && getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getPaddingBottom());
    }
}
