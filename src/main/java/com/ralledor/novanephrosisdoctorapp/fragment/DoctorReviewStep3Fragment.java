/*
 * Third step of the doctor review screens: a BaseFragment that supplies only its layout and leaves
 * every setup hook empty.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;

import com.ralledor.novanephrosisdoctorapp.R;

/**
 * 医生复评第3步：体检
 */
public class DoctorReviewStep3Fragment extends BaseFragment {

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_doctor_review_step3;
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
