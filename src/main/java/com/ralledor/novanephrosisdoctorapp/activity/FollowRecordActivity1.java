/*
 * Shows a patient's follow-up page in a web view fragment for one follow-up date, using the latest
 * entry of the fetched list. initView registers with EventBus, creates the change-date dialog and
 * requests the dates. The response goes through onHttpSuccess to seDate, and failures go to an
 * empty date. setWebviewDate adds the fragment on its first call and afterwards posts
 * change_date_update_follow with a new page address. The dialog's getFollowDate callback reuses
 * setWebviewDate.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.dialog.FollowChangedateDialog;
import com.ralledor.novanephrosisdoctorapp.fragment.CommonWebviewFragment;
import com.ralledor.novanephrosisdoctorapp.model.PatientFollowDateListBean;
import com.ralledor.novanephrosisdoctorapp.model.PublicEventBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import de.greenrobot.event.EventBus;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.TextUtils;

/**
 * 随访记录
 */

public class FollowRecordActivity1 extends BaseActivity implements FollowChangedateDialog.returnFollowDateCallBack {


    /**
     * Created once in initView with this activity as the callback that receives the chosen date.
     */
    private FollowChangedateDialog changeDialog;
    /**
     * Last parsed date-list response. It is null until the first request parses (and after an empty
     * answer), and it is passed as-is to the change-date dialog.
     */
    private PatientFollowDateListBean dateListBean;

    /**
     * Null until the first setWebviewDate call adds it; from then on it selects the EventBus path.
     */
    private CommonWebviewFragment followupFragment;

    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.iv_pulic_right)
    ImageView ivChangeDate;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_follow_record;
    }

    @Override
    protected void initUtils() {


    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        tvTitle.setText("随访");
        ivChangeDate.setVisibility(View.VISIBLE);

        // mContext is not declared in this class; it is used here without being set.
        changeDialog = new FollowChangedateDialog(mContext, this);

        // No page is shown until this request finishes, because the fragment is added from seDate
        // or onHttpFailure.
        getFollowDateList();


    }


    @Override
    protected void initListener() {

    }

    @OnClick({R.id.img_callback, R.id.iv_pulic_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.iv_pulic_right:
                // dateListBean may still be null here if no response has parsed.
                changeDialog.show(dateListBean);
                break;
        }
    }

    /**
     * EventBus
     *
     * @param event
     */
    public void onEvent(PublicEventBean event) {

        // An empty key skips every refetch.
        if (!TextUtils.isEmpty(event.eventKey)) {

            // && binds tighter than ||. A login event always refetches, but
            // follow_update_date_list refetches only when there is no list yet or it is empty.
            if ("follow_update_date_list".equals(event.eventKey) && (dateListBean == null || dateListBean.getInfor().isEmpty()) || "login_success_send_msg".equals(event.eventKey)) {
                getFollowDateList();
            }
        } else {

        }
    }

    private void getFollowDateList() {

        // TAG_PATIENT_FOLLOW_DATE must match the case in onHttpSuccess that sends the body to seDate.
        postRequest(Statics.TAG_PATIENT_FOLLOW_DATE, "http://api.example:9010/api/app/nephrosis/FollowUp/getFollowUpDateList", new BasicNameValuePair("userId", UserInfoBean.getInstance().getPatientid()));

    }

    @Override
    protected void onHttpFailure(int tag) {
        // A failure for any tag shows the page with an empty date.
        setWebviewDate("");
        super.onHttpFailure(tag);

    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {

        // The date-list tag is the only one handled; super.onHttpSuccess runs for all tags
        // afterwards.
        switch (tag) {
            case Statics.TAG_PATIENT_FOLLOW_DATE:
                seDate(jsonResult);
                break;
        }

        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * Parses the date list and shows the page for the last entry's date. A parse error, an
     * unsuccessful answer or an empty list each give an empty date; after a parse error
     * dateListBean keeps its previous value.
     */
    public void seDate(String jsonResult) {
        try {
            dateListBean = new Gson().fromJson(jsonResult, PatientFollowDateListBean.class);


        } catch (Exception e) {
            e.printStackTrace();
            setWebviewDate("");
            return;
        }

        if (dateListBean != null && dateListBean.isSuccess() && !dateListBean.getInfor().isEmpty()) {

            if (dateListBean.getInfor().size() > 0) {
                // Picks the last entry. Example: with three entries, size() - 1 is 2, so the third
                // entry's follow date goes into the page address.
                setWebviewDate(dateListBean.getInfor().get(dateListBean.getInfor().size() - 1).getFollowDate());
            } else {
                setWebviewDate("");
            }

        } else {
            setWebviewDate("");
        }

    }


    @Override
    public void getFollowDate(String postponeDate) {
        setWebviewDate(postponeDate);
    }

    /**
     * The date goes into the query unchanged, beside the patient id and office id from
     * UserInfoBean. The first call builds the fragment with the address and type 2 as arguments,
     * and later calls only post the new address.
     */
    private void setWebviewDate(String postponeDate) {
        if (followupFragment != null) {
            String url = "http://api.example:9010/nephrosis/followUpPage/index.html?userId=" + UserInfoBean.getInstance().getPatientid() + "&followDate=" + postponeDate + "&orgId=" + UserInfoBean.getInstance().getOfficeId();
            // Reaches the shown page only through a subscriber to change_date_update_follow; no
            // fragment is replaced.
            EventBus.getDefault().post(new PublicEventBean("change_date_update_follow", url));
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            followupFragment = new CommonWebviewFragment();

            Bundle bundle = new Bundle();
            bundle.putString("url", "http://api.example:9010/nephrosis/followUpPage/index.html?userId=" + UserInfoBean.getInstance().getPatientid() + "&followDate=" + postponeDate  + "&orgId=" + UserInfoBean.getInstance().getOfficeId());
            bundle.putInt("type", 2);

            followupFragment.setArguments(bundle);
            // replace clears the fram_follow_record container first. commit runs later, not inside
            // this call.
            transaction.replace(R.id.fram_follow_record, followupFragment).commit();
        }
    }

    @Override
    protected void onDestroy() {

        // Unregisters before the base cleanup, undoing the register in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


}
