/*
 * Connects SignedSelecteActivity to its layout. It stores the title bar and the label container,
 * and routes filter-button clicks to onShaiXuan through a debouncing listener. It also gathers
 * eight crowd text views into one list. unbind clears the three fields but leaves the click
 * listener on its view.
 */
package com.gallazo.doctor.module.SignerMod.Signed;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.PressedTextView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class SignedSelecteActivity$$ViewBinder<T extends SignedSelecteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.ll_message_push, "field 'mLlTab'");
    target.mLlTab = finder.castView(view, R.id.ll_message_push, "field 'mLlTab'");
    // The debouncing listener ignores taps that arrive while a previous click is still pending, so
    // a burst of taps gives a single onShaiXuan call.
    view = finder.findRequiredView(source, R.id.btn_shuaixuan, "method 'onShaiXuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShaiXuan(p0);
      }
    });
    // The list order follows the ids listed here. The activity matches mPeoples by the same index,
    // so reordering one without the other pairs views with the wrong crowd ids.
    target.mTvPeoples = ButterKnife.Finder.listOf(
        (PressedTextView) finder.findRequiredView(source, R.id.tv_signed_selecte_gxy, "field 'mTvPeoples'"), 
        (PressedTextView) finder.findRequiredView(source, R.id.tv_signed_selecte_0to6, "field 'mTvPeoples'"), 
        (PressedTextView) finder.findRequiredView(source, R.id.tv_signed_selecte_65, "field 'mTvPeoples'"), 
        (PressedTextView) finder.findRequiredView(source, R.id.tv_signed_selecte_jiankang, "field 'mTvPeoples'"), 
        (PressedTextView) finder.findRequiredView(source, R.id.tv_signed_selecte_tnb, "field 'mTvPeoples'"), 
        (PressedTextView) finder.findRequiredView(source, R.id.tv_signed_selecte_sjb, "field 'mTvPeoples'"), 
        (PressedTextView) finder.findRequiredView(source, R.id.tv_signed_selecte_ycf, "field 'mTvPeoples'"), 
        (PressedTextView) finder.findRequiredView(source, R.id.tv_signed_selecte_qita, "field 'mTvPeoples'"));
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mLlTab = null;
    target.mTvPeoples = null;
  }
}
