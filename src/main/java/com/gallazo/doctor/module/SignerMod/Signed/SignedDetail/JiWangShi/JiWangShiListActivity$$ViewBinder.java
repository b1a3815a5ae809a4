/*
 * Binds JiWangShiListActivity's title bar by resource id in bind, failing if the layout lacks it,
 * and nulls that one field in unbind.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class JiWangShiListActivity$$ViewBinder<T extends JiWangShiListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
    }
}
