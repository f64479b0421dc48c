/*
 * Binds IdiopathyActivity's right-hand text view, title and back image to the views with the
 * matching ids; reset clears the same three fields.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;

public class IdiopathyActivity$$ViewInjector
{
  /**
   * findRequiredView fails with the quoted field description if an id is missing, so no field is
   * left null after this returns.
   */
  public static void inject(ButterKnife.Finder finder, IdiopathyActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = ((TextView)view);
    view = finder.findRequiredView(source, R.id.img_callback, "field 'img_callback'");
    target.img_callback = ((ImageView)view);
  }
  
  public static void reset(IdiopathyActivity target)
  {
    target.tv_right = null;
    target.tvTitle = null;
    target.img_callback = null;
  }
}
