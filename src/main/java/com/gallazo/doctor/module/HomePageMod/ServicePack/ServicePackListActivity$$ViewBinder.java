/*
 * Binds ServicePackListActivity's title bar, tab strip and pager to its fields by id, failing if
 * any is missing from the layout, and unbind nulls the same three fields. No click listeners are
 * set here, because the activity attaches its own to the title bar.
 */
package com.gallazo.doctor.module.HomePageMod.ServicePack;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;

public class ServicePackListActivity$$ViewBinder<T extends com.gallazo.doctor.module.HomePageMod.ServicePack.ServicePackListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.vp_viewPager, "field 'mVpViewPager'");
        target.mVpViewPager = finder.castView(view, R.id.vp_viewPager, "field 'mVpViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mTabLayout = null;
        target.mVpViewPager = null;
    }
}
