/*
 * Shows whether the account has a bound phone and lets the user request an SMS code and submit a
 * bind request. On create it binds the views, then asks CommonService for the current binding. The
 * anonymous CommonService's callbacks write results into tvMsg and btnBind or show toasts. Both
 * buttons share one click handler that validates the phone first, then either requests a code and
 * starts the countdown, or sends phone and code to bind. A successful bind closes the screen.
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
import com.tallevia.ylsp.utils.StatusBarUtil;
import com.zyt.resources.base.BaseActivity;
import com.zyt.resources.util.RegUtils;
import com.zyt.resources.util.TimerCountTool;
import com.zyt.resources.widget.HeadView;

public class BindPhoneActivity extends BaseActivity {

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
    private Unbinder unbinder;
    /**
     * Created on the first code request and reused afterwards, so it stays null until a code is
     * requested.
     */
    private TimerCountTool timerCountTool;
    /**
     * The callbacks treat a result code of 0 or more as success; a null bean is ignored without a
     * toast.
     */
    private CommonService commonService=new CommonService(){
        @Override
        protected void onGetBindPhoneInfoSuccess(BindPhoneBean bean) {
            // On a null bean or a negative code, the labels keep whatever text the layout gave
            // them.
            if(bean==null||bean.getCode()<0){
                return;
            }
            // A non-empty phone switches the button to the unbind label; an empty or null phone
            // shows the bind prompt instead.
            if(!TextUtils.isEmpty(bean.getPhone())){
                tvMsg.setText("您当前已绑定手机号码为："+bean.getPhone());
                btnBind.setText("解除绑定");
            }else {
                tvMsg.setText("账号尚未绑定手机密保，请先绑定手机密保，确保账号归属使用权，且一个手机号最多绑定10个会员账号");
                btnBind.setText("绑定手机");
            }
        }

        @Override
        protected void onGetBindCodeSuccess(BaseBean bean) {

            if(bean!=null){
                if(bean.getCode()>=0){
                    Toast.makeText(BindPhoneActivity.this,"验证码发送成功",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(BindPhoneActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                 }
             }

        }

        @Override
        protected void onBindPhoneSuccess(BaseBean bean) {
            if(bean!=null){
                if(bean.getCode()>=0){
                    Toast.makeText(BindPhoneActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(BindPhoneActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks views up in the window and throws on a missing required view, so the
        // layout from getLayoutResId must be in place after super.onCreate.
        unbinder = ButterKnife.bind(this);
        // Issued after binding because the success callback writes to tvMsg and btnBind.
        commonService.getBindPhoneInfo(this);

        StatusBarUtil.hideBottomNav(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        StatusBarUtil.hideBottomNav(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }


    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.hideBottomNav(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timerCountTool!=null){
            timerCountTool.cancel();
        }
        unbinder.unbind();
    }

    @OnClick({R.id.btn_get_code, R.id.btn_bind})
    public void onViewClicked(View view) {
        String phone=edtPhone.getText().toString();
        // The phone check runs before the switch, so it gates the bind button as well.
        if(!RegUtils.isMobile(phone)){
            Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.btn_get_code:
                // The countdown starts as soon as the request is sent, whatever the server later
                // answers: 60*1000 ms in total with a 1000 ms step.
                commonService.getBindCode(getActivity(),phone);
                if(timerCountTool==null){
                    timerCountTool=new TimerCountTool(60*1000,1000,btnGetCode);
                    timerCountTool.start();
                }else {
                    timerCountTool.start();
                }
                break;
            case R.id.btn_bind:
                String code=edtCode.getText().toString();
                if(TextUtils.isEmpty(code)){
                    Toast.makeText(this,"验证码不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                commonService.bindPhone(this,phone,code);
                break;
        }
    }
}
