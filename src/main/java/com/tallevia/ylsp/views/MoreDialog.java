/*
 * A full-height dialog pinned to the right edge. One button shows or hides a row of background
 * choices, and two options report a background type to a listener. Default reports 0 and gradient
 * reports 1. Nothing is reported when no listener is set.
 */
package com.tallevia.ylsp.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallevia.ylsp.R;
import com.zyt.resources.dialog.EasyDialog;

public class MoreDialog extends EasyDialog {
    @BindView(R.id.btn_switch_bg)
    TextView btnSwitchBg;
    @BindView(R.id.tv_default_bg)
    TextView tvDefaultBg;
    @BindView(R.id.tv_gradient_bg)
    TextView tvGradientBg;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    /**
     * Tracks whether the background row is shown. It starts false, so the first toggle tap makes
     * the row visible whatever its initial layout state.
     */
    private boolean isOpenBg = false;
    private OnSetBgListener onSetBgListener;

    public MoreDialog(Context context) {
        super(context, R.style.dialogNoDimFalse);
        setFullScreenHeight();
        setGravity(Gravity.RIGHT);
        setContentView(R.layout.dialog_more);
        ButterKnife.bind(this);
    }

    public void setOnSetBgListener(OnSetBgListener onSetBgListener) {
        this.onSetBgListener = onSetBgListener;
    }

    @OnClick({R.id.btn_switch_bg, R.id.tv_default_bg, R.id.tv_gradient_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_switch_bg:
                isOpenBg = !isOpenBg;
                // GONE rather than INVISIBLE, so the hidden row takes no space in the layout.
                llBg.setVisibility(isOpenBg ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_default_bg:
                if (onSetBgListener != null) {
                    onSetBgListener.onChangeBg(0);
                }
                break;
            case R.id.tv_gradient_bg:
                if (onSetBgListener != null) {
                    onSetBgListener.onChangeBg(1);
                }
                break;
        }
    }

    /**
     * The type is 0 for the default background and 1 for the gradient one. These are the only
     * values this dialog sends.
     */
    public interface OnSetBgListener {
        void onChangeBg(int type);
    }


}
