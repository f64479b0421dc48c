/*
 * Binds Monitor_WeighFragment's list, no-data panel and hint text to views found by ID in the
 * given source, and nulls them again in reset. Both methods write the fragment's package-visible
 * fields directly.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;

/**
 * 体重管理的fragment对应的ViewInject
 */
public class Monitor_WeighFragment$$ViewInjector {
  /**
   * Each lookup is required, so a missing ID makes ButterKnife throw an error that names the
   * quoted field.
   */
  public static void inject(ButterKnife.Finder finder, final Monitor_WeighFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cl_weight, "field 'clWeight'");
    target.clWeight = (CustomListView) view;
    view = finder.findRequiredView(source, R.id.ll_real_search_no_data, "field 'linNoData'");
    target.linNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'tvNoData'");
    target.tvNoData = (TextView) view;
  }

  public static void reset(Monitor_WeighFragment target) {
    target.clWeight = null;
    target.linNoData = null;
    target.tvNoData = null;
  }
}
