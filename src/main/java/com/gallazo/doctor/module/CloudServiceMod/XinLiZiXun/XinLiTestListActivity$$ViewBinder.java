/*
 * Binds the list screen's title bar field to the view with id title_bar, failing at bind time if
 * that view is missing or is not a TitleBar, and clears it on unbind.
 */
package com.gallazo.doctor.module.CloudServiceMod.XinLiZiXun;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class XinLiTestListActivity$$ViewBinder<T extends XinLiTestListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}
