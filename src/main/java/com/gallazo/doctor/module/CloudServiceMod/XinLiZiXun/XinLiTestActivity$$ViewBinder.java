/*
 * Connects the activity's fields to views in its layout and sends both navigation clicks to one
 * handler. bind looks up each id in source through the finder, casts the view to the field's type
 * and stores it on the target. The previous and finish text views also get a listener that calls
 * the target's OnClick. unbind clears the six field references.
 */
package com.gallazo.doctor.module.CloudServiceMod.XinLiZiXun;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class XinLiTestActivity$$ViewBinder<T extends XinLiTestActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error ButterKnife reports when a required
        // view is missing from the layout.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.tv_xinlitest_test_miaoshu, "field 'mTvMiaoShu'");
        target.mTvMiaoShu = (TextView) finder.castView(view, R.id.tv_xinlitest_test_miaoshu, "field 'mTvMiaoShu'");
        view = finder.findRequiredView(source, R.id.tv_xinlitest_test_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_xinlitest_test_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.lv_xinlitest_test, "field 'mLvContent'");
        target.mLvContent = (ListView) finder.castView(view, R.id.lv_xinlitest_test, "field 'mLvContent'");
        view = finder.findRequiredView(source, R.id.tv_xinlitest_test_before, "field 'mTvBefor' and method 'OnClick'");
        target.mTvBefor = (TextView) finder.castView(view, R.id.tv_xinlitest_test_before, "field 'mTvBefor'");
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap calls OnClick once. OnClick receives the tapped view, and its id picks the
        // branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xinlitest_test_next, "field 'mTvNext' and method 'OnClick'");
        target.mTvNext = (TextView) finder.castView(view, R.id.tv_xinlitest_test_next, "field 'mTvNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind stay on the views.
        target.mTitleBar = null;
        target.mTvMiaoShu = null;
        target.mTvTitle = null;
        target.mLvContent = null;
        target.mTvBefor = null;
        target.mTvNext = null;
    }
}
