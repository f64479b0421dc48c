/*
 * First step of the doctor review screens: a BaseFragment that supplies only its layout and leaves
 * every setup hook empty.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;

import com.ralledor.novanephrosisdoctorapp.R;

/**
 * 医生复评第1步：个人
 */
public class DoctorReviewStep1Fragment extends BaseFragment {

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_doctor_review_step1;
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
