/*
 * Binds the blood-glucose head view's three MonitorColorDataView gauges and three TextViews to the
 * fields of Monitor_BloodGlucoseFragment.HeadViewHolder. The holder's constructor calls
 * ButterKnife.inject with the inflated head view, and that call reaches inject here. Each lookup
 * is required, and the quoted text labels the field in the error raised when an id is missing.
 * reset nulls all six fields. No listeners are bound, because the holder attaches its own history
 * click listener.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.MonitorColorDataView.MonitorColorDataView;

public class Monitor_BloodGlucoseFragment$HeadViewHolder$$ViewInjector {
    /**
     * source is the inflated head view, so lookups search only that header layout.
     */
    public static void inject(ButterKnife.Finder finder, Monitor_BloodGlucoseFragment.HeadViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dataView_aftermeal_2h, "field 'dataViewAftermeal2h'");
        target.dataViewAftermeal2h = (MonitorColorDataView) view;
        view = finder.findRequiredView(source, R.id.dataView_not_dinner, "field 'dataViewNotDinner'");
        target.dataViewNotDinner = (MonitorColorDataView) view;
        view = finder.findRequiredView(source, R.id.dataView_random, "field 'dataViewRandom'");
        target.dataViewRandom = (MonitorColorDataView) view;
        view = finder.findRequiredView(source, R.id.tv_measure_time, "field 'tvMeasureTime'");
        target.tvMeasureTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_common_monitor_head, "field 'tvCommonMonitorHead'");
        target.tvCommonMonitorHead = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_common_monitor_history, "field 'tvCommonMonitorHistory'");
        target.tvCommonMonitorHistory = (TextView) view;
    }

    public static void reset(Monitor_BloodGlucoseFragment.HeadViewHolder target) {
        target.dataViewAftermeal2h = null;
        target.dataViewNotDinner = null;
        target.dataViewRandom = null;
        target.tvMeasureTime = null;
        target.tvCommonMonitorHead = null;
        target.tvCommonMonitorHistory = null;
    }
}
