/*
 * Binds the article screen's three title-bar icons and its web view to the activity's fields. Taps
 * on each icon go to the activity's single OnClick handler, which switches on the view id. unbind
 * nulls all four fields.
 */
package com.gallazo.doctor.module.Common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;

/**
 *
 * 资讯界面
 */

public class ReadDetailsActivity$$ViewBinder<T extends ReadDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_bar_left, "field 'mLeft' and method 'OnClick'");
    target.mLeft = finder.castView(view, R.id.iv_title_bar_left, "field 'mLeft'");
    // The debounced listener passes a burst of rapid taps to OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each icon reuses the same view variable, so its listener must be set before the variable is
    // reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.iv_title_bar_share, "field 'mShare' and method 'OnClick'");
    target.mShare = finder.castView(view, R.id.iv_title_bar_share, "field 'mShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_bar_collect, "field 'mCollect' and method 'OnClick'");
    target.mCollect = finder.castView(view, R.id.iv_title_bar_collect, "field 'mCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The web view gets no click listener; only its field is assigned.
    view = finder.findRequiredView(source, R.id.wv_webview, "field 'mWvWebview'");
    target.mWvWebview = finder.castView(view, R.id.wv_webview, "field 'mWvWebview'");
  }

  @Override
  public void unbind(T target) {
    target.mLeft = null;
    target.mShare = null;
    target.mCollect = null;
    target.mWvWebview = null;
  }
}
