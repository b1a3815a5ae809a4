/*
 * Binds SignJianDangActivity's views to its fields and sends two clicks to its OnClick method,
 * then clears those fields on unbind. bind looks up each view by id in source, casts it to the
 * field's type and stores it on the target. unbind nulls the same eight fields, so the activity
 * must not use them after unbinding.
 */
package com.gallazo.doctor.module.SignerMod.JianDang;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class SignJianDangActivity$$ViewBinder<T extends SignJianDangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted description when the id is absent, so
    // every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_jiandang_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_jiandang_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_jiandang_idnumber, "field 'mEtIdNumber'");
    target.mEtIdNumber = finder.castView(view, R.id.et_jiandang_idnumber, "field 'mEtIdNumber'");
    view = finder.findRequiredView(source, R.id.et_jiandang_phonenumber, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_jiandang_phonenumber, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_jiandang_jiedao, "field 'mEtJieDao'");
    target.mEtJieDao = finder.castView(view, R.id.et_jiandang_jiedao, "field 'mEtJieDao'");
    view = finder.findRequiredView(source, R.id.et_jiandang_xiangxi, "field 'mEtXiangXi'");
    target.mEtXiangXi = finder.castView(view, R.id.et_jiandang_xiangxi, "field 'mEtXiangXi'");
    // The birthday text view is stored in a field and also given a click handler, so its
    // description names both uses.
    view = finder.findRequiredView(source, R.id.tv_jiandang_birthday, "field 'mTvBirthday' and method 'OnClick'");
    target.mTvBirthday = finder.castView(view, R.id.tv_jiandang_birthday, "field 'mTvBirthday'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a double tap opens only one picker.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rg_jiandang_sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.rg_jiandang_sex, "field 'mSex'");
    // The submit layout gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_signjiandang_submit, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling these references lets the views be collected. The listeners set in bind stay on the
    // views.
    target.mTitleBar = null;
    target.mEtName = null;
    target.mEtIdNumber = null;
    target.mEtPhone = null;
    target.mEtJieDao = null;
    target.mEtXiangXi = null;
    target.mTvBirthday = null;
    target.mSex = null;
  }
}
