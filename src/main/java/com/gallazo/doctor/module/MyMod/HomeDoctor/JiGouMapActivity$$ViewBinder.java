/*
 * Connects the four view fields of the map activity to views in its layout, looking each one up by
 * id and casting it to that field's type, and clears those fields again on unbind.
 */
package com.gallazo.doctor.module.MyMod.HomeDoctor;

import android.view.View;

import com.gallazo.doctor.R;

public class JiGouMapActivity$$ViewBinder<T extends JiGouMapActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in the source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_search, "field 'mEtAddress'");
    view = finder.findRequiredView(source, R.id.iv_tanzhen, "field 'mIvTanZhen'");
    target.mIvTanZhen = finder.castView(view, R.id.iv_tanzhen, "field 'mIvTanZhen'");
  }

  /**
   * Every field set in bind is nulled here, so the activity no longer holds its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mMapView = null;
    target.mEtAddress = null;
    target.mIvTanZhen = null;
  }
}
