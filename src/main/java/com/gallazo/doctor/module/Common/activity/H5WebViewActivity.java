/*
 * Shows one of three fixed web pages or a sleep report image in a WebView, picked by the integer
 * "witch" extra in the launching intent. initView maps that integer to a URL and a title. It gives
 * the title bar's back button and the hardware back key the same navigation rule, and keeps link
 * clicks inside the WebView. Loading starts behind the base class's loading dialog, which closes
 * when a page finishes. The back rule steps back through the WebView history when possible, except
 * on the JIUYIZHITONGCHE page, which always closes at once.
 */
package com.gallazo.doctor.module.Common.activity;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class H5WebViewActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.wv_webview)
    WebView mWebView;
    /**
     * 就医直通车
     */
    public static final int JIUYIZHITONGCHE = 3;
    /**
     * 软件使用协议
     */
    public static final int XIEYI = 1;

    public static final int SLEEP_DATA = 4;
    /**
     * 关于我们
     */
    public static final int ABOUT_US = 2;
    /**
     * Page selector read from the "witch" extra and compared against the four constants above; any
     * other value leaves urlHost null.
     */
    int witch = 0;

    String urlHost;

    @Override
    protected int getActivityLayout() {
        return R.layout.hp_activity_onlineeducation;
    }

    @Override
    protected void initView() {

        // getExtras() must return a bundle here, so callers must launch with extras; a missing
        // "witch" key reads as 0, which matches no constant.
        witch = getIntent().getExtras().getInt("witch");
        if (witch == XIEYI) {
            // 协议
            urlHost = "http://cdn.sample-clinic.example/h5/homecare/agreement.html";
            mTitleBar.setCenterText("用户使用协议");
        } else if (witch == ABOUT_US) {
            // 关于我们
            urlHost = "http://cdn.sample-clinic.example/h5/homecare/doctor-about.html";
            mTitleBar.setCenterText("关于我们");
        } else if (witch == JIUYIZHITONGCHE) {
            urlHost = "http://cdn.sample-clinic.example/h5/homecare/doctor-through-train.html";
            mTitleBar.setCenterText("就医直通车");
        } else if (witch == SLEEP_DATA) {
            // The report address is built from the "id" extra, e.g. an id of 42 gives the host
            // followed by "/sleep/42.png".
            urlHost = "http://cdn.sample-clinic.example" + "/sleep" + "/" + getIntent().getExtras().getString("id") + ".png";
            Log.e("url==========", urlHost);
            mTitleBar.setCenterText("睡眠健康报告");
        }

        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onKeyDown, so the on-screen back button and the hardware back key
                // behave alike.
                if (witch == JIUYIZHITONGCHE) {
                    mWebView.destroy();
                    finish();
                } else {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        mWebView.destroy();
                        finish();
                    }
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mLoadingDialog.dismiss();
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置能够解析Javascript
        webSettings.setDomStorageEnabled(true);

        mLoadingDialog.show();
        // urlHost is still null when witch matched no constant, and then no page is loaded.
        if (urlHost != null) {
            mWebView.loadUrl(urlHost);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (witch == JIUYIZHITONGCHE) {
                mWebView.destroy();
                finish();
            } else {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    mWebView.destroy();
                    finish();
                }
            }
            // Returning true marks the back press as handled, so only the rule above decides
            // whether the page goes back or the activity closes.
            return true;
        }
        return false;
    }
}
