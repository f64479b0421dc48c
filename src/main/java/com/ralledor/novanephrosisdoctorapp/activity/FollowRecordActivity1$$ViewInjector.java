/*
 * Binds FollowRecordActivity1's back image, change-date image and title to its fields for
 * ButterKnife. Both images get a click listener that calls the activity's onViewClicked. reset
 * nulls the three fields again and does not remove those listeners.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;

public class FollowRecordActivity1$$ViewInjector {
    /**
     * target is final so the two listeners can capture it. The shared onViewClicked decides
     * between closing and opening the date dialog from the clicked view's id.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosisdoctorapp.activity.FollowRecordActivity1 target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
        target.imgCallback = (android.widget.ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The id iv_pulic_right backs the ivChangeDate field; onViewClicked switches on that same
        // id.
        view = finder.findRequiredView(source, R.id.iv_pulic_right, "field 'ivChangeDate' and method 'onViewClicked'");
        target.ivChangeDate = (android.widget.ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (android.widget.TextView) view;
    }

    public static void reset(com.ralledor.novanephrosisdoctorapp.activity.FollowRecordActivity1 target) {
        target.imgCallback = null;
        target.ivChangeDate = null;
        target.tvTitle = null;
    }
}
