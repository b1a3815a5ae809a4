/*
 * Connects a MyFragment to its inflated layout. bind looks up each required view id in source,
 * casts it and stores it in one of the target's eight view fields. It then puts a click listener
 * on eight layout containers, and every one of them forwards to target.OnClick, where the view id
 * picks the action. unbind clears the eight fields but leaves the click listeners on the views.
 * bind has to run before the fragment touches any of those fields.
 */
package com.gallazo.doctor.module.MyMod;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if source has no view with the id, the finder fails with an error
   * quoting the description string, such as field 'mIvHeader'. A layout missing any of these ids
   * therefore stops binding at that step, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_my_header, "field 'mIvHeader'");
    // castView converts the view to the field's declared type, SimpleDraweeView here and TextView
    // for the rest; a view of another class in the layout fails here with the same description.
    target.mIvHeader = finder.castView(view, R.id.sdv_my_header, "field 'mIvHeader'");
    view = finder.findRequiredView(source, R.id.tv_my_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_my_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_my_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_my_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.tv_my_xingbie, "field 'mTvXingBie'");
    target.mTvXingBie = finder.castView(view, R.id.tv_my_xingbie, "field 'mTvXingBie'");
    view = finder.findRequiredView(source, R.id.tv_my_famliydoctor, "field 'mTvFamliydoctor'");
    target.mTvFamliydoctor = finder.castView(view, R.id.tv_my_famliydoctor, "field 'mTvFamliydoctor'");
    view = finder.findRequiredView(source, R.id.tv_my_wodebiaoqian, "field 'mTvBiaoQian'");
    target.mTvBiaoQian = finder.castView(view, R.id.tv_my_wodebiaoqian, "field 'mTvBiaoQian'");
    view = finder.findRequiredView(source, R.id.tv_my_wodeshoucang, "field 'mTvShouCang'");
    target.mTvShouCang = finder.castView(view, R.id.tv_my_wodeshoucang, "field 'mTvShouCang'");
    view = finder.findRequiredView(source, R.id.tv_my_wodexiaoxi, "field 'mTvXiaoXi'");
    target.mTvXiaoXi = finder.castView(view, R.id.tv_my_wodexiaoxi, "field 'mTvXiaoXi'");
    // From here on the views are looked up only to attach clicks and are not stored, so the
    // description names the method they call.
    view = finder.findRequiredView(source, R.id.rl_my_personinfo, "method 'OnClick'");
    // The debouncing listener drops a tap that arrives while an earlier tap is still pending, so a
    // quick double tap does not fire OnClick twice; the clicked view p0 is what OnClick switches
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_moneybag, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_wodexiaoxi, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_wodebiaoqian, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_wodeshoucang, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_chuzhenjihua, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_famliydoctor, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_shezhi, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the stored field references are cleared; the listeners set in bind still hold target and
   * call its OnClick if the views are clicked.
   */
  @Override public void unbind(T target) {
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvAge = null;
    target.mTvXingBie = null;
    target.mTvFamliydoctor = null;
    target.mTvBiaoQian = null;
    target.mTvShouCang = null;
    target.mTvXiaoXi = null;
  }
}
