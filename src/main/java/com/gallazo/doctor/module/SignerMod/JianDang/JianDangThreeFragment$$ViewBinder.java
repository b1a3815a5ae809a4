/*
 * Binds the six selectable label views of JianDangThreeFragment and sends taps on the complete
 * button to its OnClick method. ButterKnife calls bind after inflation and unbind on release. Each
 * description string appears only in the error raised when a view is missing from the layout.
 */
package com.gallazo.doctor.module.SignerMod.JianDang;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;

public class JianDangThreeFragment$$ViewBinder<T extends JianDangThreeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_jiandanpeople_gxy, "field 'mGXY'");
    target.mGXY = finder.castView(view, R.id.tv_jiandanpeople_gxy, "field 'mGXY'");
    view = finder.findRequiredView(source, R.id.tv_jiandanpeople_tnb, "field 'mTNB'");
    target.mTNB = finder.castView(view, R.id.tv_jiandanpeople_tnb, "field 'mTNB'");
    view = finder.findRequiredView(source, R.id.tv_jiandanpeople_jsb, "field 'mJSB'");
    target.mJSB = finder.castView(view, R.id.tv_jiandanpeople_jsb, "field 'mJSB'");
    view = finder.findRequiredView(source, R.id.tv_jiandanpeople_ycf, "field 'mYCF'");
    target.mYCF = finder.castView(view, R.id.tv_jiandanpeople_ycf, "field 'mYCF'");
    view = finder.findRequiredView(source, R.id.tv_jiandanpeople_jk, "field 'mJK'");
    target.mJK = finder.castView(view, R.id.tv_jiandanpeople_jk, "field 'mJK'");
    view = finder.findRequiredView(source, R.id.tv_jiandanpeople_qt, "field 'mQT'");
    target.mQT = finder.castView(view, R.id.tv_jiandanpeople_qt, "field 'mQT'");
    // The complete button gets no field, only a debounced listener, so a rapid double tap reaches
    // OnClick once.
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the six fields are nulled; the listener on the complete button stays in place.
   */
  @Override
  public void unbind(T target) {
    target.mGXY = null;
    target.mTNB = null;
    target.mJSB = null;
    target.mYCF = null;
    target.mJK = null;
    target.mQT = null;
  }
}
