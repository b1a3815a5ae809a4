/*
 * Binds each view field of an OrderDetailsActivity to the view with the matching id in the source,
 * and clears the same fields in unbind. In bind, each field takes two steps: the Finder finds the
 * view by id, then casts it to the field's type before it is assigned. The one button also gets a
 * debouncing click listener that forwards to the activity's OnClick method. The description string
 * passed with each id only names the field in the error the Finder raises when a required view is
 * missing or has the wrong type.
 */
package com.gallazo.doctor.module.HomePageMod.ServicePack;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class OrderDetailsActivity$$ViewBinder<T extends com.gallazo.doctor.module.HomePageMod.ServicePack.OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Writes straight into the target's fields, so those fields in OrderDetailsActivity must not be
   * private; source is whatever the Finder searches for views.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines below finds a view and then casts
    // it into one field.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.<TitleBar>castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_order_details_img, "field 'mIvServiceIcon'");
    target.mIvServiceIcon = finder.<SimpleDraweeView>castView(view, R.id.iv_order_details_img, "field 'mIvServiceIcon'");
    view = finder.findRequiredView(source, R.id.iv_order_details_hasduihuan, "field 'mIvDuiHuan'");
    target.mIvDuiHuan = finder.<ImageView>castView(view, R.id.iv_order_details_hasduihuan, "field 'mIvDuiHuan'");
    view = finder.findRequiredView(source, R.id.tv_order_details_title, "field 'mTvServiceName'");
    target.mTvServiceName = finder.<TextView>castView(view, R.id.tv_order_details_title, "field 'mTvServiceName'");
    view = finder.findRequiredView(source, R.id.tv_order_details_content, "field 'mTvServiceContent'");
    target.mTvServiceContent = finder.<TextView>castView(view, R.id.tv_order_details_content, "field 'mTvServiceContent'");
    view = finder.findRequiredView(source, R.id.tv_order_details_money, "field 'mTvServicePrice'");
    target.mTvServicePrice = finder.<TextView>castView(view, R.id.tv_order_details_money, "field 'mTvServicePrice'");
    view = finder.findRequiredView(source, R.id.tv_order_details_address, "field 'mTvServiceAddress'");
    target.mTvServiceAddress = finder.<TextView>castView(view, R.id.tv_order_details_address, "field 'mTvServiceAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_details_doctor, "field 'mTvDoctor'");
    target.mTvDoctor = finder.<TextView>castView(view, R.id.tv_order_details_doctor, "field 'mTvDoctor'");
    view = finder.findRequiredView(source, R.id.tv_order_details_shuoming, "field 'mTvShuoming'");
    target.mTvShuoming = finder.<TextView>castView(view, R.id.tv_order_details_shuoming, "field 'mTvShuoming'");
    view = finder.findRequiredView(source, R.id.tv_order_details_bianhao, "field 'mTvBianHao'");
    target.mTvBianHao = finder.<TextView>castView(view, R.id.tv_order_details_bianhao, "field 'mTvBianHao'");
    view = finder.findRequiredView(source, R.id.tv_order_details_zhuangtai, "field 'mTvOrderZhuangTai'");
    target.mTvOrderZhuangTai = finder.<TextView>castView(view, R.id.tv_order_details_zhuangtai, "field 'mTvOrderZhuangTai'");
    view = finder.findRequiredView(source, R.id.tv_order_details_xiadantime, "field 'mTvXiaDanTime'");
    target.mTvXiaDanTime = finder.<TextView>castView(view, R.id.tv_order_details_xiadantime, "field 'mTvXiaDanTime'");
    view = finder.findRequiredView(source, R.id.tv_order_details_zhifufangshi, "field 'mTvZhiFuFangShi'");
    target.mTvZhiFuFangShi = finder.<TextView>castView(view, R.id.tv_order_details_zhifufangshi, "field 'mTvZhiFuFangShi'");
    view = finder.findRequiredView(source, R.id.tv_order_details_duihuantime, "field 'mTvDuiHuanTime'");
    target.mTvDuiHuanTime = finder.<TextView>castView(view, R.id.tv_order_details_duihuantime, "field 'mTvDuiHuanTime'");
    view = finder.findRequiredView(source, R.id.tv_order_details_duihuanzhuangtai, "field 'mTvDuiHuanZhuangTai'");
    target.mTvDuiHuanZhuangTai = finder.<TextView>castView(view, R.id.tv_order_details_duihuanzhuangtai, "field 'mTvDuiHuanZhuangTai'");
    view = finder.findRequiredView(source, R.id.tv_order_details_goumairen, "field 'mTvGouMaiRen'");
    target.mTvGouMaiRen = finder.<TextView>castView(view, R.id.tv_order_details_goumairen, "field 'mTvGouMaiRen'");
    // The description names both the field and the method, so a missing button is reported against
    // both bindings at once.
    view = finder.findRequiredView(source, R.id.bt_order_details_duihuan, "field 'mBtDuiHuan' and method 'OnClick'");
    target.mBtDuiHuan = finder.<Button>castView(view, R.id.bt_order_details_duihuan, "field 'mBtDuiHuan'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a posted re-enable has
    // run on the main thread, so a quick double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so this anonymous listener can capture it; p0 is the clicked button, and
        // OnClick switches on its id.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_order_details_zhifufangshi, "field 'mIvZhiFu'");
    target.mIvZhiFu = finder.<ImageView>castView(view, R.id.iv_order_details_zhifufangshi, "field 'mIvZhiFu'");
    view = finder.findRequiredView(source, R.id.iv_order_details_address, "field 'mIvAddress'");
    target.mIvAddress = finder.<ImageView>castView(view, R.id.iv_order_details_address, "field 'mIvAddress'");
  }

  /**
   * Undoes bind by nulling every field it set, 19 in all, so the activity keeps no view
   * references; the click listener set on the button is not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mIvServiceIcon = null;
    target.mIvDuiHuan = null;
    target.mTvServiceName = null;
    target.mTvServiceContent = null;
    target.mTvServicePrice = null;
    target.mTvServiceAddress = null;
    target.mTvDoctor = null;
    target.mTvShuoming = null;
    target.mTvBianHao = null;
    target.mTvOrderZhuangTai = null;
    target.mTvXiaDanTime = null;
    target.mTvZhiFuFangShi = null;
    target.mTvDuiHuanTime = null;
    target.mTvDuiHuanZhuangTai = null;
    target.mTvGouMaiRen = null;
    target.mBtDuiHuan = null;
    target.mIvZhiFu = null;
    target.mIvAddress = null;
  }
}
