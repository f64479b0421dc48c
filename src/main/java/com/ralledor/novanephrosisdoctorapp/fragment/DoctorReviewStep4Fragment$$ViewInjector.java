/*
 * Binds the six views of the fourth review step to the fragment's fields: three text views, a
 * layout and two radio buttons. inject looks each one up by id and casts it to its declared type.
 * reset nulls all six fields so the fragment stops holding views after its view is gone.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;

public class DoctorReviewStep4Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosisdoctorapp.fragment.DoctorReviewStep4Fragment target, Object source) {
    View view;
    // Each lookup raises an error naming its field if the id is missing, so the layout has to
    // contain all six ids.
    view = finder.findRequiredView(source, R.id.tv_idiopathy, "field 'tv_idiopathy'");
    target.tv_idiopathy = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_complication, "field 'tv_complication'");
    target.tv_complication = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_merge_symptom, "field 'tv_merge_symptom'");
    target.tv_merge_symptom = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_nephrosis, "field 'll_nephrosis'");
    target.ll_nephrosis = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rb_nephrosis1, "field 'rb_nephrosis1'");
    target.rb_nephrosis1 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_nephrosis2, "field 'rb_nephrosis2'");
    target.rb_nephrosis2 = (RadioButton) view;
  }

  /**
   * This list mirrors inject, so any field bound there needs a matching null here.
   */
  public static void reset(com.ralledor.novanephrosisdoctorapp.fragment.DoctorReviewStep4Fragment target) {
    target.tv_idiopathy = null;
    target.tv_complication = null;
    target.tv_merge_symptom = null;
    target.ll_nephrosis = null;
    target.rb_nephrosis1 = null;
    target.rb_nephrosis2 = null;
  }
}
