/*
 * Binds the contact list, search box, clear icon, letter side bar and its dialog text view by
 * resource id onto the fragment. Each is required, so a layout missing any of them fails when bind
 * runs. Unbind sets all five fields back to null.
 */
package com.gallazo.doctor.module.HomePageMod.OnLineTalk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;

public class XContactListFragment$$ViewBinder<T extends XContactListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_contacts, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_contacts, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ivClearText, "field 'ivClearText'");
    target.ivClearText = finder.castView(view, R.id.ivClearText, "field 'ivClearText'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.etSearch = null;
    target.ivClearText = null;
    target.sideBar = null;
    target.dialog = null;
  }
}
