/*
 * Fills the eight view fields of Monitor_WeighFragment.HeadViewHolder from the inflated weight
 * header, and nulls them again in reset. The holder's constructor reaches inject through
 * ButterKnife.inject. This means every field is set before that constructor writes the heading
 * text and attaches the history click listener.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * HeadViewHolder对应的ViewInject
 */
public class Monitor_WeighFragment$HeadViewHolder$$ViewInjector {
  /**
   * Every ID must exist in the header layout. A missing one makes findRequiredView throw, and the
   * quoted field name appears in the error.
   */
  public static void inject(ButterKnife.Finder finder, final Monitor_WeighFragment.HeadViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_actual_weight, "field 'tvActualWeight'");
    target.tvActualWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dry_weight, "field 'tvDryWeight'");
    target.tvDryWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_weight_time, "field 'tvWeightTime'");
    target.tvWeightTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_weight_result, "field 'tvWeightResult'");
    target.tvWeightResult = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_monitor_head, "field 'tv_common_monitor_head'");
    target.tv_common_monitor_head = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_monitor_history, "field 'tv_common_monitor_history'");
    target.tv_common_monitor_history = (TextView) view;
    view = finder.findRequiredView(source, R.id.lin_health_news, "field 'linHealthNews'");
    target.linHealthNews = (PercentLinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_date, "field 'textDate'");
    target.textDate = (TextView) view;
  }

  /**
   * Reset only drops the holder's references. It does not touch the views themselves or any
   * listener already set on them.
   */
  public static void reset(Monitor_WeighFragment.HeadViewHolder target) {
    target.tvActualWeight = null;
    target.tvDryWeight = null;
    target.tvWeightTime = null;
    target.tvWeightResult = null;
    target.tv_common_monitor_head = null;
    target.tv_common_monitor_history = null;
    target.linHealthNews = null;
    target.textDate = null;
  }
}
