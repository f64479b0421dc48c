/*
 * Wires the views of an item_urine_data_history row into UrineDataHistoryAdapter.ViewHolder.
 * inject asks the ButterKnife Finder for each required view id in source and stores it, cast to
 * TextView, in the matching holder field. reset sets all twelve fields back to null.
 * ButterKnife.inject in the holder's constructor reaches inject, so each id named here must exist
 * in the layout, and each target field must stay non-private for these assignments to compile.
 */
package com.ralledor.novanephrosisdoctorapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;

public class UrineDataHistoryAdapter$ViewHolder$$ViewInjector {
  /**
   * The third argument to findRequiredView names the field in the error ButterKnife raises when
   * the id is missing from source. A layout without one of these ids therefore fails at inject
   * time rather than later when the field is used.
   */
  public static void inject(ButterKnife.Finder finder, final UrineDataHistoryAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_measure_date, "field 'tvMeasureDate'");
    target.tvMeasureDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.urine_dbz, "field 'urineDbz'");
    target.urineDbz = (TextView) view;
    view = finder.findRequiredView(source, R.id.urine_dhs, "field 'urineDhs'");
    target.urineDhs = (TextView) view;
    view = finder.findRequiredView(source, R.id.urine_yxsy, "field 'urineYxsy'");
    target.urineYxsy = (TextView) view;
    view = finder.findRequiredView(source, R.id.urine_ptt, "field 'urinePtt'");
    target.urinePtt = (TextView) view;
    view = finder.findRequiredView(source, R.id.urine_ph, "field 'urinePh'");
    target.urinePh = (TextView) view;
    view = finder.findRequiredView(source, R.id.urine_vc, "field 'urineVc'");
    target.urineVc = (TextView) view;
    view = finder.findRequiredView(source, R.id.urine_bxb, "field 'urineBxb'");
    target.urineBxb = (TextView) view;
    view = finder.findRequiredView(source, R.id.urine_bz, "field 'urineBz'");
    target.urineBz = (TextView) view;
    view = finder.findRequiredView(source, R.id.urine_ndy, "field 'urineNdy'");
    target.urineNdy = (TextView) view;
    view = finder.findRequiredView(source, R.id.urine_qx, "field 'urineQx'");
    target.urineQx = (TextView) view;
    view = finder.findRequiredView(source, R.id.urine_tt, "field 'urineTt'");
    target.urineTt = (TextView) view;
  }

  /**
   * Clears exactly the fields inject sets, dropping the holder's references to the row's views.
   */
  public static void reset(UrineDataHistoryAdapter.ViewHolder target) {
    target.tvMeasureDate = null;
    target.urineDbz = null;
    target.urineDhs = null;
    target.urineYxsy = null;
    target.urinePtt = null;
    target.urinePh = null;
    target.urineVc = null;
    target.urineBxb = null;
    target.urineBz = null;
    target.urineNdy = null;
    target.urineQx = null;
    target.urineTt = null;
  }
}
