/*
 * Base for fragments that load a layout, bind views with ButterKnife and make HTTP calls through
 * xUtils HttpUtils. Subclasses supply the layout id and the initView, initListener and initUtils
 * hooks. onCreate creates httpUtils and then calls initUtils; onCreateView inflates the layout,
 * injects the views, then calls initView and initListener. Each request helper turns the request
 * callbacks into Messages on baseHandler, with the caller's request code in arg1, and the handler
 * forwards them to the onHttp hooks that subclasses override. Requests must come after onCreate,
 * since httpUtils is unset before it.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ralledor.novanephrosisdoctorapp.common.MyApplication;
import com.ralledor.novanephrosisdoctorapp.utils.LUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public abstract class BaseFragment extends Fragment{

	/**
	 * These are Message.what codes for baseHandler; the request code itself travels in arg1.
	 */
	private final static int  MSG_CODE_SUCCESS = 1;
	private final static int  MSG_CODE_FAILURE = 2;
	private final static int  MSG_CODE_START = 3;
	private final static int  MSG_CODE_STOP = 4;
	/** Base Context */
	public Context mBaseContext;
	protected abstract int getContentViewResourceId();
	protected abstract void initView(View rootView);
	protected abstract void initListener();
	/** 初始化工具类 */
	protected abstract void initUtils();

	/**
	 * Created in onCreate from the application context; every request helper sends through it.
	 */
	protected HttpUtils httpUtils;
	@Override
	public void onAttach(Context activity) {
		// Keeps the attaching context for subclasses before the superclass runs its own attach.
		this.mBaseContext = activity;
		super.onAttach(activity);
	}

	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // getActivity() must be non-null here; initUtils runs after httpUtils is set, so it may
		 // use it.
		 httpUtils = LUtils.getHttpUtils(getActivity().getApplicationContext());
		 initUtils();
	 }
	 /**
	  * 运行在主线程的handler，用于处理传递的信息
	  */
	 protected final Handler baseHandler = new Handler() {
		 // The no-argument Handler binds to the looper of the thread that constructs the fragment,
		 // so the results of background HTTP callbacks reach the hooks on that thread.
		 @Override
		 public void dispatchMessage(Message msg) {
			 super.dispatchMessage(msg);
			 // A result that arrives after the fragment's views were reset (its tab left) is dropped;
			 // initView asks again when the view is made anew.
			 if (getView() == null) {
				 return;
			 }
			 switch (msg.what) {
			 case MSG_CODE_SUCCESS:
				 // msg.obj is the response body String set by the helpers; arg1 lets one fragment
				 // tell its own requests apart.
				 onHttpSuccess(msg.arg1, msg.obj.toString());
				 break;
			 case MSG_CODE_FAILURE:
				 onHttpFailure(msg.arg1);
				 break;
			 case MSG_CODE_START:
				 onHttpStart(msg.arg1);
				 break;
			 case MSG_CODE_STOP:
				 onHttpStop(msg.arg1);
				 break;
			 }
		 }
	 };
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {
		 // attachToRoot is false because the fragment manager adds the view to the container
		 // itself.
		 View rootView = inflater.inflate(getContentViewResourceId(), container, false);
		 // Injects before initView, so ButterKnife-bound fields are ready when it runs.
		 ButterKnife.inject(this, rootView);
		 initView(rootView);
		 initListener();
		 return rootView;
	 }

