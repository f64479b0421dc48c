/*
 * Shows a patient's latest blood-glucose reading in a header above a paged list of health news,
 * and opens each article or the glucose history. initView creates the adapter, adds the head view
 * and sends two POST requests. Replies come back to onHttpSuccess or onHttpFailure keyed by
 * request tag: the reading goes to setBldMessure and the news page to SetData. The page field is
 * shared by the refresh and load-more listeners and by SetData. It decides whether a reply
 * replaces or extends the list and when the footer is hidden.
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
import com.ralledor.novanephrosisdoctorapp.activity.BloodGlucoseHistoryDataActivity;
import com.ralledor.novanephrosisdoctorapp.activity.CommonWebViewActivity;
import com.ralledor.novanephrosisdoctorapp.activity.LoginActivity;
import com.ralledor.novanephrosisdoctorapp.adapter.ListNewsAdapter;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;
import com.ralledor.novanephrosisdoctorapp.customview.MonitorColorDataView.MonitorColorDataView;
import com.ralledor.novanephrosisdoctorapp.model.ListNewsBean;
import com.ralledor.novanephrosisdoctorapp.model.NewestBldGlucoseBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.MonitorData;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import de.greenrobot.event.EventBus;

import org.apache.http.message.BasicNameValuePair;

/**
 * 监测血糖
 *
 */

