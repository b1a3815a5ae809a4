/*
 * Wires the scan activity's title bar field to its view by resource id when the layout is bound,
 * and clears the field again on unbind.
 */
package com.gallazo.doctor.module.Common.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * 二维码扫描
 */

public class QrCordScanActivity$$ViewBinder<T extends QrCordScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
  }
}
