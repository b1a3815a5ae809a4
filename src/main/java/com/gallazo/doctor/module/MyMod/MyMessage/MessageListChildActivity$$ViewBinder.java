/*
 * Wires the activity's title bar: bind looks up the required view by id and casts it into
 * mTitleBar, and unbind sets that field back to null.
 */
package com.gallazo.doctor.module.MyMod.MyMessage;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.XTitleBar;

public class MessageListChildActivity$$ViewBinder<T extends MessageListChildActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout lacks this id.
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (XTitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}
