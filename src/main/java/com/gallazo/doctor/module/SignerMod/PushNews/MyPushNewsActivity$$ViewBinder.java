/*
 * Connects a MyPushNewsActivity to its layout by resolving the required title_bar view into
 * mTitleBar, which unbind sets back to null. It binds only this one field.
 */
package com.gallazo.doctor.module.SignerMod.PushNews;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;

public class MyPushNewsActivity$$ViewBinder<T extends MyPushNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
  }
}
