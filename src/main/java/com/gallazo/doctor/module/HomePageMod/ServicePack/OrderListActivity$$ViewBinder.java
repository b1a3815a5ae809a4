/*
 * Binds OrderListActivity's one view field, mTitleBar, to the title_bar view in the source, with
 * the Finder raising an error if it is absent, and nulls that field again in unbind.
 */
package com.gallazo.doctor.module.HomePageMod.ServicePack;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class OrderListActivity$$ViewBinder<T extends com.gallazo.doctor.module.HomePageMod.ServicePack.OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.<TitleBar>castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
  }
}
