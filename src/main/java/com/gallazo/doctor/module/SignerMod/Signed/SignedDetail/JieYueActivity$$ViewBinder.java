/*
 * Connects JieYueActivity's fields to its layout. bind looks up four views by id in the source,
 * casts each one and stores it on the target. unbind sets the same four fields back to null.
 * ButterKnife's findRequiredView throws when an id is missing, so the layout must contain all four
 * views.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class JieYueActivity$$ViewBinder<T extends JieYueActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.lv_jieyue, "field 'mLvJieYue'");
    target.mLvJieYue = finder.castView(view, R.id.lv_jieyue, "field 'mLvJieYue'");
    view = finder.findRequiredView(source, R.id.ll_yuanyin, "field 'mLlYuanYin'");
    target.mLlYuanYin = finder.castView(view, R.id.ll_yuanyin, "field 'mLlYuanYin'");
    view = finder.findRequiredView(source, R.id.et_jieyue_yuanyin, "field 'mEtQiTa'");
    target.mEtQiTa = finder.castView(view, R.id.et_jieyue_yuanyin, "field 'mEtQiTa'");
  }

  /**
   * Once this has run, any use of these fields by the activity reads null.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mLvJieYue = null;
    target.mLlYuanYin = null;
    target.mEtQiTa = null;
  }
}
