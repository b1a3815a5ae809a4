/*
 * Binds the list fragment's no-data container by id, throwing if the layout lacks it, and clears
 * the field on unbind.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYa;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;

public class PressureDataListFragment$$ViewBinder<T extends com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYa.PressureDataListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_nodate, "field 'mRlNoDate'");
    target.mRlNoDate = (RelativeLayout) finder.castView(view, R.id.rl_nodate, "field 'mRlNoDate'");
  }

  @Override
  public void unbind(T target) {
    target.mRlNoDate = null;
  }
}
