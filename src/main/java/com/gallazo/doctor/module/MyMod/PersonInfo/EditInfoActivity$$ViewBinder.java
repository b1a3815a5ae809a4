/*
 * Binds the EditInfoActivity views from a layout source to the target's fields, and sends clicks
 * on the birthday text and both sex rows to the target's OnClick. bind looks up each view by id
 * with findRequiredView and then casts it into its field. The description string names the field
 * in the error the finder raises when a required view is missing. unbind clears the same eight
 * fields so the activity stops holding its views.
 */
package com.gallazo.doctor.module.MyMod.PersonInfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;

public class EditInfoActivity$$ViewBinder<T extends EditInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_edit_info, "field 'mEtEditInfo'");
    target.mEtEditInfo = finder.castView(view, R.id.et_edit_info, "field 'mEtEditInfo'");
    // The birthday view, like the two sex rows below, gets both a field and a debounced click
    // listener. That listener passes the clicked view to target.OnClick, which switches on the
    // view's id.
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthDay' and method 'OnClick'");
    target.mTvBirthDay = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'mLlSex'");
    target.mLlSex = finder.castView(view, R.id.ll_sex, "field 'mLlSex'");
    view = finder.findRequiredView(source, R.id.rl_sex_man, "field 'mRlMan' and method 'OnClick'");
    target.mRlMan = finder.castView(view, R.id.rl_sex_man, "field 'mRlMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sex_woman, "field 'mRlWoman' and method 'OnClick'");
    target.mRlWoman = finder.castView(view, R.id.rl_sex_woman, "field 'mRlWoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sex_man, "field 'mIvMan'");
    target.mIvMan = finder.castView(view, R.id.iv_sex_man, "field 'mIvMan'");
    view = finder.findRequiredView(source, R.id.iv_sex_woman, "field 'mIvWoman'");
    target.mIvWoman = finder.castView(view, R.id.iv_sex_woman, "field 'mIvWoman'");
  }

  /**
   * Only the fields are cleared here. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mEtEditInfo = null;
    target.mTvBirthDay = null;
    target.mLlSex = null;
    target.mRlMan = null;
    target.mRlWoman = null;
    target.mIvMan = null;
    target.mIvWoman = null;
  }
}
