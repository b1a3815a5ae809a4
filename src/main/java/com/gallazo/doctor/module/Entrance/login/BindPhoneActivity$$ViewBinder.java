/*
 * Binds the views of BindPhoneActivity's layout to its fields and routes their clicks to its
 * onClik method, in ButterKnife's view binder form. bind looks up each id in source through
 * finder, casts it and stores it on target. Four of the views also get a debouncing click listener
 * that calls target.onClik, so one handler in the activity switches on the view id. unbind clears
 * the same ten fields, so the activity drops its references to the views.
 */
package com.gallazo.doctor.module.Entrance.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        view = (View) finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
        target.mEtCode = (EditText) finder.castView(view, R.id.et_code, "field 'mEtCode'");
        // The get-code button is both a field and a click source, so its description names the
        // field and the method.
        view = (View) finder.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetcode' and method 'onClik'");
        target.mBtnGetcode = (Button) finder.castView(view, R.id.btn_getcode, "field 'mBtnGetcode'");
        // The listener goes on the view just found, before view is reassigned below.
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap does not run onClik twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClik(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
        target.mEtPassword = (EditText) finder.castView(view, R.id.et_password, "field 'mEtPassword'");
        view = (View) finder.findRequiredView(source, R.id.et_identify, "field 'mEtIdentify'");
        target.mEtIdentify = (EditText) finder.castView(view, R.id.et_identify, "field 'mEtIdentify'");
        view = (View) finder.findRequiredView(source, R.id.img_register_check, "field 'mImgRegisterCheck'");
        target.mImgRegisterCheck = (ImageView) finder.castView(view, R.id.img_register_check, "field 'mImgRegisterCheck'");
        // The article link, the next button and the password eye are wired the same way, all into
        // the same onClik.
        view = (View) finder.findRequiredView(source, R.id.tv_article, "field 'mTvArticle' and method 'onClik'");
        target.mTvArticle = (TextView) finder.castView(view, R.id.tv_article, "field 'mTvArticle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClik(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClik'");
        target.mBtnNext = (Button) finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClik(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_password_see, "field 'mPasswordSee' and method 'onClik'");
        target.mPasswordSee = (ImageView) finder.castView(view, R.id.iv_password_see, "field 'mPasswordSee'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClik(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mBtnGetcode = null;
        target.mEtPassword = null;
        target.mEtIdentify = null;
        target.mImgRegisterCheck = null;
        target.mTvArticle = null;
        target.mBtnNext = null;
        target.mPasswordSee = null;
    }
}
