/*
 * Binds H5WebViewActivity's title bar and web view fields to views found by resource id in the
 * given source, and clears both references again on unbind. Each view is fetched with
 * findRequiredView, which fails if the view is absent, then cast to the field's type, with the
 * field name passed along for the error text.
 */
package com.gallazo.doctor.module.Common.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class H5WebViewActivity$$ViewBinder<T extends H5WebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.<TitleBar>castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.wv_webview, "field 'mWebView'");
        target.mWebView = finder.<WebView>castView(view, R.id.wv_webview, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mWebView = null;
    }
}
