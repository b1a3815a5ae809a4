/*
 * Connects HomeDoctorActivity's annotated fields and its click handler to the inflated layout.
 * bind runs once per layout: for each id it looks up the required view and casts it into the
 * matching target field. For the nine clickable ids it also attaches a debouncing listener that
 * passes the tapped view to target.onClick, where the view id picks the action. unbind clears
 * every field that bind assigned, so the activity no longer holds those views after teardown.
 */
package com.gallazo.doctor.module.MyMod.HomeDoctor;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * T is bounded to HomeDoctorActivity so bind can write that class's package-private fields
 * directly, which needs the binder to sit in the same package.
 */
public class HomeDoctorActivity$$ViewBinder<T extends HomeDoctorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that finder searches. findRequiredView throws, with the quoted description
   * in its message, when an id is absent from the layout. So every id below must exist in the
   * inflated layout, or binding stops at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each cast or listener call reads it before
    // the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_homedoctor_baseinfo_name, "field 'mTvBaseName'");
    target.mTvBaseName = finder.castView(view, R.id.tv_homedoctor_baseinfo_name, "field 'mTvBaseName'");
    view = finder.findRequiredView(source, R.id.tv_homedoctor_baseinfo_type, "field 'mTvBaseType'");
    target.mTvBaseType = finder.castView(view, R.id.tv_homedoctor_baseinfo_type, "field 'mTvBaseType'");
    view = finder.findRequiredView(source, R.id.tv_homedoctor_baseinfo_sex, "field 'mTvBaseSex'");
    target.mTvBaseSex = finder.castView(view, R.id.tv_homedoctor_baseinfo_sex, "field 'mTvBaseSex'");
    view = finder.findRequiredView(source, R.id.tv_homedoctor_baseinfo_birthday, "field 'mTvBaseBirthday'");
    target.mTvBaseBirthday = finder.castView(view, R.id.tv_homedoctor_baseinfo_birthday, "field 'mTvBaseBirthday'");
    view = finder.findRequiredView(source, R.id.tv_homedoctor_baseinfo_idnumber, "field 'mTvBaseIdNumber'");
    target.mTvBaseIdNumber = finder.castView(view, R.id.tv_homedoctor_baseinfo_idnumber, "field 'mTvBaseIdNumber'");
    view = finder.findRequiredView(source, R.id.tv_homedoctor_baseinfo_phonenumber, "field 'mTvBasePhoneNumber'");
    target.mTvBasePhoneNumber = finder.castView(view, R.id.tv_homedoctor_baseinfo_phonenumber, "field 'mTvBasePhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_homedoctor_baseinfo_gerenjianjie, "field 'mTvBaseGerenJianjie'");
    target.mTvBaseGerenJianjie = finder.castView(view, R.id.tv_homedoctor_baseinfo_gerenjianjie, "field 'mTvBaseGerenJianjie'");
    view = finder.findRequiredView(source, R.id.et_homedoctor_zyys_zsbh, "field 'mEtZSBH'");
    target.mEtZSBH = finder.castView(view, R.id.et_homedoctor_zyys_zsbh, "field 'mEtZSBH'");
    view = finder.findRequiredView(source, R.id.et_homedoctor_zyys_ysjb, "field 'mEtYSJB'");
    target.mEtYSJB = finder.castView(view, R.id.et_homedoctor_zyys_ysjb, "field 'mEtYSJB'");
    view = finder.findRequiredView(source, R.id.et_homedoctor_zyys_zylb, "field 'mEtZYLB'");
    target.mEtZYLB = finder.castView(view, R.id.et_homedoctor_zyys_zylb, "field 'mEtZYLB'");
    view = finder.findRequiredView(source, R.id.et_homedoctor_zyys_zydd, "field 'mEtZYDD'");
    target.mEtZYDD = finder.castView(view, R.id.et_homedoctor_zyys_zydd, "field 'mEtZYDD'");
    view = finder.findRequiredView(source, R.id.et_homedoctor_zyys_zyfw, "field 'mEtZYFW'");
    target.mEtZYFW = finder.castView(view, R.id.et_homedoctor_zyys_zyfw, "field 'mEtZYFW'");
    // This view is both a field and a click source, so the lookup description names both; the cast
    // repeats only the field part for its own error message.
    view = finder.findRequiredView(source, R.id.tv_homedoctor_zyys_fzjg, "field 'mTvFZJG' and method 'onClick'");
    target.mTvFZJG = finder.castView(view, R.id.tv_homedoctor_zyys_fzjg, "field 'mTvFZJG'");
    // The debouncing listener drops a click that lands before the previous one has been handled,
    // so a double tap does not open two editors or start two camera requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener forwards to the same target.onClick; the view passed in carries the id
          // that onClick switches on.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sdv_homedoctor_zyys, "field 'mIvZSZP' and method 'onClick'");
    target.mIvZSZP = finder.castView(view, R.id.sdv_homedoctor_zyys, "field 'mIvZSZP'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_homedoctor_szjg_xzyyjg, "field 'mTvXZYYJG' and method 'onClick'");
    target.mTvXZYYJG = finder.castView(view, R.id.tv_homedoctor_szjg_xzyyjg, "field 'mTvXZYYJG'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_homedoctor_szjg_jgmc, "field 'mTvJGMC' and method 'onClick'");
    target.mTvJGMC = finder.castView(view, R.id.tv_homedoctor_szjg_jgmc, "field 'mTvJGMC'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_homedoctor_szjg_jgdz, "field 'mTvJGDZ'");
    target.mTvJGDZ = finder.castView(view, R.id.tv_homedoctor_szjg_jgdz, "field 'mTvJGDZ'");
    view = finder.findRequiredView(source, R.id.tv_homedoctor_szjg_jgjs, "field 'mTvJGJS' and method 'onClick'");
    target.mTvJGJS = finder.castView(view, R.id.tv_homedoctor_szjg_jgjs, "field 'mTvJGJS'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_homedoctor_szjg_glyy, "field 'mTvGLYY' and method 'onClick'");
    target.mTvGLYY = finder.castView(view, R.id.tv_homedoctor_szjg_glyy, "field 'mTvGLYY'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_homedoctor_szjg_jgdh, "field 'mEtJGDH'");
    target.mEtJGDH = finder.castView(view, R.id.et_homedoctor_szjg_jgdh, "field 'mEtJGDH'");
    // castView casts to the field's declared type, a TextView here. If the widget in the layout
    // changes, it must stay a TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.tv_homedoctor_szjg_ksmc, "field 'mEtKSMC' and method 'onClick'");
    target.mEtKSMC = finder.castView(view, R.id.tv_homedoctor_szjg_ksmc, "field 'mEtKSMC'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_homedoctor_szjg_szks, "field 'mEtSZKS'");
    target.mEtSZKS = finder.castView(view, R.id.et_homedoctor_szjg_szks, "field 'mEtSZKS'");
    view = finder.findRequiredView(source, R.id.et_homedoctor_szjg_ndzw, "field 'mEtNDZW'");
    target.mEtNDZW = finder.castView(view, R.id.et_homedoctor_szjg_ndzw, "field 'mEtNDZW'");
    view = finder.findRequiredView(source, R.id.sdv_homedoctor_szjg, "field 'mIvJGZP' and method 'onClick'");
    target.mIvJGZP = finder.castView(view, R.id.sdv_homedoctor_szjg, "field 'mIvJGZP'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_homedoctor_jujueliyou, "field 'mLlLiYou'");
    target.mLlLiYou = finder.castView(view, R.id.ll_homedoctor_jujueliyou, "field 'mLlLiYou'");
    view = finder.findRequiredView(source, R.id.tv_homedoctor_jujueliyou, "field 'mTvLiYou'");
    target.mTvLiYou = finder.castView(view, R.id.tv_homedoctor_jujueliyou, "field 'mTvLiYou'");
    // This view gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_jigou_address, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the fields that bind assigned, in the same order. Listeners are not removed here; they
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvBaseName = null;
    target.mTvBaseType = null;
    target.mTvBaseSex = null;
    target.mTvBaseBirthday = null;
    target.mTvBaseIdNumber = null;
    target.mTvBasePhoneNumber = null;
    target.mTvBaseGerenJianjie = null;
    target.mEtZSBH = null;
    target.mEtYSJB = null;
    target.mEtZYLB = null;
    target.mEtZYDD = null;
    target.mEtZYFW = null;
    target.mTvFZJG = null;
    target.mIvZSZP = null;
    target.mTvXZYYJG = null;
    target.mTvJGMC = null;
    target.mTvJGDZ = null;
    target.mTvJGJS = null;
    target.mTvGLYY = null;
    target.mEtJGDH = null;
    target.mEtKSMC = null;
    target.mEtSZKS = null;
    target.mEtNDZW = null;
    target.mIvJGZP = null;
    target.mLlLiYou = null;
    target.mTvLiYou = null;
  }
}
