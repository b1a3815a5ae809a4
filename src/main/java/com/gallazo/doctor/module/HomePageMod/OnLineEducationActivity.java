/*
 * Shows a single fixed education web page inside a WebView under a title bar. initView shows a
 * loading dialog, wires the title bar's back button, keeps link taps inside the WebView, turns on
 * JavaScript and DOM storage, and loads urlHost. Both the title bar button and the hardware back
 * key first step back through the WebView's history. They destroy the WebView and finish the
 * activity only when there is no page to return to.
 */
package com.gallazo.doctor.module.HomePageMod;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class OnLineEducationActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.wv_webview)
    WebView mWebView;
    String urlHost = "http://static.clinic.example/h5/xinyizaijia/education.html";

    @Override
    protected int getActivityLayout() {
        return R.layout.hp_activity_onlineeducation;
    }

    @Override
    protected void initView() {
        // The dialog is shown once here and closed in onPageFinished, which also fires for later
        // pages loaded from links.
        mLoadingDialog.show();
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
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) { // 重写此方法返回true表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Dismissing in onPageFinished keeps the dialog up until the first page has fully
                // loaded.
                mLoadingDialog.dismiss();
            }

        });
        // JavaScript and DOM storage are enabled before loadUrl, so the first page already has
        // them.
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        webSettings.setDomStorageEnabled(true);//支持localStorage

        if (urlHost != null) {
            mWebView.loadUrl(urlHost);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key press is handled, and returning true consumes it, so the activity's default
        // back behavior never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 返回键退回
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                mWebView.destroy();
                finish();
            }
            return true;
        }
        // Other keys return false without calling the superclass, which reports them as unhandled.
        return false;
    }
}
