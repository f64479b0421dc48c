/*
 * Binds MineFragment's views to its fields and click listeners, and unbinds them again. inject
 * looks up each id in source through the ButterKnife finder, casts the view to the field's type
 * and stores it on target. Five clickable ids all send their clicks to the single
 * target.onViewClicked, which tells them apart by view id. reset nulls the same fields so the
 * fragment holds no views once its view is destroyed; MineFragment.onDestroyView reaches it
 * through ButterKnife.reset.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.ui.UserInfo.RoundImageView;

public class MineFragment$$ViewInjector {
    /**
     * Every lookup is required, and the quoted text only labels the field or method in the error
     * raised when an id is missing from source. target is final because the anonymous listeners
     * below capture it.
     */
    public static void inject(ButterKnife.Finder finder, final MineFragment target, Object source) {
        View view;
        // ivHeadPic and tvName are only assigned; only the views whose label mentions
        // onViewClicked get a listener.
        view = finder.findRequiredView(source, R.id.iv_head_pic, "field 'ivHeadPic'");
        target.ivHeadPic = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_baseinfo, "field 'tvBaseinfo' and method 'onViewClicked'");
        target.tvBaseinfo = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_change_phone_number, "field 'tvChangePhoneNumber' and method 'onViewClicked'");
        target.tvChangePhoneNumber = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_modify_password, "field 'tvModifyPassword' and method 'onViewClicked'");
        target.tvModifyPassword = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
        target.tvQuit = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // img_callback has no field, only a listener, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.img_callback, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Clears exactly the six fields set in inject; the click listeners stay attached to the views
     * themselves.
     */
    public static void reset(MineFragment target) {
        target.ivHeadPic = null;
        target.tvName = null;
        target.tvBaseinfo = null;
        target.tvChangePhoneNumber = null;
        target.tvModifyPassword = null;
        target.tvQuit = null;
    }
}
