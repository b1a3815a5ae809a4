/*
 * Binds the title bar and search row of the signed residents list to its mTitle and mSearchBar
 * fields by resource id, and clears both fields on unbind.
 */
package com.gallazo.doctor.module.SignerMod.Signed;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class SignedListActivity$$ViewBinder<T extends com.gallazo.doctor.module.SignerMod.Signed.SignedListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so the layout must contain title_bar and
    // ll_sig_signedlist_search.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_bar, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ll_sig_signedlist_search, "field 'mSearchBar'");
    target.mSearchBar = finder.castView(view, R.id.ll_sig_signedlist_search, "field 'mSearchBar'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mSearchBar = null;
  }
}
