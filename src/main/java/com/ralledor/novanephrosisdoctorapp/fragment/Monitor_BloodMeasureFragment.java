/*
 * Shows a patient's latest blood pressure and heart rate in a list header, above a paged list of
 * health news. Both are fetched by POST requests when the view is built. Replies come back to
 * onHttpSuccess or onHttpFailure keyed by request tag: the blood pressure tag fills the header's
 * three MonitorColorDataView views, and the news tag fills or extends the adapter. The page field
 * is shared by refresh, load-more, failure handling and SetData, which together decide whether the
 * list is replaced, appended or ended. Tapping the header's history link opens a history screen,
 * and tapping a news row opens it in a web view.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.activity.BloodPressureHistoryDataActivity;
import com.ralledor.novanephrosisdoctorapp.activity.CommonWebViewActivity;
import com.ralledor.novanephrosisdoctorapp.activity.LoginActivity;
import com.ralledor.novanephrosisdoctorapp.adapter.ListNewsAdapter;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;
import com.ralledor.novanephrosisdoctorapp.customview.MonitorColorDataView.MonitorColorDataView;
import com.ralledor.novanephrosisdoctorapp.model.ListNewsBean;
import com.ralledor.novanephrosisdoctorapp.model.NewestBldPressureBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.MonitorData;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import de.greenrobot.event.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class Monitor_BloodMeasureFragment extends BaseFragment {


    @InjectView(R.id.cl_bld_messure_news)
    CustomListView clBldMessureNews;
    @InjectView(R.id.ll_real_search_no_data)
    LinearLayout linNoData;
    @InjectView(R.id.text_no_data_hint)
    TextView tvNoData;

    /**
     * Holds the news rows; an adapter index is the list position minus 2, as the item click
     * handler assumes.
     */
    private ListNewsAdapter mAdapter;

    /**
     * News page, counted from 1. Refresh resets it to 1, load-more raises it and a failed news
     * request steps it back, so the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Created once in initTopView; setBldMessure writes the latest reading into its views.
     */
    private HeadViewHolder headViewHolder;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_monitor_blood_measure;
    }


    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        // The adapter is set and the header added before the requests go out, since both replies
        // write into them.
        mAdapter = new ListNewsAdapter(mBaseContext);
        clBldMessureNews.setAdapter(mAdapter);
        initTopView();
        getBldPressureData();//获取血压数据
        getNewsList();//获取资讯信息。
    }

    @Override
    protected void initListener() {

        clBldMessureNews.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh restarts at page 1, so SetData replaces the rows instead of
                // appending, and it reloads the latest reading as well.
                page = 1;
                clBldMessureNews.setCanRefresh(true);
                getNewsList();
                getBldPressureData();
            }
        });

        clBldMessureNews.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with pages 1 and 2 shown, page becomes 3; if that request fails,
                // onHttpFailure sets it back to 2.
                page ++;
                getNewsList();
            }
        });

        clBldMessureNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are not news rows, so position 2 maps to adapter item 0 and
                // taps on the first two positions do nothing.
                if(position > 1){
                    Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                    intent.putExtra("title",mAdapter.getItem(position - 2).getTitle());
                    intent.putExtra("url",mAdapter.getItem(position - 2).getHtmlUrl());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取资讯列表
     * 参数：
     * page
     * contextType 网页类型 1 健康资讯
     */
    private void getNewsList() {
        // Sends the current page and content type 1, with the office id and patient id from the
        // UserInfoBean singleton. onHttpSuccess and onHttpFailure switch on this tag to route the
        // reply.
        postRequest(Statics.TAG_GET_BLDPRESSURE_NWES, "http://api.example:9010/api/app/nephrosis/peritonealNew/listNews",
                new BasicNameValuePair("page", String.valueOf(page)),
                new BasicNameValuePair("contextType", "1"),
                new BasicNameValuePair("orgId", UserInfoBean.getInstance().getOfficeId()),
                new BasicNameValuePair("userid", UserInfoBean.getInstance().getPatientid()));
    }

    /**
     * 获取血压最后一次数据
     */
    private void getBldPressureData() {
        // Asks for the patient's last blood pressure record; the reply is routed to setBldMessure
        // by this tag.
        postRequest(Statics.TAG_GETNEW_BLD_PTRSSURE, "http://api.example:9010/api/app/nephrosis/patient/bloodpressure/getBloodPressureLastData",
                new BasicNameValuePair("userid", UserInfoBean.getInstance().getPatientid()),
                new BasicNameValuePair("projectName", "kidneyAPP"));
    }

    /**
     * 初始化头部试图
     */
    private void initTopView(){
        // Inflated with no parent; the holder binds its views before the header is added to the
        // list.
        View headView = LayoutInflater.from(mBaseContext).inflate(R.layout.headview_monitor_bld_messure,null, false);
        headViewHolder = new HeadViewHolder(headView,mBaseContext);
        clBldMessureNews.addHeaderView(headView);
    }

    @Override
    protected void onHttpFailure(int tag) {
        // Every failed request shows the no-network toast. Only a news failure also ends the
        // refresh and load-more states, hides the footer and steps page back.
        alertToast(R.string.error_nonet);
        switch (tag){
            case Statics.TAG_GET_BLDPRESSURE_NWES:
                clBldMessureNews.onRefreshComplete();
                clBldMessureNews.onLoadMoreComplete();
                clBldMessureNews.hiddFooterView();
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
        // Only the news reply completes refresh and load-more, so a pull to refresh ends when the
        // news answer arrives, whatever the blood pressure reply does. This happens before
        // parsing, so a reply that cannot be parsed still ends those states.
        switch (tag){
            case Statics.TAG_GETNEW_BLD_PTRSSURE:
                setBldMessure(jsonResult);
                break;
            case Statics.TAG_GET_BLDPRESSURE_NWES:
                clBldMessureNews.onRefreshComplete();
                clBldMessureNews.onLoadMoreComplete();
                SetData(jsonResult);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * 资讯
     *
     * @param jsonResult
     */
    public void SetData(String jsonResult) {
        ListNewsBean dataBean;
        // A reply that is not valid JSON for ListNewsBean is logged and dropped, and the rows stay
        // as they were.
        try {
            dataBean = new Gson().fromJson(jsonResult, ListNewsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean == null) {
            return;
        }
        if (dataBean.isSuccess()) {
            if (null != dataBean.getInfor() && dataBean.getInfor().size() > 0) {
                linNoData.setVisibility(View.GONE);
                // Page 1 replaces the rows and later pages append them.
                if (page == 1) {
                    mAdapter.setDataList(dataBean.getInfor());
                } else {
                    mAdapter.addDataList(dataBean.getInfor());
                }
                // Once page equals the server's page count the footer is hidden; with a page count
                // of 3, the third page's rows are added and then the footer goes.
                if(page == dataBean.getPageCount()){
                    stopRefresh();
                }
            } else {
                // An empty page 1 shows the no-data panel with the empty-news text, while an empty
                // later page only shows a toast. In both cases the footer is hidden.
                if (1 == page) {
                    linNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(mBaseContext.getResources().getString(R.string.txt_nullhealth_news));
                }else{
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            // A reply marked unsuccessful hides the footer and shows the server's message.
            stopRefresh();
            alertToast(dataBean.getMsg());
        }
    }

    /**
     * 设置血压
     * @param jsonResult
     */
    public void setBldMessure(String jsonResult){
        NewestBldPressureBean dataBean;
        // A parse failure or a null result is dropped without a message, and the header stays as
        // it was.
        try {
            dataBean = new Gson().fromJson(jsonResult,NewestBldPressureBean.class);
        }catch(Exception e){
            e.printStackTrace();
            return;
        }
        if(dataBean == null){
            return;
        }
        if(dataBean.isSuccess()){
            // Only the first record in the list is used.
            if(null != dataBean.getInfor() && !dataBean.getInfor().isEmpty()){
                // The time line changes only when both getJcrq and getJcsj are non-empty;
                // otherwise any earlier text stays.
                if(!TextUtils.isEmpty(dataBean.getInfor().get(0).getJcrq()) && !TextUtils.isEmpty(dataBean.getInfor().get(0).getJcsj())){
                    headViewHolder.tvBlodPressureTime.setText("测量时间： " + dataBean.getInfor().get(0).getJcrq() + "   " +dataBean.getInfor().get(0).getJcsj());
                }

                // Each view is given the record's min and max, a fixed third value, a fixed
                // three-part array and a unit. init runs for all three views before any setData
                // call.
                headViewHolder.dataViewHeightPressure.init(new double[]{dataBean.getInfor().get(0).getF_sys_min(),
                        dataBean.getInfor().get(0).getF_sys_max(), 200},new double[]{25,50,25},"mmHg",MonitorData.TYPE_BLOOD);
                headViewHolder.dataViewLowPressure.init(new double[]{dataBean.getInfor().get(0).getF_dia_min(),
                        dataBean.getInfor().get(0).getF_dia_max(), 200},new double[]{25,50,25},"mmHg",MonitorData.TYPE_BLOOD);
                headViewHolder.dataViewHeart.init(new double[]{dataBean.getInfor().get(0).getF_heart_min(),
                        dataBean.getInfor().get(0).getF_heart_max(), 150},new double[]{25,50,25},"bpm",MonitorData.TYPE_BLOOD);

                // A reading of 0 skips setData, so that view keeps only what init gave it.
                if (0 != dataBean.getInfor().get(0).getF_systolic()) {
                    headViewHolder.dataViewHeightPressure.setData(dataBean.getInfor().get(0).getF_systolic());
                }
                if (0 != dataBean.getInfor().get(0).getF_diastolic()) {
                    headViewHolder.dataViewLowPressure.setData(dataBean.getInfor().get(0).getF_diastolic());
                }
                if (0 != dataBean.getInfor().get(0).getF_heartrate()) {
                    headViewHolder.dataViewHeart.setData(dataBean.getInfor().get(0).getF_heartrate());
                }
            }
        }else{
            // An unsuccessful reply shows the server's message; a successful one with no records
            // changes nothing.
            alertToast(dataBean.getMsg());
        }
    }

    /**
     * Only hides the footer; the refresh and load-more states are ended in onHttpSuccess and
     * onHttpFailure.
     */
    protected void stopRefresh() {
        clBldMessureNews.hiddFooterView();
    }

    @Override
    public void onDestroyView(){
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Wraps the header's views and the history link's click handling; its fields are valid only
     * after ButterKnife.inject has run in the constructor.
     */
    static class HeadViewHolder implements View.OnClickListener{

        @InjectView(R.id.dataView_height_pressure)
        MonitorColorDataView dataViewHeightPressure;
        @InjectView(R.id.dataView_low_pressure)
        MonitorColorDataView dataViewLowPressure;
        @InjectView(R.id.dataView_heart)
        MonitorColorDataView dataViewHeart;
        @InjectView(R.id.tv_blod_pressure_time)
        TextView tvBlodPressureTime;
        @InjectView(R.id.tv_common_monitor_history)
        TextView tvHistoryData;
        @InjectView(R.id.tv_common_monitor_head)
        TextView tvCommonMonitorHead;
        @InjectView(R.id.text_date)
        TextView textDate;

        /**
         * Starts the history screen and is also passed on cast to Activity, so it must be an
         * Activity.
         */
        private Context mContext;

        HeadViewHolder(View view, Context context) {
            // inject must come first, because the following lines use the bound views.
            ButterKnife.inject(this, view);
            mContext = context;
            tvCommonMonitorHead.setText("血压");
            tvHistoryData.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The history link is the only view given this listener, so any other id falls to the
            // empty default.
            switch (view.getId()) {
                case R.id.tv_common_monitor_history:
                    //查看血压历史数据。
                    Intent intent = new Intent(mContext, BloodPressureHistoryDataActivity.class);
                    LoginActivity.CToLogin.toStartActivity((Activity)mContext, intent, null);
                    break;
                default:
                    break;
            }
        }
    }
}
