/*
 * Binds the title bar view by resource id onto the recommendation list screen, failing if it is
 * missing. Unbind clears the field again.
 */
package com.gallazo.doctor.module.HomePageMod.BestRecommend;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.XTitleBar;

public class BestRecommendActivity$$ViewBinder<T extends BestRecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}
