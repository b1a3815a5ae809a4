/*
 * Wires the detail screen's eight view fields to the views found in the given source by resource
 * id, and clears them again on unbind. Each findRequiredView call fails, naming the quoted field,
 * if the id is absent from the layout. castView then converts the found view to the field's
 * declared type. So a layout that lacks one of these ids, or uses a different widget type for it,
 * fails when bind runs rather than when the field is first used.
 */
package com.gallazo.doctor.module.CloudServiceMod.XinLiZiXun;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class XinLiTestDetailActivity$$ViewBinder<T extends XinLiTestDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one required view and assigns it to the target; the quoted string
   * only names the field in the error raised when the lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_xinlitest_detail_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_xinlitest_detail_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_xinlitest_detail_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_xinlitest_detail_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.sdv_item_xinliceshi_img, "field 'mIvIamge'");
    target.mIvIamge = finder.castView(view, R.id.sdv_item_xinliceshi_img, "field 'mIvIamge'");
    view = finder.findRequiredView(source, R.id.tv_xinlitest_detail_people, "field 'mTvPeople'");
    target.mTvPeople = finder.castView(view, R.id.tv_xinlitest_detail_people, "field 'mTvPeople'");
    view = finder.findRequiredView(source, R.id.tv_xinlitest_detail_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_xinlitest_detail_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_xinlitest_shangci, "field 'mTvLastNum'");
    target.mTvLastNum = finder.castView(view, R.id.tv_xinlitest_shangci, "field 'mTvLastNum'");
    view = finder.findRequiredView(source, R.id.tv_xinlitest_detail_next, "field 'mTvNext'");
    target.mTvNext = finder.castView(view, R.id.tv_xinlitest_detail_next, "field 'mTvNext'");
  }

  /**
   * Nulls the same eight fields that bind set, so the target stops referring to its views once it
   * is unbound.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mIvIamge = null;
    target.mTvPeople = null;
    target.mTvNumber = null;
    target.mTvLastNum = null;
    target.mTvNext = null;
  }
}
