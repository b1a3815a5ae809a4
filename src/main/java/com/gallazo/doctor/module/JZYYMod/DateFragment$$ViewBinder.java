/*
 * Binds and releases the four header and tab views of DateFragment: bind looks each one up by id
 * in the source and casts it to its field type, and unbind clears the same fields so the fragment
 * stops holding them once its view is gone.
 */
package com.gallazo.doctor.module.JZYYMod;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DateFragment$$ViewBinder<T extends DateFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the inflated layout, and the quoted
        // field name goes into that error message.
        view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
        target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
        view = finder.findRequiredView(source, R.id.ll_title_left, "field 'mTitleLeft'");
        target.mTitleLeft = finder.castView(view, R.id.ll_title_left, "field 'mTitleLeft'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.vp_viewPager, "field 'mVpViewPager'");
        target.mVpViewPager = finder.castView(view, R.id.vp_viewPager, "field 'mVpViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mIvTitleLeft = null;
        target.mTitleLeft = null;
        target.mTabLayout = null;
        target.mVpViewPager = null;
    }
}
