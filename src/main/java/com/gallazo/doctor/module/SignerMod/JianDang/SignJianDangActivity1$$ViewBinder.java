/*
 * Binds the ten views of the three-step registration screen, SignJianDangActivity1, to its fields
 * and clears them on unbind. bind finds each id in source, casts the view to the field's type and
 * assigns it. No click handlers are set here.
 */
package com.gallazo.doctor.module.SignerMod.JianDang;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class SignJianDangActivity1$$ViewBinder<T extends SignJianDangActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, so the layout must contain all ten ids,
    // including the fragment container.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_one, "field 'mIvOne'");
    target.mIvOne = finder.castView(view, R.id.iv_one, "field 'mIvOne'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'mTvOne'");
    target.mTvOne = finder.castView(view, R.id.tv_one, "field 'mTvOne'");
    view = finder.findRequiredView(source, R.id.iv_two, "field 'mIvTwo'");
    target.mIvTwo = finder.castView(view, R.id.iv_two, "field 'mIvTwo'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'mTvTwo'");
    target.mTvTwo = finder.castView(view, R.id.tv_two, "field 'mTvTwo'");
    view = finder.findRequiredView(source, R.id.iv_three, "field 'mIvThree'");
    target.mIvThree = finder.castView(view, R.id.iv_three, "field 'mIvThree'");
    view = finder.findRequiredView(source, R.id.tv_three, "field 'mTvThree'");
    target.mTvThree = finder.castView(view, R.id.tv_three, "field 'mTvThree'");
    view = finder.findRequiredView(source, R.id.tv_line_one, "field 'mTvLineOne'");
    target.mTvLineOne = finder.castView(view, R.id.tv_line_one, "field 'mTvLineOne'");
    view = finder.findRequiredView(source, R.id.tv_line_two, "field 'mTvLineTwo'");
    target.mTvLineTwo = finder.castView(view, R.id.tv_line_two, "field 'mTvLineTwo'");
    // This frame layout is the container the activity adds its step fragments into, under the same
    // id.
    view = finder.findRequiredView(source, R.id.fragment_jiandang, "field 'mContentFragment'");
    target.mContentFragment = finder.castView(view, R.id.fragment_jiandang, "field 'mContentFragment'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same ten fields that bind assigned, so the activity must not touch them
    // afterwards.
    target.mTitleBar = null;
    target.mIvOne = null;
    target.mTvOne = null;
    target.mIvTwo = null;
    target.mTvTwo = null;
    target.mIvThree = null;
    target.mTvThree = null;
    target.mTvLineOne = null;
    target.mTvLineTwo = null;
    target.mContentFragment = null;
  }
}
