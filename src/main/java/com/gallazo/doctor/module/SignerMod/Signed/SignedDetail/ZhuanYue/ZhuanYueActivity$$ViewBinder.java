/*
 * Binds the transfer form's title bar, ID number field, reason field and next button onto
 * ZhuanYueActivity's fields, and clears all four in unbind. No click handler is wired here;
 * ZhuanYueActivity sets its own listener on the next button in initView.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;

public class ZhuanYueActivity$$ViewBinder<T extends com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue.ZhuanYueActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_detail_zhuanyue_number, "field 'mEtNumber'");
    target.mEtNumber = finder.castView(view, R.id.et_detail_zhuanyue_number, "field 'mEtNumber'");
    view = finder.findRequiredView(source, R.id.et_detail_zhuanyue_yuanyin, "field 'mEtYuanYin'");
    target.mEtYuanYin = finder.castView(view, R.id.et_detail_zhuanyue_yuanyin, "field 'mEtYuanYin'");
    view = finder.findRequiredView(source, R.id.tv_detail_zhuanyue_next, "field 'mTvNext'");
    target.mTvNext = finder.castView(view, R.id.tv_detail_zhuanyue_next, "field 'mTvNext'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mEtNumber = null;
    target.mEtYuanYin = null;
    target.mTvNext = null;
  }
}
