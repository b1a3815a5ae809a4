/*
 * Binds SignerFragment's header image into mIvTitleLeft and routes clicks from five views to the
 * fragment's single OnClick method, which tells them apart by view id. Each listener is a
 * DebouncingOnClickListener, which ignores a click that follows another one too closely. The five
 * ids must match those listed in the fragment's @OnClick annotation.
 */
package com.gallazo.doctor.module.SignerMod;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SignerFragment$$ViewBinder<T extends SignerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.<SimpleDraweeView>castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // The four list entries and the header area each get their own listener, and all of them
    // forward the clicked view to the same target method.
    view = finder.findRequiredView(source, R.id.rl_fragment_signer_yiqianyue, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_fragment_signer_qianyuejiandang, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_fragment_signer_xiaoxituisong, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_fragment_signer_lishiqianyue, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title_left, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the field is cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mIvTitleLeft = null;
  }
}
