/*
 * Wires TiXianActivity to its layout. bind looks up five views by id and stores them in the
 * activity's fields, then attaches click listeners to four more ids, all forwarding to the single
 * OnClick method, which tells them apart by view id. Every lookup is required, so a layout missing
 * any of these ids fails at bind time with the quoted field or method name in the message. unbind
 * clears the five view fields but leaves the listeners on their views.
 */
package com.gallazo.doctor.module.MyMod.Wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class TiXianActivity$$ViewBinder<T extends TiXianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_tixian_zhifubao, "field 'mIvZhiFuBao'");
    target.mIvZhiFuBao = finder.castView(view, R.id.iv_tixian_zhifubao, "field 'mIvZhiFuBao'");
    view = finder.findRequiredView(source, R.id.iv_tixian_weixin, "field 'mIvWeiXin'");
    target.mIvWeiXin = finder.castView(view, R.id.iv_tixian_weixin, "field 'mIvWeiXin'");
    view = finder.findRequiredView(source, R.id.tv_tixian_yue, "field 'mTvYuE'");
    target.mTvYuE = finder.castView(view, R.id.tv_tixian_yue, "field 'mTvYuE'");
    view = finder.findRequiredView(source, R.id.et_tixian_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_tixian_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.rl_tixian_weixin, "method 'OnClick'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, which limits duplicate withdrawal attempts from a quick double tap on any of these
    // four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tixian_zhifubao, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tixian_all, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tixian_tixian, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mIvZhiFuBao = null;
    target.mIvWeiXin = null;
    target.mTvYuE = null;
    target.mEtInput = null;
  }
}
