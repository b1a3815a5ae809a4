/*
 * Looks up, by id, the seven views that the reading detail page uses, and casts each to its
 * field's type. unbind nulls the same seven fields.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;

public class ShowPressureResultFragment$$ViewBinder<T extends com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYa.ShowPressureResultFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all seven ids or binding throws, naming
   * the quoted field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_input_type, "field 'mTvInputType'");
    target.mTvInputType = (TextView) finder.castView(view, R.id.tv_input_type, "field 'mTvInputType'");
    view = finder.findRequiredView(source, R.id.tv_advice, "field 'mTvAdvice'");
    target.mTvAdvice = (TextView) finder.castView(view, R.id.tv_advice, "field 'mTvAdvice'");
    view = finder.findRequiredView(source, R.id.tv_pressure, "field 'mTvPressure'");
    target.mTvPressure = (TextView) finder.castView(view, R.id.tv_pressure, "field 'mTvPressure'");
    view = finder.findRequiredView(source, R.id.img_heart_rate, "field 'mImgHeartRate'");
    target.mImgHeartRate = (ImageView) finder.castView(view, R.id.img_heart_rate, "field 'mImgHeartRate'");
    view = finder.findRequiredView(source, R.id.tv_heart_rate, "field 'mTvHeartRate'");
    target.mTvHeartRate = (TextView) finder.castView(view, R.id.tv_heart_rate, "field 'mTvHeartRate'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
  }

  /**
   * Clearing every field lets the views go with the fragment's layout. Code that runs after unbind
   * would find these fields null.
   */
  @Override
  public void unbind(T target) {
    target.mTvTime = null;
    target.mTvInputType = null;
    target.mTvAdvice = null;
    target.mTvPressure = null;
    target.mImgHeartRate = null;
    target.mTvHeartRate = null;
    target.mTvStatus = null;
  }
}
