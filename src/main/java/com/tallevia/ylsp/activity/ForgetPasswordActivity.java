/*
 * Resets a forgotten password with an SMS code. The user enters a phone number, requests a code,
 * then submits that code with a new password typed twice. One click handler validates the phone
 * for both buttons. It then either calls getCode and starts a countdown on tvGetCode, or checks
 * the code and passwords and calls retrieve. The anonymous CommonService turns each result into a
 * toast and closes the screen after a successful reset.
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
import com.tallevia.ylsp.service.CommonService;
import com.tallevia.ylsp.utils.StatusBarUtil;
import com.zyt.resources.base.BaseActivity;
import com.zyt.resources.util.RegUtils;
import com.zyt.resources.util.TimerCountTool;
import com.zyt.resources.widget.HeadView;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.edt_password2)
    EditText edtPassword2;
    @BindView(R.id.btn_retrieve)
    TextView btnRetrieve;
    private Unbinder unbinder;
    /**
     * Null until the first code request, then reused.
     */
    private TimerCountTool timerCountTool;
    private CommonService commonService=new CommonService(){
        @Override
        protected void onGetCodeSuccess(BaseBean bean) {
            // A result code of 0 or more counts as sent; otherwise the server's message is shown.
            // A null bean shows nothing.
            if(bean!=null){
                if(bean.getCode()>=0){
                    Toast.makeText(ForgetPasswordActivity.this,"验证码发送成功",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(ForgetPasswordActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        protected void onRetrieveSuccess(BaseBean bean) {
            if(bean!=null){
                if(bean.getCode()>=0){
                    Toast.makeText(ForgetPasswordActivity.this,"密码重置成功",Toast.LENGTH_SHORT).show();
                    // The screen closes only on success, so after a failure the entered fields
                    // remain for another try.
                    finish();
                }else{
                    Toast.makeText(ForgetPasswordActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate so the layout views already exist when they are looked up.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.hideBottomNav(this);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        StatusBarUtil.hideBottomNav(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_forget_password;
    }


    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.hideBottomNav(this);
    }

    @OnClick({R.id.tv_get_code, R.id.btn_retrieve})
    public void onViewClicked(View view) {
        String phone=edtPhone.getText().toString();
        // Checked before the switch, so a reset request also needs a valid phone number.
        if(!RegUtils.isMobile(phone)){
            Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The countdown starts as soon as the request is sent, not when onGetCodeSuccess
                // reports back: 60*1000 ms in total, ticking every 1000 ms.
                commonService.getCode(getActivity(),phone,false);
                if(timerCountTool==null){
                    timerCountTool=new TimerCountTool(60*1000,1000,tvGetCode);
                    timerCountTool.start();
                }else {
                    timerCountTool.start();
                }

                break;
            case R.id.btn_retrieve:
                String code=edtCode.getText().toString();
                if(TextUtils.isEmpty(code)){
                    Toast.makeText(this,"验证码不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                String password=edtPassword.getText().toString();
                String password2=edtPassword2.getText().toString();
                if(TextUtils.isEmpty(password)||TextUtils.isEmpty(password2)){
                    Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The checks run in order: code present, both passwords present, then equal. For
                // example, "abc123" and "abc124" pass the empty check and stop here with the
                // mismatch toast.
                if(!TextUtils.equals(password,password2)){
                    Toast.makeText(this,"两次密码输入不一致，请重新输入",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first password is sent; password2 serves just for the comparison.
                commonService.retrieve(getActivity(),phone,code,password);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if no code was ever requested.
        if(timerCountTool!=null){
            timerCountTool.cancel();
        }
        unbinder.unbind();
    }
}
