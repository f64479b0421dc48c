/*
 * Screen where the doctor changes a password. On display it sets the title and shows the confirm
 * text in the top bar. A tap on confirm checks the three input fields in order and, if all pass,
 * posts the user id and the old and new passwords tagged TAG_RESETPASSWORD. BaseActivity's HTTP
 * callbacks then report back by tag: a reply is parsed as BaseResultBean and its message shown,
 * while a network or parse failure shows a fixed error string.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.BaseResultBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.Statics;

import org.apache.http.message.BasicNameValuePair;

public class ModifyPasswordActivity extends BaseActivity {
	@InjectView(R.id.img_callback) ImageView imgCallback;
	@InjectView(R.id.tv_public_left) TextView tvPublicLeft;
	@InjectView(R.id.tv_title) TextView tvTitle;
	@InjectView(R.id.tv_right) TextView tvRight;
	@InjectView(R.id.et_old_password) EditText etOldPassword;
	@InjectView(R.id.et_new_password) EditText etNewPassword;
	@InjectView(R.id.et_new_password_confirm) EditText etNewPasswordConfirm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_modify_password;
	}

	@Override
	protected void initUtils() {

	}

	@Override
	protected void initView() {
		tvTitle.setText("修改密码");
		// The right-hand text of the top bar serves as the confirm button, so it is made visible
		// here.
		tvRight.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initListener() {
	}

	@OnClick({R.id.img_callback, R.id.tv_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.img_callback:
			finish();
			break;
		case R.id.tv_right:// 点击确定
			// Old and new values are trimmed before the empty checks and before being sent, so
			// input of only spaces counts as empty.
			String oldpassword = etOldPassword.getText().toString().trim();
			String newpassword = etNewPassword.getText().toString().trim();
			// Checks run in order and stop at the first failure, showing one toast: old missing,
			// new missing, confirmation missing, then new and confirmation differing.
			if (TextUtils.isEmpty(oldpassword)) {
				alertToast("请输入旧密码");
			} else if (TextUtils.isEmpty(newpassword)) {
				alertToast("请输入新密码");
			} else if (TextUtils.isEmpty(etNewPasswordConfirm.getText())) {
				alertToast("请确认新密码");
			} else  if(!etNewPassword.getText().toString().equals(etNewPasswordConfirm.getText().toString())){
				alertToast("两次新密码输入不一致");
			}else {
				postRequest(Statics.TAG_RESETPASSWORD,"http://api.example:9010/api/app/nephrosis/doctor/doctor/updateDoctorPassword",
						new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
						new BasicNameValuePair("oldPassword", oldpassword),
						new BasicNameValuePair("newPassword", newpassword));
			}
			break;
		}
	}

	@Override
	protected void onHttpFailure(int tag) {
		super.onHttpFailure(tag);
		alertToast(R.string.error_nonet);
	}

	@Override
	protected void onHttpStart(int tag) {
		super.onHttpStart(tag);
	}

	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		super.onHttpSuccess(tag, jsonResult);
		switch (tag) {
			case Statics.TAG_RESETPASSWORD:
				try {
					BaseResultBean bean = new Gson().fromJson(jsonResult,BaseResultBean.class);
					// Both outcomes show the server's msg; a null or malformed reply ends in the
					// catch and shows the JSON error string instead.
					if (bean.isSuccess()) {
						if (tag == Statics.TAG_RESETPASSWORD) {
							alertToast(bean.getMsg());
						}
					} else {
						alertToast(bean.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast(R.string.error_json);
				}
				break;
		}
	}
}
