/*
 * Shows a patient's blood pressure history as a paged list with pull-to-refresh and load-more.
 * initView sets the title, attaches the adapter and asks for the first page. The refresh and
 * load-more listeners change the shared page counter before each new request. Answers come back
 * through onHttpSuccess or onHttpFailure, matched by request tag. SetData then replaces or appends
 * list rows, hides the footer on the last page, or shows the empty state.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.adapter.BloodPressureHistoryAdapter;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.MultiStateView;
import com.ralledor.novanephrosisdoctorapp.model.BloodPressureHisBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import org.apache.http.message.BasicNameValuePair;

/**
 * 血压历史记录界面
 */
public class BloodPressureHistoryDataActivity extends BaseActivity {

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
     * One-based page number sent with each request. SetData reads it to choose between replacing
     * and appending, so it must be set before getBooldPressureData runs.
     */
    private int page = 1;
    private BloodPressureHistoryAdapter mAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_monitor_history_data;
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView() {
        tvTitle.setText("血压历史记录");
        mAdapter = new BloodPressureHistoryAdapter(this);
        clMonitorHistory.setAdapter(mAdapter);
        getBooldPressureData();
    }

    @Override
    protected void initListener() {
        clMonitorHistory.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            public void onRefresh() {
                // Refresh always starts again at page 1, so the next success replaces the
                // adapter's rows rather than appending to them.
                page = 1;
                clMonitorHistory.setCanRefresh(true);
                getBooldPressureData();
            }
        });
        clMonitorHistory.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            public void onLoadMore() {
                // The counter moves ahead before the call is made; onHttpFailure steps it back if
                // the request fails.
                page = page + 1;
                getBooldPressureData();
            }
        });
    }


    /**
     * Sends the patient id from the UserInfoBean singleton and the current page as text, for
     * example "2" after one load-more.
     */
    private void getBooldPressureData() {
        // TAG_BLOODPRESSURE_HISTORY ties this request to the case branches in onHttpSuccess and onHttpFailure.
        postRequest(Statics.TAG_BLOODPRESSURE_HISTORY, "http://service.example:9010/api/app/nephrosis/patient/bloodpressure/listBloodPressure",
                new BasicNameValuePair("userid", UserInfoBean.getInstance().getPatientid()),
                new BasicNameValuePair("page", String.valueOf(page)),
                new BasicNameValuePair("projectName", "kidneyAPP"));

    }

    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        switch (tag) {
            case Statics.TAG_BLOODPRESSURE_HISTORY:
                // Both indicators are closed and the footer hidden, whichever gesture started the
                // request.
                clMonitorHistory.onRefreshComplete();
                clMonitorHistory.onLoadMoreComplete();
                clMonitorHistory.hiddFooterView();
                // Undoes a load-more step. With page 2 loaded, load-more sets 3, and a failure
                // returns it to 2, so the next load-more asks for page 3 again. Page 1 is never
                // lowered.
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
            case Statics.TAG_BLOODPRESSURE_HISTORY:
                clMonitorHistory.onRefreshComplete();
                clMonitorHistory.onLoadMoreComplete();

                SetData(jsonResult);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * 显示所需要的数据
     */
    public void SetData(String jsonResult) {
        BloodPressureHisBean dataBean = null;
        // On a parse exception or an empty answer the method returns and leaves the list and state
        // view unchanged.
        // The indicators were already closed by the caller.
        try {
            dataBean = new Gson().fromJson(jsonResult, BloodPressureHisBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean == null) {
            return;
        }
        if (dataBean.isSuccess()) {
            if (dataBean.getInfor() != null && dataBean.getInfor().size() > 0) {
                // On page 1 the rows replace the list and the state view is set to state 0; later
                // pages append their rows.
                if (page == 1) {
                    multiStateViewPublic.setViewState(0);
                    mAdapter.setDataList(dataBean.getInfor());
                } else {
                    mAdapter.addDataList(dataBean.getInfor());
                }
                // Example: when getPageCount() is 3, the response for page 3 hides the footer
                // view.
                if (page==dataBean.getPageCount()){
                    stopRefresh();
                }
            } else {
                // A null or empty row list on page 1 sets state 2 with the empty hint text. On a
                // later page it only shows a toast. In both cases the footer is hidden.
                if (1 == page) {
                    multiStateViewPublic.setViewState(2);
                    noDataTextView.setText("暂无血压历史记录");
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            stopRefresh();
            alertToast(dataBean.getMsg());
        }

    }

    protected void stopRefresh() {
        clMonitorHistory.hiddFooterView();
    }

    /**
     * Only the back image is wired here, and it closes the screen.
     */
    @OnClick(R.id.img_callback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }
}
