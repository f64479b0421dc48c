/*
 * Binds the password-change screen's widgets to ModifyPasswordActivity fields through Butter
 * Knife. inject looks up each id on source, casts the view to the field's widget type and stores
 * it. It also wires the back image and the right-hand text to the single onViewClicked handler,
 * and reset clears every field again. inject must run only once the layout holding these ids
 * exists on source.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;

public class ModifyPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosisdoctorapp.activity.ModifyPasswordActivity target, Object source) {
    android.view.View view;
    // findRequiredView fails with the description string when the id is absent, so every id looked
    // up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = (android.widget.ImageView) view;
    // Both clickable views route to the same method, which tells them apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvPublicLeft = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_public_left, "field 'tvPublicLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.etOldPassword = (android.widget.EditText) finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_new_password_confirm, "field 'etNewPasswordConfirm'");
    target.etNewPasswordConfirm = (android.widget.EditText) view;
  }
  public static void reset(com.ralledor.novanephrosisdoctorapp.activity.ModifyPasswordActivity target) {
    target.imgCallback = null;
    target.tvPublicLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPasswordConfirm = null;
  }
}
