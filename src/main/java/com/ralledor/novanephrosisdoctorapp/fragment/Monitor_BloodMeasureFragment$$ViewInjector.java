/*
 * Binds the three views of Monitor_BloodMeasureFragment's layout to its fields by resource id, and
 * reset sets those fields back to null. inject has to run on the inflated layout before the
 * fragment uses the fields.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;

public class Monitor_BloodMeasureFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Monitor_BloodMeasureFragment target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here with the quoted
    // field name rather than leaving that field null.
    view = finder.findRequiredView(source, R.id.cl_bld_messure_news, "field 'clBldMessureNews'");
    target.clBldMessureNews = (CustomListView) view;
    view = finder.findRequiredView(source, R.id.ll_real_search_no_data, "field 'linNoData'");
    target.linNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'tvNoData'");
    target.tvNoData = (TextView) view;
  }

  public static void reset(Monitor_BloodMeasureFragment target) {
    target.clBldMessureNews = null;
    target.linNoData = null;
    target.tvNoData = null;
  }
}
