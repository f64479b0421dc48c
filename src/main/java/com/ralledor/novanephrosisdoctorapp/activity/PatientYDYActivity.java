/*
 * Shows one patient's profile and links to that patient's other screens. initView fills the name
 * from the cached UserInfoBean and posts a basic-info request keyed by the cached patient id; on
 * success, setData parses the reply and setPatientData writes each field to its view and keeps the
 * parsed object in dataObj. onClick routes the three tabs, the message button and the back arrow,
 * and reads dataObj for the extras it passes on, so those extras are left out until the reply has
 * arrived.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.chatui.ChatHelper;
import com.ralledor.novanephrosisdoctorapp.chatui.ui.ChatActivity;
import com.ralledor.novanephrosisdoctorapp.model.PatientYDYBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import org.apache.http.message.BasicNameValuePair;

public class PatientYDYActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.imgPhoto)
    ImageView imgPhoto;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.tv_patient_sign_state)
    TextView tvPatientSignState;
    @InjectView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @InjectView(R.id.tv_patient_phone)
    TextView tvPatientPhone;
    @InjectView(R.id.tv_patient_ckd)
    TextView tvPatientCkd;
    @InjectView(R.id.tv_patient_treat_methods)
    TextView tvPatientTreatMethods;
    @InjectView(R.id.patitent_info)
    TextView patitentInfo;
    @InjectView(R.id.patitent_suifang)
    TextView patitentSuifang;
    @InjectView(R.id.patitent_tijian)
    TextView patitentTijian;
    @InjectView(R.id.tv_patient_jjlxr)
    TextView tvPatientJjlxr;
    @InjectView(R.id.tv_patient_homeaddress)
    TextView tvPatientHomeaddress;
    @InjectView(R.id.tv_patient_signdoctor)
    TextView tvPatientSigndoctor;
    @InjectView(R.id.tv_patient_yfz)
    TextView tvPatientYfz;
    @InjectView(R.id.tv_patient_bfz)
    TextView tvPatientBfz;
    @InjectView(R.id.tv_patient_hbz)
    TextView tvPatientHbz;
    @InjectView(R.id.tv_patient_zgrq)
    TextView tvPatientZgrq;
    @InjectView(R.id.tv_patient_marital_txfs)
    TextView tvPatientMaritalTxfs;
    @InjectView(R.id.send_message)
    Button sendMessage;


    /**
     * Null until a successful detail reply arrives; onClick checks it before reading ckd or phone.
     */
    PatientYDYBean.ObjectBean dataObj = null;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_patient_details_new;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("");
        // The cached name shows at once and is overwritten by setPatientData when the reply comes.
        tvPatientName.setText(UserInfoBean.getInstance().getPatientname());
        getPatientData();
    }

    @Override
    protected void initListener() {
        patitentInfo.setOnClickListener(this);
        patitentSuifang.setOnClickListener(this);
        patitentTijian.setOnClickListener(this);
        sendMessage.setOnClickListener(this);
        imgCallback.setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.patitent_info:
                Intent intent = new Intent(this, PatientDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.patitent_suifang:
                Intent suifangIntent = new Intent(this, FollowRecordActivity.class);
                startActivity(suifangIntent);
                break;
            case R.id.patitent_tijian:
                Intent tijianIntent = new Intent(this, PatientHealthDataActivity.class);
                // The ckd value is passed only after the details have loaded and only when it is
                // not empty; otherwise the screen opens with no extra.
                if (dataObj != null && !TextUtils.isEmpty(dataObj.getCkd())) {
                    tijianIntent.putExtra("TAG_INTENT", dataObj.getCkd());
                }
                startActivity(tijianIntent);
                break;
            case R.id.send_message:
                Intent chatIntent = new Intent(this, ChatActivity.class);
                // Chat needs a phone number, which serves as the chat user id; without loaded
                // details or with an empty phone, only a toast appears.
                if (dataObj != null && !TextUtils.isEmpty(dataObj.getPhone())) {

                    chatIntent.putExtra("userId", dataObj.getPhone());
                    chatIntent.putExtra("userName", dataObj.getName());
                    chatIntent.putExtra("headUrl", dataObj.getImgPath());
                    //保存数据
                    ChatHelper.getInstance().saveUserInfo(UserInfoBean.getInstance().getPatientname(),
                            UserInfoBean.getInstance().getHeadIcon(), dataObj.getPhone());
                    // Chat opens only after ChatHelper has stored the cached patient name and head
                    // icon against the patient's phone.
                    startActivity(chatIntent);
                }
                else
                    alertToast("对方暂不支持聊天，请联系管理员维护手机号");
                break;
            case R.id.img_callback:
                finish();
                break;
        }
    }

    private void getPatientData() {
        // The request is keyed by the patient id cached in UserInfoBean, not by an intent extra.
        postRequest(Statics.TAG_PATIENT_DETAIL_YDY, "http://api.example:9010/api/app/nephrosis/patient/basicInfo",
                new BasicNameValuePair("customerId", UserInfoBean.getInstance().getPatientid()));
    }


    @Override
    protected void onHttpFailure(int tag) {
        // Every failure shows the no-network toast; no tag gets extra handling.
        alertToast(R.string.error_nonet);
        switch (tag) {
            default:
                break;
        }
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        switch (tag) {
            case Statics.TAG_PATIENT_DETAIL_YDY:
                // Only the detail tag fills the screen; every tag, this one included, then reaches
                // the base class.
                setData(jsonResult);
                break;
            default:
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * A parse error or a null body shows a toast; a success flag with a null object leaves the
     * screen unchanged, and a failure flag shows the server message.
     */
    private void setData(String jsonResult) {
        PatientYDYBean dataBean;
        try {
            Gson gson = new Gson();
            dataBean = gson.fromJson(jsonResult, PatientYDYBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        if (dataBean == null) {
            alertToast(R.string.error_json);
            return;
        }
        if (dataBean.isSuccess()) {
            if (dataBean.getObject() != null) {
                setPatientData(dataBean);
            }
        } else {
            alertToast(dataBean.getMsg());
        }
    }

    private void setPatientData(PatientYDYBean dataBean) {
        // Stored first so onClick can read ckd, phone, name and image path.
        dataObj = dataBean.getObject();

        //这个是显示 姓名
        tvPatientName.setText(dataObj.getName());
        //根据男女设置图片
        if (!TextUtils.isEmpty(dataObj.getSex())) {
            // Only "女" selects the girl photo; any other non-empty sex selects the boy photo, and
            // an empty one keeps the layout's image.
            if ("女".equals(dataObj.getSex()))
                imgPhoto.setImageResource(R.drawable.photo_girl);
            else
                imgPhoto.setImageResource(R.drawable.photo_boy);
        }
        //这个是显示  性别+岁数
        String str_sex = (TextUtils.isEmpty(dataObj.getSex()) ? "" : dataObj.getSex() + "  ")
                + (TextUtils.isEmpty(dataObj.getAge()) ? "" : dataObj.getAge() + "岁");
        // Example: sex 男 and age 45 give "男  45岁", an empty sex gives "45岁", and when both are
        // empty the view is hidden instead.
        if (TextUtils.isEmpty(str_sex))
            tvPatientSex.setVisibility(View.GONE);
        else
            tvPatientSex.setText(str_sex);

        //这个是显示 治疗方式
        if (TextUtils.isEmpty(dataObj.getExecutiveMode()))
            tvPatientTreatMethods.setVisibility(View.GONE);
        else {
            // A non-empty treatment mode is shown; an empty one hides the view.
            tvPatientTreatMethods.setVisibility(View.VISIBLE);
            tvPatientTreatMethods.setText(dataObj.getExecutiveMode());
        }
        //这个是签约状态
        tvPatientSignState.setText(dataObj.getQyzt());


        //设置ckd分期
        Log.i("a", "a");
        // The stage gets the 期 suffix only when present: ckd "3" shows "CKD 3期", an empty ckd
        // shows "CKD ".
        String str = TextUtils.isEmpty(dataObj.getCkd()) ? "" : dataObj.getCkd() + "期";
        tvPatientCkd.setText("CKD " + str);
        tvPatientPhone.setText(dataObj.getPhone());
        // Contact name and phone are joined with no separator, each null replaced by "": name A
        // and phone 123 give "A123".
        tvPatientJjlxr.setText((dataObj.getLinkman() == null ? "" : dataObj.getLinkman())
                + (dataObj.getLinkmanPhone() == null ? "" : dataObj.getLinkmanPhone()));
        tvPatientHomeaddress.setText(dataObj.getAddress());
        tvPatientSigndoctor.setText(dataObj.getDoctor());
        tvPatientYfz.setText(dataObj.getYfb());
        tvPatientBfz.setText(dataObj.getBfz());
        tvPatientHbz.setText(dataObj.getHbz());
        tvPatientZgrq.setText(dataObj.getChangePipeDate());
        // The treatment mode is written here as well as in tvPatientTreatMethods.
        tvPatientMaritalTxfs.setText(dataObj.getExecutiveMode());
    }

}
