/*
 * Shows a fixed help page in a WebView and keeps all link navigation inside it. initView wires the
 * title bar back button and the hardware back key to the same rule: step back through web history,
 * or destroy the WebView and finish when none is left. The right title button is visible only
 * while the start page is displayed; it opens a dialog that places a phone call after checking the
 * CALL_PHONE permission. mLoadingDialog is shown before the first load and dismissed each time a
 * page finishes.
 */
package com.gallazo.doctor.module.CloudServiceMod;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class FaLvZiXunActivity extends BaseActivity {
    /**
     * Start page address; onPageFinished compares loaded URLs to it exactly, so a redirect or
     * added query string hides the call button.
     */
    String urlHost = "http://static.webhost.example/h5/help/law-help.html";
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.wv_webview)
    WebView mWebView;

    @Override
    protected int getActivityLayout() {
        return R.layout.cld_activity_falvzixun;
    }

    @Override
    protected void initView() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    mWebView.destroy();
                    finish();
                }
            }
        });
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps every clicked link
                // inside the app instead of an external browser.
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                if (urlHost.equals(url)) {
                    mTitleBar.mllRight.setVisibility(View.VISIBLE);
                } else {
                    mTitleBar.mllRight.setVisibility(View.GONE);
                }
                mLoadingDialog.dismiss();
                super.onPageFinished(view, url);
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mLoadingDialog.show();
        if (urlHost != null) {
            mWebView.loadUrl(urlHost);
        }
    }

    private void showDialog() {
        final AllDialog dialog = new AllDialog(mContext, "请拨打服务热线").setContentStr("4000-000-000").setLeftStr("取消").setRightStr("拨打");
        dialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
                // On API 23 and above without CALL_PHONE granted, only the permission is requested
                // with code 1, and no call is placed by this tap.
                if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(FaLvZiXunActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(FaLvZiXunActivity.this, new String[]{"android.permission.CALL_PHONE"}, 1);
                } else {
                    FaLvZiXunActivity.this.startActivity(intent);
                }
            }
        }).shows();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true to consume BACK so the default handling does not also run; every other key
        // returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                mWebView.destroy();
                finish();
            }
            return true;
        }
        return false;
    }

}
