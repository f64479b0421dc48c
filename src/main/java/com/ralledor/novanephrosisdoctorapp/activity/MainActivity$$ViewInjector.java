/*
 * Binds MainActivity's tab radio group and its four radio buttons from a view source into the
 * activity's fields, and clears those fields again. inject must run before any code that reads the
 * fields, and reset undoes it.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;

public class MainActivity$$ViewInjector {
    /**
     * Each view is looked up by id with findRequiredView, and the quoted field name is passed
     * along for the failure message. Each result is then cast to the field's widget type, so a
     * layout view of a different class fails at that cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosisdoctorapp.activity.MainActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rb_main_tab, "field 'rbMainTab'");
        target.rbMainTab = (RadioGroup) view;
        view = finder.findRequiredView(source, R.id.rb_tab1, "field 'rbTab1'");
        target.rbTab1 = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_tab2, "field 'rbTab2'");
        target.rbTab2 = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_tab3, "field 'rbTab3'");
        target.rbTab3 = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_tab4, "field 'rbTab4'");
        target.rbTab4 = (RadioButton) view;
    }

    /**
     * Nulls all five bound fields so the activity holds no references to the views after reset.
     */
    public static void reset(com.ralledor.novanephrosisdoctorapp.activity.MainActivity target) {
        target.rbMainTab = null;
        target.rbTab1 = null;
        target.rbTab2 = null;
        target.rbTab3 = null;
        target.rbTab4 = null;
    }
}
