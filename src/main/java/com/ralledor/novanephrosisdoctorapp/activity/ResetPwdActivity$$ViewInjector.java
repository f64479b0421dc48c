/*
 * Binds the views of ResetPwdActivity's layout to its package-private fields and sends clicks on
 * three of them to the activity's onViewClicked, which chooses the action by view id. Every lookup
 * goes through ButterKnife's Finder against source, so inject needs the layout already set there.
 * reset nulls all fourteen fields that inject fills.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;

public class ResetPwdActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it. Each description string names the
   * field, and the method where one is bound, for ButterKnife's error when the id is not found in
   * source.
   */
  public static void inject(ButterKnife.Finder finder, final ResetPwdActivity target, Object source) {
    View view;
    // This single lookup both fills imgCallback and receives the back-click listener.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvPublicLeft = (TextView) finder.findRequiredView(source, R.id.tv_public_left, "field 'tvPublicLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.textview_mob, "field 'textviewMob'");
    target.textviewMob = (ImageView) view;
    view = finder.findRequiredView(source, R.id.shuxian, "field 'shuxian'");
    // shuxian is kept as a plain View, so no cast is needed.
    target.shuxian = view;
    target.etRegistMob = (EditText) finder.findRequiredView(source, R.id.et_regist_mob, "field 'etRegistMob'");
    view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onViewClicked'");
    target.tvGetVerificationCode = (TextView) view;
    // The code button shares the one onViewClicked handler with the back image and the reset
    // button.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.yanzhengma = (ImageView) finder.findRequiredView(source, R.id.yanzhengma, "field 'yanzhengma'");
    view = finder.findRequiredView(source, R.id.shuxian1, "field 'shuxian1'");
    target.shuxian1 = view;
    target.etRegistVerificationCode = (EditText) finder.findRequiredView(source, R.id.et_regist_verification_code, "field 'etRegistVerificationCode'");
    // The two password fields are stored without listeners; the activity only reads their text
    // when reset is clicked.
    view = finder.findRequiredView(source, R.id.et_set_new_pwd, "field 'etSetNewPwd'");
    target.etSetNewPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_reset_new_pwd, "field 'etResetNewPwd'");
    target.etResetNewPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_reset_pwd, "field 'tvResetPwd' and method 'onViewClicked'");
    target.tvResetPwd = (TextView) view;
    // This is the third and last click binding. It runs the activity's reset checks.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every field set by inject, including the three clickable views. Their listeners stay
   * attached to the views.
   */
  public static void reset(ResetPwdActivity target) {
    target.imgCallback = null;
    target.tvPublicLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.textviewMob = null;
    target.shuxian = null;
    target.etRegistMob = null;
    target.tvGetVerificationCode = null;
    target.yanzhengma = null;
    target.shuxian1 = null;
    target.etRegistVerificationCode = null;
    target.etSetNewPwd = null;
    target.etResetNewPwd = null;
    target.tvResetPwd = null;
  }
}
