/*
 * Shows a web page for the current patient inside the ProgressWebView that the injector binds.
 * initView builds the address from the patient id held by the UserInfoBean singleton, configures
 * the WebView and loads the page, while initListener keeps link navigation inside the WebView and
 * hands downloads to other apps. The WebView field is shared by these methods and is destroyed and
 * nulled in onDestroyView.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.MyWebview.ProgressWebView;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;

import de.greenrobot.event.EventBus;

/**
 * 化验单列表
 */

public class Monitor_HuaYanListFragment extends BaseFragment{

    @InjectView(R.id.webview_huayandan)
    ProgressWebView webviewCommon;

    private String url;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_monitor_huayanlist;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {

        // The patient id is appended as the customerId query value as is, without URL encoding.
        url = "http://api.example:9010/nephrosis/viewUploadImage/index.html?customerId="
                + UserInfoBean.getInstance().getPatientid();

        webviewCommon.getSettings().setJavaScriptEnabled(true);
        // 设置缓存策略，不使用缓存
        webviewCommon.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置访问文件权限（页面为网络内容，不访问本地文件）
        webviewCommon.getSettings().setAllowFileAccess(false);
        // Wide viewport plus overview mode makes the page use its own viewport width and then zoom
        // out so that width fits the screen.
        webviewCommon.getSettings().setUseWideViewPort(true);
        webviewCommon.getSettings().setLoadWithOverviewMode(true);
        webviewCommon.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置网页能加载网络图片
        webviewCommon.getSettings().setBlockNetworkImage(false);
        // 针对HTML5或Js存储
        webviewCommon.getSettings().setDomStorageEnabled(true);
        // 数据库存储API  针对HTML5或Js存储
        webviewCommon.getSettings().setDatabaseEnabled(true);
        // From KitKat on, WebView manages its database location itself and ignores
        // setDatabasePath, so the path is only set on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //  设置数据库路径
            webviewCommon.getSettings().setDatabasePath(
                    "/data/data/" + webviewCommon.getContext().getPackageName() + "/databases/");
        }
        webviewCommon.loadUrl(url);
    }

    @Override
    protected void initListener() {

        webviewCommon.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }

        });

        webviewCommon.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // The download URL goes to whichever app handles ACTION_VIEW for it; if none is
                // installed, startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse(url);

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);  //交给外部应用打开下载链接
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {

        EventBus.getDefault().unregister(this);

        // The WebView is destroyed and the field nulled before super.onDestroyView, so the
        // fragment keeps no reference to the destroyed view.
        webviewCommon.destroy();
        webviewCommon=null;

        super.onDestroyView();
    }
}
