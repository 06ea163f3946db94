/*
 * A full-width dialog anchored to the bottom of the screen, used to type a chat line or a notice
 * and pass it to a listener. Callers set the notice type, the target and the listener before
 * show(). show() focuses the input and picks a hint from the notice type; for types 1 and 2 the
 * hint includes a price worked out from the room and the user's discount. Send trims the text and
 * refuses empty input. The switch button toggles the type between 0 and 3. Hiding the soft
 * keyboard dismisses the dialog, and dismiss() hides the keyboard first.
 */
package com.tallevia.ylsp.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.activity.LivePlay2Activity;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;
import com.zyt.resources.util.PixelUtils;
import com.zyt.resources.util.SoftKeyBoardListener;
import com.zyt.resources.util.SoftKeyboardUtil;

public class LivePublicChatTextDialog extends Dialog {

    /**
     * Starts at 3, which selects the general chat hint; setNoticeType must be called before show()
     * to take effect on the hint.
     */
    private int noticeType = 3;
    private Context context;
    private final LivePlay2Activity livePlay2Activity;
    @BindView(R.id.edt_chat)
    EditText edtChat;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_root)
    LinearLayout rlRoot;
    @BindView(R.id.tv_switch_chat)
    TextView tvSwitchChat;
    private OnTextSendListener mOnTextSendListener;
    private RoomUserViewModel curTarget;

    /**
     * The context is cast to LivePlay2Activity, so building this dialog from any other context
     * throws ClassCastException.
     */
    public LivePublicChatTextDialog(Context context) {
        super(context, R.style.InputDialog);
        this.context = context;
        livePlay2Activity= (LivePlay2Activity) context;
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the dialog window and fails if they are not there yet.
        setContentView(R.layout.dialog_public_chat);
        ButterKnife.bind(this);
    }

    public void setCurTarget(RoomUserViewModel curTarget) {
        this.curTarget = curTarget;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Runs from onCreate, that is, when the dialog is first shown, so the window already exists
     * when its attributes are changed here.
     */
    private void initView() {
        // 底部弹出
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = PixelUtils.getScreenWidth(context);
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Asks for the soft keyboard to be visible when the window takes focus, so it opens
        // together with the dialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        //监听手机键盘的弹出和关闭
        SoftKeyBoardListener.setListener((Activity) context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                if (isShowing()) {
                    dismiss();
                }

            }
        });

    }

    /**
     * Clears the stored target when the given user has the same user id. When no target is set,
     * there is nothing to release.
     */
    public void notifyUserTargetList(RoomUserViewModel user) {
        if (curTarget == null) return;//程序中没有选中过专属,不需要释放关联
        if (curTarget.getUserid() == user.getUserid()) curTarget = null;//已经退出的是专属对象,因是在麦上,所以需要间接释放关联

    }

    @Override
    public void dismiss() {
        // The keyboard is hidden through the edit box before the window goes away, so it does not
        // stay open over the activity.
        SoftKeyboardUtil.hideKeyboard(context,edtChat);
        super.dismiss();
    }

    @Override
    public void show() {
        // super.show() runs first so the window, and with it initView, exists before the edit box
        // is focused and its hint is set.
        super.show();
        edtChat.setFocusable(true);
        edtChat.setFocusableInTouchMode(true);
        edtChat.requestFocus();
        if (noticeType == 0) {
            edtChat.setHint("房间管理员才可以发公告");
        } else if (noticeType == 1) {
            // Price equals the room's cast value times the user's discount percent, divided by 100
            // in integer math. For example, 1000 × 80 / 100 gives 800. Multiplying before dividing
            // keeps precision, and the remainder is dropped, so 5 × 99 / 100 gives 4.
            long diamond = ((LivePlay2Activity) context).getRoomBaseBean().getnBigCastValue() * JiuJiuLiveApplication.getInstance().getUserInfoBean().getNdiscount() / 100;
            edtChat.setHint("全站超级喇叭" + diamond + "币/条");
        } else if (noticeType == 2) {
            long diamond = ((LivePlay2Activity) context).getRoomBaseBean().getnWorldCastValue() * JiuJiuLiveApplication.getInstance().getUserInfoBean().getNdiscount() / 100;
            edtChat.setHint("全站世界喇叭" + diamond + "币/条");
        } else if (noticeType == 3) {
            edtChat.setHint("跟大家一起聊聊天吧~");
        }

    }


    @OnClick({R.id.tv_send, R.id.tv_switch_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Trimming means input made only of spaces counts as empty and is refused with the
                // toast.
                String msg = edtChat.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(context, "发送内容不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                // The input is cleared only after a listener received it. With no listener set,
                // the text stays in the box.
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onNoticeSend(noticeType, msg);
                    edtChat.setText("");
                }
                break;
            case R.id.tv_switch_chat:
                //切换公聊
                noticeType = noticeType == 0 ? 3 : 0;
                tvSwitchChat.setText(noticeType == 0 ? "公告" : "大家");
                edtChat.setHint(noticeType == 0 ? "房间管理员才可以发公告" : "跟大家一起聊聊天吧~");
                break;
        }

    }


    /**
     * Receives the current notice type and the trimmed, non-empty message text.
     */
    public interface OnTextSendListener {
        void onNoticeSend(int noticeType, String msg);
    }


}
