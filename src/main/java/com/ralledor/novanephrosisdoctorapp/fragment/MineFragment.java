/*
 * Shows the signed-in user's name and head picture, and sends taps to the profile, phone-number
 * and password screens or to sign-out. The layout comes from getContentViewResourceId,
 * MineFragment$$ViewInjector fills the fields, and initView writes into them from the UserInfoBean
 * singleton. onResume calls initView again, so changes to the stored user appear when the screen
 * comes back. onDestroyView releases the injected views.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.activity.BaseInfoActivity;
import com.ralledor.novanephrosisdoctorapp.activity.ChangeMobileNumberActivity;
import com.ralledor.novanephrosisdoctorapp.activity.LoginActivity;
import com.ralledor.novanephrosisdoctorapp.activity.MainActivity;
import com.ralledor.novanephrosisdoctorapp.activity.ModifyPasswordActivity;
import com.ralledor.novanephrosisdoctorapp.chatui.ChatHelper;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.ui.UserInfo.RoundImageView;
import com.ralledor.novanephrosisdoctorapp.utils.LUtils;

/**
 * 个人中心模块
 *
 */
public class MineFragment extends BaseFragment {


    @InjectView(R.id.iv_head_pic)
    RoundImageView ivHeadPic;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_baseinfo)
    TextView tvBaseinfo;
    @InjectView(R.id.tv_change_phone_number)
    TextView tvChangePhoneNumber;
    @InjectView(R.id.tv_modify_password)
    TextView tvModifyPassword;
    @InjectView(R.id.tv_quit)
    TextView tvQuit;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        // Uses only the injected fields, never the view argument. The head image shows
        // default_user both while it loads and when loading fails.
        tvName.setText(UserInfoBean.getInstance().getName());
        LUtils.getHeadBitmapUtils(getActivity())
                .configDefaultLoadingImage(R.drawable.default_user)
                .configDefaultLoadFailedImage(R.drawable.default_user).display(ivHeadPic, UserInfoBean.getInstance().getHeadIcon());
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields through the view injector's reset, so the fragment keeps no
        // views after its view is gone.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.tv_baseinfo, R.id.tv_change_phone_number, R.id.tv_modify_password, R.id.tv_quit, R.id.img_callback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_baseinfo:
                startActivity(new Intent(mBaseContext, BaseInfoActivity.class));
                break;
            case R.id.tv_change_phone_number:
                startActivity(new Intent(mBaseContext, ChangeMobileNumberActivity.class));
                break;
            case R.id.tv_modify_password:
                startActivity(new Intent(mBaseContext, ModifyPasswordActivity.class));
                break;
            case R.id.tv_quit:
                //退出清除用户信息
                UserInfoBean.getInstance().clearUserInfo();
                // Sign-out first clears the stored user data. It then hands a MainActivity intent
                // to LoginActivity.CToLogin, logs out of chat and finishes the host activity.
                Intent intent = new Intent(mBaseContext, MainActivity.class);
                LoginActivity.CToLogin.toStartActivity(getActivity(), intent, null);
                imQuit();
                getActivity().finish();
                break;
            case R.id.img_callback:
                break;
        }
    }

    /**
     * 环信退出
     */
    private void imQuit() {
        // Logs out of chat with false as the first argument. Every callback is empty, so the
        // outcome has no effect on this screen.
        ChatHelper.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LayoutInflater inflater=LayoutInflater.from(mBaseContext);
        // The inflated view is only passed along. initView ignores it and rewrites the name and
        // picture in the injected views already on screen.
        View view=inflater.inflate(R.layout.fragment_mine,null,false);
        initView(view);
    }
}
