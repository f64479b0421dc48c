/*
 * Binds the registration screen's views to the activity's fields by looking each one up by
 * resource id, and routes taps on the back icon and on the submit text to the activity's single
 * onViewClicked handler. inject needs the layout to be in place in source, because
 * findRequiredView can only find views that already exist there. reset later clears the same
 * fields so the activity no longer holds the views.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;

public class ChooseHospitalAndRegisterActivity$$ViewInjector {
  /**
   * Each lookup passes a description of the field, and of the method where one is bound, which the
   * finder can use in its error if a required view is missing. The cast that follows assumes the
   * layout's view has the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosisdoctorapp.activity.ChooseHospitalAndRegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = (ImageView) view;
    // Both click listeners pass the clicked view itself, so onViewClicked tells the two taps apart
    // by view id, not by which listener fired.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_public_left, "field 'tvPublicLeft'");
    target.tvPublicLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_chooice, "field 'rbChooice'");
    target.rbChooice = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_chooiceNo, "field 'rbChooiceNo'");
    target.rbChooiceNo = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'rgTab'");
    target.rgTab = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.lv_hospital, "field 'lvHospital'");
    target.lvHospital = (ListView) view;
    view = finder.findRequiredView(source, R.id.et_regist_pwd, "field 'etRegistPwd'");
    target.etRegistPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_submit_regist, "field 'tvSubmitRegist' and method 'onViewClicked'");
    target.tvSubmitRegist = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls exactly the ten fields that inject assigns; the click listeners set on the views are not
   * touched here.
   */
  public static void reset(com.ralledor.novanephrosisdoctorapp.activity.ChooseHospitalAndRegisterActivity target) {
    target.imgCallback = null;
    target.tvPublicLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rbChooice = null;
    target.rbChooiceNo = null;
    target.rgTab = null;
    target.lvHospital = null;
    target.etRegistPwd = null;
    target.tvSubmitRegist = null;
  }
}
