/*
 * Shows the current patient's blood-glucose records as a paged list with pull-to-refresh and
 * load-more. page holds the page last requested: refresh resets it to 1 and load-more increments
 * it, and both then call getBooldGlucoseData. SetData replaces the adapter's rows on page 1 and
 * appends them on later pages. It switches the state view for an empty first page and hides the
 * footer once the last page arrives. A failed request rolls page back.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.adapter.BloodGlucoseHistoryAdapter;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.MultiStateView;
import com.ralledor.novanephrosisdoctorapp.model.BloodGlucoseHistoryBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import org.apache.http.message.BasicNameValuePair;

public class BloodGlucoseHistoryDataActivity extends BaseActivity {

    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.customListView_public)
    CustomListView clMonitorHistory;
    @InjectView(R.id.multiStateView_public)
    MultiStateView multiStateViewPublic;
    @InjectView(R.id.text_no_data_hint)
    TextView noDataTextView;

    /**
     * 1-based page number sent with each request. On failure it is decremented, so the next
     * load-more asks for the same page again. Example: at page 2, load-more sets 3; if that fails,
     * page returns to 2.
     */
    private int page = 1;
    private BloodGlucoseHistoryAdapter mAdapter;

    @Override
    protected int getContentViewResourceId() {

        return R.layout.activity_monitor_history_data;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("血糖历史记录");
        mAdapter = new BloodGlucoseHistoryAdapter(this);
        clMonitorHistory.setAdapter(mAdapter);
        getBooldGlucoseData();
    }

    @Override
    protected void initListener() {
        clMonitorHistory.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, so SetData replaces the list instead of
                // appending.
                clMonitorHistory.setCanRefresh(true);
                page = 1;
                getBooldGlucoseData();

            }
        });

        clMonitorHistory.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page = page + 1;
                getBooldGlucoseData();
            }
        });
    }

    private void getBooldGlucoseData() {
        // The userid parameter carries the singleton's patient id, so the list shows the records
        // of the currently selected patient.
        postRequest(Statics.TAG_BLOODGLUCOSE_HISTORY, "http://api.example:9010/api/app/nephrosis/patient/bloodglucose/listBloodGlucose", new BasicNameValuePair("userid", UserInfoBean.getInstance().getPatientid()), new BasicNameValuePair("page", String.valueOf(page)), new BasicNameValuePair("projectName", "kidneyAPP"));

    }

    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        // Both the refresh and load-more indicators are ended and the footer hidden before
        // rollback, so neither spinner stays visible after a failure.
        switch (tag) {
            case Statics.TAG_BLOODGLUCOSE_HISTORY:
                clMonitorHistory.onRefreshComplete();
                clMonitorHistory.onLoadMoreComplete();
                clMonitorHistory.hiddFooterView();
                // The rollback never goes below page 1.
                if (page > 1) {
                    page--;
                }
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
            case Statics.TAG_BLOODGLUCOSE_HISTORY:
                // The indicators are closed before parsing, so they stop even when SetData returns
                // early on bad JSON.
                clMonitorHistory.onRefreshComplete();
                clMonitorHistory.onLoadMoreComplete();
                SetData(jsonResult);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    public void SetData(String jsonResult) {
        BloodGlucoseHistoryBean dataBean = null;
        try {
            dataBean = new Gson().fromJson(jsonResult, BloodGlucoseHistoryBean.class);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean == null) {
            return;
        }
        if (dataBean.isSuccess()) {
            // Non-empty data: page 1 sets view state 0 and replaces the rows; any later page
            // appends.
            if (dataBean.getInfor() != null && dataBean.getInfor().size() > 0) {
                if (page == 1) {
                    multiStateViewPublic.setViewState(0);
                    mAdapter.setDataList(dataBean.getInfor());
                } else {
                    mAdapter.addDataList(dataBean.getInfor());
                }
                // The last page is detected by equality with the server's pageCount. For example,
                // with pageCount 3 the footer is hidden when page 3 arrives.
                if (page == dataBean.getPageCount()) {
                    //最后一页了
                    stopRefresh();
                }
            } else {
                // An empty reply on page 1 sets view state 2 with the no-record hint; on a later
                // page it only toasts. Both cases hide the footer.
                if (1 == page) {
                    multiStateViewPublic.setViewState(2);
                    noDataTextView.setText("暂无血糖历史记录");
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            // A reply the server marks as failed hides the footer and toasts its message without
            // changing the list or page.
            stopRefresh();
            alertToast(dataBean.getMsg());
        }
    }

    /**
     * Only the load-more footer is hidden; pull-to-refresh stays available.
     */
    protected void stopRefresh() {
        clMonitorHistory.hiddFooterView();
    }

    @OnClick(R.id.img_callback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }
}
