/*
 * Hosts a four-step doctor review screen in which a radio group of step buttons drives a fragment
 * tab host, with one step fragment per tab. initView sets the title, registers the activity with
 * EventBus and builds the tabs, and initListener attaches the radio listener. Choosing a step
 * checks the buttons of every step up to it, records the tab tag in MyApplication.currentTabString
 * and switches the tab host by that tag. The goTab methods use tabHost, so initTabHost must have
 * run before any button change is handled. The EventBus registration is undone in onDestroy.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.content.Context;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.common.MyApplication;
import com.ralledor.novanephrosisdoctorapp.customview.CustomFragmentTabHost.CustomFragmentTabHost;
import com.ralledor.novanephrosisdoctorapp.fragment.DoctorReviewStep1Fragment;
import com.ralledor.novanephrosisdoctorapp.fragment.DoctorReviewStep2Fragment;
import com.ralledor.novanephrosisdoctorapp.fragment.DoctorReviewStep3Fragment;
import com.ralledor.novanephrosisdoctorapp.fragment.DoctorReviewStep4Fragment;
import com.ralledor.novanephrosisdoctorapp.model.PublicEventBean;

import de.greenrobot.event.EventBus;

/**
 * 医生复评
 */
public class DoctorReviewActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    /**
     * Set to this in initView and used as the EventBus subscriber, so register and the unregister
     * in onDestroy name the same object.
     */
    private Context mContext;

    /**
     * Filled by the ButterKnife view injector, which is why these fields are not private.
     */
    @InjectView(R.id.rb_main_tab)
    RadioGroup rbMainTab;
    @InjectView(R.id.rb_tab1)
    RadioButton rbTab1;
    @InjectView(R.id.rb_tab2)
    RadioButton rbTab2;
    @InjectView(R.id.rb_tab3)
    RadioButton rbTab3;
    @InjectView(R.id.rb_tab4)
    RadioButton rbTab4;

    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.img_callback)
    ImageView imgCallback;


    /**
     * Created in initTabHost from the layout's android.R.id.tabhost and null until initView has
     * run.
     */
    public CustomFragmentTabHost tabHost;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_doctor_review;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        mContext = this;
        // Subscribes this activity, so onEvent receives posted PublicEventBean objects.
        EventBus.getDefault().register(mContext);
        tvTitle.setText("医生复评");
        tvRight.setVisibility(View.VISIBLE);

        // ADJUST_PAN pans the window to keep a focused input above the soft keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        initTabHost();
    }

    /**
     * setup comes first to give the host its fragment manager and content container. The tags
     * passed to newTabSpec are the keys the goTab methods hand to setCurrentTabByTag, so renaming
     * a tag needs the matching goTab changed. Tabs are added in step order, each with a fragment
     * class and null arguments.
     */
    private void initTabHost() {
        tabHost = (CustomFragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        tabHost.addTab(tabHost.newTabSpec("tab_data")
                .setIndicator("个人"), DoctorReviewStep1Fragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("tab_tread_record")
                .setIndicator("初评"), DoctorReviewStep2Fragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("tab_message")
                .setIndicator("体检"), DoctorReviewStep3Fragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("tab_online_contact")
                .setIndicator("复评"), DoctorReviewStep4Fragment.class, null);
    }

    @Override
    protected void initListener() {
        rbMainTab.setOnCheckedChangeListener(this);
        // The back image closes the activity.
        imgCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * EventBus
     *
     * @param event
     */
    public void onEvent(PublicEventBean event) {

        if (TextUtils.isEmpty(event.eventKey)) {

        } else {

        }

    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
    }


    /**
     * True only while onCheckedChanged is running, so the further change callbacks that its own
     * setChecked and check calls raise return at once.
     */
    private boolean switchingTab;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        if (switchingTab) {
            return;
        }
        switchingTab = true;
        switch (i) {
            case R.id.rb_tab1:
                goTab1();
                break;
            case R.id.rb_tab2:
                goTab2();
                break;
            case R.id.rb_tab3:
                goTab3();
                break;
            case R.id.rb_tab4:
                goTab4();
                break;
            default:
                break;
        }
        // Re-checks the tapped id last, so the button the user chose is the one left selected
        // after the goTab calls moved the selection.
        radioGroup.check(i);
        switchingTab = false;
    }

    private void goTab1() {

        // Records the current tab tag in the static MyApplication.currentTabString before
        // switching, keeping that shared value equal to the tab shown.
        MyApplication.currentTabString = "tab_data";
        tabHost.setCurrentTabByTag("tab_data");

    }

    private void goTab2() {
        // Checks the buttons of earlier steps in order; onCheckedChanged ignores the calls that
        // these setChecked calls make while a step is being switched, and then leaves only the
        // tapped step's button checked.
        rbTab1.setChecked(true);
        rbTab2.setChecked(true);
        MyApplication.currentTabString = "tab_tread_record";
        tabHost.setCurrentTabByTag("tab_tread_record");
    }

    /**
     * Same order as goTab2, one step further: every earlier button is checked first, then the tag
     * is recorded and the tab switched.
     */
    private void goTab3() {
        rbTab1.setChecked(true);
        rbTab2.setChecked(true);
        rbTab3.setChecked(true);
        MyApplication.currentTabString = "tab_message";
        tabHost.setCurrentTabByTag("tab_message");
    }

    /**
     * The last step checks all four buttons before switching to the final tab.
     */
    private void goTab4() {
        rbTab1.setChecked(true);
        rbTab2.setChecked(true);
        rbTab3.setChecked(true);
        rbTab4.setChecked(true);
        MyApplication.currentTabString = "tab_online_contact";
        tabHost.setCurrentTabByTag("tab_online_contact");
    }

    @Override
    public void permissionSuccess(int what) {
        super.permissionSuccess(what);
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the mContext subscriber registered in initView, so EventBus keeps no
        // reference to the destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(mContext);
    }
}
