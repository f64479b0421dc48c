/*
 * Screen listing one patient's monitoring data as tabs in a pager. initView hides the top-right
 * image, titles the screen with the patient name from UserInfoBean and builds the tabs. The tab
 * set depends on a string extra under TAG_INTENT: when it holds a 4 or 5, a dialysis page comes
 * first. Six fixed pages follow: urine volume, blood pressure, blood sugar, weight, lab sheets and
 * routine urine tests. The screen reuses the patient-details layout, and its back and top-right
 * clicks behave as in that screen.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.PageSlidingTabStrip.MyFrPagerAdapter;
import com.ralledor.novanephrosisdoctorapp.customview.PageSlidingTabStrip.PagerSlidingTabStrip;
import com.ralledor.novanephrosisdoctorapp.fragment.Monitor_BloodGlucoseFragment;
import com.ralledor.novanephrosisdoctorapp.fragment.Monitor_BloodMeasureFragment;
import com.ralledor.novanephrosisdoctorapp.fragment.Monitor_FuTouDataFragment;
import com.ralledor.novanephrosisdoctorapp.fragment.Monitor_HuaYanListFragment;
import com.ralledor.novanephrosisdoctorapp.fragment.Monitor_UrineDataFragment;
import com.ralledor.novanephrosisdoctorapp.fragment.Monitor_UrineVolumeFragment;
import com.ralledor.novanephrosisdoctorapp.fragment.Monitor_WeighFragment;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;

import java.util.ArrayList;

public class PatientHealthDataActivity extends BaseActivity {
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

    private ArrayList<String> titlesList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Intent extra key; the string read under it is checked for the digits 4 and 5 to decide
     * whether the dialysis tab is added.
     */
    public static final String TAG_INTENT = "TAG_INTENT";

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
        tvTitle.setText(UserInfoBean.getInstance().getPatientname() + "的体检数据");
        initTabTrip();
    }

    @Override
    protected void initListener() {

    }

    private void initTabTrip() {
        if (getIntent().hasExtra(TAG_INTENT)) {
            String tag_ckd = getIntent().getStringExtra(TAG_INTENT);
            // contains matches the digit anywhere. For example, "4" or "stage5" adds the dialysis
            // tab at index 0, giving seven tabs; a missing extra, an empty string or "3" gives six
            // tabs, starting with urine volume.
            if (!TextUtils.isEmpty(tag_ckd) && (tag_ckd.contains("4") || tag_ckd.contains("5"))) {
                titlesList.add("腹透");
                fragmentList.add(new Monitor_FuTouDataFragment());
            }
        }
        // Titles and fragments below are added in the same order because the adapter pairs them by
        // index, so a new page must go into both lists at the same position.
        titlesList.add("尿量");
        titlesList.add("血压");
        titlesList.add("血糖");
        titlesList.add("体重");
        titlesList.add("化验单");
        titlesList.add("尿常规");
        fragmentList.add(new Monitor_UrineVolumeFragment());
        fragmentList.add(new Monitor_BloodMeasureFragment());
        fragmentList.add(new Monitor_BloodGlucoseFragment());
        fragmentList.add(new Monitor_WeighFragment());
        fragmentList.add(new Monitor_HuaYanListFragment());
        fragmentList.add(new Monitor_UrineDataFragment());
        tabtripPager.setAdapter(new MyFrPagerAdapter(getSupportFragmentManager(), titlesList, fragmentList));
        tabtripData.setViewPager(tabtripPager);
        // Opens on the first tab, which is the dialysis page when it was added.
        tabtripPager.setCurrentItem(0);
    }

    @OnClick({R.id.iv_public_right, R.id.img_callback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.iv_public_right:// 点击跳到智能预警页面
                LoginActivity.CToLogin.toStartActivity(this, new Intent(mContext, PatientWarningSettingActivity.class), null);
                break;
        }
    }
}
