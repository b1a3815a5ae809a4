/*
 * Binds the title bar, the current-city label and the city grid of a ChangeCityActivity to its
 * fields by resource id, and unbind sets the same three fields back to null. Each view is cast to
 * its field's declared type.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.zentaria.androiddvllibrary.widget.XinGridView;

@SuppressWarnings("unchecked")
public class ChangeCityActivity$$ViewBinder<T extends ChangeCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // description names the culprit in its error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.gr_change_city, "field 'mGrChangeCity'");
    target.mGrChangeCity = finder.castView(view, R.id.gr_change_city, "field 'mGrChangeCity'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvCity = null;
    target.mGrChangeCity = null;
  }
}
