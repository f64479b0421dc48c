/*
 * Binds the change-phone screen's eight views into the activity's fields by id. It attaches click
 * listeners to three of them: the get-code text, the back image and the right-hand title text.
 * Every listener forwards to onViewClicked, which chooses an action from the view id. reset nulls
 * all eight fields again.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;

public class ChangeMobileNumberActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final ChangeMobileNumberActivity target, Object source)
  {
    // findRequiredView fails with the quoted field description when an id is missing from the
    // inflated layout, so all eight ids must be present.
    View view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target.imageView3 = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.et_regist_mob, "field 'etRegistMob'");
    target.etRegistMob = ((EditText)view);
    view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onViewClicked'");
    target.tvGetVerificationCode = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    // This field and tvPublicLeft are assigned straight from the cast lookup because no listener
    // is attached to them.
    target.etRegistVerificationCode = ((EditText)finder.findRequiredView(source, R.id.et_regist_verification_code, "field 'etRegistVerificationCode'"));
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = ((ImageView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPublicLeft = ((TextView)finder.findRequiredView(source, R.id.tv_public_left, "field 'tvPublicLeft'"));
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = ((TextView)view);
    // Clicking tvRight leads onViewClicked to submit the phone change.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
  }
  
  /**
   * Clears every bound field, including the three that have listeners. The listeners themselves
   * are not removed from the views.
   */
  public static void reset(ChangeMobileNumberActivity target)
  {
    target.imageView3 = null;
    target.etRegistMob = null;
    target.tvGetVerificationCode = null;
    target.etRegistVerificationCode = null;
    target.imgCallback = null;
    target.tvPublicLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}
