/*
 * Shows a report popup with six reason buttons and an optional message field. On submit, the
 * chosen reason's label and the message go to an OnReportListener, together with the id given
 * through setUserId. The choice is kept as a 1-based number in type: setChecked sets it,
 * clearChecked resets it, and submit uses it both to validate and to look up the chosen button's
 * label. When the soft keyboard hides, the popup closes, and closing the popup hides the keyboard.
 */
package com.tallevia.ylsp.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallevia.ylsp.R;
import com.zyt.resources.popwin.EasyPopup;
import com.zyt.resources.util.ResUtils;
import com.zyt.resources.util.SoftKeyBoardListener;
import com.zyt.resources.util.SoftKeyboardUtil;

public class ReportDialog extends EasyPopup {
    private TextView[] btnReasonList;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.edt_msg)
    EditText edtMsg;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * 0 means no reason is chosen; 1 to 6 stand for tv1 to tv6, one more than their index in
     * btnReasonList.
     */
    private int type = 0;//1,2,3,4,5,6 根据选项来确定
    /**
     * Stays 0 unless setUserId is called before submit.
     */
    private long userId;
    private Context context;

    public ReportDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_report);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusAndOutsideEnable(true);
        createPopup();
        ButterKnife.bind(this, getContentView());
        // Built after bind because the tv fields are null until bind fills them; built earlier,
        // the array would hold six nulls.
        btnReasonList = new TextView[]{tv1, tv2, tv3, tv4, tv5, tv6};

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The context is cast to Activity, so creating this dialog with any other kind of Context
        // throws ClassCastException.
        SoftKeyBoardListener.setListener((Activity) context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // The isShowing check makes a keyboard hide while the popup is closed do nothing.
                if (isShowing()) dismiss();
            }
        });
    }

    public void setOnReportListener(OnReportListener onReportListener) {
        this.onReportListener = onReportListener;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                setChecked(tv1);
                break;
            case R.id.tv2:
                setChecked(tv2);
                break;
            case R.id.tv3:
                setChecked(tv3);
                break;
            case R.id.tv4:
                setChecked(tv4);
                break;
            case R.id.tv5:
                setChecked(tv5);
                break;
            case R.id.tv6:
                setChecked(tv6);
                break;
            case R.id.tv_submit:

                //提交
                String msg = edtMsg.getText().toString();
                // Worked example: with nothing chosen, type is 0, so a toast asks the user to pick
                // a reason and the popup stays open.
                if (type == 0) {
                    Toast.makeText(getContext(), "请选择举报原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The sixth reason requires a non-empty message; the other five accept an empty
                // one.
                if (type == 6 && TextUtils.isEmpty(msg)) {
                    Toast.makeText(getContext(), "请填写具体原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (onReportListener != null)
                    onReportListener.onReport(userId, btnReasonList[type - 1].getText().toString(), msg);

                // The reset runs only after a valid submit, so closing the popup by hiding the
                // keyboard or touching outside keeps the selection and text for the next show.
                dismiss();//提交完成后隐藏弹窗
                clearChecked();//还原
                edtMsg.setText("");//清空内容
                break;
        }
    }

    /**
     * 选中选项
     */
    private void setChecked(TextView tv) {
        // Walks all six buttons so exactly one is highlighted: the match sets type to its index
        // plus one, and every other button gets the grey style.
        for (int i = 0; i < btnReasonList.length; i++) {
            TextView btnReason = btnReasonList[i];
            if (btnReason == tv) {
                //选中状态
                type = (i + 1);
                tv.setTextColor(ResUtils.getColor(getContext(), R.color.color_white));
                tv.setBackgroundResource(R.drawable.radius_5_main);
            } else {
                btnReason.setTextColor(ResUtils.getColor(getContext(), R.color.colorBlackTxt));
                btnReason.setBackgroundResource(R.drawable.radius_5_grey_bg);

            }
        }
    }

    /**
     * 还原状态
     */
    private void clearChecked() {
        // Puts every button back to the unselected style and sets type to 0, so the next submit
        // again requires a choice.
        for (int i = 0; i < btnReasonList.length; i++) {
            TextView btnReason = btnReasonList[i];

            type = 0;
            btnReason.setTextColor(ResUtils.getColor(getContext(), R.color.colorBlackTxt));
            btnReason.setBackgroundResource(R.drawable.radius_5_grey_bg);
        }
    }

    @Override
    public void dismiss() {
        //隐藏键盘
        SoftKeyboardUtil.hideKeyboard(context, edtMsg);
        // The keyboard is hidden first so it does not stay up after the popup is gone.
        super.dismiss();
    }

    private OnReportListener onReportListener;

    public interface OnReportListener {
        void onReport(long userId, String reason, String msg);
    }
}
