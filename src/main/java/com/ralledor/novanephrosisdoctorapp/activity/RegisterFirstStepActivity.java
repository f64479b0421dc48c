/*
 * Drives the first registration step: the user enters an 11-digit mobile number, asks the server
 * for a verification code, then types that code to move on. Clicks arrive through onViewClicked.
 * The code request goes through BaseActivity's postRequest, and its reply comes back in
 * onHttpSuccess, where setData stores the returned code in verificationCode. nextStep compares the
 * typed code with that stored value. On a match it starts ChooseHospitalAndRegisterActivity with
 * the phone number and finishes this screen. A countdown on the code button starts with each
 * request and is stopped when any request fails.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.content.Context;
import android.content.Intent;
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

public class RegisterFirstStepActivity extends BaseActivity {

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
    @InjectView(R.id.tv_regist_next_step)
    TextView tvRegistNextStep;
    /**
     * Set to this in initView and used for the countdown and the Intent.
     */
    private Context mContext;
    /**
     * Starts empty and is replaced only by a successful code reply. An empty typed code is caught
     * earlier, so until a reply arrives nextStep rejects every typed code.
     */
    private String verificationCode = "";
    /**
     * Created in initView, so it must exist before any click or HTTP callback touches it.
     */
    private LUtils.TimeCountView timeCountView;

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        mContext = this;
        tvTitle.setText("注册");
        // Counts down 60 * 1000 ms = 60 s in 1000 ms ticks, driving the code button passed in.
        timeCountView = new LUtils.TimeCountView(mContext, 60 * 1000, 1000, tvGetVerificationCode);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Checks the number in order: first empty, then exactly 11 characters plus LUtils.isMobileNO.
     * Only a number that passes both starts the timer and posts the request. Example: "1380013800"
     * has 10 characters, so it gets the 11-digit toast and no request is sent.
     */
    private void getRegistMonCodeRequest() {
        String mob = etRegistMob.getText().toString().trim();
        if (TextUtils.isEmpty(mob)) {
            alertToast("请输入手机号");
        } else if (mob.length() == 11 && LUtils.isMobileNO(mob)) {
            // The countdown starts before the request goes out; onHttpFailure stops it again.
            timeCountView.startTime();
            postRequest(Statics.TAG_GET_MOB_VERICODE, "http://backend.example:9010/api/app/getValidateCode",
                    new BasicNameValuePair("phone", mob),
                    new BasicNameValuePair("type", "1"));
        } else {
            alertToast("请输入11位有效的手机号");
        }
    }

    /**
     * Repeats the phone checks from the code request. It then requires a non-empty code that
     * equals verificationCode.
     */
    private void nextStep() {
        String mob = etRegistMob.getText().toString().trim();
        String code = etRegistVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(mob)) {
            alertToast("请输入手机号");
        } else if (mob.length() == 11 && LUtils.isMobileNO(mob)) {
            if (TextUtils.isEmpty(code)) {
                alertToast("请输入验证码");
            } else if (verificationCode.equals(code)) {
                // The entered code is compared with the one returned by the server
                Intent intent = new Intent(mContext, ChooseHospitalAndRegisterActivity.class);
                // The next screen receives the trimmed phone number under the key user_phone.
                intent.putExtra("user_phone", mob);
                startActivity(intent);
                // finish removes this step, so backing out of the next screen does not return
                // here.
                finish();
            } else {
                alertToast("验证码不正确");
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
                setData(jsonResult);
                break;
        }
    }

    /**
     * The server's msg is shown whether or not the reply reports success, and validateCode is kept
     * only on success. Any exception while parsing or reading the bean is caught, such as from
     * malformed JSON. That case shows the JSON error toast and leaves verificationCode unchanged.
     */
    private void setData(String jsonResult) {
        try {
            Gson gson = new Gson();
            VerificationCodeBean bean = gson.fromJson(jsonResult, VerificationCodeBean.class);
            alertToast(bean.getMsg());
            if (bean.isSuccess()) {
                verificationCode = bean.validateCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }


    @OnClick({R.id.tv_get_verification_code, R.id.img_callback, R.id.tv_regist_next_step})
    public void onViewClicked(View view) {
        // Each case matches an id in the @OnClick list; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.tv_get_verification_code:
                getRegistMonCodeRequest();
                break;
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_regist_next_step:
                nextStep();
                break;
        }
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_register;
    }
}
