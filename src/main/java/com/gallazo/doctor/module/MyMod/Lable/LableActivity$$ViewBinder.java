/*
 * ButterKnife view binder for LableActivity: bind finds the list view and title bar by id, casts
 * them and assigns them to the activity's fields, failing if either is missing. unbind nulls both
 * fields.
 */
package com.gallazo.doctor.module.MyMod.Lable;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * Description: 说明:LableActivity$$ViewBinder
 */

public class LableActivity$$ViewBinder<T extends LableActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.lv, "field 'mLv'");
		target.mLv = (ListView) finder.castView(view, R.id.lv, "field 'mLv'");
		view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
		target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
	}

	@Override
	public void unbind(T target) {
		target.mLv = null;
		target.mTitleBar = null;
	}
}
