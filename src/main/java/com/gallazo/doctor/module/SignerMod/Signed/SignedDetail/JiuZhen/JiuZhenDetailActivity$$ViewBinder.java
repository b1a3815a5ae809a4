/*
 * Fills JiuZhenDetailActivity's title bar, its three text views for date, hospital and etiology,
 * and its picture grid from required views in the layout, so a missing id fails during bind.
 * unbind sets all five fields to null. No click handlers are attached here; the activity sets the
 * grid's item listener itself.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiuZhen;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class JiuZhenDetailActivity$$ViewBinder<T extends JiuZhenDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.tv_jiuzhendetail_date, "field 'mTvDate'");
        target.mTvDate = (TextView) finder.castView(view, R.id.tv_jiuzhendetail_date, "field 'mTvDate'");
        view = (View) finder.findRequiredView(source, R.id.tv_jiuzhendetail_mingchen, "field 'mTvMingChen'");
        target.mTvMingChen = (TextView) finder.castView(view, R.id.tv_jiuzhendetail_mingchen, "field 'mTvMingChen'");
        view = (View) finder.findRequiredView(source, R.id.tv_jiuzhendetail_bingyin, "field 'mTvBingYin'");
        target.mTvBingYin = (TextView) finder.castView(view, R.id.tv_jiuzhendetail_bingyin, "field 'mTvBingYin'");
        view = (View) finder.findRequiredView(source, R.id.gv_jiuzhendetail, "field 'mGridView'");
        target.mGridView = (GridView) finder.castView(view, R.id.gv_jiuzhendetail, "field 'mGridView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to the layout's views; the activity must not use
        // them after unbind.
        target.mTitleBar = null;
        target.mTvDate = null;
        target.mTvMingChen = null;
        target.mTvBingYin = null;
        target.mGridView = null;
    }
}
