/*
 * Small dialog built in code: a number field and a "确定" text button. A tap on the button trims the
 * input and parses it as an int. It passes the number to the listener, then closes. Empty input
 * leaves the dialog open and does nothing.
 */
package com.tallevia.ylsp.views;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for a gift count (up to 5 digits) and hands it to OnSetLianNumListener.
 */
public class SetLianNumTextDialog extends Dialog {
    private OnSetLianNumListener onSetLianNumListener;

    public SetLianNumTextDialog(Context context) {
        super(context);
        final EditText edtNum = new EditText(context);
        // A plain number class without signed or decimal flags lets the keyboard enter digits
        // only.
        edtNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Five digits cap the value at 99999, well inside int range, so parseInt below cannot
        // overflow.
        edtNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        edtNum.setHint("请输入数量");
        TextView tvSend = new TextView(context);
        tvSend.setText("确定");
        tvSend.setPadding(30, 20, 30, 20);
        LinearLayout root = new LinearLayout(context);
        root.addView(edtNum, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(tvSend);
        setContentView(root);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading zeros are accepted, and parseInt drops them: "00012" is sent as 12.
                String text = edtNum.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                if (onSetLianNumListener != null) {
                    onSetLianNumListener.onSetLianNumSend(Integer.parseInt(text));
                }
                // Dismissal happens only after non-empty input, whether or not a listener is set.
                dismiss();
            }
        });
    }

    public void setOnSetLianNumListener(OnSetLianNumListener onSetLianNumListener) {
        this.onSetLianNumListener = onSetLianNumListener;
    }

    public interface OnSetLianNumListener {
        void onSetLianNumSend(int num);
    }
}
