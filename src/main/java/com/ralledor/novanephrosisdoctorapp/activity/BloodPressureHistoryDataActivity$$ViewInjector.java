/*
 * Binds the blood pressure history screen's five views into the activity's fields by id. It also
 * wires the back image to onViewClicked. reset nulls the same five fields so the activity stops
 * holding the views.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.MultiStateView;

public class BloodPressureHistoryDataActivity$$ViewInjector
{
  /**
   * Each findRequiredView call looks up an id under source. The quoted string names the field in
   * the error ButterKnife raises when that id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final BloodPressureHistoryDataActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = ((ImageView)view);
    // The listener passes the clicked view on, so onViewClicked can pick the back button out by
    // its id.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
    view = finder.findRequiredView(source, R.id.customListView_public, "field 'clMonitorHistory'");
    target.clMonitorHistory = ((CustomListView)view);
    view = finder.findRequiredView(source, R.id.multiStateView_public, "field 'multiStateViewPublic'");
    target.multiStateViewPublic = ((MultiStateView)view);
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = ((TextView)view);
  }
  
  public static void reset(BloodPressureHistoryDataActivity target)
  {
    target.imgCallback = null;
    target.tvTitle = null;
    target.clMonitorHistory = null;
    target.multiStateViewPublic = null;
    target.noDataTextView = null;
  }
}
