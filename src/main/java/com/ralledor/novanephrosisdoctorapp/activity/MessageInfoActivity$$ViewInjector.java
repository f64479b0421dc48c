/*
 * Binds MessageInfoActivity's back image and its four text views from a view source, and wires the
 * back image's click to onViewClicked. reset clears the bound fields.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;

public class MessageInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosisdoctorapp.activity.MessageInfoActivity target, Object source) {
    View view;
    // The failure-message text names both the field and the click method, since this one view
    // serves both.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = (ImageView) view;
    // The listener forwards the clicked view to onViewClicked, which finishes the activity for
    // this id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'tvMessageTitle'");
    target.tvMessageTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
  }

  /**
   * Only the five fields are nulled; the click listener stays on the image view.
   */
  public static void reset(com.ralledor.novanephrosisdoctorapp.activity.MessageInfoActivity target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.tvMessageTitle = null;
    target.tvDate = null;
    target.tvContent = null;
  }
}
