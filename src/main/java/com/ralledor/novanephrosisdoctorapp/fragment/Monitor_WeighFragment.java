/*
 * Shows the latest weight reading in a list header, with a paged list of health news below it.
 * Both are loaded by POST requests whose replies come back through onHttpSuccess or onHttpFailure,
 * keyed by tag. initView creates the adapter, adds the header and sends both requests.
 * Pull-to-refresh repeats both from page 1, while load-more asks only for the next news page. The
 * page field is shared by the request builder, the news parser and the failure handler. News
 * parsing replaces the list on page 1 and appends on later pages, while weight parsing writes the
 * first record's non-empty fields into the header.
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
import com.ralledor.novanephrosisdoctorapp.activity.CommonWebViewActivity;
import com.ralledor.novanephrosisdoctorapp.activity.LoginActivity;
import com.ralledor.novanephrosisdoctorapp.activity.WeightHistoryActivity;
import com.ralledor.novanephrosisdoctorapp.adapter.ListNewsAdapter;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;
import com.ralledor.novanephrosisdoctorapp.model.ListNewsBean;
import com.ralledor.novanephrosisdoctorapp.model.NewWeightBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;
import com.zhy.android.percent.support.PercentLinearLayout;

import de.greenrobot.event.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class Monitor_WeighFragment extends BaseFragment {
    /**
     * The injected fields are package-visible because the generated injector assigns them
     * directly.
     */
    @InjectView(R.id.cl_weight)
    CustomListView clWeight;
    @InjectView(R.id.ll_real_search_no_data)
    LinearLayout linNoData;
    @InjectView(R.id.text_no_data_hint)
    TextView tvNoData;
    /**
     * Created in initTopView before any weight request is sent. setWeight writes into its views.
     */
    private HeadViewHolder headViewHolder;
    private ListNewsAdapter mAdapter;
    /**
     * News page, starting at 1. Refresh sets it to 1, load-more raises it, and a failed news
     * request lowers it by one while it is above 1.
     */
    private int page = 1;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_monitor_weight;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        // The adapter and header are in place before either request goes out, so each response
        // finds the views it fills.
        mAdapter = new ListNewsAdapter(mBaseContext);
        clWeight.setAdapter(mAdapter);
        initTopView();
        getWeightData();
        getNewsList();

    }

    @Override
    protected void initListener() {
        clWeight.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1 so that SetData replaces the list instead of
                // appending. It also reloads the header weight.
                page = 1;
                clWeight.setCanRefresh(true);
                getNewsList();
                getWeightData();
            }
        });
        clWeight.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request. If the call fails, onHttpFailure undoes
                // this: a failed page 3 returns page to 2, so the next load-more asks for 3 again.
                page++;
                getNewsList();
            }
        });
        clWeight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first two rows are not news items, so adapter items start at position 2.
                // Tapping position 3 opens adapter item 1, passing its title and HTML URL to
                // CommonWebViewActivity.
                if (position > 1) {
                    Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                    intent.putExtra("title", mAdapter.getItem(position - 2).getTitle());
                    intent.putExtra("url", mAdapter.getItem(position - 2).getHtmlUrl());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 获取列表新闻的网络请求
     */
    private void getNewsList() {
        String url = "http://api.nephro.example:9010/api/app/nephrosis/peritonealNew/listNews";
        // The reply returns under this tag and is routed to SetData. The form pairs carry the
        // current page, a fixed contextType, and the office and patient ids from the shared
        // UserInfoBean.
        postRequest(Statics.TAG_GET_WEIGHT_NWES, url,
                new BasicNameValuePair("page", String.valueOf(page)),
                new BasicNameValuePair("contextType", "4"),
                new BasicNameValuePair("orgId", UserInfoBean.getInstance().getOfficeId()),
                new BasicNameValuePair("userid", UserInfoBean.getInstance().getPatientid())
        );
    }

    /**
     * 获取最新测量记录数据的网络请求
     */
    private void getWeightData() {
        String url = "http://api.nephro.example:9010/api/app/nephrosis/patient/weight/getWeightLastData";
        // Asks for the current patient's latest weight record. The reply is routed by tag to
        // setWeight.
        postRequest(Statics.TAG_GET_WEIGHT_DATA, url,
                new BasicNameValuePair("userid", UserInfoBean.getInstance().getPatientid()),
                new BasicNameValuePair("projectName", "kidneyAPP"));
    }


    private void initTopView() {
        // Inflated without a parent so it can be handed to the list as a header. The holder binds
        // its views before the header is added.
        View topView = LayoutInflater.from(mBaseContext).inflate(R.layout.headview_monitor_weight, null, false);
        headViewHolder = new HeadViewHolder(topView, mBaseContext);
        clWeight.addHeaderView(topView);
    }

    @Override
    protected void onHttpFailure(int tag) {
        // Every failed request shows the no-network toast. Only the news request also needs the
        // refresh, load-more and footer states closed.
        alertToast(R.string.error_nonet);
        switch (tag) {
            case Statics.TAG_GET_WEIGHT_NWES:
                clWeight.onRefreshComplete();
                clWeight.onLoadMoreComplete();
                clWeight.hiddFooterView();
                // Page 1 is never lowered, so a failed first load keeps page at 1.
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
            case Statics.TAG_GET_WEIGHT_NWES:
                // The spinners close before parsing, so they stop even when SetData returns early
                // on bad JSON.
                clWeight.onRefreshComplete();
                clWeight.onLoadMoreComplete();
                SetData(jsonResult);
                break;
            case Statics.TAG_GET_WEIGHT_DATA:
                setWeight(jsonResult);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * 设置文章的列表
     *
     * @param jsonResult 返回数据
     */
    public void SetData(String jsonResult) {
        // JSON that cannot be parsed, or that parses to null, is dropped without a toast, and the
        // list stays as it was.
        ListNewsBean dataBean;
        try {
            Gson gson = new Gson();
            dataBean = gson.fromJson(jsonResult, ListNewsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean == null) {
            return;
        }
        if (dataBean.isSuccess()) {
            // An empty page on page 1 shows the no-data panel with its hint. On later pages it
            // only toasts that there is no more data. In either case the footer is hidden.
            if (dataBean.getInfor() == null || dataBean.getInfor().size() <= 0) {
                if (1 == page) {
                    linNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(mBaseContext.getResources().getString(R.string.txt_nullhealth_news));
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            } else {
                linNoData.setVisibility(View.GONE);
                if (page == 1) {
                    mAdapter.setDataList(dataBean.getInfor());
                } else {
                    mAdapter.addDataList(dataBean.getInfor());
                }
                // Reaching the server's page count hides the footer. For example, with pageCount 3
                // the footer goes away once page 3 is shown.
                if (page == dataBean.getPageCount()) {
                    stopRefresh();
                }
            }
        } else {
            // A response marked unsuccessful hides the footer and shows the server's own message.
            stopRefresh();
            alertToast(dataBean.getMsg());
        }
    }

    /**
     * 设置头部显示的体重数据
     * @param jsonResult 返回数据
     */
    public void setWeight(String jsonResult) {
        // As in SetData, a parse error or a null result returns without changing the header.
        NewWeightBean dataBean;
        try {
            Gson gson = new Gson();
            dataBean = gson.fromJson(jsonResult, NewWeightBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean == null) {
            return;
        }
        if (dataBean.isSuccess()) {
            // Only the first record is used. Each header field is written only when its source
            // text is non-empty; otherwise it keeps what it showed before.
            if (dataBean.getInfor() != null && !dataBean.getInfor().isEmpty()){
                if (!TextUtils.isEmpty(dataBean.getInfor().get(0).getFWeight())){
                    headViewHolder.tvActualWeight.setText(dataBean.getInfor().get(0).getFWeight()+"Kg");
                }
                if (!TextUtils.isEmpty(dataBean.getInfor().get(0).getfWeightMax())&&!TextUtils.isEmpty(dataBean.getInfor().get(0).getfWeightMin())){
                    // Dry weight is shown as a range and needs both ends. For example, a min of 60
                    // and a max of 62 give "60Kg~62Kg".
                    headViewHolder.tvDryWeight.setText(dataBean.getInfor().get(0).getfWeightMin()+"Kg"+"~"+dataBean.getInfor().get(0).getfWeightMax()+"Kg");
                }
                if (!TextUtils.isEmpty(dataBean.getInfor().get(0).getResult())){
                    headViewHolder.tvWeightResult.setText(dataBean.getInfor().get(0).getResult());
                    // The result is drawn green only when it equals "正常"; any other result text is
                    // drawn red.
                    if ("正常".equals(dataBean.getInfor().get(0).getResult())) {
                        headViewHolder.tvWeightResult.setTextColor(mBaseContext.getResources().getColor(R.color.public_mormal_green_00CE49));
                    }else{
                        headViewHolder.tvWeightResult.setTextColor(mBaseContext.getResources().getColor(R.color.public_red_color_FE463C));

                    }
                }
                if (!TextUtils.isEmpty(dataBean.getInfor().get(0).getJcrq())&&!TextUtils.isEmpty(dataBean.getInfor().get(0).getJcsj())){
                    // Date and time are joined with three spaces after the label. Both must be
                    // non-empty for the line to change.
                    headViewHolder.tvWeightTime.setText("测量时间："+dataBean.getInfor().get(0).getJcrq()+"   "+dataBean.getInfor().get(0).getJcsj());
                }
            }

        } else {
            // An unsuccessful response only toasts its message, and the header keeps its earlier
            // values.
            alertToast(dataBean.getMsg());
        }
    }

    /**
     * 刷新取消
     */
    protected void stopRefresh() {
        // Hides the list footer. SetData calls this when there is no further page to show.
        clWeight.hiddFooterView();
    }

    /**
     * 体重测量列表的布局管理
     */
    static class HeadViewHolder implements View.OnClickListener {
        /**
         * A static nested holder keeps no reference to the fragment. It uses its own mContext to
         * open the history screen.
         */
        @InjectView(R.id.tv_actual_weight)
        TextView tvActualWeight;
        @InjectView(R.id.tv_dry_weight)
        TextView tvDryWeight;
        @InjectView(R.id.tv_weight_time)
        TextView tvWeightTime;
        @InjectView(R.id.tv_weight_result)
        TextView tvWeightResult;
        @InjectView(R.id.tv_common_monitor_head)
        TextView tv_common_monitor_head;
        @InjectView(R.id.tv_common_monitor_history)
        TextView tv_common_monitor_history;
        @InjectView(R.id.lin_health_news)
        PercentLinearLayout linHealthNews;
        @InjectView(R.id.text_date)
        TextView textDate;
        /**
         * This must be an Activity, because onClick casts it before handing off the history
         * Intent.
         */
        private Context mContext;

        HeadViewHolder(View view, Context context) {
            // Injection must come first. The next two lines use tv_common_monitor_head and
            // tv_common_monitor_history, which stay null until they are bound.
            ButterKnife.inject(this, view);
            mContext = context;
            tv_common_monitor_head.setText("体重");
            tv_common_monitor_history.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The history label is the one view this holder registers itself on. Other IDs fall
            // through with no action.
            switch (v.getId()) {
                case R.id.tv_common_monitor_history:

                    Intent intent = new Intent(mContext, WeightHistoryActivity.class);
                    LoginActivity.CToLogin.toStartActivity(((Activity) mContext), intent, null);
                    break;
            }
        }
    }
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
