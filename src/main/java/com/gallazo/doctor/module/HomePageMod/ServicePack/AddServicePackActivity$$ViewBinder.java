/*
 * Butter Knife view binder for AddServicePackActivity. bind finds each required view by id in the
 * source, casts it into the matching package-visible field of the activity, and hangs debounced
 * click listeners on the image, the push row and the publish button, each forwarding to
 * target.OnClick. unbind nulls each field that bind set. findRequiredView fails when an id is
 * absent from the inflated layout, so bind can only run after the activity's content view exists.
 */
package com.gallazo.doctor.module.HomePageMod.ServicePack;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;

public class AddServicePackActivity$$ViewBinder<T extends com.gallazo.doctor.module.HomePageMod.ServicePack.AddServicePackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and then cast; the quoted text names the field and method and only
    // shows up in the error raised when the view is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_servicepack_add_image, "field 'mIvImage' and method 'OnClick'");
    target.mIvImage = finder.castView(view, R.id.iv_servicepack_add_image, "field 'mIvImage'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a double
    // tap opens the camera check only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_servicepack_add_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_servicepack_add_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_servicepack_add_jianjie, "field 'mEtJianjie'");
    target.mEtJianjie = finder.castView(view, R.id.et_servicepack_add_jianjie, "field 'mEtJianjie'");
    view = finder.findRequiredView(source, R.id.et_servicepack_add_shuoming, "field 'mEtShuoming'");
    target.mEtShuoming = finder.castView(view, R.id.et_servicepack_add_shuoming, "field 'mEtShuoming'");
    view = finder.findRequiredView(source, R.id.et_servicepack_add_fuwujigou, "field 'mEtJiGou'");
    target.mEtJiGou = finder.castView(view, R.id.et_servicepack_add_fuwujigou, "field 'mEtJiGou'");
    view = finder.findRequiredView(source, R.id.et_servicepack_add_jiage, "field 'mEtPrice'");
    target.mEtPrice = finder.castView(view, R.id.et_servicepack_add_jiage, "field 'mEtPrice'");
    view = finder.findRequiredView(source, R.id.iv_service_tuisong, "field 'mIvPush'");
    target.mIvPush = finder.castView(view, R.id.iv_service_tuisong, "field 'mIvPush'");
    // The push row and the publish button share the same OnClick handler, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.ll_servicepack_tuisong, "field 'mLlPush' and method 'OnClick'");
    target.mLlPush = finder.castView(view, R.id.ll_servicepack_tuisong, "field 'mLlPush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_servicepack_add_fabu, "field 'mBtFaBu' and method 'OnClick'");
    target.mBtFaBu = finder.castView(view, R.id.bt_servicepack_add_fabu, "field 'mBtFaBu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_servicepack_add_fuwujigou, "field 'mLLJiGou'");
    target.mLLJiGou = finder.castView(view, R.id.ll_servicepack_add_fuwujigou, "field 'mLLJiGou'");
  }

  /**
   * Clears the field references only; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mIvImage = null;
    target.mEtName = null;
    target.mEtJianjie = null;
    target.mEtShuoming = null;
    target.mEtJiGou = null;
    target.mEtPrice = null;
    target.mIvPush = null;
    target.mLlPush = null;
    target.mBtFaBu = null;
    target.mLLJiGou = null;
  }
}
