/*
 * Binds the success screen's three text views and photo view to views found in the given source,
 * and routes taps on the complete button to the activity's OnClick. The fields are usable only
 * after bind has run, and unbind clears all four again.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;

public class ZhuanYueSuccessActivity$$ViewBinder<T extends ZhuanYueSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_zhuanyue_success_jigou, "field 'mTvJiGou'");
    target.mTvJiGou = finder.castView(view, R.id.tv_zhuanyue_success_jigou, "field 'mTvJiGou'");
    view = finder.findRequiredView(source, R.id.tv_zhuanyue_success_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_zhuanyue_success_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_zhuanyue_success_zhiwu, "field 'mTvZhiWu'");
    target.mTvZhiWu = finder.castView(view, R.id.tv_zhuanyue_success_zhiwu, "field 'mTvZhiWu'");
    view = finder.findRequiredView(source, R.id.sdv_select_doctor, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.sdv_select_doctor, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'OnClick'");
    // The debouncing listener ignores taps that arrive right after one it has handled, so a quick
    // double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listener stays set on the button.
   */
  @Override public void unbind(T target) {
    target.mTvJiGou = null;
    target.mTvName = null;
    target.mTvZhiWu = null;
    target.mIvImage = null;
  }
}
