/*
 * Binds the views of JianDangFirstFragment from its layout and sends taps on the birthday text and
 * the next button to the fragment's onClick. ButterKnife calls bind after the layout is inflated
 * and unbind when it is released. The description strings appear only in the error raised when a
 * required view is missing from the layout.
 */
package com.gallazo.doctor.module.SignerMod.JianDang;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;

public class JianDangFirstFragment$$ViewBinder<T extends JianDangFirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_jiandang_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_jiandang_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.tv_jiandang_birthday, "field 'mTvBirthday' and method 'onClick'");
    target.mTvBirthday = finder.castView(view, R.id.tv_jiandang_birthday, "field 'mTvBirthday'");
    // The debouncing listener drops a tap that comes in while the previous one is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_jiandang_jiedao, "field 'mEtJieDao'");
    target.mEtJieDao = finder.castView(view, R.id.et_jiandang_jiedao, "field 'mEtJieDao'");
    view = finder.findRequiredView(source, R.id.et_jiandang_xiangxi, "field 'mEtXiangXi'");
    target.mEtXiangXi = finder.castView(view, R.id.et_jiandang_xiangxi, "field 'mEtXiangXi'");
    view = finder.findRequiredView(source, R.id.rg_jiandang_sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.rg_jiandang_sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the five view fields so the fragment holds no views after release; the click listeners
   * set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mEtName = null;
    target.mTvBirthday = null;
    target.mEtJieDao = null;
    target.mEtXiangXi = null;
    target.mSex = null;
  }
}
