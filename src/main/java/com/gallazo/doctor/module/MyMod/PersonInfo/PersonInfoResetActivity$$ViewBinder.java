/*
 * Binds the person-info activity's views and click handlers. bind looks up each required view by
 * id in source, casts it into the matching field of target, and attaches a debouncing click
 * listener to eight of those views; every listener forwards to target.onClik. unbind clears the
 * twelve view fields. The target's fields and onClik must be reachable from this package, and bind
 * must run before the activity touches any of those fields.
 */
package com.gallazo.doctor.module.MyMod.PersonInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class PersonInfoResetActivity$$ViewBinder<T extends com.gallazo.doctor.module.MyMod.PersonInfo.PersonInfoResetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, so each findRequiredView result is used right
    // away and then replaced.
    View view;
    // A required view that is missing from the layout makes the lookup fail with an error that
    // names the description string, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    // The header image is both a field and a click target, so it is cast into the field first and
    // then given a listener on the same view.
    view = finder.findRequiredView(source, R.id.sdv_personinfo_header, "field 'mSdvHeader' and method 'onClik'");
    target.mSdvHeader = finder.castView(view, R.id.sdv_personinfo_header, "field 'mSdvHeader'");
    // The debouncing listener filters rapid repeated taps before it calls doClick, so a double tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener calls the same onClik, which picks its action from the id of the clicked
        // view.
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_personinfo_name, "field 'mTvName' and method 'onClik'");
    target.mTvName = finder.castView(view, R.id.tv_personinfo_name, "field 'mTvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'mTvBirth' and method 'onClik'");
    target.mTvBirth = finder.castView(view, R.id.tv_birth, "field 'mTvBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex' and method 'onClik'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    // The phone text view only gets a field here; taps on phone are handled by the row registered
    // further down.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_personinfo_idnumber, "field 'mTvIdNumber'");
    target.mTvIdNumber = finder.castView(view, R.id.tv_personinfo_idnumber, "field 'mTvIdNumber'");
    view = finder.findRequiredView(source, R.id.tv_personinfo_gerenjianjie, "field 'mTvGRJJ'");
    target.mTvGRJJ = finder.castView(view, R.id.tv_personinfo_gerenjianjie, "field 'mTvGRJJ'");
    view = finder.findRequiredView(source, R.id.iv_personinfo_name, "field 'mIvName'");
    target.mIvName = finder.castView(view, R.id.iv_personinfo_name, "field 'mIvName'");
    view = finder.findRequiredView(source, R.id.iv_personinfo_birth, "field 'mIvBirth'");
    target.mIvBirth = finder.castView(view, R.id.iv_personinfo_birth, "field 'mIvBirth'");
    view = finder.findRequiredView(source, R.id.iv_personinfo_sex, "field 'mIvSex'");
    target.mIvSex = finder.castView(view, R.id.iv_personinfo_sex, "field 'mIvSex'");
    view = finder.findRequiredView(source, R.id.iv_rest_2, "field 'mIvIDNumber'");
    target.mIvIDNumber = finder.castView(view, R.id.iv_rest_2, "field 'mIvIDNumber'");
    // These four rows get a listener but no field, because the activity only reacts to their
    // clicks.
    view = finder.findRequiredView(source, R.id.rl_personinfo_phonenumber, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_personinfo_gerenjieshao, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_personinfo_idnumber, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_personinfo_password, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views.
    target.mTitleBar = null;
    target.mSdvHeader = null;
    target.mTvName = null;
    target.mTvBirth = null;
    target.mTvSex = null;
    target.mTvPhone = null;
    target.mTvIdNumber = null;
    target.mTvGRJJ = null;
    target.mIvName = null;
    target.mIvBirth = null;
    target.mIvSex = null;
    target.mIvIDNumber = null;
  }
}
