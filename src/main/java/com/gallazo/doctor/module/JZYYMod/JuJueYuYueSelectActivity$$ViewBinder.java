/*
 * Connects JuJueYuYueSelectActivity's four @Bind fields to views. bind finds each id in the given
 * source, casts the view to the field's type and stores it on the target, and unbind sets the same
 * four fields back to null.
 */
package com.gallazo.doctor.module.JZYYMod;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class JuJueYuYueSelectActivity$$ViewBinder<T extends JuJueYuYueSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup: ButterKnife throws, quoting the field text, if the layout lacks
    // this id. Every one of these four ids must therefore exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_jzyy_jujueyuyue, "field 'mEtQiTa'");
    target.mEtQiTa = finder.castView(view, R.id.et_jzyy_jujueyuyue, "field 'mEtQiTa'");
    view = finder.findRequiredView(source, R.id.lv_select, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_select, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ll_yuanyin, "field 'mLlYuanYin'");
    target.mLlYuanYin = finder.castView(view, R.id.ll_yuanyin, "field 'mLlYuanYin'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mEtQiTa = null;
    target.mListView = null;
    target.mLlYuanYin = null;
  }
}
