package com.zyt.resources.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "get code" button: while running the view is disabled and shows the seconds
 * left; at the end it is enabled again with its first text. cancel() stops it where it is.
 */
public class TimerCountTool extends CountDownTimer {

    private final TextView textView;
    private final CharSequence text;

    public TimerCountTool(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(text);
    }
}
