/*
 * Connects JiuZhenJiLuActivity's two annotated fields to views in its inflated layout. bind looks
 * up each required id through the ButterKnife finder and casts the view to the field's type,
 * failing with the given description if the view is absent. unbind nulls both fields so the
 * activity no longer holds the views.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiuZhen;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class JiuZhenJiLuActivity$$ViewBinder<T extends JiuZhenJiLuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.<TitleBar>castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.ll_jiuzhenjilu, "field 'mLlNone'");
    target.mLlNone = finder.<LinearLayout>castView(view, R.id.ll_jiuzhenjilu, "field 'mLlNone'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mLlNone = null;
  }
}
