/*
 * A horizontal scroll strip that builds one TextView tab per page of a ViewPager's adapter and
 * keeps the tabs in step with the pager. setViewPager needs the pager to already have its adapter.
 * It creates tabs from the page titles, makes a tap switch the pager to that page, and registers a
 * page listener. On each page change, markSelected recolors the tabs and scrolls the strip to the
 * current one.
 */
package com.ralledor.novanephrosisdoctorapp.customview.PageSlidingTabStrip;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralledor.novanephrosisdoctorapp.R;

/**
 * 滑动标签条：每页一个标签（页标题），点击标签切换到该页，当前页的标签高亮。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport together with weight-1 tabs spreads a few tabs across the full width,
        // while many tabs can still scroll.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Clears tabs from an earlier call so they match the current adapter; each call still adds
        // one more page listener to the pager.
        tabsContainer.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
        // Marks the current page right away, because onPageSelected fires only on later changes.
        markSelected(pager.getCurrentItem());
    }

    private void markSelected(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Every tab is recolored, so the previously selected tab goes back to the normal
            // color.
            tab.setTextColor(getResources().getColor(i == position ? R.color.views_tab_selected : R.color.views_tab_normal));
        }
        // A position with no tab gives null and skips the scroll; otherwise the strip scrolls so
        // that the tab's left edge sits at the strip's left where room allows.
        View selected = tabsContainer.getChildAt(position);
        if (selected != null) {
            smoothScrollTo(selected.getLeft(), 0);
        }
    }
}
