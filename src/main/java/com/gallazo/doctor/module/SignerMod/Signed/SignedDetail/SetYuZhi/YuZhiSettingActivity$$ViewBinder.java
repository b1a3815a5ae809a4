/*
 * Generated binding code for YuZhiSettingActivity. bind looks up each required view in source by
 * resource id, casts it, and stores it in the activity's matching field. It also attaches one
 * click listener to each of the three selector TextViews, and every listener forwards to the
 * activity's OnClick. unbind sets every bound field back to null. bind must run before the
 * activity reads any of these fields.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SetYuZhi;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * The type bound T extends YuZhiSettingActivity lets this class write the activity's
 * package-private fields directly, which is possible because both classes share a package.
 */
public class YuZhiSettingActivity$$ViewBinder<T extends YuZhiSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how source is searched for each id. The description strings are only used
   * to build the error message when a view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description text if the layout has no view with this id, so
    // every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.ll_yuzhisetting_xueya, "field 'mLlXueYa'");
    target.mLlXueYa = finder.castView(view, R.id.ll_yuzhisetting_xueya, "field 'mLlXueYa'");
    view = finder.findRequiredView(source, R.id.ll_yuzhisetting_xuetang, "field 'mLlXueTang'");
    target.mLlXueTang = finder.castView(view, R.id.ll_yuzhisetting_xuetang, "field 'mLlXueTang'");
    view = finder.findRequiredView(source, R.id.ll_yuzhisetting_xueyang, "field 'mLlXueYang'");
    target.mLlXueYang = finder.castView(view, R.id.ll_yuzhisetting_xueyang, "field 'mLlXueYang'");
    // The description names both a field and a method because this view is stored in mTvXueYa and
    // also receives a click listener.
    view = finder.findRequiredView(source, R.id.tv_yuzhisetting_xueya_select, "field 'mTvXueYa' and method 'OnClick'");
    target.mTvXueYa = finder.castView(view, R.id.tv_yuzhisetting_xueya_select, "field 'mTvXueYa'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its reset runs, so a
    // quick double tap opens only one popup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All three selector listeners call the same OnClick, which switches on the view id to
          // choose which TextView anchors the popup.
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_yuzhisetting_xuetang_select, "field 'mTvXueTang' and method 'OnClick'");
    target.mTvXueTang = finder.castView(view, R.id.tv_yuzhisetting_xuetang_select, "field 'mTvXueTang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_yuzhisetting_xueyang_select, "field 'mTvXueYang' and method 'OnClick'");
    target.mTvXueYang = finder.castView(view, R.id.tv_yuzhisetting_xueyang_select, "field 'mTvXueYang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
      // The eleven EditText fields from here on get no listeners; the activity reads their text
      // and toggles their enabled state itself.
      view = finder.findRequiredView(source, R.id.et_yuzhisetting_xueya_ss1, "field 'mEtSousuo1'");
      target.mEtSousuo1 = finder.castView(view, R.id.et_yuzhisetting_xueya_ss1, "field 'mEtSousuo1'");
    view = finder.findRequiredView(source, R.id.et_yuzhisetting_xueya_ss2, "field 'mEtSousuo2'");
    target.mEtSousuo2 = finder.castView(view, R.id.et_yuzhisetting_xueya_ss2, "field 'mEtSousuo2'");
    view = finder.findRequiredView(source, R.id.et_yuzhisetting_xueya_sz1, "field 'mEtSuZhang1'");
    target.mEtSuZhang1 = finder.castView(view, R.id.et_yuzhisetting_xueya_sz1, "field 'mEtSuZhang1'");
      view = finder.findRequiredView(source, R.id.et_yuzhisetting_xueya_sz2, "field 'mEtSuZhang2'");
      target.mEtSuZhang2 = finder.castView(view, R.id.et_yuzhisetting_xueya_sz2, "field 'mEtSuZhang2'");
      view = finder.findRequiredView(source, R.id.et_yuzhisetting_xueya_xinlv1, "field 'mEtXinLv1'");
      target.mEtXinLv1 = finder.castView(view, R.id.et_yuzhisetting_xueya_xinlv1, "field 'mEtXinLv1'");
      view = finder.findRequiredView(source, R.id.et_yuzhisetting_xueya_xinlv2, "field 'mEtXinLv2'");
    target.mEtXinLv2 = finder.castView(view, R.id.et_yuzhisetting_xueya_xinlv2, "field 'mEtXinLv2'");
    view = finder.findRequiredView(source, R.id.et_yuzhisetting_xuetang_kongfu1, "field 'mEtKongFu1'");
    target.mEtKongFu1 = finder.castView(view, R.id.et_yuzhisetting_xuetang_kongfu1, "field 'mEtKongFu1'");
    view = finder.findRequiredView(source, R.id.et_yuzhisetting_xuetang_kongfu2, "field 'mEtKongFu2'");
    target.mEtKongFu2 = finder.castView(view, R.id.et_yuzhisetting_xuetang_kongfu2, "field 'mEtKongFu2'");
    view = finder.findRequiredView(source, R.id.et_yuzhisetting_xuetang_canhou1, "field 'mEtCanHou1'");
    target.mEtCanHou1 = finder.castView(view, R.id.et_yuzhisetting_xuetang_canhou1, "field 'mEtCanHou1'");
      view = finder.findRequiredView(source, R.id.et_yuzhisetting_xuetang_canhou2, "field 'mEtCanHou2'");
      target.mEtCanHou2 = finder.castView(view, R.id.et_yuzhisetting_xuetang_canhou2, "field 'mEtCanHou2'");
      view = finder.findRequiredView(source, R.id.et_yuzhisetting_xueyang_zuidizhi, "field 'mEtXueYang'");
    target.mEtXueYang = finder.castView(view, R.id.et_yuzhisetting_xueyang_zuidizhi, "field 'mEtXueYang'");

  }

  /**
   * Clears each of the eighteen fields assigned in bind, so the activity no longer holds its
   * views. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mLlXueYa = null;
    target.mLlXueTang = null;
    target.mLlXueYang = null;
    target.mTvXueYa = null;
    target.mTvXueTang = null;
    target.mTvXueYang = null;
    target.mEtSousuo1 = null;
    target.mEtSousuo2 = null;
    target.mEtSuZhang1 = null;
    target.mEtSuZhang2 = null;
    target.mEtXinLv1 = null;
    target.mEtXinLv2 = null;
    target.mEtKongFu1 = null;
    target.mEtKongFu2 = null;
    target.mEtCanHou1 = null;
    target.mEtCanHou2 = null;
    target.mEtXueYang = null;
  }
}