public class Monitor_BloodGlucoseFragment extends BaseFragment{
	@InjectView(R.id.cl_bld_glucose)
    CustomListView clBldGlucose;
    @InjectView(R.id.ll_real_search_no_data)
    LinearLayout linNoData;
    @InjectView(R.id.text_no_data_hint)
    TextView tvNoData;
    /**
     * Current news page, starting at 1. Refresh resets it to 1, and load-more increments it before
     * the request is sent.
     */
    private int page=1;
    /**
     * Holder for the head view's gauges and time text. initTopView sets it and setBldMessure
     * writes into it.
     */
    private HeadViewHolder headViewHolder;
    private ListNewsAdapter mAdapter;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_monitor_blood_glocuse;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        // The adapter and head view holder are created before the requests are sent, so SetData
        // and setBldMessure find them set.
        mAdapter = new ListNewsAdapter(mBaseContext);
        clBldGlucose.setAdapter(mAdapter);
        initTopView();
        getBldGlucodeData();
        getNewsList();
    }

    @Override
    protected void initListener() {
        clBldGlucose.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads both the reading and page 1 of the news, and turns
                // refreshing back on for the list.
                page=1;
                clBldGlucose.setCanRefresh(true);
                getBldGlucodeData();
                getNewsList();
            }
        });
        clBldGlucose.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks only for the next news page; the reading is not fetched again.
                page++;
                getNewsList();
            }
        });
        clBldGlucose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// Rows 0 and 1 are not news, and adapter items start at row 2. For example, row 5
            	// opens adapter item 3.
            	if(position>1){
            		 //知识新闻
                    Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                    intent.putExtra("title", mAdapter.getItem(position-2).getTitle());
                    intent.putExtra("url", mAdapter.getItem(position-2).getHtmlUrl());
                    startActivity(intent);
            	}
            }
        });
    }

    /**
     * 获取新闻
     */
    private void getNewsList() {
        // Sends the current page, with orgId taken from the user's office id and userid from the
        // patient id. The reply is matched by TAG_GET_BLDGLUCOSE_NWES.
        postRequest(Statics.TAG_GET_BLDGLUCOSE_NWES,"http://api.example:9010/api/app/nephrosis/peritonealNew/listNews",
        		new BasicNameValuePair("page", page+""),
        		new BasicNameValuePair("contextType", "3"),
        		new BasicNameValuePair("orgId",UserInfoBean.getInstance().getOfficeId()),
        		new BasicNameValuePair("userid",UserInfoBean.getInstance().getPatientid()));
    }
    /**
     * 获取血糖最新一条数据
     */
    private void getBldGlucodeData() {
        // Asks for the patient's most recent glucose record; the reply is matched by
        // TAG_GETNEW_BLD_PGLUCOSE.
        postRequest(Statics.TAG_GETNEW_BLD_PGLUCOSE,"http://api.example:9010/api/app/nephrosis/patient/bloodglucose/getGlucoseLastData",
        		new BasicNameValuePair("userid",UserInfoBean.getInstance().getPatientid()),new BasicNameValuePair("projectName", "kidneyAPP"));
    }
    private void initTopView(){
        // The head view is inflated with no parent and given to the list as a header, so it
        // scrolls with the news rows.
        View topView= LayoutInflater.from(mBaseContext).inflate(R.layout.headview_monitor_bld_glucose,null,false);
        headViewHolder= new HeadViewHolder(topView,mBaseContext);
        clBldGlucose.addHeaderView(topView);

    }

    @Override
    protected void onHttpFailure(int tag) {
        // Every failed request shows the no-network toast. Only a failed news request also ends
        // the refresh and load-more states and hides the footer.
        alertToast(R.string.error_nonet);
        switch (tag){
            case Statics.TAG_GET_BLDGLUCOSE_NWES://新闻列表
                clBldGlucose.onRefreshComplete();
                clBldGlucose.onLoadMoreComplete();
                clBldGlucose.hiddFooterView();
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

        switch (tag){
            case Statics.TAG_GETNEW_BLD_PGLUCOSE://血糖最新数据
                setBldMessure(jsonResult);
                break;
            case Statics.TAG_GET_BLDGLUCOSE_NWES://新闻列表
                clBldGlucose.onRefreshComplete();
                clBldGlucose.onLoadMoreComplete();
                SetData(jsonResult);
                break;
            default:
                break;
        }
        super.onHttpSuccess(tag,jsonResult);
    }
    /**
     * 设置血糖测量value值
     * @param jsonResult
     */
    public void setBldMessure(String jsonResult){
        // A reply that Gson cannot parse is logged and dropped, and the head view stays as it was.
        NewestBldGlucoseBean dataBean=null;
        try {
        	dataBean=new Gson().fromJson(jsonResult,NewestBldGlucoseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if(dataBean.isSuccess()){
	        	// Only the first record is used. When the list is empty, nothing in the head view
	        	// changes.
	        	if(!dataBean.getInfor().isEmpty()){
		        		if(!TextUtils.isEmpty(dataBean.getInfor().get(0).getJcrq())&&!TextUtils.isEmpty(dataBean.getInfor().get(0).getJcsj())){
		        				headViewHolder.tvMeasureTime.setText("测量时间： "+dataBean.getInfor().get(0).getJcrq()+"   "+dataBean.getInfor().get(0).getJcsj());
		        		}
		        				//空腹
			        		  headViewHolder.dataViewNotDinner.init
					            (new double[]{dataBean.getInfor().get(0).getGlucoseMinBefore(),dataBean.getInfor().get(0).getGlucoseMaxBefore(),300d},
					            new double[]{25, 50, 25}, "mmol/L",MonitorData.TYPE_GLUCOSE);
			        		//餐后2小时
				        	  headViewHolder.dataViewAftermeal2h.init
					            (new double[]{dataBean.getInfor().get(0).getfGlucoseMin(),dataBean.getInfor().get(0).getfGlucoseMax(),300d},
					                    new double[]{25, 50, 25}, "mmol/L",MonitorData.TYPE_GLUCOSE);
			        		//随机
				        	  headViewHolder.dataViewRandom.init
					              (new double[]{dataBean.getInfor().get(0).getfGlucoseMinRandom(),dataBean.getInfor().get(0).getfGlucoseMaxRandom(),300d},
					                      new double[]{25, 50, 25}, "mmol/L",MonitorData.TYPE_GLUCOSE);
		        		
		        		
		        		
		        		// All three gauges first get their ranges: the record's min/max pair
		        		// followed by 300, plus the array 25, 50, 25. The reading then goes to one
		        		// gauge only, chosen by iseat: "11" goes to dataViewNotDinner, "12" to
		        		// dataViewAftermeal2h, and anything else to dataViewRandom. For example,
		        		// iseat "12" with FGlucose "7.8" puts 7.8 on the after-meal gauge.
		        		if(!TextUtils.isEmpty(dataBean.getInfor().get(0).getFGlucose())){
		        			if("11".equals(dataBean.getInfor().get(0).getIseat())){
		        				headViewHolder.dataViewNotDinner.setData(Double.parseDouble(dataBean.getInfor().get(0).getFGlucose()));
		        			}else if("12".equals(dataBean.getInfor().get(0).getIseat())){
		        				headViewHolder.dataViewAftermeal2h.setData(Double.parseDouble(dataBean.getInfor().get(0).getFGlucose()));
		        			}else{
		        				headViewHolder.dataViewRandom.setData(Double.parseDouble(dataBean.getInfor().get(0).getFGlucose()));
		        			}
		        			
		        		}
	        	}
        }else{
        	  // An unsuccessful reply shows the server's message as a toast.
        	  alertToast(dataBean.getMsg());
        }
       
    }
    public void SetData(String jsonResult){
    		ListNewsBean dataBean=null;
        try {
        	dataBean=new Gson().fromJson(jsonResult,ListNewsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if(dataBean.isSuccess()){
	        	if(dataBean.getInfor()!=null&&dataBean.getInfor().size()>0){
	        		linNoData.setVisibility(View.GONE);
		            // Page 1 replaces the list, so a refresh drops earlier pages; later pages are
		            // appended.
		            if (page == 1) {
		                mAdapter.setDataList(dataBean.getInfor());
		            } else {
		                mAdapter.addDataList(dataBean.getInfor());
		            }
		            // Reaching the last page hides the footer. For example, with pageCount 3, the
		            // reply for page 3 hides it.
		            if (page == dataBean.getPageCount()) {
		            		stopRefresh();
		            }
	            }else{
	            		
	                    // An empty first page shows the no-news panel with its hint text, while an
	                    // empty later page only shows a toast. In both cases the footer is hidden.
	                    if (1 == page){
	                    		linNoData.setVisibility(View.VISIBLE);
	                    		tvNoData.setText(mBaseContext.getResources().getString(R.string.txt_nullhealth_news));
	                    }else{
	                    		alertToast(R.string.error_nulldata);
	                    }
	                    stopRefresh();
	            }
        	}else{
        		// An unsuccessful reply hides the footer and shows the server's message.
        		stopRefresh();
        		 alertToast(dataBean.getMsg());
        	}
        }

    /**
     * Hides only the list footer; the listeners and the page value stay as they are.
     */
    protected void stopRefresh() {

        // 隐藏列表底部的加载视图
        clBldGlucose.hiddFooterView();

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Holds the header's views, injected through HeadViewHolder's view injector, and opens the
     * glucose history when the history text is tapped.
     */
    static class HeadViewHolder implements View.OnClickListener {
          
        @InjectView(R.id.tv_measure_time)
        TextView tvMeasureTime;
        @InjectView(R.id.tv_common_monitor_head)
        TextView tvCommonMonitorHead;
        @InjectView(R.id.tv_common_monitor_history)
        TextView tvCommonMonitorHistory;
        @InjectView(R.id.dataView_not_dinner)
        MonitorColorDataView dataViewNotDinner;
        @InjectView(R.id.dataView_aftermeal_2h)
        MonitorColorDataView dataViewAftermeal2h;
        @InjectView(R.id.dataView_random)
        MonitorColorDataView dataViewRandom;
        /**
         * Used both to build the history intent and, cast to Activity, to start it.
         */
        private Context mContext;

        HeadViewHolder(View view, Context context) {
            ButterKnife.inject(this, view);
            mContext = context;
            // The shared monitor header layout gets its title here. The history text is the only
            // view this holder listens to.
            tvCommonMonitorHead.setText("血糖");
            tvCommonMonitorHistory.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // 跳转历史数据
            switch (view.getId()) {
                case R.id.tv_common_monitor_history://跳转历史数据
                    Intent intent = new Intent(mContext,BloodGlucoseHistoryDataActivity.class);
                    LoginActivity.CToLogin.toStartActivity(((Activity) mContext), intent, null);
                    break;

            }
        }
    }
}
