/*
 * Shows a paged list of patients for the user's office, with pull-to-refresh, load-more and a
 * search button. page tracks the last page requested and is shared by all the listeners and
 * callbacks. Refresh resets it to 1, load-more increments it, and a failed request rolls it back.
 * Each reply from getPatientsFollowedList reaches onHttpSuccess and then setData, which replaces
 * the list on page 1, appends on later pages, and hides the load-more footer once the last or an
 * empty page arrives. Tapping a row saves that patient's id and name and opens the patient screen.
 * onCreateView binds the views with ButterKnife and onDestroyView unbinds them.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class ScreeningListFragment extends BaseFragment {
    private static final String TAG = "PatientFragment";
    private Context context;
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
    @InjectView(R.id.text_no_data_hint)
    TextView texNoData;
    PatientAdapter mAdapter;

    /**
     * 当前是第几页数据
     */
    private int page = 1;

    /**
     * Sent as the "name" filter. Within this class it only ever holds the empty string.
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
        // The context is kept in a field, while the adapter below is built with mBaseContext.
        context = getContext();
        tvTitle.setText("复审");
        imgCallback.setVisibility(View.GONE);
        icTopSearchPatient.setVisibility(View.VISIBLE);
        // The adapter is attached before the first request, so setData always has a list to fill.
        mAdapter = new PatientAdapter(mBaseContext);
        dataListView.setAdapter(mAdapter);
        getPatientsFollowedList();
    }

    @Override
    protected void initListener() {
        /**
         * 搜索病人按钮
         */
        icTopSearchPatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fade animation replaces the default transition for the search screen.
                Intent intent = new Intent(getActivity(), PatientSearchActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        /**
         * 列表点击监听
         */
        dataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PatientYDYActivity.class);
                // Clicked positions are shifted down by one to index the adapter's data, so the
                // row at position 3 reads item 2. The id and name are saved before the patient
                // screen starts so that screen can read them.
                UserInfoBean.saveOtherParam(mBaseContext, "key_save_patient_id", mAdapter.getData().get(position - 1).getId());
                UserInfoBean.saveOtherParam(mBaseContext, "key_save_patient_name", mAdapter.getData().get(position - 1).getName());
                startActivity(intent);
            }
        });
        /**
         * 下拉刷新监听
         */
        dataListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // page is reset to 1 before requesting, so setData replaces the list instead of
                // appending to it.
                dataListView.setCanRefresh(true);
                page = 1;
                getPatientsFollowedList();
            }
        });
        /**
         * 上拉加载监听
         */
        dataListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request. If it fails, onHttpFailure lowers it again,
                // so the next load-more asks for the same page.
                page += 1;
                getPatientsFollowedList();
            }
        });
    }

    /**
     * 从服务器获取病人列表数据
     */
    private void getPatientsFollowedList() {
        // Only the page number, the name filter and the office id carry values, and the other
        // filters are sent as empty strings.
        postRequest(Statics.TAG_AIENT_LIST, "http://service.example:9010/api/app/nephrosis/patient/listKidneyPatient",
                new BasicNameValuePair("page", String.valueOf(page)),
                new BasicNameValuePair("name", nameIndex),
                new BasicNameValuePair("age", ""),
                new BasicNameValuePair("sex",""),
                        new BasicNameValuePair("executiveMode","")
                ,new BasicNameValuePair("changePipeDate","")
                ,new BasicNameValuePair("officeId", UserInfoBean.getInstance().getOfficeId()));
    }

    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        switch (tag) {
            case Statics.TAG_AIENT_LIST:
                // This undoes the increment from a failed load-more. For example, a failure while
                // on page 3 sets page back to 2, and a failed refresh leaves page at 1.
                if (page > 1) {
                    page--;
                }
                // Both indicators are ended because the failed request may have come from either a
                // refresh or a load-more.
                dataListView.onRefreshComplete();
                dataListView.onLoadMoreComplete();
                dataListView.hiddFooterView();
                break;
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
            case Statics.TAG_AIENT_LIST:
                // Both indicators are ended before parsing, so they stop even when setData returns
                // early on bad JSON.
                dataListView.onRefreshComplete();
                dataListView.onLoadMoreComplete();
                setData(jsonResult);
                break;
            default:
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * 设置数据
     *
     * @param jsonResult 服务器返回的病人数据
     */
    public void setData(String jsonResult) {
        PatientBean dataBean = null;
        try {
            // A parse exception is only logged, leaving dataBean null so that the next check
            // handles it like an empty body.
            dataBean = new Gson().fromJson(jsonResult, PatientBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dataBean == null) {
            stopRefresh();
            alertToast(R.string.error_json);
            return;
        }
        if (dataBean.isSuccess()) {
            if (dataBean.getInfor() != null && dataBean.getInfor().size() > 0) {
                // 显示内容
                multiStateViewPublic.setViewState(0);
                // Page 1 replaces the adapter's data and any later page appends to it. For
                // example, after a refresh the page-1 rows replace everything loaded before.
                if (page == 1) {
                    mAdapter.setDataList(dataBean.getInfor());
                } else {
                    mAdapter.addDataList(dataBean.getInfor());
                }
                // The footer is hidden only when page equals the server's pageCount. For example,
                // with pageCount 3 it is hidden after page 3 loads.
                if (page == dataBean.getPageCount()) {
                    stopRefresh();
                }
            } else {
                // An empty first page switches the container to its no-data state, while an empty
                // later page only shows a toast. In both cases the footer is hidden.
                if (1 == page){
                    // 显示无数据
                    multiStateViewPublic.setViewState(2);
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            // A reply that reports failure hides the footer and shows the server's message, and
            // the list keeps its current rows.
            stopRefresh();
            alertToast(dataBean.getMsg());
        }
    }

    /**
     * 隐藏加载更多的底部视图
     */
    private void stopRefresh() {
        // Only the load-more footer is hidden here, and the refresh state is left to
        // onRefreshComplete.
        dataListView.hiddFooterView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the base class has inflated the root view, because the lookups
        // search inside it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The six bound fields go back to null after the base class tears down the view.
        ButterKnife.reset(this);
    }
}
