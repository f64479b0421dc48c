/*
 * Lets a logged-in doctor replace the account phone number after a verification code check. A
 * click on get-code validates the number, starts a 60-second countdown on the get-code view and
 * requests a code. A successful answer stores the returned code in verificationCode. A submit
 * click validates the number again and compares the typed code with that stored value, then posts
 * the update with the doctor's user id. Both answers return through onHttpSuccess, split by tag.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.BaseResultBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.model.VerificationCodeBean;
import com.ralledor.novanephrosisdoctorapp.utils.LUtils;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import org.apache.http.message.BasicNameValuePair;

public class ChangeMobileNumberActivity extends BaseActivity {

    @InjectView(R.id.imageView3)
    ImageView imageView3;
    @InjectView(R.id.et_regist_mob)
    EditText etRegistMob;
    @InjectView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @InjectView(R.id.et_regist_verification_code)
    EditText etRegistVerificationCode;
    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_public_left)
    TextView tvPublicLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;

    /**
     * Created in initView. It is started on each valid code request and stopped on any request
     * failure.
     */
    private LUtils.TimeCountView timeCountView;
    /**
     * Holds the code from the last successful code request. It stays null until one arrives, so a
     * submit before that always fails the equality check and shows the wrong-code toast.
     */
    String verificationCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_change_mobile_number;
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView() {
        tvTitle.setText("更换手机号");
        tvRight.setVisibility(View.VISIBLE);
        // 60 * 1000 ms in total with a 1000 ms tick, driving the get-code view.
        timeCountView = new LUtils.TimeCountView(this, 60 * 1000, 1000, tvGetVerificationCode);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_get_verification_code, R.id.img_callback, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification_code:
                getVerificationCode();
                break;
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_right:
                resetMob();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        String registMob = etRegistMob.getText().toString().trim();

        if (TextUtils.isEmpty(registMob)) {
            alertToast("请输入手机号");
        } else if (registMob.length() != 11 || !LUtils.isMobileNO(registMob)) {
            alertToast("请输入11位有效的手机号");
        } else {
            // The countdown starts before the request is sent, and onHttpFailure stops it again if
            // the request fails.
            timeCountView.startTime();
            postRequest(Statics.TAG_GET_MOB_VERICODE, "http://backend.example:9010/api/app/getValidateCode",
                    new BasicNameValuePair("phone", registMob),
                    new BasicNameValuePair("type", "1"));
        }
    }

    /**
     * 提交手机号
     */
    private void resetMob() {
        String registMob = etRegistMob.getText().toString().trim();
        String registVerificationCode = etRegistVerificationCode.getText().toString().trim();

        if (TextUtils.isEmpty(registMob)) {
            alertToast("请输入手机号");
        } else if (registMob.length() != 11 || !LUtils.isMobileNO(registMob)) {
            alertToast("请输入11位有效的手机号");
        } else if (TextUtils.isEmpty(registVerificationCode)) {
            alertToast("请输入验证码");
        } else if (!registVerificationCode.equals(verificationCode)){
            alertToast("验证码不正确");
        } else {
            // Sends the doctor's userid from UserInfoBean as id, together with the new number.
            postRequest(Statics.TAG_UPDATE_DOCTORINFO, "http://api.example:9010/api/app/nephrosis/doctor/doctor/updateDoctorInfo",
                    new BasicNameValuePair("id", UserInfoBean.getInstance().getUserid()),
                    new BasicNameValuePair("phone", registMob));
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        alertToast(R.string.error_nonet);
        // Runs for every tag, so a failed update request also stops the countdown.
        timeCountView.stopTime();
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        try {
            // Any tag other than the code request is parsed as the update answer.
            if (tag == Statics.TAG_GET_MOB_VERICODE) {
                VerificationCodeBean bean = new Gson().fromJson(jsonResult, VerificationCodeBean.class);
                alertToast(bean.getMsg());
                if (bean.isSuccess()) {
                    // Only a successful answer overwrites the stored code; a failed one keeps any
                    // earlier code.
                    verificationCode = bean.validateCode;
                }
            } else {
                BaseResultBean bean = new Gson().fromJson(jsonResult, BaseResultBean.class);
                alertToast(bean.isSuccess() ? "手机号更换成功" : bean.getMsg());
                if (bean.isSuccess()) {
                    // The screen closes only after the server reports success.
                    finish();
                }
            }
        } catch (Exception e) {
            // A Gson parse error ends here and shows the JSON error toast. So does a null bean
            // from an empty body, which throws on getMsg or isSuccess.
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }
}
