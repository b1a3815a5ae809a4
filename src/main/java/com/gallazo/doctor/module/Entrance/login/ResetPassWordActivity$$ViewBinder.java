/*
 * Wires the reset-password screen's views into the activity's fields and sends clicks on both
 * buttons to the activity's single click handler. bind looks up each required view by id, casts it
 * into the matching field, and attaches debounced listeners to the get-code and reset buttons.
 * unbind nulls the same eight fields that bind filled.
 */
package com.gallazo.doctor.module.Entrance.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;

public class ResetPassWordActivity$$ViewBinder<T extends com.gallazo.doctor.module.Entrance.login.ResetPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks this id, so
    // a renamed or removed view breaks binding at once.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetcode' and method 'onClik'");
    target.mBtnGetcode = finder.castView(view, R.id.btn_getcode, "field 'mBtnGetcode'");
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // double tap calls onClik only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_code, "field 'mLlCode'");
    target.mLlCode = finder.castView(view, R.id.ll_code, "field 'mLlCode'");
    view = finder.findRequiredView(source, R.id.et_reset_set, "field 'mEtResetSet'");
    target.mEtResetSet = finder.castView(view, R.id.et_reset_set, "field 'mEtResetSet'");
    view = finder.findRequiredView(source, R.id.et_reset_identify, "field 'mEtResetIdentify'");
    target.mEtResetIdentify = finder.castView(view, R.id.et_reset_identify, "field 'mEtResetIdentify'");
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'onClik'");
    target.mBtnReset = finder.castView(view, R.id.btn_reset, "field 'mBtnReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClik(view);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnGetcode = null;
    target.mLlCode = null;
    target.mEtResetSet = null;
    target.mEtResetIdentify = null;
    target.mBtnReset = null;
  }
}
