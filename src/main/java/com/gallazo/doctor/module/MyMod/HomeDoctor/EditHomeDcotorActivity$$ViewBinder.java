/*
 * Binds the title bar and the edit field of EditHomeDcotorActivity by resource id through
 * ButterKnife, where findRequiredView fails at bind time if a view is absent, and clears both
 * fields again on unbind.
 */
package com.gallazo.doctor.module.MyMod.HomeDoctor;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;

public class EditHomeDcotorActivity$$ViewBinder<T extends EditHomeDcotorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_edit_info, "field 'mEtEditInfo'");
    target.mEtEditInfo = finder.castView(view, R.id.et_edit_info, "field 'mEtEditInfo'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references lets the views be released once the activity unbinds.
    target.mTitleBar = null;
    target.mEtEditInfo = null;
  }
}
