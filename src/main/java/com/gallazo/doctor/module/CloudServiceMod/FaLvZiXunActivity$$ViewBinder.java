/*
 * Binds FaLvZiXunActivity's title bar and web view by id through ButterKnife, throwing if either
 * view is missing from the layout. unbind nulls both fields so the activity no longer holds its
 * view references.
 */
package com.gallazo.doctor.module.CloudServiceMod;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class FaLvZiXunActivity$$ViewBinder<T extends FaLvZiXunActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.wv_webview, "field 'mWebView'");
        target.mWebView = (WebView) finder.castView(view, R.id.wv_webview, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mWebView = null;
    }
}
