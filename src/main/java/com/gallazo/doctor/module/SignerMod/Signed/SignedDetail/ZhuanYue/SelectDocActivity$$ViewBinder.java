/*
 * Binds the title bar, the rl_right row and the community name text onto SelectDocActivity's
 * fields, and routes debounced clicks on rl_right to the activity's onClik. unbind nulls the three
 * fields again.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;

public class SelectDocActivity$$ViewBinder<T extends com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue.SelectDocActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    // The rl_right view both fills a field and gets the click listener, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onClik'");
    target.mRlRight = finder.castView(view, R.id.rl_right, "field 'mRlRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhuanyue_selectdoc_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_zhuanyue_selectdoc_name, "field 'mTvName'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mRlRight = null;
    target.mTvName = null;
  }
}
