/*
 * Binds the doctor intro screen's views onto the fields of DoctorIntroActivity. bind looks up each
 * required view by resource id in the source, casts it to the field's type and stores it. It also
 * wires the rl_sign view's clicks to the activity's onClik. unbind clears the same ten fields, so
 * the activity stops holding views it no longer shows. The quoted description strings name the
 * field, or the field and method, that each lookup serves, and are used in the error when a
 * required view is missing.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;

public class DoctorIntroActivity$$ViewBinder<T extends com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue.DoctorIntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.sdv_heander, "field 'mSdvHeander'");
    target.mSdvHeander = finder.castView(view, R.id.sdv_heander, "field 'mSdvHeander'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign'");
    target.mTvSign = finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
    view = finder.findRequiredView(source, R.id.tv_office, "field 'mTvOffice'");
    target.mTvOffice = finder.castView(view, R.id.tv_office, "field 'mTvOffice'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'mTvJob'");
    target.mTvJob = finder.castView(view, R.id.tv_job, "field 'mTvJob'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'mTvHospital'");
    target.mTvHospital = finder.castView(view, R.id.tv_hospital, "field 'mTvHospital'");
    // mVIntroBellow is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_intro_bellow, "field 'mVIntroBellow'");
    target.mVIntroBellow = view;
    view = finder.findRequiredView(source, R.id.tv_personal_intro, "field 'mTvPersonalIntro'");
    target.mTvPersonalIntro = finder.castView(view, R.id.tv_personal_intro, "field 'mTvPersonalIntro'");
    // This one view serves both a field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.rl_sign, "field 'mRlSign' and method 'onClik'");
    target.mRlSign = finder.castView(view, R.id.rl_sign, "field 'mRlSign'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap on the sign row
    // forwards one click to onClik instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClik(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener set on rl_sign stays on that view.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mSdvHeander = null;
    target.mTvName = null;
    target.mTvSign = null;
    target.mTvOffice = null;
    target.mTvJob = null;
    target.mTvHospital = null;
    target.mVIntroBellow = null;
    target.mTvPersonalIntro = null;
    target.mRlSign = null;
  }
}
