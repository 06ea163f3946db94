/*
 * Shows a coin reward as a short-lived label: play adds a fresh TextView to the container and
 * animates it away, while release empties the container at once, labels still moving included.
 */
package com.tallevia.ylsp.presenter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallevia.ylsp.R;
import com.zyt.resources.util.ResUtils;

/**
 * Floats "+N 金币" up and out in the gift panel's ll_anim (coins won).
 */
public class FloatTextViewAnimPresenter {
    private final Context context;
    private final LinearLayout container;

    public FloatTextViewAnimPresenter(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
    }

    public void play(long coin) {
        final TextView tvCoin = new TextView(context);
        tvCoin.setText("+" + coin + " 金币");
        tvCoin.setTextSize(18);
        tvCoin.setTextColor(ResUtils.getColor(context, R.color.color_8e5cf5));
        container.addView(tvCoin);
        // Over 1.5 s the label rises 150 px and fades out; the end action then removes it, so
        // repeated plays leave no views behind.
        tvCoin.animate().translationY(-150).alpha(0).setDuration(1500).withEndAction(new Runnable() {
            @Override
            public void run() {
                container.removeView(tvCoin);
            }
        });
    }

    public void release() {
        container.removeAllViews();
    }
}
