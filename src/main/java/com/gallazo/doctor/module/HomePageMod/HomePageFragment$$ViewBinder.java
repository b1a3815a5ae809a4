/*
 * Wires the home page fragment to its layout. bind looks up each view by resource id in the
 * source, casts three of them into the fragment's fields, and gives nine others a click listener
 * that forwards to the fragment's single OnClick method. unbind clears only the three field
 * references and leaves the listeners on the views. The fragment's view fields are usable only
 * after bind has run.
 */
package com.gallazo.doctor.module.HomePageMod;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;

/**
 * The type parameter lets the same binder fill fields on HomePageFragment or any subclass of it.
 */
public class HomePageFragment$$ViewBinder<T extends com.gallazo.doctor.module.HomePageMod.HomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent from the source;
    // the quoted text names the field or method in that error message.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = (SimpleDraweeView) finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.iv_title_right_icon, "field 'mIvTitleIcon'");
    target.mIvTitleIcon = (ImageView) finder.castView(view, R.id.iv_title_right_icon, "field 'mIvTitleIcon'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = (Banner) finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.ll_homepage_zaixianjiaoyu, "method 'OnClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // opens a screen once; every listener here calls the same target.OnClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_homepage_fuwubao, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_homepage_jinpingtuijian, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_homepage_zaixiangoutong, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_homepage_qianyuejiandang, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_homepage_jinriyuyue, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_homepage_xiaoxituisong, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title_left, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title_right, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the field references are released; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mIvTitleLeft = null;
    target.mIvTitleIcon = null;
    target.mBanner = null;
  }
}
