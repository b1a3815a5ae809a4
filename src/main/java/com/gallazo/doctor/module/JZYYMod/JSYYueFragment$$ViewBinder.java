/*
 * Binds the no-data layout of JSYYueFragment by id to mRlNoData and clears that field again in
 * unbind, so the fragment drops the view reference once unbound.
 */
package com.gallazo.doctor.module.JZYYMod;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;

public class JSYYueFragment$$ViewBinder<T extends JSYYueFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_nodate, "field 'mRlNoData'");
        target.mRlNoData = finder.castView(view, R.id.rl_nodate, "field 'mRlNoData'");
    }

    @Override
    public void unbind(T target) {
        target.mRlNoData = null;
    }
}
