/*
 * Loads the newest record for the current patient from the server and fills the record views, or
 * shows the no-data text when none comes back. initView finds every view and then starts the POST
 * request, so the views exist before any reply is handled. The reply comes back through
 * onHttpSuccess under its request tag and goes to setFuTouData. A tap on the history text opens
 * FuTouHistoryDataActivity.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.activity.FuTouHistoryDataActivity;
import com.ralledor.novanephrosisdoctorapp.activity.LoginActivity;
import com.ralledor.novanephrosisdoctorapp.model.FuTouDataHistoryBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import org.apache.http.message.BasicNameValuePair;

/**
 * 腹透：最近一次的腹透数据，可查看历史记录
 */
public class Monitor_FuTouDataFragment extends BaseFragment {

    private View llFuTouData;
    private TextView tvNoData;
    private TextView tvHistory;
    private TextView tvTime;
    private TextView tvConcentration;
    private TextView tvInfusion;
    private TextView tvDrainage;
    private TextView tvUf;
    private TextView tvResult;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_monitor_futou;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        llFuTouData = view.findViewById(R.id.ll_futou_data);
        tvNoData = (TextView) view.findViewById(R.id.tv_futou_no_data);
        tvHistory = (TextView) view.findViewById(R.id.tv_futou_history);
        tvTime = (TextView) view.findViewById(R.id.tv_futou_time);
        tvConcentration = (TextView) view.findViewById(R.id.tv_futou_concentration);
        tvInfusion = (TextView) view.findViewById(R.id.tv_futou_infusion);
        tvDrainage = (TextView) view.findViewById(R.id.tv_futou_drainage);
        tvUf = (TextView) view.findViewById(R.id.tv_futou_uf);
        tvResult = (TextView) view.findViewById(R.id.tv_futou_result);
        // Called only after every view is found, because the reply handler writes to all of them.
        getFuTouData();
    }

    @Override
    protected void initListener() {
        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看腹透历史数据
                Intent intent = new Intent(mBaseContext, FuTouHistoryDataActivity.class);
                LoginActivity.CToLogin.toStartActivity(getActivity(), intent, null);
            }
        });
    }

    /**
     * 获取最新腹透数据
     */
    private void getFuTouData() {
        // Sends the patient id from the UserInfoBean singleton and a fixed project name; the tag
        // routes the reply to setFuTouData.
        postRequest(Statics.TAG_GETNEW_FUTOU, Statics.BASE_URL + Statics.URL_GETNEW_FUTOU_DATA,
                new BasicNameValuePair("userid", UserInfoBean.getInstance().getPatientid()),
                new BasicNameValuePair("projectName", "kidneyAPP"));
    }

    @Override
    protected void onHttpFailure(int tag) {
        // Shows the no-network toast, then passes the failure on to the base handler.
        alertToast(R.string.error_nonet);
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        // Only the record tag is handled here; every tag still reaches the base class afterwards.
        switch (tag) {
            case Statics.TAG_GETNEW_FUTOU:
                setFuTouData(jsonResult);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * 显示最新的腹透数据，没有数据时显示提示
     */
    public void setFuTouData(String jsonResult) {
        FuTouDataHistoryBean dataBean;
        // A reply that fails to parse is logged and ignored, leaving the views as they were.
        try {
            dataBean = new Gson().fromJson(jsonResult, FuTouDataHistoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // When the reply is not a success, its message is toasted and the views stay unchanged.
        if (dataBean.isSuccess()) {
            // A null or empty list counts as no data; otherwise only entry 0 is shown.
            if (dataBean.getInfor() != null && !dataBean.getInfor().isEmpty()) {
                FuTouDataHistoryBean.InforBean infor = dataBean.getInfor().get(0);
                llFuTouData.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                // The date and time fields are joined with spaces after the label.
                tvTime.setText("测量时间： " + infor.getJcrq() + "   " + infor.getJcsj());
                tvConcentration.setText(infor.getConcentration());
                tvInfusion.setText(infor.getInfusionVolume());
                tvDrainage.setText(infor.getDrainageVolume());
                tvUf.setText(infor.getUf());
                tvResult.setText(infor.getResult());
                // Green only when the result text equals the normal label exactly; any other text,
                // including null, is shown in yellow.
                tvResult.setTextColor(mBaseContext.getResources().getColor("正常".equals(infor.getResult())
                        ? R.color.public_mormal_green_00CE49 : R.color.public_height_yellow_FFB401));
            } else {
                llFuTouData.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        } else {
            alertToast(dataBean.getMsg());
        }
    }
}
