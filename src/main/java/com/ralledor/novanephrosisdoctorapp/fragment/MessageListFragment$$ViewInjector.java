/*
 * Binds the message screen's two image views, title text, list and no-data text from the layout
 * into the fragment. reset nulls the same five fields after the view is torn down.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;

public class MessageListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosisdoctorapp.fragment.MessageListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback'");
    target.imgCallback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_public_my, "field 'tvPublicMy'");
    // The view under tv_public_my is cast to ImageView, so the layout has to declare it as an
    // ImageView.
    target.tvPublicMy = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.customListView_public, "field 'clMessageList'");
    // The list is bound from the shared id customListView_public, while the field is named
    // clMessageList.
    target.clMessageList = (CustomListView) view;
    view = finder.findRequiredView(source, R.id.text_no_data, "field 'noDataText'");
    target.noDataText = (TextView) view;
  }

  public static void reset(com.ralledor.novanephrosisdoctorapp.fragment.MessageListFragment target) {
    target.imgCallback = null;
    target.tvPublicMy = null;
    target.tvTitle = null;
    target.clMessageList = null;
    target.noDataText = null;
  }
}
