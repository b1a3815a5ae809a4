/*
 * Attaches the pressure activity's title bar, tab layout and view pager fields to views in its
 * content layout. unbind nulls them so the activity no longer holds those views.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYa;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class PressureDataActivity$$ViewBinder<T extends com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYa.PressureDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id throws with the quoted field name, and each view is
   * cast to its field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_viewPager, "field 'mVpViewPager'");
    target.mVpViewPager = (ViewPager) finder.castView(view, R.id.vp_viewPager, "field 'mVpViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mVpViewPager = null;
  }
}
