/*
 * Wires TiXianSuccessActivity to its layout. bind finds the title bar and four text views by
 * required id and stores them in the matching fields: the amount, the payout method, the date and
 * the confirm text. unbind sets all five back to null. No click listeners are attached here,
 * because the confirm text's listener is set by the activity itself.
 */
package com.gallazo.doctor.module.MyMod.Wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.XTitleBar;

public class TiXianSuccessActivity$$ViewBinder<T extends TiXianSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_wallet_seccess_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_wallet_seccess_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_wallet_seccess_fangshi, "field 'mTvFangShi'");
    target.mTvFangShi = finder.castView(view, R.id.tv_wallet_seccess_fangshi, "field 'mTvFangShi'");
    view = finder.findRequiredView(source, R.id.tv_wallet_seccess_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_wallet_seccess_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_wallet_seccess_sure, "field 'mTvSure'");
    target.mTvSure = finder.castView(view, R.id.tv_wallet_seccess_sure, "field 'mTvSure'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvMoney = null;
    target.mTvFangShi = null;
    target.mTvDate = null;
    target.mTvSure = null;
  }
}
