/*
 * A FrameLayout that shows one child at a time: state 2 shows the second child, every other state
 * shows the first, and all other children are hidden.
 */
package com.ralledor.novanephrosisdoctorapp.customview.CustomListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 加载状态View：第一个子View是内容，第二个子View是无数据提示。
 * setViewState(0) 显示内容，setViewState(2) 显示无数据提示。
 */
public class MultiStateView extends FrameLayout {

    private int mViewState = 0;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Applied once inflation has added the layout's children, because before that there is
        // nothing to show or hide.
        setViewState(mViewState);
    }

    public void setViewState(int state) {
        mViewState = state;
        // Any state other than 2 maps to child 0, so state 1 also shows the content; children past
        // index 1 always stay hidden.
        int shown = state == 2 ? 1 : 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == shown ? VISIBLE : GONE);
        }
    }
}
