/*
 * Connects the phone-reset screen's views to the activity's fields and sends clicks on its two
 * buttons to one shared handler. bind looks up each view by id, casts it to the field's type and
 * attaches the click listeners. unbind clears those fields again.
 */
package com.gallazo.doctor.module.MyMod.PersonInfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class PhoneResetActivity$$ViewBinder<T extends PhoneResetActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout without one of these ids makes binding fail instead of
     * leaving a field null. The cast takes its target type from the field being assigned.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvOldPhone'");
        target.mTvOldPhone = finder.castView(view, R.id.tv_phone, "field 'mTvOldPhone'");
        view = finder.findRequiredView(source, R.id.et_new_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_new_phone, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
        target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
        // The description names both the field and the method because this one view backs both,
        // and it appears in the error if the view is missing.
        view = finder.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetcode' and method 'onClik'");
        target.mBtnGetcode = finder.castView(view, R.id.btn_getcode, "field 'mBtnGetcode'");
        // ButterKnife's debouncing listener drops further taps in the same burst, so a rapid
        // double tap reaches onClik once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_reset, "field 'mBtnNext' and method 'onClik'");
        target.mBtnNext = finder.castView(view, R.id.btn_reset, "field 'mBtnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClik(p0);
            }
        });
    }

    /**
     * Only the field references are cleared. The click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.mTitleBar = null;
        target.mTvOldPhone = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mBtnGetcode = null;
        target.mBtnNext = null;
    }
}
