/*
 * Binds the title bar, preview pager and bar layout of ImagePreviewActivity2's layout into its
 * fields, treating each as required so a missing id fails during bind. unbind clears all three.
 * The view with the preview_pager id must be a PreviewViewPager, or the cast fails.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiuZhen;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.gallazo.doctor.module.imageselector.widget.PreviewViewPager;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class ImagePreviewActivity2$$ViewBinder<T extends ImagePreviewActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.preview_pager, "field 'mPreviewPager'");
        target.mPreviewPager = (PreviewViewPager) finder.castView(view, R.id.preview_pager, "field 'mPreviewPager'");
        view = (View) finder.findRequiredView(source, R.id.bar_layout, "field 'mBarLayout'");
        target.mBarLayout = (LinearLayout) finder.castView(view, R.id.bar_layout, "field 'mBarLayout'");
    }

    @Override
    public void unbind(T target) {
        // After this the activity must not touch these fields, since they no longer refer to live
        // views.
        target.mTitleBar = null;
        target.mPreviewPager = null;
        target.mBarLayout = null;
    }
}
