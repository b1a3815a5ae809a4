/*
 * Binds the result screen's title text and list view fields, and attaches a click listener to the
 * confirm view that forwards to the target's OnClick. The listener is a DebouncingOnClickListener,
 * so a repeat tap arriving before the previous click has been processed is ignored rather than
 * calling OnClick again. unbind clears only the two fields and leaves the click listener on the
 * view.
 */
package com.gallazo.doctor.module.CloudServiceMod.XinLiZiXun;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;

public class XinLiTestResultActivity$$ViewBinder<T extends XinLiTestResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_xinlitest_result_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_xinlitest_result_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lv_xinlitest_result, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv_xinlitest_result, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.tv_xinlitest_result_ok, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLv = null;
  }
}
