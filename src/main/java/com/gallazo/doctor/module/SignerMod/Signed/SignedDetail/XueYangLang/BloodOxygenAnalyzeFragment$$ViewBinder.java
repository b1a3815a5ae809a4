/*
 * Connects BloodOxygenAnalyzeFragment's view fields to its layout. bind looks up each view by id,
 * casts it to the field's type and stores it on the target. unbind sets the same four fields back
 * to null, so the fragment drops its view references.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYangLang;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TriangleViewPagerIndicator;

public class BloodOxygenAnalyzeFragment$$ViewBinder<T extends BloodOxygenAnalyzeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.ll_blood_oxygen, "field 'mLlBloodOxyen'");
    target.mLlBloodOxyen = finder.castView(view, R.id.ll_blood_oxygen, "field 'mLlBloodOxyen'");
    view = finder.findRequiredView(source, R.id.rl_vp, "field 'mRlVp'");
    target.mRlVp = finder.castView(view, R.id.rl_vp, "field 'mRlVp'");
    view = finder.findRequiredView(source, R.id.tid_indicator, "field 'mTidIndicator'");
    target.mTidIndicator = finder.castView(view, R.id.tid_indicator, "field 'mTidIndicator'");
    view = finder.findRequiredView(source, R.id.vp_viewPager, "field 'mVpViewPager'");
    target.mVpViewPager = finder.castView(view, R.id.vp_viewPager, "field 'mVpViewPager'");
  }

  @Override public void unbind(T target) {
    target.mLlBloodOxyen = null;
    target.mRlVp = null;
    target.mTidIndicator = null;
    target.mVpViewPager = null;
  }
}
