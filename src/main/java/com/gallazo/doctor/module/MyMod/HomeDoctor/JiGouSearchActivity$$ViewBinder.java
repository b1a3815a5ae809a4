/*
 * Binds the search box and no-data layout of the search activity by id, and attaches a click
 * listener on the cancel view that calls the activity's OnClick; unbind clears the two fields.
 */
package com.gallazo.doctor.module.MyMod.HomeDoctor;

import android.view.View;

import com.gallazo.doctor.R;

public class JiGouSearchActivity$$ViewBinder<T extends JiGouSearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_signed_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_signed_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.rl_nodate, "field 'mRlNodate'");
    target.mRlNodate = finder.castView(view, R.id.rl_nodate, "field 'mRlNodate'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the two fields are nulled here; the listener set on the cancel view in bind stays
   * attached.
   */
  @Override public void unbind(T target) {
    target.mEtSearch = null;
    target.mRlNodate = null;
  }
}
