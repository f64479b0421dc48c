/*
 * Binds the welcome image view from source to WelcomeActivity's field and sets it back to null on
 * reset; a missing id fails injection with the quoted field description.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;

public class WelcomeActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final WelcomeActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_welcome, "field 'ivWelcome'");
        target.ivWelcome = (ImageView) view;
    }

    public static void reset(WelcomeActivity target) {
        target.ivWelcome = null;
    }
}
