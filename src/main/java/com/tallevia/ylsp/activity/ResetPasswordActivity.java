/*
 * Lets the user bind a phone number as account protection or, once one is bound, reset the login
 * password with a verification code. onCreate asks commonService for the bound-phone info, and its
 * callback sets bindingPhone, the button text and the password fields. onViewClicked then reads
 * bindingPhone to choose between the bind requests and the reset requests, for both the code
 * button and the submit button. Responses come back through the overridden callbacks of the
 * anonymous CommonService, which show toasts and finish the screen on success. The code button
 * also starts a reusable countdown that onDestroy cancels.
 */
package com.tallevia.ylsp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tallevia.ylsp.R;
import com.tallevia.ylsp.bean.BaseBean;
import com.tallevia.ylsp.bean.BindPhoneBean;
import com.tallevia.ylsp.service.CommonService;
import com.tallevia.ylsp.socket.Util;
import com.tallevia.ylsp.utils.StatusBarUtil;
import com.zyt.resources.base.BaseActivity;
import com.zyt.resources.util.RegUtils;
import com.zyt.resources.util.TimerCountTool;
import com.zyt.resources.util.ToastUtils;
import com.zyt.resources.widget.HeadView;

/**
 * description: 重置密码
 */
public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.btn_bind)
    TextView btnBind;
    @BindView(R.id.reset_pwd)
    EditText resetPwd;
    @BindView(R.id.reset_pwd2)
    EditText resetPwd2;
    /**
     * Returned by ButterKnife.bind in onCreate and released once in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Created on the first code request and reused for later ones; it stays null if no code was
     * ever requested, which is why onDestroy checks it.
     */
    private TimerCountTool timerCountTool;
    /**
     * Null until the bind-info callback reports a non-empty phone. Its nullness is the only switch
     * between bind mode and reset mode in onViewClicked, so clicks made before the callback
     * arrives take the bind path.
     */
    private String bindingPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the request below, because the callback writes to the bound
        // views.
        unbinder = ButterKnife.bind(this);
        // Asynchronous; the result arrives in onGetBindPhoneInfoSuccess of commonService.
        commonService.getBindPhoneInfo(this);
        StatusBarUtil.hideBottomNav(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Called again here and in onResume as well as in onCreate, so the bottom navigation is
        // hidden each time the window gains or loses focus and each time the screen resumes.
        StatusBarUtil.hideBottomNav(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.hideBottomNav(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating btnGetCode after the views are unbound
        // below.
        if (timerCountTool != null) {
            timerCountTool.cancel();
        }
        unbinder.unbind();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_reset_password;
    }

    /**
     * The phone check runs before the switch, so both buttons, in both modes, need a number that
     * RegUtils.isMobile accepts. In reset mode the typed phone is still sent to getResetCode, but
     * resetPwd receives only the code and the password.
     */
    @OnClick({R.id.btn_bind, R.id.btn_get_code})
    public void onViewClicked(View view) {
        String phone = edtPhone.getText().toString();
        if (!RegUtils.isMobile(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.btn_bind:
                //如果已经绑定
                if (bindingPhone != null) {
                    String code = edtCode.getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String pwd = resetPwd.getText().toString();
                    String pwdSecond = resetPwd2.getText().toString();
                    // Equality is checked before emptiness. Two empty fields count as equal, so
                    // they pass here and are rejected by the check that follows.
                    if (!TextUtils.equals(pwd, pwdSecond)) {
                        ToastUtils.showShort(this,"两次密码输入不一致");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdSecond)) {
                        Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Sends Util.MD5 of the password, not the text as typed.
                    commonService.resetPwd(getActivity(), code, Util.MD5(pwd));
                } else {
                    String code = edtCode.getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Bind mode needs only the phone and the code; the password fields stay hidden
                    // in this mode.
                    commonService.bindPhone(this, phone, code);
                }
                break;
            case R.id.btn_get_code:
                //判断是获得绑定验证码还是重置密码验证码
                if (bindingPhone != null) {
                    // The same bindingPhone switch picks between the reset-code request and the
                    // bind-code request.
                    commonService.getResetCode(getActivity(), phone, false);
                } else {
                    commonService.getBindCode(getActivity(), phone);
                }
                // The countdown starts as soon as the request is sent, without waiting for its
                // callback. The arguments 60 * 1000 = 60000 ms and a 1000 ms step give 60 ticks on
                // btnGetCode, and later presses restart the same instance.
                if (timerCountTool == null) {
                    timerCountTool = new TimerCountTool(60 * 1000, 1000, btnGetCode);
                    timerCountTool.start();
                } else {
                    timerCountTool.start();
                }
                break;
        }
    }

    /**
     * Each override handles the response to one request. A null bean is ignored without any
     * message, a code of 0 or more counts as success, and a negative code shows the bean's getMsg
     * text.
     */
    private CommonService commonService = new CommonService() {
        /**
         * 获取绑定手机状态信息
         */
        @Override
        protected void onGetBindPhoneInfoSuccess(BindPhoneBean bindPhoneBean) {
            // A null bean or a negative code leaves the screen in its default layout, so
            // bindingPhone stays null and clicks keep taking the bind path.
            if (bindPhoneBean != null && bindPhoneBean.getCode() >= 0) {
                if (!TextUtils.isEmpty(bindPhoneBean.getPhone())) {
                    tvMsg.setText("您当前已绑定手机号码为：" + bindPhoneBean.getPhone());
                    btnBind.setText("重置密码");
                    resetPwd.setVisibility(View.VISIBLE);
                    resetPwd2.setVisibility(View.VISIBLE);
                    // Once this is set, onViewClicked takes the reset path for both buttons.
                    bindingPhone = bindPhoneBean.getPhone();
                } else {
                    tvMsg.setText("账号尚未绑定手机密保，请绑定密保后，点击重置登录密码，且一个手机号最多绑定10个会员账号");
                    btnBind.setText("绑定密保");
                }
            }
        }

        /**
         * 获取绑定验证码
         */
        @Override
        protected void onGetBindCodeSuccess(BaseBean baseBean) {
            if (baseBean != null) {
                if (baseBean.getCode() >= 0) {
                    Toast.makeText(ResetPasswordActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ResetPasswordActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * 绑定手机
         */
        @Override
        protected void onBindPhoneSuccess(BaseBean baseBean) {
            if (baseBean != null) {
                if (baseBean.getCode() >= 0) {
                    Toast.makeText(ResetPasswordActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                    // A successful bind closes the screen instead of switching it into reset mode.
                    // The server message is shown on success as well as on failure.
                    finish();
                } else {
                    Toast.makeText(ResetPasswordActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * 获取重置密码验证码
         */
        @Override
        protected void onGetResetCodeSuccess(BaseBean baseBean) {
            if (baseBean != null) {
                if (baseBean.getCode() >= 0) {
                    Toast.makeText(ResetPasswordActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ResetPasswordActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * 重置密码
         */
        @Override
        protected void onResetSuccess(BaseBean baseBean) {
            if (baseBean != null) {
                if (baseBean.getCode() >= 0) {
                    Toast.makeText(ResetPasswordActivity.this, "密码重置成功", Toast.LENGTH_SHORT).show();
                    // The screen closes only when the reset succeeds; on failure the user stays
                    // here and can correct the input.
                    finish();
                } else {
                    Toast.makeText(ResetPasswordActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
