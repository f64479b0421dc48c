/*
 * Shows the warning-index layout and nothing else: the utility, view and listener hooks of
 * BaseActivity are all left empty.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import com.ralledor.novanephrosisdoctorapp.R;

public class WarningIndexActivity extends BaseActivity{

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_warning_index;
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
