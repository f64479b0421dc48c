/*
 * Binds the three views Monitor_UrineDataFragment reads: inject looks up each id in source, casts
 * the view and stores it in the matching field, and reset nulls all three again.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.MultiStateView;

/** <p/> Generated class from Butter Knife. Do not modify!
 */
public class Monitor_UrineDataFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Monitor_UrineDataFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name shows
    // which binding broke; a view of another class fails at the cast instead.
    view = finder.findRequiredView(source, R.id.customListView_urine_volume, "field 'customListViewUrineVolume'");
    target.customListViewUrineVolume = (CustomListView) view;
    view = finder.findRequiredView(source, R.id.multiStateView_urine_volume, "field 'multiStateViewUrineVolume'");
    target.multiStateViewUrineVolume = (MultiStateView) view;
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = (TextView) view;
  }

  public static void reset(Monitor_UrineDataFragment target) {
    target.customListViewUrineVolume = null;
    target.multiStateViewUrineVolume = null;
    target.noDataTextView = null;
  }
}
