/*
 * Second step of the doctor review screens: a BaseFragment that supplies only its layout and
 * leaves every setup hook empty.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;

import com.ralledor.novanephrosisdoctorapp.R;

/**
 * 医生复评第2步：初评
 */
public class DoctorReviewStep2Fragment extends BaseFragment {

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_doctor_review_step2;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListener() {

    }
}
