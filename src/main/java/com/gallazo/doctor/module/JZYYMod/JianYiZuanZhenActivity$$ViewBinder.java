/*
 * Binds the referral screen's title bar and reason input to the activity's fields by resource id,
 * failing with the field description when a view is missing. unbind clears both fields.
 */
package com.gallazo.doctor.module.JZYYMod;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class JianYiZuanZhenActivity$$ViewBinder<T extends JianYiZuanZhenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_jzyy_jianyizhuanzhen, "field 'mJianYi'");
    target.mJianYi = finder.castView(view, R.id.et_jzyy_jianyizhuanzhen, "field 'mJianYi'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mJianYi = null;
  }
}
