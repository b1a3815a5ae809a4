/*
 * Binds each view the detail screen needs to the matching field of the target activity. bind looks
 * up every required view by its resource id in the given source and casts it to the field's
 * declared type, and unbind sets the same fourteen fields back to null. The two methods are meant
 * to run as a pair: bind once the layout has been inflated, and unbind when the activity's views
 * are released.
 */
package com.gallazo.doctor.module.JZYYMod;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.XTitleBar;

/**
 * The binder lives in the activity's own package because it writes the package-private bound
 * fields directly through the target.
 */
public class JZYYueDetailActivity$$ViewBinder<T extends JZYYueDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as scratch for each lookup. findRequiredView fails with the quoted field
    // description when the id is absent from the source, so every id listed here must exist in the
    // inflated layout.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    // castView casts the found view to the field's type, here XTitleBar. A view of another type
    // under this id fails with the same description.
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.sdv_signed_detail_img, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.sdv_signed_detail_img, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.tv_signed_detail_sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.tv_signed_detail_sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.tv_signed_detail_age, "field 'mAge'");
    target.mAge = finder.castView(view, R.id.tv_signed_detail_age, "field 'mAge'");
    view = finder.findRequiredView(source, R.id.tv_signed_detail_type, "field 'mType'");
    target.mType = finder.castView(view, R.id.tv_signed_detail_type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.tv_signed_detail_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_signed_detail_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_signed_detail_yuyuedate, "field 'mYuYueDate'");
    target.mYuYueDate = finder.castView(view, R.id.tv_signed_detail_yuyuedate, "field 'mYuYueDate'");
    view = finder.findRequiredView(source, R.id.tv_signed_detail_renqun, "field 'mOil'");
    // The description string repeats the field name exactly, so a failure message points to mOil
    // even though the id refers to renqun.
    target.mOil = finder.castView(view, R.id.tv_signed_detail_renqun, "field 'mOil'");
    view = finder.findRequiredView(source, R.id.ll_signed_detail_lable, "field 'mLable'");
    target.mLable = finder.castView(view, R.id.ll_signed_detail_lable, "field 'mLable'");
    view = finder.findRequiredView(source, R.id.tv_signed_detail_jiuzhenyuanyin, "field 'mJiuZhenYuanYin'");
    target.mJiuZhenYuanYin = finder.castView(view, R.id.tv_signed_detail_jiuzhenyuanyin, "field 'mJiuZhenYuanYin'");
    view = finder.findRequiredView(source, R.id.tv_signed_detail_title, "field 'mYuanYinTitle'");
    target.mYuanYinTitle = finder.castView(view, R.id.tv_signed_detail_title, "field 'mYuanYinTitle'");
    view = finder.findRequiredView(source, R.id.tv_signed_detail_allyuanyin, "field 'mAllYuanYin'");
    target.mAllYuanYin = finder.castView(view, R.id.tv_signed_detail_allyuanyin, "field 'mAllYuanYin'");
    view = finder.findRequiredView(source, R.id.ll_jzyy_detail, "field 'mLlAll'");
    target.mLlAll = finder.castView(view, R.id.ll_jzyy_detail, "field 'mLlAll'");
    view = finder.findRequiredView(source, R.id.ll_renqun_biaoqian, "field 'mLlRenQunLable'");
    target.mLlRenQunLable = finder.castView(view, R.id.ll_renqun_biaoqian, "field 'mLlRenQunLable'");
  }

  /**
   * unbind must clear the same fields that bind sets. A field added to bind but left out here
   * keeps its view reference after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mPhone = null;
    target.mSex = null;
    target.mAge = null;
    target.mType = null;
    target.mName = null;
    target.mYuYueDate = null;
    target.mOil = null;
    target.mLable = null;
    target.mJiuZhenYuanYin = null;
    target.mYuanYinTitle = null;
    target.mAllYuanYin = null;
    target.mLlAll = null;
    target.mLlRenQunLable = null;
  }
}
