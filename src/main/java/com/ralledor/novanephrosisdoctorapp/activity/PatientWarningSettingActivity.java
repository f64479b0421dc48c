/*
 * Shows the patient warning setting layout; it supplies only the content view, and its three init
 * hooks do nothing.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import com.ralledor.novanephrosisdoctorapp.R;

/**
 * 患者预警设置
 */

public class PatientWarningSettingActivity extends BaseActivity {
    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_patient_warning_setting;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
