/*
 * Binds the health-data screen's widgets to PatientHealthDataActivity fields through Butter Knife.
 * inject finds each of the five ids on source, casts and stores the view, and attaches listeners
 * to the back image and the top-right image that both call onViewClicked; reset nulls all five
 * fields. The ids and field names match PatientDetailsActivity, as both screens use the same
 * layout.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;

public class PatientHealthDataActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosisdoctorapp.activity.PatientHealthDataActivity target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The view with id iv_public_right is stored in ivZhinengYujing; a missing id makes
    // findRequiredView fail with this description.
    view = finder.findRequiredView(source, R.id.iv_public_right, "field 'ivZhinengYujing' and method 'onViewClicked'");
    target.ivZhinengYujing = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tabtrip_data, "field 'tabtripData'");
    target.tabtripData = (com.ralledor.novanephrosisdoctorapp.customview.PageSlidingTabStrip.PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.tabtrip_pager, "field 'tabtripPager'");
    target.tabtripPager = (android.support.v4.view.ViewPager) view;
  }
  public static void reset(com.ralledor.novanephrosisdoctorapp.activity.PatientHealthDataActivity target) {
    target.imgCallback = null;
    target.ivZhinengYujing = null;
    target.tvTitle = null;
    target.tabtripData = null;
    target.tabtripPager = null;
  }
}
