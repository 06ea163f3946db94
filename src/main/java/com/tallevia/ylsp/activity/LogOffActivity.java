/*
 * Screen for asking to deregister an account: tapping the apply text opens a popup with a fixed
 * contact message, and both its confirm and cancel callbacks just close it. The popup is built on
 * the first tap, kept in a field and shown again on later taps. onDestroy dismisses it before the
 * activity goes away.
 */
package com.tallevia.ylsp.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallevia.ylsp.R;
import com.tallevia.ylsp.views.UniversalDialog;
import com.zyt.resources.base.BaseActivity;

public class LogOffActivity extends BaseActivity {

    @BindView(R.id.tv_apply_log_off)
    TextView tvApplyLogOff;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private UniversalDialog universalDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills tvApplyLogOff and llRoot and attaches the click handler; llRoot is null until this
        // runs, and showHintDialog needs it as the anchor.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_log_off;
    }


    @OnClick(R.id.tv_apply_log_off)
    public void onViewClicked(View view) {
        showHintDialog();
    }

    /**
     * 注销账号提示的dialog
     */
    private void showHintDialog() {
        // Built only once, so later taps reuse the same listener and message.
        if (universalDialog == null) {
            universalDialog = new UniversalDialog(LogOffActivity.this);
            universalDialog.setOnUniversalDialogClick(new UniversalDialog.OnUniversalDialogClick() {
                @Override
                public void onSure() {
                    universalDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    universalDialog.dismiss();
                }
            });
            universalDialog.setMessage("注销账号请联系官方客服\n\nQQ:100000（微信同号）");
            universalDialog.hideCancel();
        }
        // Anchored to the root layout with zero offsets so the popup sits centred over the screen.
        universalDialog.showAtLocation(llRoot, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onDestroy() {
        // Still null if the button was never tapped, so the check avoids calling dismiss on
        // nothing.
        if (universalDialog != null) {
            universalDialog.dismiss();
        }
        super.onDestroy();
    }
}
