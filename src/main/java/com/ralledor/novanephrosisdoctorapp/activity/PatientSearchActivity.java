/*
 * Lets a doctor search patients by name and page through the results in a pull-to-refresh list. A
 * search from the keyboard action or the search icon stores the trimmed text in nameIndex, clears
 * the list and requests page 1; refresh and load-more reuse nameIndex and the shared page counter,
 * and send nothing while nameIndex is empty. Every request uses one tag, so the HTTP callbacks end
 * both refresh and load-more, and setData replaces or appends rows by page. Tapping a row saves
 * the patient's id and name through UserInfoBean and opens PatientYDYActivity.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.adapter.PatientAdapter;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.MultiStateView;
import com.ralledor.novanephrosisdoctorapp.model.PatientBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import org.apache.http.message.BasicNameValuePair;

/**
 * 患者搜索页面
 */

public class PatientSearchActivity extends BaseActivity {
    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.et_search_patient)
    EditText etSearchPatient;
    @InjectView(R.id.ic_top_search_patient)
    ImageView icSearchPatient;
    @InjectView(R.id.customListView_public)
    CustomListView dataListView;
    @InjectView(R.id.multiStateView_public)
    MultiStateView multiStateViewPublic;
    private Context context;
    private static final String TAG = "PatientFragment";
    PatientAdapter mAdapter;
    /**
     * Page to request next; a new search or a refresh resets it to 1, load-more raises it, and a
     * failed request lowers it again.
     */
    private int page = 1;
    /**
     * Last submitted search text; while it is empty, refresh and load-more send no request.
     */
    private String nameIndex = "";

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_patient_search;
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView() {
        icSearchPatient.setVisibility(View.VISIBLE);
        context = this;
        //初始化listview
        mAdapter = new PatientAdapter(context);
        dataListView.setAdapter(mAdapter);
        // Starts in view state 2, the same state shown for an empty query or an empty first page.
        multiStateViewPublic.setViewState(2);
    }

    @Override
    protected void initListener() {
        etSearchPatient.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                searchData();
                // Returning false leaves the editor action unconsumed, so its default handling
                // still runs after the search starts.
                return false;
            }
        });
        imgCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        icSearchPatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchData();
            }
        });
        //条目点击事件
        dataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, PatientYDYActivity.class);
                //将病人id保存
                UserInfoBean.saveOtherParam(context, "key_save_patient_id", mAdapter.getData().get(position - 1).getId());
                //将病人名字保存
                UserInfoBean.saveOtherParam(context, "key_save_patient_name", mAdapter.getData().get(position - 1).getName());
                startActivity(intent);
            }
        });
        dataListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh with no active search sends no request.
                if (!TextUtils.isEmpty(nameIndex)) {
                    dataListView.setCanRefresh(true);
                    page = 1;
                    getPatientsFollowedList();
                }
            }
        });

        //上拉加载监听
        dataListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!TextUtils.isEmpty(nameIndex)) {
                    // The page is raised before the request; onHttpFailure lowers it again if the
                    // load fails.
                    page++;
                    getPatientsFollowedList();
                }
            }
        });
    }

    //重新组织查询参数
    private void searchData() {
        nameIndex = etSearchPatient.getText().toString().trim();
        // Old results are cleared before anything else, so an empty query leaves an empty list.
        if (mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        if (TextUtils.isEmpty(nameIndex)) {
            multiStateViewPublic.setViewState(2);
        } else {
            dataListView.setCanRefresh(true);
            dataListView.setCanLoadMore(true);
            page = 1;
            getPatientsFollowedList();
        }
    }


    private void getPatientsFollowedList() {
        postRequest(Statics.TAG_AIENT_LIST, "http://api.example:9010/api/app/nephrosis/patient/listKidneyPatient",
                new BasicNameValuePair("page", String.valueOf(page)),
                new BasicNameValuePair("name", nameIndex),
                new BasicNameValuePair("age", ""),
                new BasicNameValuePair("sex", ""),
                new BasicNameValuePair("executiveMode", ""),
                new BasicNameValuePair("changePipeDate", ""),
                new BasicNameValuePair("officeId", UserInfoBean.getInstance().getOfficeId()));
    }

    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        switch (tag) {
            case Statics.TAG_AIENT_LIST:
                // Undo the load-more increment so the same page is asked for again: a failed load
                // of page 3 leaves page at 2, and the next load-more asks for 3 again. Page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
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
                // One tag serves search, refresh and load-more, so both pending states are ended
                // before the rows are handled.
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
     * Parses the list reply with Gson; a parse error or a null body only shows a toast and leaves
     * the list as it is.
     */
    public void setData(String jsonResult) {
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
        if (dataBean.isSuccess()) {
            if (dataBean.getInfor() != null && dataBean.getInfor().size() > 0) {
                multiStateViewPublic.setViewState(0);
                if (1 == page) {//如果是第一页面，也就是刷新才清空
                    mAdapter.setDataList(dataBean.getInfor());//设置数据到数据列表中
                } else {
                    mAdapter.addDataList(dataBean.getInfor());//往列表中添加数据
                }
                // Hides the footer once the last page has arrived, e.g. pageCount 3 and page 3;
                // pages below pageCount keep it.
                if (page == dataBean.getPageCount()) {
                    stopRefresh();
                }
            } else {
                // An empty first page switches to view state 2, while an empty later page only
                // warns; either way the footer is hidden.
                if (1 == page) {
                    multiStateViewPublic.setViewState(2);
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            // A reply flagged as failed hides the footer and shows the server's message.
            stopRefresh();
            alertToast(dataBean.getMsg());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back uses the same fade transition as the back arrow.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Only hides the list footer; page and nameIndex are left unchanged.
     */
    private void stopRefresh() {
        dataListView.hiddFooterView();
    }
}
