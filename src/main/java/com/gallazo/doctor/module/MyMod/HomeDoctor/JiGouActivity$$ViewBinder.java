/*
 * Binds the title bar view of JiGouActivity to its mTitle field by id, and sets it back to null on
 * unbind so the view reference is released.
 */
package com.gallazo.doctor.module.MyMod.HomeDoctor;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;

public class JiGouActivity$$ViewBinder<T extends JiGouActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_bar, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
  }
}
