/*
 * Binds the sixteen views of the signing-record detail layout into the matching fields of
 * SignHistoryDetailActivity, and unbind sets the same sixteen back to null. Each view is looked up
 * by id in source and cast to the field's declared type, a title bar, a linear layout for labels,
 * an image view or a text view. The ids and field types here must match the @Bind annotations on
 * the activity and the views in its layout. A missing id or a wrong type makes bind fail, and the
 * quoted field description is used in the error.
 */
package com.gallazo.doctor.module.SignerMod.History;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class SignHistoryDetailActivity$$ViewBinder<T extends SignHistoryDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the single view local, so every find is followed at once by its cast and
   * assignment before the next find overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.<TitleBar>castView(view, R.id.title_bar, "field 'mTitleBar'");
    // mLlLable is the container that the activity's label code fills at run time, so it must be a
    // LinearLayout in the layout.
    view = finder.findRequiredView(source, R.id.ll_signhistory_lable, "field 'mLlLable'");
    target.mLlLable = finder.<LinearLayout>castView(view, R.id.ll_signhistory_lable, "field 'mLlLable'");
    // The image is bound as a Fresco SimpleDraweeView because the activity loads it with
    // setImageURI from a URI string.
    view = finder.findRequiredView(source, R.id.sdv_signhistory_img, "field 'mIvIcon'");
    target.mIvIcon = finder.<SimpleDraweeView>castView(view, R.id.sdv_signhistory_img, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_signhistory_name, "field 'mTvName'");
    target.mTvName = finder.<TextView>castView(view, R.id.tv_signhistory_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_signhistory_gender, "field 'mTvSex'");
    target.mTvSex = finder.<TextView>castView(view, R.id.tv_signhistory_gender, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.tv_signhistory_age, "field 'mTvAge'");
    target.mTvAge = finder.<TextView>castView(view, R.id.tv_signhistory_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.tv_signhistory_type, "field 'mTvType'");
    target.mTvType = finder.<TextView>castView(view, R.id.tv_signhistory_type, "field 'mTvType'");
    // The birth date, phone, address and people fields after this point are plain TextViews that
    // the activity fills from the fetched record.
    view = finder.findRequiredView(source, R.id.tv_signhistory_chushengdate, "field 'mTvBirthDay'");
    target.mTvBirthDay = finder.<TextView>castView(view, R.id.tv_signhistory_chushengdate, "field 'mTvBirthDay'");
    view = finder.findRequiredView(source, R.id.tv_signhistory_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.<TextView>castView(view, R.id.tv_signhistory_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_signhistory_jiedao, "field 'mTvJieDao'");
    target.mTvJieDao = finder.<TextView>castView(view, R.id.tv_signhistory_jiedao, "field 'mTvJieDao'");
    view = finder.findRequiredView(source, R.id.tv_signhistory_zhuzhi, "field 'mTvZhuZhi'");
    target.mTvZhuZhi = finder.<TextView>castView(view, R.id.tv_signhistory_zhuzhi, "field 'mTvZhuZhi'");
    view = finder.findRequiredView(source, R.id.tv_signhistory_renqun, "field 'mTvRenQun'");
    target.mTvRenQun = finder.<TextView>castView(view, R.id.tv_signhistory_renqun, "field 'mTvRenQun'");
    view = finder.findRequiredView(source, R.id.tv_signhistory_yuanyin, "field 'mTvYuanYin'");
    target.mTvYuanYin = finder.<TextView>castView(view, R.id.tv_signhistory_yuanyin, "field 'mTvYuanYin'");
    // The signing date and the end-date fields are separate views; the activity changes the
    // end-date and reason label text by workflow status.
    view = finder.findRequiredView(source, R.id.tv_signhistory_qianyuedate, "field 'mTvQieYueDate'");
    target.mTvQieYueDate = finder.<TextView>castView(view, R.id.tv_signhistory_qianyuedate, "field 'mTvQieYueDate'");
    view = finder.findRequiredView(source, R.id.tv_signhistory_jieyuedate, "field 'mTvJieYueDate'");
    target.mTvJieYueDate = finder.<TextView>castView(view, R.id.tv_signhistory_jieyuedate, "field 'mTvJieYueDate'");
    // mTvYuanYin1 holds the heading for the reason, and mTvYuanYin holds the reason itself; both
    // are set in the same branch of the activity.
    view = finder.findRequiredView(source, R.id.tv_signhistory_yy, "field 'mTvYuanYin1'");
    target.mTvYuanYin1 = finder.<TextView>castView(view, R.id.tv_signhistory_yy, "field 'mTvYuanYin1'");
  }

  /**
   * Nulls every field set in bind, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mLlLable = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvAge = null;
    target.mTvType = null;
    target.mTvBirthDay = null;
    target.mTvPhone = null;
    target.mTvJieDao = null;
    target.mTvZhuZhi = null;
    target.mTvRenQun = null;
    target.mTvYuanYin = null;
    target.mTvQieYueDate = null;
    target.mTvJieYueDate = null;
    target.mTvYuanYin1 = null;
  }
}
