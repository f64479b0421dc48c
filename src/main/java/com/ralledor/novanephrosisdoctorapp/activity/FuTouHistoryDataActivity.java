/*
 * Shows a paged history list for the current patient. Start-up and pull-to-refresh request page 1,
 * and each load-more requests the next page through postRequest under TAG_FUTOU_HISTORY. The HTTP
 * callbacks match that tag, end the list's refresh and load-more indicators, and pass the JSON to
 * SetData. The page field ties these steps together: the listeners move it, a failure rolls it
 * back, and SetData uses it to choose between replacing and appending and to compare against the
 * server's page count.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.adapter.FuTouHistoryAdapter;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.MultiStateView;
import com.ralledor.novanephrosisdoctorapp.model.FuTouDataHistoryBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class FuTouHistoryDataActivity extends BaseActivity {
    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_public_left)
    TextView tvPublicLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;

    @InjectView(R.id.customListView_public)
    CustomListView customListViewPublic;
    @InjectView(R.id.multiStateView_public)
    MultiStateView multiStateViewPublic;
    @InjectView(R.id.text_no_data_hint)
    TextView noDataTextView;
    /**
     * Holds the rows shown so far; page 1 replaces its list and later pages append to it.
     */
    private FuTouHistoryAdapter mAdapter;
    /**
     * Page of the current request, starting at 1; refresh resets it, and load-more raises it
     * before sending.
     */
    private int page = 1;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_monitor_history_data;

    }

    @Override
    protected void initUtils() {


    }

    @Override
    protected void initView() {
        tvTitle.setText("腹透数据历史记录");
        Log.e("tag",""+UserInfoBean.getInstance().getUserid());
        mAdapter = new FuTouHistoryAdapter(this);
        customListViewPublic.setAdapter(mAdapter);
        getFuTouData();


    }

    @Override
    protected void initListener() {
        customListViewPublic.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Goes back to page 1 so that SetData replaces the list instead of appending to
                // it.
                page = 1;
                customListViewPublic.setCanRefresh(true);
                getFuTouData();
            }
        });
        customListViewPublic.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Raised before the request so the new number is what gets sent; onHttpFailure
                // rolls it back.
                page++;
                getFuTouData();

            }
        });
    }

    /**
     * Sends the patient id, the current page and a fixed project name, tagged so the callbacks can
     * recognise the reply.
     */
    private void getFuTouData() {
        postRequest(Statics.TAG_FUTOU_HISTORY, "http://kidneyapi.example:9010/api/app/nephrosis/patient/peritonealDialysis/listPeritonealDialysis",
                new BasicNameValuePair("userid", UserInfoBean.getInstance().getPatientid()),
                new BasicNameValuePair("page", String.valueOf(page)),
                new BasicNameValuePair("projectName", "kidneyAPP")
        );
    }

    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);

        switch (tag) {
            case Statics.TAG_FUTOU_HISTORY:
                customListViewPublic.onRefreshComplete();
                customListViewPublic.onLoadMoreComplete();
                customListViewPublic.hiddFooterView();
                // Undoes the load-more increment so the next attempt asks for the same page again.
                // For example, a failed request for page 3 leaves page at 2, and the next
                // load-more retries page 3. Page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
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
            case Statics.TAG_FUTOU_HISTORY:
                customListViewPublic.onRefreshComplete();
                customListViewPublic.onLoadMoreComplete();
                SetData(jsonResult);
                break;

            default:
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * Replaces the list on page 1, appends on later pages, and hides the footer once no more pages
     * are expected or the reply fails.
     */
    public void SetData(String jsonResult) {

        FuTouDataHistoryBean bean;
        // Parse failures and a null bean return here silently, leaving the list unchanged.
        try {
            bean = new Gson().fromJson(jsonResult, FuTouDataHistoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (bean == null) {
            return;
        }
        if (bean.isSuccess()) {

            if (bean.getInfor() != null && bean.getInfor().size() > 0) {
                if (page == 1) {
                    multiStateViewPublic.setViewState(0);
                    mAdapter.setList(bean.getInfor());
                } else {
                    if (mAdapter.getList() == null) {
                        mAdapter.setList(bean.getInfor());

                    } else {
                        // Appends in place to the list the adapter already holds, then passes that
                        // same list back through setList.
                        List<FuTouDataHistoryBean.InforBean>  mList = mAdapter.getList();
                        mList.addAll(bean.getInfor());
                        mAdapter.setList(mList);

                    }
                }
                // Reaching the server's last page hides the footer; with a page count of 3, this
                // happens once page 3 arrives.
                if (page == bean.getPageCount()) {
                    stopRefresh();
                }
            } else {
                // An empty first page switches the state view to state 2 and sets the no-data
                // hint, while an empty later page only raises a toast.
                if (1 == page) {
                    multiStateViewPublic.setViewState(2);

                    noDataTextView.setText("暂无腹透历史记录");
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            stopRefresh();
            alertToast(bean.getMsg());
        }
    }
    protected void stopRefresh() {
        customListViewPublic.hiddFooterView();
        }



    @OnClick(R.id.img_callback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }
}
