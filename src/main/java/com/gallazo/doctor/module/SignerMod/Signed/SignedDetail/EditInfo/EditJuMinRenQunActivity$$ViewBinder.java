/*
 * Binds the title bar and the six selectable group text views of EditJuMinRenQunActivity, and
 * routes clicks on the complete button to its OnClick method. Each view is looked up as required,
 * so a layout missing any of them makes bind throw, and is then cast to its field's type. unbind
 * nulls the seven fields again.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.EditInfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.PressedTextView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class EditJuMinRenQunActivity$$ViewBinder<T extends EditJuMinRenQunActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
		target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
		view = finder.findRequiredView(source, R.id.tv_jiandanpeople_gxy, "field 'mGXY'");
		target.mGXY = finder.castView(view, R.id.tv_jiandanpeople_gxy, "field 'mGXY'");
		view = finder.findRequiredView(source, R.id.tv_jiandanpeople_tnb, "field 'mTNB'");
		target.mTNB = finder.castView(view, R.id.tv_jiandanpeople_tnb, "field 'mTNB'");
		view = finder.findRequiredView(source, R.id.tv_jiandanpeople_jsb, "field 'mJSB'");
		target.mJSB = finder.castView(view, R.id.tv_jiandanpeople_jsb, "field 'mJSB'");
		view = finder.findRequiredView(source, R.id.tv_jiandanpeople_ycf, "field 'mYCF'");
		target.mYCF = finder.castView(view, R.id.tv_jiandanpeople_ycf, "field 'mYCF'");
		view = finder.findRequiredView(source, R.id.tv_jiandanpeople_jk, "field 'mJK'");
		target.mJK = finder.castView(view, R.id.tv_jiandanpeople_jk, "field 'mJK'");
		view = finder.findRequiredView(source, R.id.tv_jiandanpeople_qt, "field 'mQT'");
		target.mQT = finder.castView(view, R.id.tv_jiandanpeople_qt, "field 'mQT'");
		// The button is only looked up for its listener and is never stored in a field, which is
		// why unbind has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.btn_complete, "method 'OnClick'");
		// ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
		// itself on the main thread, so a quick burst of taps calls OnClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// target is declared final in bind's signature so this anonymous listener can
				// capture it.
				target.OnClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mTitleBar = null;
		target.mGXY = null;
		target.mTNB = null;
		target.mJSB = null;
		target.mYCF = null;
		target.mJK = null;
		target.mQT = null;
	}
}
