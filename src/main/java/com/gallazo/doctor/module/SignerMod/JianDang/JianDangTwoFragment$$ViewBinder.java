/*
 * Binds the id number, phone and code inputs and the get-code button of JianDangTwoFragment, and
 * sends taps on the get-code and next buttons to its onClick. ButterKnife runs bind after
 * inflation and unbind on release. A missing view raises an error that quotes the description
 * string.
 */
package com.gallazo.doctor.module.SignerMod.JianDang;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;

public class JianDangTwoFragment$$ViewBinder<T extends JianDangTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_jiandang_idnumber, "field 'mEtIdNumber'");
    target.mEtIdNumber = finder.castView(view, R.id.et_jiandang_idnumber, "field 'mEtIdNumber'");
    view = finder.findRequiredView(source, R.id.et_jiandang_phonenumber, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_jiandang_phonenumber, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_jiandang_phonenumber1, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_jiandang_phonenumber1, "field 'mEtCode'");
    // The get-code button is bound to mBtCode, so the fragment can disable it and change its text,
    // and it also gets a click listener.
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'mBtCode' and method 'onClick'");
    target.mBtCode = finder.castView(view, R.id.btn_getcode, "field 'mBtCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the four view fields; the listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mEtIdNumber = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtCode = null;
  }
}
