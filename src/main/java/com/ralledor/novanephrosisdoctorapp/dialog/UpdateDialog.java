/*
 * Shows a platform AlertDialog built from the first entry of a version result: its version name
 * goes in the title and its content becomes the message. The download button opens that entry's
 * download URL with an ACTION_VIEW intent.
 */
package com.ralledor.novanephrosisdoctorapp.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralledor.novanephrosisdoctorapp.model.VersionBean;

/**
 * 版本更新对话框：显示新版本的说明，点击下载用浏览器打开下载地址。
 */
public class UpdateDialog {

    private Context context;

    public UpdateDialog(Context context) {
        this.context = context;
    }

    public void show(VersionBean versionBean) {
        // Only entry 0 is used, so the infor list must hold at least one entry.
        final VersionBean.InforBean infor = versionBean.getInfor().get(0);
        // The cancel button has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + infor.getVersionName())
                .setMessage(infor.getContent())
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(infor.getDownloadUrl())));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
