/*
 * Connects an AddPushNewsActivity to its layout. bind resolves five required views by id and casts
 * each into its target field: the title bar, the label container, the title and content inputs,
 * and the confirm text. No click handlers are set here; the activity attaches its own in initView.
 * unbind sets the five fields back to null.
 */
package com.gallazo.doctor.module.SignerMod.PushNews;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;

public class AddPushNewsActivity$$ViewBinder<T extends AddPushNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.ll_message_push, "field 'mLlTab'");
    target.mLlTab = finder.castView(view, R.id.ll_message_push, "field 'mLlTab'");
    view = finder.findRequiredView(source, R.id.et_pushnews_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.et_pushnews_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.et_pushnews_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_pushnews_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.tv_pushnews_sure, "field 'mTvSure'");
    target.mTvSure = finder.castView(view, R.id.tv_pushnews_sure, "field 'mTvSure'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mLlTab = null;
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mTvSure = null;
  }
}
