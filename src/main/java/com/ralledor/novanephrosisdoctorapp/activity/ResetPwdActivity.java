/*
 * Drives password recovery: the user requests a verification code for an 11-digit phone number,
 * then enters that code and a new password twice. onViewClicked dispatches the three clickable
 * views. Both network calls go through BaseActivity's postRequest and share one onHttpSuccess,
 * where setData uses the tag to choose between storing the returned code and closing the screen.
 * verificationCode is written by the code reply and read by resetPwdRequest. A reset can therefore
 * be posted only after a code reply has stored a non-empty code that matches the typed one. Each
 * code request starts the countdown, and any failure stops it.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.VerificationCodeBean;
import com.ralledor.novanephrosisdoctorapp.utils.LUtils;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import org.apache.http.message.BasicNameValuePair;

public class ResetPwdActivity extends BaseActivity {


    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_public_left)
    TextView tvPublicLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.textview_mob)
    ImageView textviewMob;
    @InjectView(R.id.shuxian)
    View shuxian;
    @InjectView(R.id.et_regist_mob)
    EditText etRegistMob;
    @InjectView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @InjectView(R.id.yanzhengma)
    ImageView yanzhengma;
    @InjectView(R.id.shuxian1)
    View shuxian1;
    @InjectView(R.id.et_regist_verification_code)
    EditText etRegistVerificationCode;
    @InjectView(R.id.et_set_new_pwd)
    EditText etSetNewPwd;
    @InjectView(R.id.et_reset_new_pwd)
    EditText etResetNewPwd;
    @InjectView(R.id.tv_reset_pwd)
    TextView tvResetPwd;
    /**
     * Empty until a successful code reply. Until then resetPwdRequest rejects every typed code.
     */
    private String verificationCode = "";
    private LUtils.TimeCountView timeCountView;

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("找回密码");
        // Counts down 60000 ms in 1000 ms ticks, as on the register screen, and is bound to the
        // code button.
        timeCountView = new LUtils.TimeCountView(this, 60000, 1000, tvGetVerificationCode);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_reset_pwd;
    }

    /**
     * Uses the same phone checks as registration, but sends type "2" where the register screen
     * sends "1".
     */
    private void getRegistMonCodeRequest() {
        String mob = etRegistMob.getText().toString().trim();
        if (TextUtils.isEmpty(mob)) {
            alertToast("请输入手机号");
        } else if (mob.length() == 11 && LUtils.isMobileNO(mob)) {
            timeCountView.startTime();
            postRequest(Statics.TAG_GET_MOB_VERICODE, "http://backend.example:9010/api/app/getValidateCode",
                    new BasicNameValuePair("phone", mob),
                    new BasicNameValuePair("type", "2"));
        } else {
            alertToast("请输入11位有效的手机号");
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure: phone empty, phone format,
     * code empty, new password empty, confirmation mismatch, code mismatch. Example: new password
     * "abc123" with confirmation "abc12" reports the mismatch even when the code is also wrong,
     * because the code is compared last.
     */
    private void resetPwdRequest() {
        String mob = etRegistMob.getText().toString().trim();
        String code = etRegistVerificationCode.getText().toString().trim();
        String new_pwd = etSetNewPwd.getText().toString().trim();
        String reset_new_pwd = etResetNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(mob)) {
            alertToast("请输入手机号");
        } else if (mob.length() == 11 && LUtils.isMobileNO(mob)) {
            if (TextUtils.isEmpty(code)) {
                alertToast("请输入验证码");
            } else if (TextUtils.isEmpty(new_pwd)) {
                alertToast("请输入新密码");
            } else if (!reset_new_pwd.equals(new_pwd)) {
                alertToast("两次密码输入密码不一致");
            } else if (!verificationCode.equals(code)) {
                alertToast("验证码不正确");
            } else {
                // The body carries the phone and the password. reset_new_pwd equals new_pwd at
                // this point, so either one sends the same value.
                postRequest(Statics.TAG_RESET_PWD, "http://backend.example:9010/api/app/nephrosis/patient/login/resetpassword",
                        new BasicNameValuePair("phone", mob),
                        new BasicNameValuePair("password", reset_new_pwd));
            }
        } else {
            alertToast("请输入11位有效的手机号");
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        alertToast(R.string.error_nonet);
        timeCountView.stopTime();
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        switch (tag) {
            case Statics.TAG_GET_MOB_VERICODE:
                setData(jsonResult, tag);
                break;
            case Statics.TAG_RESET_PWD:
                setData(jsonResult, tag);
                break;
        }
    }

    /**
     * Every parsed reply shows the server's msg first, and a reply that reports no success only
     * shows it. Any exception while parsing or reading the bean is caught and shows the JSON error
     * toast instead.
     */
    private void setData(String jsonResult, int tag) {
        try {
            Gson gson = new Gson();
            VerificationCodeBean bean = gson.fromJson(jsonResult, VerificationCodeBean.class);
            alertToast(bean.getMsg());
            if (bean.isSuccess()) {
                // TAG_GET_MOB_VERICODE: code request, otherwise the password reset succeeded
                if (tag == Statics.TAG_GET_MOB_VERICODE) {
                    verificationCode = bean.validateCode;
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }


    @OnClick({R.id.tv_get_verification_code, R.id.img_callback, R.id.tv_reset_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification_code:
                getRegistMonCodeRequest();
                break;
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_reset_pwd:
                resetPwdRequest();
                break;
        }
    }
}
