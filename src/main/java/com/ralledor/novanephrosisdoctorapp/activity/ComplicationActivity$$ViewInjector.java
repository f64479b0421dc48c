/*
 * Binds the complication screen's right-hand text, title and back icon by resource id; no click
 * listeners are set here, because the activity's initListener attaches them. reset nulls the same
 * three fields.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;

public class ComplicationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosisdoctorapp.activity.ComplicationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // The description names only the field, since no method is bound to this view.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'img_callback'");
    target.img_callback = (ImageView) view;
  }

  public static void reset(com.ralledor.novanephrosisdoctorapp.activity.ComplicationActivity target) {
    target.tv_right = null;
    target.tvTitle = null;
    target.img_callback = null;
  }
}
