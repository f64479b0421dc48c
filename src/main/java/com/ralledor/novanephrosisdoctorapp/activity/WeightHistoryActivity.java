/*
 * Shows a patient's weight history as a paged list with pull-to-refresh and load-more, and a back
 * button that closes the screen. initView builds the adapter and requests page 1, and the
 * listeners move the shared page counter and request again. onHttpSuccess passes the JSON to
 * SetData, which fills or extends the adapter and switches the multi-state view, and onHttpFailure
 * rolls the counter back.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.adapter.WeightHistoryAdapter;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.MultiStateView;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.model.WeightHistoryBean;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import org.apache.http.message.BasicNameValuePair;

public class WeightHistoryActivity extends BaseActivity {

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
    private WeightHistoryAdapter mAdapter;//历史记录Adapter
    /**
     * One-based page sent with each request and compared with the server's page count.
     */
    private int page = 1;//页数

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_weight_history;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("体重历史记录");
        mAdapter = new WeightHistoryAdapter(this);
        clMonitorHistory.setAdapter(mAdapter);
        getWeightData();
    }

    @Override
    protected void initListener() {
        clMonitorHistory.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so SetData replaces rather than appends rows.
                clMonitorHistory.setCanRefresh(true);
                page = 1;
                getWeightData();
            }
        });
        // 加载更多数据
        clMonitorHistory.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before requesting; only onHttpFailure steps it back.
                page += 1;
                getWeightData();
            }
        });
    }


    /**
     * 异步获取数据
     */
    private void getWeightData() {
        // The patient id comes from the shared UserInfoBean instance and page is read at call
        // time, so it must be updated before calling.
        postRequest(Statics.TAG_GET_WEIGHT_HISTORY, "http://api.example:9010/api/app/nephrosis/patient/weight/listWit",
                new BasicNameValuePair("userid", UserInfoBean.getInstance().getPatientid()),
                new BasicNameValuePair("page", String.valueOf(page)),
                new BasicNameValuePair("projectName", "kidneyAPP")
        );
    }

    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        switch (tag) {
            case Statics.TAG_GET_WEIGHT_HISTORY:
                clMonitorHistory.onRefreshComplete();
                clMonitorHistory.onLoadMoreComplete();
                clMonitorHistory.hiddFooterView();
                // After a failed request page drops back by one unless already 1, e.g. from 2 to
                // 1, so the next load-more retries the same page.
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
            case Statics.TAG_GET_WEIGHT_HISTORY:
                clMonitorHistory.onRefreshComplete();
                clMonitorHistory.onLoadMoreComplete();
                SetData(jsonResult);
                break;
        }

        super.onHttpSuccess(tag, jsonResult);
    }


    public void SetData(String jsonResult) {
        WeightHistoryBean dataBean;
        // A parse exception or a null result returns at once, leaving the page counter, footer and
        // view state unchanged.
        try {

            dataBean = new Gson().fromJson(jsonResult, WeightHistoryBean.class);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean == null) {
            return;
        }
        if (dataBean.isSuccess()) {
            if (dataBean.getInfor() != null && dataBean.getInfor().size() > 0) {//返回数据
                // Only page 1 switches to the content state and replaces rows; later pages append
                // to what is already shown.
                if (page == 1) {
                    multiStateViewPublic.setViewState(0);// content state
                    mAdapter.setDataList(dataBean.getInfor());

                } else {
                    mAdapter.addDataList(dataBean.getInfor());
                }
                // Hides the footer once the last page is loaded, e.g. page 5 of a page count of 5.
                if (page == dataBean.getPageCount()) {
                    stopRefresh();
                }

            } else {//没有返回数据
                // An empty first page shows the empty state with its own hint text; an empty later
                // page only toasts.
                if (1 == page) {
                    multiStateViewPublic.setViewState(2);// empty state
                    noDataTextView.setText("暂无体重历史记录");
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


    @OnClick(R.id.img_callback)
    public void onViewClicked(View view) {
        // Receives the back image's clicks; only that id is handled, and finishing closes the
        // screen.
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }
}
