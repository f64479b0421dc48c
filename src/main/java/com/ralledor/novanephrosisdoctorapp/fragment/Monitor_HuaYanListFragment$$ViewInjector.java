/*
 * Binds the fragment's WebView: inject looks up the required view with id webview_huayandan in
 * source and casts it into webviewCommon, and reset nulls that field again.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.MyWebview.ProgressWebView;

/** <p/> Generated class from Butter Knife. Do not modify!
 */
public class Monitor_HuaYanListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Monitor_HuaYanListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_huayandan, "field 'webviewCommon'");
    target.webviewCommon = (ProgressWebView) view;
  }

  public static void reset(Monitor_HuaYanListFragment target) {
    target.webviewCommon = null;
  }
}
