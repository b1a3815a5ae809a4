/*
 * Connects JiWangShiSelectActivity's title bar and list view fields to required views in its
 * layout, failing at bind time if either id is missing. unbind nulls both fields so they are not
 * used once the layout is gone.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class JiWangShiSelectActivity$$ViewBinder<T extends JiWangShiSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.lv_jiwangshi_select, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.lv_jiwangshi_select, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mListView = null;
    }
}