//          ==  自定义的方法                                                    ==
	 /** 自定义方法，弹出吐司 */
	 public void alertToast(String str) {
		 // Skips empty or null text and does nothing while the fragment is detached from its
		 // activity.
		 if (!"".equals(str) && null != str) {
			 if (getActivity() != null) {
				 Toast.makeText(MyApplication.getContext(), str,
						 Toast.LENGTH_SHORT).show();
			 }
		 }
	 }

	    /** 自定义方法，弹出吐司 */
	    public void alertToast(int strId) {
	        // Shows the toast only while the fragment is attached to an activity.
	        if (getActivity() != null) {
	            Toast.makeText(MyApplication.getContext(), strId,
	                    Toast.LENGTH_SHORT).show();
	        }
	    }

	 /**
	  * Empty hooks: a subclass overrides only the outcomes it needs and switches on what, the code
	  * it passed to the request.
	  */
	 protected void onHttpSuccess(int what, String json){

	 }
	 protected void onHttpFailure(int what){

	 }
	 protected void onHttpStart(int what){

	 }
	 protected void onHttpStop(int what){

	 }

	 /**
	  * 执行post请求
	  * @param loadingView
	  * @param code
	  * @param url
	  * @param paramsArray
	  */
	 protected final void postRequest(final View loadingView,final int code, String url, NameValuePair ... paramsArray) {
		 // Without a loading view, falls back to the plain overload so no null view is touched.
		 if (loadingView == null) {
			 postRequest(code, url, paramsArray);
			 return;
		 }
		 RequestParams params = new RequestParams();
		 // The varargs are copied into a list because RequestParams takes the body pairs as a
		 // list.
		 final List<NameValuePair> temp = new ArrayList<NameValuePair>();
		 for (int i = 0; i < paramsArray.length; i++) {
			 temp.add(paramsArray[i]);
		 }
		 params.addBodyParameter(temp);
		 httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			 @Override
			 public void onFailure(HttpException error, String msg) {
				 // Hides the loading view before reporting, on failure and on success alike.
				 loadingView.setVisibility(View.GONE);
				 error.printStackTrace();
				 Message mesage = baseHandler.obtainMessage();
				 mesage.what = MSG_CODE_FAILURE;
				 mesage.arg1 = code;
				 baseHandler.sendMessage(mesage);
			 }
			 @Override
			 public void onSuccess(ResponseInfo<String> response) {
				 loadingView.setVisibility(View.GONE);
				 // A missing response or body counts as a failure, so onHttpSuccess never receives
				 // a null json and msg.obj.toString() is safe.
				 if (response != null && response.result != null) {
					 Message mesage = baseHandler.obtainMessage();
					 mesage.what = MSG_CODE_SUCCESS;
					 mesage.obj = response.result;
					 mesage.arg1 = code;
					 baseHandler.sendMessage(mesage);
				 } else {
					 Message mesage = baseHandler.obtainMessage();
					 mesage.what = MSG_CODE_FAILURE;
					 mesage.arg1 = code;
					 baseHandler.sendMessage(mesage);
				 }
			 }
			 @Override
			 public void onStart() {
				 super.onStart();
				 // Shows the loading view when the request starts, before the start message is
				 // queued.
				 loadingView.setVisibility(View.VISIBLE);
				 for (NameValuePair nameValuePair : temp) {

				 }
				 Message mesage = baseHandler.obtainMessage();
				 mesage.what = MSG_CODE_START;
				 mesage.arg1 = code;
				 baseHandler.sendMessage(mesage);
			 }
		 });
	 }
	 /**
	  * 执行post请求
	  * @param code
	  * @param url
	  * @param paramsArray
	  */
	 protected final void postRequest(final int code, String url, NameValuePair ... paramsArray) {
		 // Same flow as the overload above, without the loading-view visibility changes.
		 RequestParams params = new RequestParams();
		 final List<NameValuePair> temp = new ArrayList<NameValuePair>();
		 for (int i = 0; i < paramsArray.length; i++) {
			 temp.add(paramsArray[i]);
		 }
		 params.addBodyParameter(temp);
		 httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			 @Override
			 public void onFailure(HttpException error, String msg) {
				 error.printStackTrace();
				 Message mesage = baseHandler.obtainMessage();
				 mesage.what = MSG_CODE_FAILURE;
				 mesage.arg1 = code;
				 baseHandler.sendMessage(mesage);
			 }
			 @Override
			 public void onSuccess(ResponseInfo<String> response) {
				 if (response != null && response.result != null) {
					 Message mesage = baseHandler.obtainMessage();
					 mesage.what = MSG_CODE_SUCCESS;
					 mesage.obj = response.result;
					 mesage.arg1 = code;
					 baseHandler.sendMessage(mesage);
				 } else {
					 Message mesage = baseHandler.obtainMessage();
					 mesage.what = MSG_CODE_FAILURE;
					 mesage.arg1 = code;
					 baseHandler.sendMessage(mesage);
				 }
			 }
			 @Override
			 public void onStart() {
				 super.onStart();
				 for (NameValuePair nameValuePair : temp) {

				 }
				 Message mesage = baseHandler.obtainMessage();
				 mesage.what = MSG_CODE_START;
				 mesage.arg1 = code;
				 baseHandler.sendMessage(mesage);
			 }
		 });
	 }

	 /**
	  * 执行get请求
	  * @param code
	  * @param url
	  * @param paramsArray
	  */
	 protected final void getRequest(final int code, String url,	NameValuePair ...paramsArray) {
		 RequestParams params = new RequestParams();
		 final List<NameValuePair> temp = new ArrayList<NameValuePair>();
		 for (int i = 0; i < paramsArray.length; i++) {
			 temp.add(paramsArray[i]);
		 }
		 // A GET sends the pairs in the query string instead of the body.
		 params.addQueryStringParameter(temp);
		 httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			 @Override
			 public void onFailure(HttpException error, String msg) {
				 error.printStackTrace();
				 Message mesage = baseHandler.obtainMessage();
				 mesage.what = MSG_CODE_FAILURE;
				 mesage.arg1 = code;
				 baseHandler.sendMessage(mesage);
			 }
			 @Override
			 public void onSuccess(ResponseInfo<String> response) {
				 if (response != null && response.result != null) {
					 Message mesage = baseHandler.obtainMessage();
					 mesage.what = MSG_CODE_SUCCESS;
					 mesage.arg1 = code;
					 mesage.obj = response.result;
					 baseHandler.sendMessage(mesage);
				 } else {
					 Message mesage = baseHandler.obtainMessage();
					 mesage.what = MSG_CODE_FAILURE;
					 mesage.arg1 = code;
					 baseHandler.sendMessage(mesage);
				 }
			 }
			 @Override
			 public void onStart() {
				 super.onStart();
				 for (NameValuePair nameValuePair : temp) {

				 }
				 Message mesage = baseHandler.obtainMessage();
				 mesage.what = MSG_CODE_START;
				 mesage.arg1 = code;
				 baseHandler.sendMessage(mesage);
			 }
		 });
	 }
	 /**
	  * 
	  * @param code
	  * @param url
	  *            地址
	  * @param filename
	  *            文件路径
	  * @param paramsArray
	  *            请求参数数组
	  */
	 protected final void postFileRequest(final int code, String url,
			 String filename, NameValuePair... paramsArray) {
		 RequestParams params = new RequestParams();
		 final List<NameValuePair> temp = new ArrayList<NameValuePair>();
		 for (int i = 0; i < paramsArray.length; i++) {
			 temp.add(paramsArray[i]);
		 }
		 // The file is attached as field "file" with type image/jpg only when the path is
		 // non-empty and the file exists; otherwise the request goes out without it.
		 if (filename != null && !filename.equals("")) {
			 File file = new File(filename);
			 if (file.exists()) {
				 params.addBodyParameter("file", file, "image/jpg");
			 }
		 }
		 params.addBodyParameter(temp);
		 // Every upload also carries a version field with the app's version name, so getActivity()
		 // must be non-null when this is called.
		 params.addBodyParameter("version", LUtils.getVersionName(getActivity()));
		 httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				 new RequestCallBack<String>() {
			 @Override
			 public void onFailure(HttpException error, String msg) {
				 error.printStackTrace();
				 Message mesage = baseHandler.obtainMessage();
				 mesage.what = MSG_CODE_FAILURE;
				 mesage.arg1 = code;
				 baseHandler.sendMessage(mesage);
			 }
			 @Override
			 public void onSuccess(ResponseInfo<String> response) {
				 if (response != null && response.result != null) {
					 Message mesage = baseHandler.obtainMessage();
					 mesage.what = MSG_CODE_SUCCESS;
					 mesage.obj = response.result;
					 mesage.arg1 = code;
					 baseHandler.sendMessage(mesage);
				 } else {
					 Message mesage = baseHandler.obtainMessage();
					 mesage.what = MSG_CODE_FAILURE;
					 mesage.arg1 = code;
					 baseHandler.sendMessage(mesage);
				 }
			 }
			 @Override
			 public void onStart() {
				 super.onStart();
				 for (NameValuePair nameValuePair : temp) {

				 }
				 Message mesage = baseHandler.obtainMessage();
				 mesage.what = MSG_CODE_START;
				 mesage.arg1 = code;
				 baseHandler.sendMessage(mesage);
			 }
		 });
	 }
	 /**
	  * 关闭键盘事件
	  */
	 protected void hideSoftInput() {
		 // Any failure, such as no focused view or a detached fragment, is swallowed, so calling
		 // this when nothing has focus is harmless.
		 try {
			 InputMethodManager imm = (InputMethodManager) getActivity()
					 .getSystemService(Context.INPUT_METHOD_SERVICE);
			 imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
					 .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		 } catch (Exception e) {
		 }
	 }
	 /**
	  * 关闭传入的所有Dialog
	  * @param dialogs
	  */
	 protected final void dismissAllDialog(Dialog ... dialogs){
		 // Each dialog passed must be non-null; dialogs that are not showing are left alone, so
		 // repeated calls do no harm.
		 for(int i = 0 ; i < dialogs.length ; i++){
			 Dialog dialog = dialogs[i];
			 if(dialog.isShowing()){
				 dialog.dismiss();
			 }
		 }
	 }
}
