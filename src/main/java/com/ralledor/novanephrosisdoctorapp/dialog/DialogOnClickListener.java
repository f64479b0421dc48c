/*
 * Declares two callbacks, each receiving the clicked View: one for the left button, one for the
 * right.
 */
package com.ralledor.novanephrosisdoctorapp.dialog;

import android.view.View;

/**
 * 对话框控制器
 */
public interface DialogOnClickListener {

	public void clickLeftButton(View view);

	public void clickRightButton(View view);
}
