/*
 * Gives every screen the same startup order and a shared way to send HTTP requests. onCreate sets
 * the layout from getContentViewResourceId, injects views with ButterKnife, and then calls
 * initUtils, initView and initListener in that order. postRequest sends a POST through the shared
 * HttpUtils. Its callbacks show or hide an optional loading view and pass each outcome as a
 * Message to baseHandler, which calls onHttpStart, onHttpSuccess or onHttpFailure with the
 * caller's request code. requestPermission and onRequestPermissionsResult both end in
 * permissionSuccess once every requested permission is granted.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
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

import java.util.Arrays;

import org.apache.http.NameValuePair;

/**
 * Base for every screen, the counterpart of BaseFragment: after setContentView and
 * ButterKnife.inject it runs initUtils, initView and initListener; HTTP results come back
 * through the onHttp hooks, each tagged with the caller's request code.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Message "what" values that pick the hook in baseHandler; arg1 always carries the caller's
     * request code, so one screen can tell several requests apart.
     */
    private final static int MSG_CODE_SUCCESS = 1;
    private final static int MSG_CODE_FAILURE = 2;
    private final static int MSG_CODE_START = 3;

    /**
     * Set to this in onCreate, so it is null before onCreate runs.
     */
    public Context mContext;
    /**
     * Created in onCreate, so send must not be called before onCreate.
     */
    protected HttpUtils httpUtils;

    /**
     * Inflated by setContentView before ButterKnife.inject, so the injected fields must exist in
     * this layout.
     */
    protected abstract int getContentViewResourceId();

    /** 初始化工具类 */
    protected abstract void initUtils();

    /**
     * Runs after initUtils, so views are injected and helpers are ready.
     */
    protected abstract void initView();

    /**
     * Runs last in onCreate, after initView has set up the views that listeners attach to.
     */
    protected abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Created before setContentView so that initUtils, initView and initListener can already
        // send requests.
        httpUtils = LUtils.getHttpUtils(getApplicationContext());
        setContentView(getContentViewResourceId());
        // Must follow setContentView, because injection looks up views in the inflated layout.
        ButterKnife.inject(this);
        initUtils();
        initView();
        initListener();
    }

    /**
     * 运行在主线程的handler，用于处理传递的信息
     */
    protected final Handler baseHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The switch runs after the normal dispatch; a what value other than the three codes
            // is ignored.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_CODE_SUCCESS:
                    // msg.obj is never null here, because send posts the success code only when
                    // response.result is non-null.
                    onHttpSuccess(msg.arg1, msg.obj.toString());
                    break;
                case MSG_CODE_FAILURE:
                    onHttpFailure(msg.arg1);
                    break;
                case MSG_CODE_START:
                    onHttpStart(msg.arg1);
                    break;
            }
        }
    };

    /** 自定义方法，弹出吐司 */
    public void alertToast(String str) {
        // Null or empty text shows nothing.
        if (str != null && !"".equals(str)) {
            Toast.makeText(MyApplication.getContext(), str, Toast.LENGTH_SHORT).show();
        }
    }

    /** 自定义方法，弹出吐司 */
    public void alertToast(int strId) {
        // strId is a string resource id, not text.
        Toast.makeText(MyApplication.getContext(), strId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Default no-op hooks; what is the code given to postRequest, so subclasses override only the
     * ones they use and switch on it.
     */
    protected void onHttpSuccess(int what, String json) {
    }

    protected void onHttpFailure(int what) {
    }

    protected void onHttpStart(int what) {
    }

    /**
     * 执行post请求，请求期间显示loadingView
     */
    protected final void postRequest(View loadingView, int code, String url, NameValuePair... paramsArray) {
        // Each NameValuePair becomes a form body parameter; an empty varargs call sends a POST
        // with no body parameters.
        RequestParams params = new RequestParams();
        params.addBodyParameter(Arrays.asList(paramsArray));
        send(HttpRequest.HttpMethod.POST, loadingView, code, url, params);
    }

    /**
     * 执行post请求
     */
    protected final void postRequest(int code, String url, NameValuePair... paramsArray) {
        // Same request without a loading view; send checks loadingView for null in every callback.
        postRequest(null, code, url, paramsArray);
    }

    private void send(HttpRequest.HttpMethod method, final View loadingView, final int code, String url, RequestParams params) {
        // The callbacks never call the hooks directly; they post Messages that baseHandler handles
        // on the thread it was created on.
        httpUtils.send(method, url, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
                baseHandler.obtainMessage(MSG_CODE_START, code, 0).sendToTarget();
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                // A missing response or missing result is reported as a failure, so onHttpSuccess
                // always gets non-null json.
                if (response != null && response.result != null) {
                    baseHandler.obtainMessage(MSG_CODE_SUCCESS, code, 0, response.result).sendToTarget();
                } else {
                    baseHandler.obtainMessage(MSG_CODE_FAILURE, code, 0).sendToTarget();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                error.printStackTrace();
                // Transport errors and empty responses reach the same onHttpFailure hook, with no
                // detail about the error.
                baseHandler.obtainMessage(MSG_CODE_FAILURE, code, 0).sendToTarget();
            }
        });
    }

    /**
     * 申请权限，全部授予后回调permissionSuccess
     */
    protected void requestPermission(String[] permissions, int requestCode) {
        // At the first permission not yet granted, the whole array is requested again with the
        // same requestCode, and the answer arrives in onRequestPermissionsResult.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        // Reached only when every permission was already granted; the callback then runs at once,
        // within this call.
        permissionSuccess(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry returns without a callback; there is no hook for denial.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        permissionSuccess(requestCode);
    }

    /** 权限全部授予 */
    public void permissionSuccess(int requestCode) {
    }
}
