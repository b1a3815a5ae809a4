/*
 * Wires the three views of EditJuMinPhoneActivity's layout into its fields and clears them again.
 * bind looks up each id with findRequiredView, which throws when the layout lacks that view, then
 * casts it to the field's type. unbind nulls the same three fields so the activity stops holding
 * the views.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.EditInfo;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class EditJuMinPhoneActivity$$ViewBinder<T extends EditJuMinPhoneActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
		target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
		view = finder.findRequiredView(source, R.id.et_editjumin_phone_idnumber, "field 'mEtIdNumber'");
		target.mEtIdNumber = finder.castView(view, R.id.et_editjumin_phone_idnumber, "field 'mEtIdNumber'");
		view = finder.findRequiredView(source, R.id.et_editjumin_phone_phonenumber, "field 'mEtPhoneNumber'");
		target.mEtPhoneNumber = finder.castView(view, R.id.et_editjumin_phone_phonenumber, "field 'mEtPhoneNumber'");
	}

	@Override
	public void unbind(T target) {
		// Every field set in bind is cleared here; a field added to bind needs a matching line.
		target.mTitleBar = null;
		target.mEtIdNumber = null;
		target.mEtPhoneNumber = null;
	}
}
