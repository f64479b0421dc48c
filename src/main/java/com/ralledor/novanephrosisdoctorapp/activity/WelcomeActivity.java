/*
 * Splash screen that fades in its image and then moves on to the main screen. initListener loads
 * the alpha animation and starts it on ivWelcome. When the animation ends, it passes an intent for
 * MainActivity to LoginActivity.CToLogin.toStartActivity, then finishes.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ralledor.novanephrosisdoctorapp.R;

/**
 * 引导页
 */
public class WelcomeActivity extends BaseActivity  {

    private Animation animation;
    @InjectView(R.id.iv_welcome)
    ImageView ivWelcome;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initUtils() {

    }
    @Override
    protected void initView() {

    }


    @Override
    protected void initListener() {

        // Needs ivWelcome already injected, since the animation is started on it straight away.
        animation = AnimationUtils.loadAnimation(this,
                R.anim.alpha);

        ivWelcome.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {

                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    LoginActivity.CToLogin.toStartActivity(WelcomeActivity.this, intent, null);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    // Finishing removes the welcome screen from the back stack, so Back from the
                    // next screen does not return here.
                    finish();

            }
        });
    }



}
