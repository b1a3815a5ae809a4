/*
 * Binds the education screen's title bar and WebView to the activity's fields by resource id,
 * throwing if either view is missing. unbind clears both references.
 */
package com.gallazo.doctor.module.HomePageMod;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class OnLineEducationActivity$$ViewBinder<T extends com.gallazo.doctor.module.HomePageMod.OnLineEducationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.wv_webview, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.wv_webview, "field 'mWebView'");
  }

  /**
   * Clearing the references lets the activity drop the views once it is gone.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mWebView = null;
  }
}
