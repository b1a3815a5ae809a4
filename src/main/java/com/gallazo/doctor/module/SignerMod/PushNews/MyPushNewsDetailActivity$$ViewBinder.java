/*
 * Looks up five views in the source by resource id, casts each to its field's type, and assigns it
 * to the matching field of the push message detail activity. It fills the title bar, the tag row
 * and the date, title and content text views, and unbind clears the same five fields.
 */
package com.gallazo.doctor.module.SignerMod.PushNews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.XTitleBar;

public class MyPushNewsDetailActivity$$ViewBinder<T extends com.gallazo.doctor.module.SignerMod.PushNews.MyPushNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so ButterKnife stops binding with the quoted field
    // description if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.ll_message_push, "field 'mLlTab'");
    target.mLlTab = finder.castView(view, R.id.ll_message_push, "field 'mLlTab'");
    view = finder.findRequiredView(source, R.id.tv_pushnews_detail_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_pushnews_detail_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_pushnews_detail_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_pushnews_detail_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_pushnews_detail_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_pushnews_detail_content, "field 'mTvContent'");
  }

  /**
   * Sets each field bound above back to null, so the activity no longer holds the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mLlTab = null;
    target.mTvDate = null;
    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
