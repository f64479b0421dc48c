/*
 * Shows a page passed in by the starting screen, under its given title, in a progress web view;
 * for type 1 it instead hands a fixed local Word file to an external viewer. initUtils reads the
 * title, url and type from the intent, and initView, which relies on those values, configures the
 * web view and then loads. initListener keeps link navigation inside the view, sends downloads to
 * other apps and maps the back key to web history. loadUrl repeats the load step for a given
 * address, and onDestroy releases the web view.
 */
package com.ralledor.novanephrosisdoctorapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.customview.MyWebview.ProgressWebView;
import com.ralledor.novanephrosisdoctorapp.utils.Const;

import java.io.File;

public class CommonWebViewActivity extends BaseActivity {
    @InjectView(R.id.webview_common)
    ProgressWebView webviewCommon;
    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    private String url;
    /**
     * Defaults to 0 when the extra is missing, which takes the normal web-loading path; only 1
     * selects the file branch.
     */
    private int type;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected void initUtils() {
        // The title and url extras may be absent; a null url skips loading entirely through the
        // TextUtils check in initView.
        tvTitle.setText(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        webviewCommon.getSettings().setJavaScriptEnabled(true);// 支持js
        webviewCommon.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置不用缓存
        // File access is turned off; on Jelly Bean and later, pages loaded from file URLs are also
        // kept from reading other files or any other origin.
        webviewCommon.getSettings().setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webviewCommon.getSettings().setAllowFileAccessFromFileURLs(false);
            webviewCommon.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        webviewCommon.getSettings().setUseWideViewPort(true);// 使用宽视口
        webviewCommon.getSettings().setLoadWithOverviewMode(true);
        webviewCommon.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 调整到适合webView的大小
        webviewCommon.getSettings().setBlockNetworkImage(false); // 允许加载网络图片
        webviewCommon.getSettings().setDomStorageEnabled(true);
        webviewCommon.getSettings().setDatabaseEnabled(true);// 開啟 database storage API 功能
        webviewCommon.getSettings().setDefaultTextEncodingName("UTF-8");
        // The database path is set only below KitKat, under the app's own data directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String cacheDirPath = "/data/data/" + webviewCommon.getContext().getPackageName() + "/databases/";
            webviewCommon.getSettings().setDatabasePath(cacheDirPath);
        }
        if (!TextUtils.isEmpty(url)) {
            // In this branch the url only has to be non-empty; the file opened is always test.doc
            // under Const.FILEDIR. If that file is missing, only a toast is shown and the web view
            // stays empty.
            if (type == 1) {
                File file = new File(Const.FILEDIR + "test.doc");
                if (file.exists()) {
                    Uri path = Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, "application/msword");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(intent, "打开方式"));
                } else {
                    alertToast("文件不存在或已被删除");
                }
            } else {
                webviewCommon.loadUrl(url);
            }
        }
    }

    /**
     * Uses the same branching as initView's load step, but takes the url parameter and still reads
     * the type field read from the intent.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (type == 1) {
                File file = new File(Const.FILEDIR + "test.doc");
                if (file.exists()) {
                    Uri path = Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, "application/msword");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(intent, "打开方式"));
                } else {
                    alertToast("文件不存在或已被删除");
                }
            } else {
                webviewCommon.loadUrl(url);
            }
        }
    }

    @Override
    protected void initListener() {
        // 不启动默认浏览器
        webviewCommon.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Loading the url in the same view and returning true tells the WebView the app has
            // handled the navigation itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });

        webviewCommon.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // A download is handed to whatever app handles a VIEW intent for its URL; if no
                // app does, the exception is only logged and nothing is downloaded.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        webviewCommon.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key steps through the web history while there is any; at the first
                // page, handled stays false and the key falls through to normal back handling.
                boolean handled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webviewCommon.canGoBack()) {
                            webviewCommon.goBack();
                            handled = true;
                        }
                    }
                }
                return handled;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is destroyed after the superclass teardown, and the field is nulled so the
        // activity keeps no reference to it.
        webviewCommon.destroy();
        webviewCommon = null;
    }

    /**
     * Only the back icon is bound here; it closes the screen without touching the web history.
     */
    @OnClick({R.id.img_callback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            default:
                break;
        }
    }
}
