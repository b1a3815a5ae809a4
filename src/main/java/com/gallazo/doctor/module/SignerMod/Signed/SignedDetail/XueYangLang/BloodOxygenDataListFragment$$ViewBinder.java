/*
 * Binds BloodOxygenDataListFragment's no-data layout field by id, failing with the field's name if
 * the view is absent; unbind clears it.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYangLang;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;

public class BloodOxygenDataListFragment$$ViewBinder<T extends BloodOxygenDataListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_nodate, "field 'mRlNoDate'");
    target.mRlNoDate = finder.castView(view, R.id.rl_nodate, "field 'mRlNoDate'");
  }

  @Override public void unbind(T target) {
    target.mRlNoDate = null;
  }
}
