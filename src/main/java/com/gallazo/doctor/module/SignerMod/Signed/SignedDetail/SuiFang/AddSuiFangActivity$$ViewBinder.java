/*
 * Wires AddSuiFangActivity's thirteen annotated fields to views in its layout and routes clicks on
 * the five time views to its onClick. bind finds each required view by id, casts it to the field's
 * type, and fails with the given description if the view is missing. unbind clears every field set
 * here.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SuiFang;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class AddSuiFangActivity$$ViewBinder<T extends AddSuiFangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.<TitleBar>castView(view, R.id.title_bar, "field 'mTitleBar'");
    // The description names both the field and the onClick method, so a missing view is reported
    // against both bindings.
    view = finder.findRequiredView(source, R.id.tv_add_suifang_ctime, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = finder.<TextView>castView(view, R.id.tv_add_suifang_ctime, "field 'mTvDate'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has run
    // its re-enable step, so a quick double tap opens one picker. It passes the tapped view on so
    // that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same pattern repeats for the blood pressure, fasting glucose, postprandial glucose and
    // blood oxygen time views, and all of them share the single onClick.
    view = finder.findRequiredView(source, R.id.tv_add_suifang_xueya_ctime, "field 'mTvXueYaDate' and method 'onClick'");
    target.mTvXueYaDate = finder.<TextView>castView(view, R.id.tv_add_suifang_xueya_ctime, "field 'mTvXueYaDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_suifang_kongdfu_ctime, "field 'mTvKongFuDate' and method 'onClick'");
    target.mTvKongFuDate = finder.<TextView>castView(view, R.id.tv_add_suifang_kongdfu_ctime, "field 'mTvKongFuDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_suifang_canhou_ctime, "field 'mTvCanHouDate' and method 'onClick'");
    target.mTvCanHouDate = finder.<TextView>castView(view, R.id.tv_add_suifang_canhou_ctime, "field 'mTvCanHouDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_suifang_xueyang_ctime, "field 'mTvXueYangDate' and method 'onClick'");
    target.mTvXueYangDate = finder.<TextView>castView(view, R.id.tv_add_suifang_xueyang_ctime, "field 'mTvXueYangDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the input fields are cast to TextView, matching the field types declared in the
    // activity. They get no click handler.
    view = finder.findRequiredView(source, R.id.et_add_suifang_jieguo, "field 'mEtJieGuo'");
    target.mEtJieGuo = finder.<TextView>castView(view, R.id.et_add_suifang_jieguo, "field 'mEtJieGuo'");
    view = finder.findRequiredView(source, R.id.et_add_suifang_sousuoya, "field 'mEtSousuo'");
    target.mEtSousuo = finder.<TextView>castView(view, R.id.et_add_suifang_sousuoya, "field 'mEtSousuo'");
    view = finder.findRequiredView(source, R.id.et_add_suifang_shuzhangya, "field 'mEtShuZhang'");
    target.mEtShuZhang = finder.<TextView>castView(view, R.id.et_add_suifang_shuzhangya, "field 'mEtShuZhang'");
    view = finder.findRequiredView(source, R.id.et_add_suifang_xinlv, "field 'mEtXinLv'");
    target.mEtXinLv = finder.<TextView>castView(view, R.id.et_add_suifang_xinlv, "field 'mEtXinLv'");
    view = finder.findRequiredView(source, R.id.et_add_suifang_kongfu, "field 'mEtKongFu'");
    target.mEtKongFu = finder.<TextView>castView(view, R.id.et_add_suifang_kongfu, "field 'mEtKongFu'");
    view = finder.findRequiredView(source, R.id.et_add_suifang_canhou, "field 'mEtCanHou'");
    target.mEtCanHou = finder.<TextView>castView(view, R.id.et_add_suifang_canhou, "field 'mEtCanHou'");
    view = finder.findRequiredView(source, R.id.et_add_suifang_xueyang, "field 'mEtXueYang'");
    target.mEtXueYang = finder.<TextView>castView(view, R.id.et_add_suifang_xueyang, "field 'mEtXueYang'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvDate = null;
    target.mTvXueYaDate = null;
    target.mTvKongFuDate = null;
    target.mTvCanHouDate = null;
    target.mTvXueYangDate = null;
    target.mEtJieGuo = null;
    target.mEtSousuo = null;
    target.mEtShuZhang = null;
    target.mEtXinLv = null;
    target.mEtKongFu = null;
    target.mEtCanHou = null;
    target.mEtXueYang = null;
  }
}
