/*
 * Binds the title bar and the empty-state layout of the transaction list into a
 * WalletDetailListActivity. Each lookup fails with the quoted field name if its view is missing,
 * and unbind clears both references.
 */
package com.gallazo.doctor.module.MyMod.Wallet;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class WalletDetailListActivity$$ViewBinder<T extends WalletDetailListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.rl_nodate, "field 'mRlNoData'");
        target.mRlNoData = finder.castView(view, R.id.rl_nodate, "field 'mRlNoData'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mRlNoData = null;
    }
}
