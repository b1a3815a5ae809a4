/*
 * Wires the chart fragment's four view fields to views in its inflated layout, and clears them
 * again. bind must run before the fragment touches any of these fields, and unbind drops the
 * references afterwards.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYa;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TriangleViewPagerIndicator;

public class GraphicAnalyzeFragment$$ViewBinder<T extends com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYa.GraphicAnalyzeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id throws an exception naming the quoted field. castView
   * checks the view against the field's type before it is assigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_pressure, "field 'mLlPressure'");
    target.mLlPressure = (LinearLayout) finder.castView(view, R.id.ll_pressure, "field 'mLlPressure'");
    view = finder.findRequiredView(source, R.id.rl_vp, "field 'mRlVp'");
    target.mRlVp = (RelativeLayout) finder.castView(view, R.id.rl_vp, "field 'mRlVp'");
    view = finder.findRequiredView(source, R.id.tid_indicator, "field 'mTidIndicator'");
    target.mTidIndicator = (TriangleViewPagerIndicator) finder.castView(view, R.id.tid_indicator, "field 'mTidIndicator'");
    view = finder.findRequiredView(source, R.id.vp_viewPager, "field 'mVpViewPager'");
    target.mVpViewPager = (ViewPager) finder.castView(view, R.id.vp_viewPager, "field 'mVpViewPager'");
  }

  /**
   * Nulls every bound field so the fragment holds no views once its layout is released.
   */
  @Override
  public void unbind(T target) {
    target.mLlPressure = null;
    target.mRlVp = null;
    target.mTidIndicator = null;
    target.mVpViewPager = null;
  }
}
