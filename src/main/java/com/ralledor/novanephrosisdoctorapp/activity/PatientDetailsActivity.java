/*
 * Screen showing one patient's file. initView hides the top-right image and titles the screen with
 * the patient name from UserInfoBean plus a suffix. It then builds a pager whose single page is
 * PatientInfoFragment. Titles and fragments go into two parallel lists that MyFrPagerAdapter reads
 * by position, and the tab strip is tied to the pager before being hidden.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.PageSlidingTabStrip.MyFrPagerAdapter;
import com.ralledor.novanephrosisdoctorapp.customview.PageSlidingTabStrip.PagerSlidingTabStrip;
import com.ralledor.novanephrosisdoctorapp.fragment.PatientInfoFragment;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;

import java.util.ArrayList;

public class PatientDetailsActivity extends BaseActivity {
    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.iv_public_right)
    ImageView ivZhinengYujing;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tabtrip_data)
    PagerSlidingTabStrip tabtripData;// 滑动条
    @InjectView(R.id.tabtrip_pager)
    ViewPager tabtripPager;// 内容
    /**
     * Parallel lists: the title at index i labels the fragment at index i, so both must grow
     * together.
     */
    private ArrayList<String> titlesList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    
    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_patient_details;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        ivZhinengYujing.setVisibility(View.GONE);
        tvTitle.setText(UserInfoBean.getInstance().getPatientname() + "的档案");
        // initTabTrip gives the pager its adapter before linking the strip to it; the strip is
        // then hidden but stays linked.
        initTabTrip();
        tabtripData.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {

    }

    private void initTabTrip() {
        titlesList.add(UserInfoBean.getInstance().getPatientname() + "的档案");
        fragmentList.add(new PatientInfoFragment());
        tabtripPager.setAdapter(new MyFrPagerAdapter(getSupportFragmentManager(), titlesList, fragmentList));
        tabtripData.setViewPager(tabtripPager);
        tabtripPager.setCurrentItem(0);
    }

    @OnClick({R.id.iv_public_right, R.id.img_callback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.iv_public_right:// 点击跳到智能预警页面
                // Opens PatientWarningSettingActivity through
                // LoginActivity.CToLogin.toStartActivity, passing this activity, the intent and
                // null.
                LoginActivity.CToLogin.toStartActivity(this, new Intent(mContext, PatientWarningSettingActivity.class), null);
                break;
        }
    }
}
