/*
 * Lists patients for the current user's office page by page, with a name filter, and opens
 * PatientYDYActivity for a tapped row. Every load goes through getPatientsFollowedList, which
 * posts page and nameIndex. The reply returns through onHttpSuccess or onHttpFailure under one
 * tag. setData replaces the adapter's rows on page 1 and appends on later pages, while the failure
 * path steps page back. The view fields are bound in onCreateView and released in onDestroyView.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.activity.PatientSearchActivity;
import com.ralledor.novanephrosisdoctorapp.activity.PatientYDYActivity;
import com.ralledor.novanephrosisdoctorapp.adapter.PatientAdapter;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.MultiStateView;
import com.ralledor.novanephrosisdoctorapp.model.PatientBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import org.apache.http.message.BasicNameValuePair;

public class PatientFragment extends BaseFragment {
    private static final String TAG = "PatientFragment";
    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_search_patient)
    EditText etSearchPatient;
    @InjectView(R.id.ic_search_patient)
    ImageView icSearchPatient;
    @InjectView(R.id.ic_top_search_patient)
    ImageView icTopSearchPatient;
    @InjectView(R.id.customListView_public)
    CustomListView dataListView;
    @InjectView(R.id.multiStateView_public)
    MultiStateView multiStateViewPublic;
    @InjectView(R.id.text_no_data_hint)
    TextView texNoData;

    PatientAdapter mAdapter;
    private Context context;
    /**
     * The page counter is shared by the request and setData. Page 1 means replace the rows; any
     * higher page means append.
     */
    private int page = 1;
    /**
     * The name filter sent with every request. It is empty until a search trims the box text into
     * it, and refresh and load-more keep it.
     */
    private String nameIndex = "";

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_patient_manager2;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        context = getContext();
        tvTitle.setText("患者管理");
        imgCallback.setVisibility(View.GONE);
        icTopSearchPatient.setVisibility(View.VISIBLE);
        mAdapter = new PatientAdapter(mBaseContext);
        dataListView.setAdapter(mAdapter);
        getPatientsFollowedList();
    }

    @Override
    protected void initListener() {
        icTopSearchPatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PatientSearchActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }
        });
        icSearchPatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search starts over. The filter is taken from the box, and old rows are cleared
                // at once so stale results don't show. Both pull gestures are then re-enabled and
                // page 1 is requested.
                nameIndex = etSearchPatient.getText().toString().trim();
                if (mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                dataListView.setCanRefresh(true);
                dataListView.setCanLoadMore(true);
                page = 1;
                getPatientsFollowedList();
            }
        });

        dataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PatientYDYActivity.class);
                // The list has one leading row, so position 1 maps to patient 0. The chosen
                // patient's id and name are saved through UserInfoBean before the detail screen
                // starts.
                UserInfoBean.saveOtherParam(mBaseContext, "key_save_patient_id", mAdapter.getData().get(position - 1).getId());
                UserInfoBean.saveOtherParam(mBaseContext, "key_save_patient_name", mAdapter.getData().get(position - 1).getName());
                startActivity(intent);
            }
        });
        dataListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps nameIndex, so it reloads the current filter from page 1.
                dataListView.setCanRefresh(true);
                page = 1;
                getPatientsFollowedList();
            }
        });

        dataListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request, and onHttpFailure steps it back. For
                // example, a failed page 2 leaves page at 1.
                page++;
                getPatientsFollowedList();
            }
        });
    }

    /**
     * 获取网络数据
     */
    private void getPatientsFollowedList() {
        String url = "http://api.nephro.example:9010/api/app/nephrosis/patient/listKidneyPatient";
        // Only page, name and officeId carry values here. Age, sex, executiveMode and
        // changePipeDate are always sent empty.
        postRequest(Statics.TAG_AIENT_LIST, url,
                new BasicNameValuePair("page", String.valueOf(page)),
                new BasicNameValuePair("name", nameIndex),
                new BasicNameValuePair("age", ""),
                new BasicNameValuePair("sex", ""),
                new BasicNameValuePair("executiveMode", ""),
                new BasicNameValuePair("changePipeDate", ""),
                new BasicNameValuePair("officeId", UserInfoBean.getInstance().getOfficeId())
        );
    }


    @Override
    protected void onHttpFailure(int tag) {
        // Every failure toasts the no-network message. For the patient list, the page is also
        // stepped back and the refresh, load-more and footer states are closed.
        alertToast(R.string.error_nonet);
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
                // The spinners close before parsing, so they stop even when setData returns early.
                dataListView.onRefreshComplete();
                dataListView.onLoadMoreComplete();
                setData(jsonResult);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * 解析数据
     *
     * @param jsonResult 返回数据
     */
    public void setData(String jsonResult) {
        // Unlike the weight screen's news parser, bad or null JSON here shows the JSON error toast
        // before returning.
        PatientBean dataBean;
        try {
            Gson gson = new Gson();
            dataBean = gson.fromJson(jsonResult, PatientBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        if (dataBean == null) {
            alertToast(R.string.error_json);
            return;
        }
        if (dataBean.isSuccess()) { // 是否成功
            // An empty first page switches the state view to state 2. An empty later page only
            // toasts that no data remains, and the list rows are kept.
            if (dataBean.getInfor() == null || dataBean.getInfor().size() <= 0) { // 判断是否为空
                if (1 == page) {
                    multiStateViewPublic.setViewState(2);
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            } else {
                // Any non-empty page sets state 0 before its rows are placed.
                multiStateViewPublic.setViewState(0);
                if (page == 1) {
                    mAdapter.setDataList(dataBean.getInfor());
                } else {
                    mAdapter.addDataList(dataBean.getInfor());
                }
                // When page reaches pageCount, stopRefresh is called. With a pageCount of 4, that
                // happens after the fourth page loads.
                if (page == dataBean.getPageCount()) { // 判断是否为最后一页
                    stopRefresh();
                }
            }
        } else {
            stopRefresh();
            alertToast(dataBean.getMsg());
        }
    }

    private void stopRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound right after the base class builds the root view, so code that runs on
        // that view afterwards can use them.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset runs after the base teardown and nulls every bound field.
        ButterKnife.reset(this);
    }
}
