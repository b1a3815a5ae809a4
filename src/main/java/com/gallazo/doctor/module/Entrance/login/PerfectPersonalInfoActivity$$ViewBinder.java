/*
 * Binds the activity's layout views to its fields and sends clicks on five of them to the
 * activity's single handler, onClik. bind looks up each id through the Finder against the source.
 * It casts the view to the field's declared type and stores it on the target. unbind clears the
 * same eighteen fields. The description string passed with each lookup names the field, and the
 * method where one is attached, so a missing required view reports which binding failed.
 */
package com.gallazo.doctor.module.Entrance.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.PressedImageView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * Typed on the activity or a subclass, so one binder serves either and can write the activity's
 * package-private view fields directly.
 */
public class PerfectPersonalInfoActivity$$ViewBinder<T extends PerfectPersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in layout order and each must succeed. The first missing id stops binding, and the
   * fields after it keep their previous values.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached to the view found
    // just before it.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_header, "field 'mTvHeader'");
    target.mTvHeader = finder.castView(view, R.id.tv_header, "field 'mTvHeader'");
    // This description mentions both the field and onClik because the same view gets a click
    // listener right after it is cast.
    view = finder.findRequiredView(source, R.id.sdv_header, "field 'mSdvHeader' and method 'onClik'");
    target.mSdvHeader = finder.castView(view, R.id.sdv_header, "field 'mSdvHeader'");
    // The debouncing listener drops a second click that arrives in quick succession, so a double
    // tap cannot open two dialogs or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same onClik, which tells them apart by view id.
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_head_bellow, "field 'mVHeadBellow'");
    // The separator views are stored as plain View, so no cast is needed.
    target.mVHeadBellow = view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'mLlName'");
    target.mLlName = finder.castView(view, R.id.ll_name, "field 'mLlName'");
    view = finder.findRequiredView(source, R.id.v_name_bellow, "field 'mVNameBellow'");
    target.mVNameBellow = view;
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'mTvBirth' and method 'onClik'");
    target.mTvBirth = finder.castView(view, R.id.tv_birth, "field 'mTvBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_birth, "field 'mLlBirth'");
    target.mLlBirth = finder.castView(view, R.id.ll_birth, "field 'mLlBirth'");
    view = finder.findRequiredView(source, R.id.v_birth_bellow, "field 'mVBirthBellow'");
    target.mVBirthBellow = view;
    view = finder.findRequiredView(source, R.id.pimg_sex_boy, "field 'mPivBoy' and method 'onClik'");
    target.mPivBoy = finder.castView(view, R.id.pimg_sex_boy, "field 'mPivBoy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex_boy, "field 'mTvSexBoy'");
    target.mTvSexBoy = finder.castView(view, R.id.tv_sex_boy, "field 'mTvSexBoy'");
    view = finder.findRequiredView(source, R.id.pimg_sex_girl, "field 'mPivGirl' and method 'onClik'");
    target.mPivGirl = finder.castView(view, R.id.pimg_sex_girl, "field 'mPivGirl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex_girl, "field 'mTvSexGirl'");
    target.mTvSexGirl = finder.castView(view, R.id.tv_sex_girl, "field 'mTvSexGirl'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'mLlSex'");
    target.mLlSex = finder.castView(view, R.id.ll_sex, "field 'mLlSex'");
    view = finder.findRequiredView(source, R.id.v_sex_bellow, "field 'mVSexBellow'");
    target.mVSexBellow = view;
    view = finder.findRequiredView(source, R.id.btn_perfect, "field 'mBtnPerfect' and method 'onClik'");
    target.mBtnPerfect = finder.castView(view, R.id.btn_perfect, "field 'mBtnPerfect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_personainfo_reset, "field 'mRlPersonainfoReset'");
    target.mRlPersonainfoReset = finder.castView(view, R.id.rl_personainfo_reset, "field 'mRlPersonainfoReset'");
  }

  /**
   * Only the field references are nulled. Listeners already set on the views stay attached to
   * those view objects.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvHeader = null;
    target.mSdvHeader = null;
    target.mVHeadBellow = null;
    target.mEtName = null;
    target.mLlName = null;
    target.mVNameBellow = null;
    target.mTvBirth = null;
    target.mLlBirth = null;
    target.mVBirthBellow = null;
    target.mPivBoy = null;
    target.mTvSexBoy = null;
    target.mPivGirl = null;
    target.mTvSexGirl = null;
    target.mLlSex = null;
    target.mVSexBellow = null;
    target.mBtnPerfect = null;
    target.mRlPersonainfoReset = null;
  }
}
