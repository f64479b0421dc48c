/*
 * A ListView with pull-to-refresh at the top and load-more at the bottom. It uses one TextView
 * header bar and one TextView footer bar, and both start at zero height. While the list sits at
 * its first position, dispatchTouchEvent turns the drag distance into the header height, and a
 * release past the bar height fires the refresh listener. When scrolling stops at the end of the
 * list, the load-more listener fires. The mRefreshing and mLoading flags block repeat calls until
 * the caller reports completion through onRefreshComplete or onLoadMoreComplete.
 */
package com.ralledor.novanephrosisdoctorapp.customview.CustomListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。自带的刷新头是第一个header，所以数据从位置1开始。
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private TextView mHeadView;
    private TextView mFootView;
    /**
     * Height in pixels of a shown bar, which is also the pull threshold; 50dp gives 100 px at
     * density 2.0.
     */
    private int mBarHeight;
    /**
     * Last height given to the header; it is read on release to decide whether to refresh.
     */
    private int mHeadHeight;
    /**
     * Y position where the current pull began, or -1 while no pull is being tracked.
     */
    private float mStartY = -1;
    private boolean mCanRefresh = true;
    private boolean mCanLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadListener;

    public CustomListView(Context context) {
        super(context);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mBarHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        mHeadView = newBar(context, "下拉刷新");
        mFootView = newBar(context, "加载更多");
        // The header is added first and not selectable, so adapter data starts at list position 1.
        addHeaderView(mHeadView, null, false);
        addFooterView(mFootView, null, false);
        setOnScrollListener(this);
    }

    private TextView newBar(Context context, String text) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setText(text);
        // A height of 0 keeps each bar hidden until a pull or a load sets it.
        bar.setHeight(0);
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        mLoadListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    private void setHeadHeight(int height) {
        mHeadHeight = height;
        mHeadView.setHeight(height);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pull tracking is skipped while a refresh runs or when no listener is set, so the header
        // stays at bar height until onRefreshComplete.
        if (mCanRefresh && !mRefreshing && mRefreshListener != null) {
            boolean atTop = getFirstVisiblePosition() == 0;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press starts tracking only when the header row is visible; otherwise -1
                    // means there is no pull.
                    mStartY = atTop ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that began mid-list starts tracking once the list reaches the top.
                    if (mStartY < 0 && atTop) {
                        mStartY = ev.getY();
                    }
                    if (mStartY >= 0 && atTop) {
                        // The header height is half the drag distance and never negative: a 260 px
                        // drag gives 130 px, which passes a 100 px bar threshold.
                        setHeadHeight((int) Math.max(0, (ev.getY() - mStartY) / 2));
                        mHeadView.setText(mHeadHeight > mBarHeight ? "松开刷新" : "下拉刷新");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mStartY = -1;
                    // A release past the threshold keeps the header at bar height and calls
                    // onRefresh; a smaller pull collapses the header to 0.
                    if (mHeadHeight > mBarHeight) {
                        mRefreshing = true;
                        setHeadHeight(mBarHeight);
                        mHeadView.setText("正在刷新...");
                        mRefreshListener.onRefresh();
                    } else {
                        setHeadHeight(0);
                    }
                    break;
            }
        }
        // The event is always passed on, so the list still scrolls normally during a pull.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The header and footer are excluded here, so an empty data list never triggers a load.
        int dataCount = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        // A load starts only when scrolling is idle and the last visible position is at least
        // getCount() - 2; with 10 data rows getCount() is 12, so position 10 (the last data row)
        // or the footer qualifies.
        if (scrollState == SCROLL_STATE_IDLE && mCanLoadMore && !mLoading && !mRefreshing
                && mLoadListener != null && dataCount > 0 && getLastVisiblePosition() >= getCount() - 2) {
            mLoading = true;
            mFootView.setText("正在加载...");
            mFootView.setHeight(mBarHeight);
            mLoadListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Clears the refresh flag so pulls are tracked again, and hides the header.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        setHeadHeight(0);
        mHeadView.setText("下拉刷新");
    }

    /**
     * Lets the next idle scroll at the end load again; the footer keeps its bar height until
     * hiddFooterView sets it to 0.
     */
    public void onLoadMoreComplete() {
        mLoading = false;
        mFootView.setText("加载更多");
    }

    public void hiddFooterView() {
        mFootView.setHeight(0);
    }
}
