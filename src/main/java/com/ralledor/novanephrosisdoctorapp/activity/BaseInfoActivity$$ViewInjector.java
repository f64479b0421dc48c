/*
 * Binds each view of BaseInfoActivity's layout to the field of the same role and wires three of
 * them to the activity's single click handler; reset clears the same fields again. inject has to
 * run after the layout exists in source, because every field is filled by looking its id up there.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.ui.UserInfo.RoundImageView;

public class BaseInfoActivity$$ViewInjector {
  /**
   * Each id is looked up in source through the finder, cast to the field's declared type and
   * stored on target. The quoted description names the field and method so the finder can report
   * which binding failed when a required view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final BaseInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = (ImageView) view;
    // The listener only forwards to onViewClicked, which switches on the view id, so one method
    // serves the back arrow, the save text and the sex picker.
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
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (TextView) view;
    // tv_right is the save action; its click runs the validation and update request in
    // onViewClicked.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_head_pic, "field 'ivHeadPic'");
    // The view at iv_head_pic must really be a RoundImageView, otherwise this cast throws
    // ClassCastException during injection.
    target.ivHeadPic = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) view;
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_cardnum, "field 'etCardnum'");
    target.etCardnum = (EditText) view;
    // tv_sex opens the two-item sex dialog through the same handler.
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_height, "field 'etHeight'");
    target.etHeight = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_weight, "field 'etWeight'");
    target.etWeight = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_zhicheng, "field 'tvZhicheng'");
    target.tvZhicheng = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_scly, "field 'tvScly'");
    target.tvScly = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cyjl, "field 'tvCyjl'");
    target.tvCyjl = (TextView) view;
  }

  /**
   * Nulls every field that inject set, so the activity stops holding view references. The
   * listeners stay attached to the views themselves.
   */
  public static void reset(BaseInfoActivity target) {
    target.imgCallback = null;
    target.tvPublicLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivHeadPic = null;
    target.etName = null;
    target.textView = null;
    target.etCardnum = null;
    target.tvSex = null;
    target.etMobile = null;
    target.etHeight = null;
    target.etWeight = null;
    target.tvZhicheng = null;
    target.tvScly = null;
    target.tvCyjl = null;
  }
}
