/*
 * Lists a patient's urine test records page by page in a pull-to-refresh list with a header row.
 * initView attaches the adapter and header and requests page 1; pull-down resets page to 1 and
 * load-more increments it before each request. Replies arrive in onHttpSuccess or onHttpFailure
 * keyed by the request tag, and setUrineData replaces the adapter's rows for page 1 or appends
 * them for later pages. The page field is shared by all these paths, so a failed load steps it
 * back to keep the next load-more asking for the same page.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.adapter.UrineDataHistoryAdapter;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.MultiStateView;
import com.ralledor.novanephrosisdoctorapp.model.UrineDataBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.MonitorData;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import de.greenrobot.event.EventBus;

import org.apache.http.message.BasicNameValuePair;

/**
 * 小便数据历史类
 */
public class Monitor_UrineDataFragment extends BaseFragment {

    @InjectView(R.id.customListView_urine_volume)
    CustomListView customListViewUrineVolume;//下拉上拉组件

    private UrineDataHistoryAdapter mAdapter;//适配器

    @InjectView(R.id.multiStateView_urine_volume)
    MultiStateView multiStateViewUrineVolume;//组件加载状态View

    @InjectView(R.id.text_no_data_hint)
    TextView noDataTextView;//无数据状态下提示



    private UrineDataBean dataBean;
    /**
     * 1-based number of the last requested page; only page 1 replaces the adapter's data, higher
     * pages append to it.
     */
    private int page = 1;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_urinevolume;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {

        mAdapter = new UrineDataHistoryAdapter(mBaseContext);
        customListViewUrineVolume.setAdapter(mAdapter);
        initTopView();
        getUrineData();
    }

    @Override
    protected void initListener() {

        customListViewUrineVolume.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down always restarts at page 1 so the reply replaces the list instead of
                // being appended.
                page = 1;
                customListViewUrineVolume.setCanRefresh(true);
                getUrineData();
            }
        });
        customListViewUrineVolume.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; a failed request or unparsable reply
                // steps it back, so for example page 3 returns to 2.
                page++;
                getUrineData();
            }
        });
    }

    /**
     * 初始化View
     */
    private void initTopView() {

        // Inflated with no parent and attachToRoot false because the list, added to below, takes
        // this view as its header.
        View topView = LayoutInflater.from(mBaseContext).inflate(R.layout.headview_monitor_urinevolume, null, false);

        TextView tv_common_monitor_history=(TextView) topView.findViewById(R.id.tv_common_monitor_history);

        TextView tv_common_monitor_head=(TextView)topView.findViewById(R.id.tv_common_monitor_head);
        tv_common_monitor_head.setText("尿常规");

        tv_common_monitor_history.setVisibility(View.GONE);



        customListViewUrineVolume.addHeaderView(topView);
    }

    /**
     * 尿常规数据
     * <p/>
     * 请求参数：userId	患者ID
     * 请求参数：page	分页跳转
     * 请求参数：num	每页条数
     * 请求参数：deviceType	33
     */
    private void getUrineData() {

        // Asks for 10 rows per page; the tag is what onHttpSuccess and onHttpFailure switch on to
        // recognise this reply.
        postRequest(Statics.TAG_GETALL_URINEDATA,
                "http://api.example:9010/api/app/nephrosis/health/getData/doNephrosisQuery",
                new BasicNameValuePair("userId",UserInfoBean.getInstance().getPatientid()),
                new BasicNameValuePair("page", String.valueOf(page)),
                new BasicNameValuePair("num","10"),
                new BasicNameValuePair("deviceType", MonitorData.TYPE_NIAOCHANGGYUI));
    }


    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);

        // Both completion calls run whichever gesture started the request, and page only drops
        // while above 1, so a failed refresh stays at page 1.
        switch (tag){
            case Statics.TAG_GETALL_URINEDATA:
                customListViewUrineVolume.onRefreshComplete();
                customListViewUrineVolume.onLoadMoreComplete();
                customListViewUrineVolume.hiddFooterView();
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

        switch (tag){
            case Statics.TAG_GETALL_URINEDATA:
                // The loading indicators end before parsing so they stop even when the reply turns
                // out unusable.
                customListViewUrineVolume.onRefreshComplete();
                customListViewUrineVolume.onLoadMoreComplete();
                setUrineData(jsonResult);
                break;
        }

        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * 尿常规数据
     *
     * @param jsonResult
     */
    public void setUrineData(String jsonResult) {

        try {
            // Gson gives null for empty input; turning that into an exception sends it through the
            // same catch path that steps page back.
            dataBean = new Gson().fromJson(jsonResult, UrineDataBean.class);
            if (dataBean == null) {
                throw new JsonParseException("empty answer");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (page > 1) {
                page--;
            }
            return;
        }

        if (dataBean.isSuccess()) {

            // A non-empty page sets the state view to 0; page 1 replaces the rows, later pages
            // append, and when page equals getPageCount, e.g. page 4 of 4, the footer is hidden.
            if (null != dataBean.getInforList() && dataBean.getInforList().size() > 0) {
                multiStateViewUrineVolume.setViewState(0);

                if (1 == page) {
                    mAdapter.setDataList(dataBean.getInforList());

                } else {
                    mAdapter.addDataList(dataBean.getInforList());
                }

                if (page == dataBean.getPageCount()) {
                    stopRefresh();
                }

            } else {


                // An empty page 1 shows the no-data text in state 2, an empty later page only
                // toasts; page keeps its value either way.
                if (1 == page) {
                    multiStateViewUrineVolume.setViewState(2);
                    noDataTextView.setText("暂无尿量数据");
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            // A reply flagged unsuccessful hides the footer and toasts the server's message,
            // leaving the rows as they were.
            stopRefresh();
            alertToast(dataBean.getMsg());
        }
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    /**
     * Hides the list footer after the last page, an empty page or an unsuccessful reply.
     */
    protected void stopRefresh() {
        customListViewUrineVolume.hiddFooterView();
    }

}
