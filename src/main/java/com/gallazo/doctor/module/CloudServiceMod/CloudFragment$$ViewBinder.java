/*
 * Wires CloudFragment's views when ButterKnife binds it: it looks up the title avatar into
 * mIvTitleLeft and attaches click listeners to four layout ids, all forwarding to the same OnClick
 * method, which then switches on the view id. findRequiredView throws if an id is missing from the
 * inflated layout, so the layout and these ids must stay in step. unbind clears only the avatar
 * field; the listeners stay attached to their views.
 */
package com.gallazo.doctor.module.CloudServiceMod;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CloudFragment$$ViewBinder<T extends CloudFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
        target.mIvTitleLeft = (SimpleDraweeView) finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
        view = (View) finder.findRequiredView(source, R.id.ll_cloud_xinlizixun, "method 'OnClick'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_cloud_jiuyizhitongche, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_cloud_falvyuanzhu, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_title_left, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mIvTitleLeft = null;
    }
}
