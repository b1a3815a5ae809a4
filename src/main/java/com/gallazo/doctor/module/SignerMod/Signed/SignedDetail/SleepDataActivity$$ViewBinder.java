/*
 * Binds SleepDataActivity's title bar field to the view with the title_bar id found in the source,
 * and sets it to null again on unbind.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class SleepDataActivity$$ViewBinder<T extends SleepDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}
