/*
 * Binds the web view screen's three views by resource id and forwards taps on the back icon to the
 * activity's onClick. inject needs the inflated layout in source, and reset nulls the same three
 * fields.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.MyWebview.ProgressWebView;

public class CommonWebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosisdoctorapp.activity.CommonWebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_common, "field 'webviewCommon'");
    target.webviewCommon = (ProgressWebView) view;
    // The description names both the field and the click method, so a missing view can be reported
    // against both.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(com.ralledor.novanephrosisdoctorapp.activity.CommonWebViewActivity target) {
    target.webviewCommon = null;
    target.imgCallback = null;
    target.tvTitle = null;
  }
}
