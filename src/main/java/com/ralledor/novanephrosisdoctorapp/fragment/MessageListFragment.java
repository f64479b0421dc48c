/*
 * Shows the signed-in user's messages as a paged list with pull-to-refresh and load-more. A reload
 * from onResume, a pull refresh or a bus event resets page to 1 and calls getMessageList, while
 * load-more increments page first. The reply arrives in onHttpSuccess or onHttpFailure, matched by
 * its request tag. SetData parses the reply and either replaces the rows (page 1) or appends them,
 * and hides the footer at the last page or on an empty page. Tapping a row reports it as read to
 * the server and opens its detail screen.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.activity.MessageInfoActivity;
import com.ralledor.novanephrosisdoctorapp.adapter.MessageListAdapter;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;
import com.ralledor.novanephrosisdoctorapp.model.MessageListBean;
import com.ralledor.novanephrosisdoctorapp.model.PublicEventBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 消息列表
 */
public class MessageListFragment extends BaseFragment {

    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_public_my)
    ImageView tvPublicMy;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.customListView_public)
    CustomListView clMessageList;
    @InjectView(R.id.text_no_data)
    TextView noDataText;
    MessageListAdapter mAdapter;

    /**
     * The current page, starting at 1. It is advanced before a load-more request and rolled back
     * on failure, so the next attempt asks for the same page: a failed request for page 3 leaves
     * page at 2, and the next load-more asks for 3 again.
     */
    int page = 1;

    /**
     * Holds the views clicked in the adapter's warm-click callback, each under its own key.
     */
    Map<Integer, View> map = new HashMap<>();

    /**
     * Counts down from 0, so the first click is stored under -1 and the second under -2. No stored
     * view is ever overwritten.
     */
    int mapKeyId = 0;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {

        EventBus.getDefault().register(this);

        tvTitle.setText("消息");
        imgCallback.setVisibility(View.GONE);

        mAdapter = new MessageListAdapter(getActivity(), new MessageListAdapter.WarmClickListener() {
            @Override
            public void clickListener(View v) {
                mapKeyId--;
                map.put(mapKeyId, v);
                // The clicked view is disabled so that it cannot be clicked again.
                v.setEnabled(false);
            }
        });
        clMessageList.setAdapter(mAdapter);

        clMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are shifted down by one to get the adapter index, so position 1
                // reads item 0. The reply to this read request is not acted on by this class's
                // overrides, which only handle TAG_GET_MESSAGE_LIST.
                postRequest(Statics.TAG_READ_PUSH_MESSAGE, "http://api.example:9010/api/app/nephrosis/hrMessageRecord/readPushMessage",
                        new BasicNameValuePair("id", mAdapter.getItem(position - 1).getId()),
                        new BasicNameValuePair("isRead", "1"));

                Intent intent = new Intent(getActivity(), MessageInfoActivity.class);
                intent.putExtra("data", mAdapter.getItem(position - 1));
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initListener() {
        clMessageList.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // A pull refresh restarts from page 1 and re-enables refreshing before the request
                // is sent.
                clMessageList.setCanRefresh(true);
                getMessageList();
            }
        });

        clMessageList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page; a failed request undoes this increment in
                // onHttpFailure.
                page++;
                getMessageList();
            }
        });
    }

    public void onEvent(PublicEventBean eventBean) {
        if (TextUtils.isEmpty(eventBean.eventKey)) {
            return;
        }
        // A new push message or a login reloads the list from page 1.
        if ("after_getpushmsg_update_mymessage".equals(eventBean.eventKey)
                || "login_success_send_msg".equals(eventBean.eventKey)) {
            page = 1;
            clMessageList.setCanRefresh(true);
            getMessageList();
        }
    }

    private void getMessageList() {
        // Requests the current page for the current user with a fixed page size of 10, sending
        // isDistinguishMessageType as "0".
        postRequest(Statics.TAG_GET_MESSAGE_LIST, "http://api.example:9010/api/app/nephrosis/hrMessageRecord/getMessageList",
                new BasicNameValuePair("page", String.valueOf(page)),
                new BasicNameValuePair("customerId", UserInfoBean.getInstance().getUserid()),
                new BasicNameValuePair("pageSize", "10"),
                new BasicNameValuePair("isDistinguishMessageType", "0")
        );
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        if (Statics.TAG_GET_MESSAGE_LIST == tag) {
            // Both the refresh and load-more indicators are ended, since either one could have
            // started the request.
            clMessageList.onRefreshComplete();
            clMessageList.onLoadMoreComplete();
            clMessageList.hiddFooterView();
            // Page 1 is never decremented, so a failed refresh stays on page 1.
            if (page > 1) {
                page--;
            }
            alertToast(R.string.error_nonet);
        }
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        if (Statics.TAG_GET_MESSAGE_LIST == tag) {
            // The indicators are ended before parsing, so they stop even when SetData returns
            // early on bad JSON.
            clMessageList.onRefreshComplete();
            clMessageList.onLoadMoreComplete();
            SetData(jsonResult);
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    public void SetData(String jsonResult) {
        MessageListBean dataBean = null;
        // A reply that fails to parse is logged and leaves the list unchanged.
        try {
            Gson gson = new Gson();
            dataBean = gson.fromJson(jsonResult,
                    MessageListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean == null) {
            return;
        }
        if (dataBean.isSuccess()) {
            noDataText.setVisibility(View.GONE);
            if (dataBean.getInfor() != null && dataBean.getInfor().size() > 0) {
                // Page 1 replaces the rows and later pages append, so a refresh drops the pages
                // loaded before it.
                if (page == 1) {
                    mAdapter.setDataList(dataBean.getInfor());
                } else {
                    mAdapter.addDataList(dataBean.getInfor());
                }
                // The end of the list is found by equality with pageCount: loading page 3 of 3
                // hides the footer.
                if (page == dataBean.getPageCount()) {
                    stopRefresh();
                }
            } else {
                // An empty first page clears any old rows and shows the no-data text. An empty
                // later page keeps the rows and only shows a toast. Either way the footer is
                // hidden.
                if (1 == page) {
                    if (mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    noDataText.setVisibility(View.VISIBLE);
                } else {
                    noDataText.setVisibility(View.GONE);
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            // When the server reports failure, the footer is hidden and the reply's message is
            // shown as a toast.
            stopRefresh();
            alertToast(dataBean.getMsg());
        }
    }

    protected void stopRefresh() {
        clMessageList.hiddFooterView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, so the first page's reply replaces any
        // later pages that were loaded.
        page = 1;
        clMessageList.setCanRefresh(true);
        getMessageList();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register in initView, so bus events stop triggering
        // reloads once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
