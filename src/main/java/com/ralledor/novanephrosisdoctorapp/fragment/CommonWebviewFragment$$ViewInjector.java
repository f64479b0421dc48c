/*
 * Binds the fragment's web view field to the view with id webview_common and clears it again.
 * inject looks up that view in the source and casts it to ProgressWebView, and reset sets the
 * field back to null.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.MyWebview.ProgressWebView;

public class CommonWebviewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosisdoctorapp.fragment.CommonWebviewFragment target, Object source) {
    View view;
    // findRequiredView raises an error naming the field when the id is absent, rather than leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.webview_common, "field 'webviewCommon'");
    target.webviewCommon = (ProgressWebView) view;
  }

  public static void reset(com.ralledor.novanephrosisdoctorapp.fragment.CommonWebviewFragment target) {
    target.webviewCommon = null;
  }
}
