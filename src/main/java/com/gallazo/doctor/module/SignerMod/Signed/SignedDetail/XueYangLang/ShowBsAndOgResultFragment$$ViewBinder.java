/*
 * Binds ShowBsAndOgResultFragment's five text views by id: time, input type, result range, value
 * and status. unbind nulls all five so the fragment releases them.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYangLang;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;

public class ShowBsAndOgResultFragment$$ViewBinder<T extends ShowBsAndOgResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast with the same id and field name. If the view has the wrong
    // type, the error message therefore points at the field.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_input_type, "field 'mTvInputType'");
    target.mTvInputType = finder.castView(view, R.id.tv_input_type, "field 'mTvInputType'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvResurt'");
    target.mTvResurt = finder.castView(view, R.id.tv_result, "field 'mTvResurt'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'");
    target.mTvValue = finder.castView(view, R.id.tv_value, "field 'mTvValue'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
  }

  @Override public void unbind(T target) {
    target.mTvTime = null;
    target.mTvInputType = null;
    target.mTvResurt = null;
    target.mTvValue = null;
    target.mTvStatus = null;
  }
}
