/*
 * Binds the seven views of the fragment's blood pressure header to HeadViewHolder fields by
 * resource id, and reset sets the same seven fields back to null. HeadViewHolder calls inject at
 * the start of its constructor on the inflated header. Because of that, every field is set before
 * the holder writes the title, attaches its click listener or receives any reading.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.MonitorColorDataView.MonitorColorDataView;

public class Monitor_BloodMeasureFragment$HeadViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Monitor_BloodMeasureFragment.HeadViewHolder target, Object source) {
    View view;
    // Every lookup is required, so a header layout that lacks one of these ids fails with the
    // quoted field name instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.dataView_height_pressure, "field 'dataViewHeightPressure'");
    target.dataViewHeightPressure = (MonitorColorDataView) view;
    view = finder.findRequiredView(source, R.id.dataView_low_pressure, "field 'dataViewLowPressure'");
    target.dataViewLowPressure = (MonitorColorDataView) view;
    view = finder.findRequiredView(source, R.id.dataView_heart, "field 'dataViewHeart'");
    target.dataViewHeart = (MonitorColorDataView) view;
    view = finder.findRequiredView(source, R.id.tv_blod_pressure_time, "field 'tvBlodPressureTime'");
    target.tvBlodPressureTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_monitor_history, "field 'tvHistoryData'");
    target.tvHistoryData = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_monitor_head, "field 'tvCommonMonitorHead'");
    target.tvCommonMonitorHead = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_date, "field 'textDate'");
    target.textDate = (TextView) view;
  }

  /**
   * Only the holder's references are cleared; the views themselves are not touched.
   */
  public static void reset(Monitor_BloodMeasureFragment.HeadViewHolder target) {
    target.dataViewHeightPressure = null;
    target.dataViewLowPressure = null;
    target.dataViewHeart = null;
    target.tvBlodPressureTime = null;
    target.tvHistoryData = null;
    target.tvCommonMonitorHead = null;
    target.textDate = null;
  }
}
