/*
 * ButterKnife view binder for EditLableActivity: bind looks up the title bar, the name field and
 * the color swatch by id in source, casts each to its declared type and stores it in the
 * activity's matching field. unbind sets those same three fields back to null, so the activity no
 * longer holds the views.
 */
package com.gallazo.doctor.module.MyMod.Lable;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * Description: 说明:EditLableActivity$$ViewBinder
 */

public class EditLableActivity$$ViewBinder<T extends EditLableActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from source, and the quoted field name goes
		// into that error message.
		view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
		target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
		view = (View) finder.findRequiredView(source, R.id.et_editlable_title, "field 'mEtTitle'");
		target.mEtTitle = (EditText) finder.castView(view, R.id.et_editlable_title, "field 'mEtTitle'");
		view = (View) finder.findRequiredView(source, R.id.tv_editlable_color, "field 'mTvColor'");
		target.mTvColor = (TextView) finder.castView(view, R.id.tv_editlable_color, "field 'mTvColor'");
	}

	@Override
	public void unbind(T target) {
		target.mTitleBar = null;
		target.mEtTitle = null;
		target.mTvColor = null;
	}
}
