/*
 * Binds the details screen's title bar and web view: bind finds each by resource id in source,
 * casts it and stores it on the target, failing if either is absent. Unbind clears both fields.
 */
package com.gallazo.doctor.module.HomePageMod.BestRecommend;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.XTitleBar;

public class BestDetailsActivity$$ViewBinder<T extends BestDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.wv_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_webview, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mWebView = null;
  }
}
