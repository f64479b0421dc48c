/*
 * Shows a paged list of patient screening records for the doctor's office, with refresh,
 * load-more, a search shortcut and tap-through to a patient page. initView sets up the adapter and
 * requests page 1. The refresh and load-more listeners change the shared page counter and request
 * again. onHttpSuccess hands the JSON to setData, which replaces or appends rows and switches the
 * multi-state view, while failures roll the counter back.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.adapter.ScreeningRecordListAdapter;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.MultiStateView;
import com.ralledor.novanephrosisdoctorapp.model.PatientBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import org.apache.http.message.BasicNameValuePair;

public class ScreeningRecordListActivity extends BaseActivity {

    @InjectView(R.id.text_no_data_hint)
    TextView texNoData;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.ic_top_search_patient)
    ImageView icTopSearchPatient;
    @InjectView(R.id.customListView_public)
    CustomListView dataListView;
    @InjectView(R.id.multiStateView_public)
    MultiStateView multiStateViewPublic;


    ScreeningRecordListAdapter mAdapter;
    /**
     * One-based page number sent with each request; it is also compared with the server's page
     * count to decide when loading more stops.
     */
    private int page = 1;
    /**
     * Sent as the name filter; nothing here assigns it, so requests go out with an empty name.
     */
    private String nameIndex = "";

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_monitor_history_data;
    }


    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("筛查记录");
        imgCallback.setVisibility(View.GONE);
        icTopSearchPatient.setVisibility(View.VISIBLE);

        mAdapter = new ScreeningRecordListAdapter(this);
        dataListView.setAdapter(mAdapter);
        getPatientsFollowedList();
    }

    @Override
    protected void initListener() {
        icTopSearchPatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScreeningRecordListActivity.this,PatientSearchActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }
        });
        dataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ScreeningRecordListActivity.this,PatientYDYActivity.class);
                // The clicked position is reduced by one before indexing the adapter data, so list
                // position 1 opens the first record; id and name are saved before startActivity is
                // called.
                UserInfoBean.saveOtherParam(ScreeningRecordListActivity.this,
                        "key_save_patient_id",mAdapter.getData().get(position-1).getId());
                UserInfoBean.saveOtherParam(ScreeningRecordListActivity.this,
                        "key_save_patient_name",mAdapter.getData().get(position-1).getName());
                startActivity(intent);
            }
        });
        dataListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so setData replaces the list instead of appending
                // to it.
                dataListView.setCanRefresh(true);
                page = 1;
                getPatientsFollowedList();
            }
        });

        dataListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is advanced before the request; onHttpFailure or a parse failure in
                // setData steps it back.
                page += 1;
                getPatientsFollowedList();
            }
        });

    }

    /**
     * All filters except page, name and officeId are sent empty, and page is read at call time, so
     * callers must update it first.
     */
    private void getPatientsFollowedList() {
        postRequest(Statics.TAG_AIENT_LIST, "http://api.example:9010/api/app/nephrosis/patient/listKidneyPatient",
                new BasicNameValuePair("page", String.valueOf(page)),
                new BasicNameValuePair("name", nameIndex),
                new BasicNameValuePair("age",""),
                new BasicNameValuePair("sex", ""),
                new BasicNameValuePair("executiveMode",""),
                new BasicNameValuePair("changePipeDate", ""),
                new BasicNameValuePair("officeId", UserInfoBean.getInstance().getOfficeId())
        );
    }

    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        // A failed list request rolls page back, e.g. a failed page 3 returns it to 2 so the next
        // load-more asks for 3 again; refresh and load-more both end.
        switch (tag) {
            case Statics.TAG_AIENT_LIST:
                if (page > 1) {
                    page--;
                }
                dataListView.onRefreshComplete();
                dataListView.onLoadMoreComplete();
                dataListView.hiddFooterView();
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
            case Statics.TAG_AIENT_LIST:
                dataListView.onRefreshComplete();
                dataListView.onLoadMoreComplete();
                setData(jsonResult);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    public void setData(String jsonResult) {
        // Parse errors are swallowed and leave dataBean null, which then rolls the page back and
        // shows the JSON error toast.
        PatientBean dataBean = null;
        try {
            dataBean = new Gson().fromJson(jsonResult, PatientBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dataBean == null) {
            if (page > 1) {
                page--;
            }
            stopRefresh();
            alertToast(R.string.error_json);
            return;
        }
        if (dataBean.isSuccess()) {
            if (dataBean.getInfor() != null && dataBean.getInfor().size() > 0) {//返回数据
                    multiStateViewPublic.setViewState(0);// content state
                if (page == 1) {
                    mAdapter.setDataList(dataBean.getInfor());
                } else {
                    mAdapter.addDataList(dataBean.getInfor());
                }
                // Reaching the server's last page hides the footer, e.g. with a page count of 4,
                // loading page 4 stops further load-more.
                if (page == dataBean.getPageCount()) {
                    stopRefresh();
                }

            } else {//没有返回数据
                // An empty first page switches to the empty state; an empty later page only
                // toasts, keeping the rows already shown.
                if (1 == page) {
                    multiStateViewPublic.setViewState(2);// empty state
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            // When the server reports failure its message is shown and the footer hidden; page is
            // not rolled back here.
            stopRefresh();
            alertToast(dataBean.getMsg());
        }
    }


    private void stopRefresh() {
        dataListView.hiddFooterView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields after the base class has finished destroying.
        ButterKnife.reset(this);
    }
}
