/*
 * Shows the basic record of one patient: hospital, ID card number, name, sex, height, address,
 * nation, marital status, education, phone, job, work status and operator. When the view is set
 * up, it sends one POST request with the patient id taken from the UserInfoBean singleton. The
 * BaseFragment HTTP callbacks then route the reply by tag: a success is parsed with Gson into
 * PatientDataBean and copied into the thirteen TextViews, and a network failure shows a toast. The
 * TextView fields must already be bound to the inflated layout before setPatientBaseInfo runs.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.PatientDataBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import org.apache.http.message.BasicNameValuePair;

/**
 *
 * 患者基本信息的fragment
 *
 */
public class PatientInfoFragment extends BaseFragment {

    /**
     * Each field is filled from the id in its annotation, and the paired injector class assigns
     * and clears it by that same id.
     */
    @InjectView(R.id.tv_patient_hospital)
    TextView tvPatientHospital;
    @InjectView(R.id.tv_patient_idcard)
    TextView tvPatientIdcard;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @InjectView(R.id.tv_patient_height)
    TextView tvPatientHeight;
    @InjectView(R.id.tv_patient_address)
    TextView tvPatientAddress;
    @InjectView(R.id.tv_patient_nation)
    TextView tvPatientNation;
    @InjectView(R.id.tv_patient_marital_status)
    TextView tvPatientMaritalStatus;
    @InjectView(R.id.tv_patient_education)
    TextView tvPatientEducation;
    @InjectView(R.id.tv_patient_phone)
    TextView tvPatientPhone;
    @InjectView(R.id.tv_patient_job)
    TextView tvPatientJob;
    @InjectView(R.id.tv_patient_work_status)
    TextView tvPatientWorkStatus;
    @InjectView(R.id.tv_patient_operator)
    TextView tvPatientOperator;

    @Override
    protected int getContentViewResourceId() {
        // This layout has to contain every tv_patient_* id bound below, or injection fails.
        return R.layout.fragment_patient_info;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        // The fetch starts here, so it runs again each time the fragment's view is created, and
        // each run fills the fields anew.
        getPatientBaseData();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 从服务器获取患者基本信息
     */
    private void getPatientBaseData() {
        // The tag lets onHttpSuccess tell this reply apart from others, and the only form
        // parameter is the stored patient id under the key "id".
        postRequest(Statics.TAG_GETPATIENT_INFO, "http://service.example:9010/api/app/nephrosis/patient/listKidneyPatientDetail",
                new BasicNameValuePair("id", UserInfoBean.getInstance().getPatientid()));
    }

    @Override
    protected void onHttpFailure(int tag) {
        // The no-network toast is shown for any tag before the base class handles the failure.
        alertToast(R.string.error_nonet);
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        switch (tag) {
            // Only this request's tag fills the screen, and every other tag falls through to the
            // base class unchanged.
            case Statics.TAG_GETPATIENT_INFO:
                setPatientBaseInfo(jsonResult);
                break;
            default:
                break;
        }
        // The base class runs after the fields are filled, whatever the tag.
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * 设置患者基本信息
     *
     * @param jsonResult 服务器返回的数据；
     */
    public void setPatientBaseInfo(String jsonResult) {
        PatientDataBean dataBean;
        try {
            // A body that is not valid JSON for PatientDataBean throws here, and the method shows
            // the JSON error toast and returns with the screen left as it was.
            dataBean = new Gson().fromJson(jsonResult, PatientDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        // Gson returns null instead of throwing for an empty body, so this check shows the same
        // JSON error toast for that case.
        if (dataBean == null) {
            alertToast(R.string.error_json);
            return;
        }
        if (dataBean.isSuccess()) {
            // A successful reply with no object leaves every field unchanged and shows no message.
            if (dataBean.getObject() != null) {
                tvPatientHospital.setText(dataBean.getObject().getOfficeName());
                tvPatientIdcard.setText(dataBean.getObject().getCardNum());
                tvPatientName.setText(dataBean.getObject().getName());
                tvPatientSex.setText(dataBean.getObject().getSex());
                tvPatientHeight.setText(dataBean.getObject().getHeight());
                tvPatientAddress.setText(dataBean.getObject().getAddress());
                tvPatientNation.setText(dataBean.getObject().getNation());
                tvPatientMaritalStatus.setText(dataBean.getObject().getMarriage());
                tvPatientEducation.setText(dataBean.getObject().getEducationallevel());
                tvPatientPhone.setText(dataBean.getObject().getPhone());
                tvPatientJob.setText(dataBean.getObject().getProfession());
                tvPatientWorkStatus.setText(dataBean.getObject().getWorkState());
                tvPatientOperator.setText(dataBean.getObject().getMediumChanger());
            }
        } else {
            // The server's own message is shown when the reply reports failure, and the fields are
            // left untouched.
            alertToast(dataBean.getMsg());
        }
    }
}
