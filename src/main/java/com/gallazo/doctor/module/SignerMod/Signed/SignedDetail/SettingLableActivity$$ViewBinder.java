/*
 * Connects SettingLableActivity's title bar and list view fields to the views with the matching
 * ids in the source, and sends clicks on the submit view to the target's onClick. The description
 * strings are what the finder reports if a required view cannot be found or cast.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.XTitleBar;

public class SettingLableActivity$$ViewBinder<T extends SettingLableActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.lv_signed_detail_settinglable, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_signed_detail_settinglable, "field 'mListView'");
    // The submit view is only looked up so it can get a listener; it is never stored in a field.
    // The debouncing listener keeps a quick repeat tap from reaching onClick twice.
    view = finder.findRequiredView(source, R.id.tv_signed_detail_settinglable, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two view fields are cleared here; the click listener stays on the submit view.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mListView = null;
  }
}
