/*
 * Binds the wallet screen's title bar and balance text into a WalletActivity, and sends taps on
 * the details and withdraw buttons to its one OnClick method, which tells them apart by view id.
 * Each lookup fails with the quoted field or method description if its view is missing.
 */
package com.gallazo.doctor.module.MyMod.Wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.tv_wallet_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_wallet_money, "field 'mTvMoney'");
        view = finder.findRequiredView(source, R.id.tv_wallet_mingxi, "method 'OnClick'");
        // Each button gets its own debouncing listener, but both call the same target method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wallet_tixian, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears only the two fields, and the click listeners stay on their views.
        target.mTitleBar = null;
        target.mTvMoney = null;
    }
}
