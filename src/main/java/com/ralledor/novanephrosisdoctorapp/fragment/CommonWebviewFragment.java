/*
 * Shows a web page inside a fragment, taking the page address and a page type from the fragment's
 * arguments. initUtils reads the arguments, and initView relies on them: it registers with
 * EventBus, configures the web view and loads the address. initListener keeps link navigation
 * inside the view, passes downloads to another app and maps the back key to the web history.
 * Events posted on the bus reload the page, depending on the page type. onDestroyView unregisters
 * from the bus and drops the view reference.
 */
package com.ralledor.novanephrosisdoctorapp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.MyWebview.ProgressWebView;
import com.ralledor.novanephrosisdoctorapp.model.PublicEventBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;

import de.greenrobot.event.EventBus;

public class CommonWebviewFragment extends BaseFragment {

    /**
     * The bundle is expected to hold a string under "url" and an int under "type". A missing
     * "type" reads as 0, which matches neither reload branch in onEvent.
     */
    public static Fragment getInstance(Bundle bundle) {
        CommonWebviewFragment fragment = new CommonWebviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @InjectView(R.id.webview_common)
    ProgressWebView webviewCommon;

    private String url;
    /**
     * Selects which events reload the page. Type 1 reacts to the login and upload events, type 2
     * to follow-up date changes, and any other value reacts to none.
     */
    private int pageType;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_common_webview;
    }

    @Override
    protected void initUtils() {

        // Without arguments, url stays null and pageType stays 0, so no page is loaded and no
        // event reloads one.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            pageType = getArguments().getInt("type");
        }
    }

    @Override
    protected void initView(View view) {
        // Registration here is paired with the unregister in onDestroyView, so events reach the
        // fragment only while its view exists.
        EventBus.getDefault().register(this);

        webviewCommon.getSettings().setJavaScriptEnabled(true);
        // Pages are always fetched from the network rather than from the cache.
        webviewCommon.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webviewCommon.getSettings().setAllowFileAccess(true);
        webviewCommon.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        webviewCommon.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webviewCommon.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webviewCommon.getSettings().setBlockNetworkImage(false);
        webviewCommon.getSettings().setDomStorageEnabled(true);
        webviewCommon.getSettings().setDatabaseEnabled(true);

        webviewCommon.getSettings().setDefaultTextEncodingName("UTF-8");


        // From KitKat on, setting the database path has no effect, so the path is only set on
        // older releases. It points into the app's private databases folder, built from the
        // package name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String dir = webviewCommon.getContext().getPackageName();
            webviewCommon.getSettings()
                    .setDatabasePath("/data/data/" + dir + "/databases/");
        }
        // An empty or missing url leaves the view blank until an event loads a page.
        if (!TextUtils.isEmpty(url)) {
            webviewCommon.loadUrl(url);
        }
    }

    @Override
    protected void initListener() {
        webviewCommon.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the target in this same view and returning true keeps every navigation
                // inside the fragment instead of handing it to another app.
                view.loadUrl(url);//在当前WebView内加载跳转页面
                return true;
            }
        });
        webviewCommon.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled in place. The download url is sent as an ACTION_VIEW
                // intent to whichever app handles it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        webviewCommon.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down event is consumed, and only when there is web history to go
                // back to. The up event, and a back press with no history, return false so that
                // the host handles them.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webviewCommon.canGoBack()) {
                                webviewCommon.goBack(); //goBack()表示返回WebView的上一页面
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * EventBus calls this for each posted PublicEventBean. Events with an empty key are ignored.
     */
    public void onEvent(PublicEventBean eventBean) {
        if (TextUtils.isEmpty(eventBean.eventKey)) {
            return;
        }
        if ("login_success_send_msg".equals(eventBean.eventKey)) {
            // For page type 1, the upload-image page is reloaded with the current user's id. The
            // login key and the upload key both lead to the same address.
            if (1 == pageType) {
                webviewCommon.loadUrl("http://api.example:9010/nephrosis/viewUploadImage/index.html?" +
                        "customerId=" + UserInfoBean.getInstance().getUserid());
            }
        }
        if ("upload_huayan_success_send_msg".equals(eventBean.eventKey)) {
            if (1 == pageType) {
                webviewCommon.loadUrl("http://api.example:9010/nephrosis/viewUploadImage/index.html?" + "customerId=" + UserInfoBean.getInstance().getUserid());
            }
        }
        if ("change_date_update_follow".equals(eventBean.eventKey)) {
            // For page type 2, the event's value is used as the full address to load.
            if (2 == pageType) {
                webviewCommon.loadUrl(eventBean.eventValue);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before the field is nulled keeps onEvent from running against a null view.
        EventBus.getDefault().unregister(this);
        webviewCommon = null;
    }


}
