/*
 * Binds Monitor_BloodGlucoseFragment's list, empty-state panel and empty-state text to its fields,
 * each as a required view that fails if its id is missing from source. reset nulls the same three
 * fields. No click listeners are bound here; the fragment attaches its list listeners itself in
 * initListener.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;

public class Monitor_BloodGlucoseFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, Monitor_BloodGlucoseFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cl_bld_glucose, "field 'clBldGlucose'");
        target.clBldGlucose = (CustomListView) view;
        view = finder.findRequiredView(source, R.id.ll_real_search_no_data, "field 'linNoData'");
        target.linNoData = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'tvNoData'");
        target.tvNoData = (TextView) view;
    }

    public static void reset(Monitor_BloodGlucoseFragment target) {
        target.clBldGlucose = null;
        target.linNoData = null;
        target.tvNoData = null;
    }
}
