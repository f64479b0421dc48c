/*
 * Binds DoctorReviewActivity's tab buttons, title bar text views and back image to its fields for
 * ButterKnife, and clears them again. inject finds each view by resource id in the given source
 * through the finder and casts it to the field's widget type. reset sets the same eight fields
 * back to null and touches nothing else.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;

public class DoctorReviewActivity$$ViewInjector {
    /**
     * findRequiredView gets a description naming the field, which ButterKnife uses in its error
     * when the id is missing. Each cast assumes the layout declares that id with the matching
     * widget, for example rb_main_tab as a RadioGroup and rb_tab1 to rb_tab4 as RadioButtons.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosisdoctorapp.activity.DoctorReviewActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rb_main_tab, "field 'rbMainTab'");
        target.rbMainTab = (android.widget.RadioGroup) view;
        view = finder.findRequiredView(source, R.id.rb_tab1, "field 'rbTab1'");
        target.rbTab1 = (android.widget.RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_tab2, "field 'rbTab2'");
        target.rbTab2 = (android.widget.RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_tab3, "field 'rbTab3'");
        target.rbTab3 = (android.widget.RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_tab4, "field 'rbTab4'");
        target.rbTab4 = (android.widget.RadioButton) view;
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback'");
        target.imgCallback = (android.widget.ImageView) view;
    }

    /**
     * Only drops references; inject adds no listeners here, so there is nothing else to undo.
     */
    public static void reset(com.ralledor.novanephrosisdoctorapp.activity.DoctorReviewActivity target) {
        target.rbMainTab = null;
        target.rbTab1 = null;
        target.rbTab2 = null;
        target.rbTab3 = null;
        target.rbTab4 = null;
        target.tvRight = null;
        target.tvTitle = null;
        target.imgCallback = null;
    }
}
