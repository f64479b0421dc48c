/*
 * Binds LoginActivity's two input fields, two check boxes and three text views to their layout
 * views. Clicks on the three text views go to onViewClicked, which tells them apart by view id.
 * reset clears every bound field.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;

public class LoginActivity$$ViewInjector
{
  /**
   * Each findRequiredView call fails with the quoted field description when the layout lacks that
   * id, so a successful inject leaves all seven fields non-null.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.et_login_username, "field 'etLoginUsername'");
    target.etLoginUsername = ((EditText)view);
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
    target.etLoginPwd = ((EditText)view);
    view = finder.findRequiredView(source, R.id.cb_rememberPwd, "field 'cbRememberPwd'");
    target.cbRememberPwd = ((CheckBox)view);
    view = finder.findRequiredView(source, R.id.cb_auto_login, "field 'cbAutoLogin'");
    target.cbAutoLogin = ((CheckBox)view);
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = ((TextView)view);
    // The listeners capture target, which is why it is declared final, and pass the clicked view
    // on unchanged.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_loginpage_regist, "field 'tvLoginpageRegist' and method 'onViewClicked'");
    target.tvLoginpageRegist = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = ((TextView)view);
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
   * Nulls the same seven fields so the activity keeps no view references after being reset.
   */
  public static void reset(LoginActivity target)
  {
    target.etLoginUsername = null;
    target.etLoginPwd = null;
    target.cbRememberPwd = null;
    target.cbAutoLogin = null;
    target.tvLogin = null;
    target.tvLoginpageRegist = null;
    target.tvForgetPwd = null;
  }
}
