/*
 * Wires the login screen's views to LoginActivity's fields and routes three of them to its
 * onClick. bind looks up each view by resource id in source through the Finder, casts it to the
 * field's type and stores it on target. For the login button, the WeChat row and the
 * forget-password text it also attaches a click listener that forwards to target.onClick. unbind
 * nulls the same eight fields, so fields are usable only between bind and unbind.
 */
package com.gallazo.doctor.module.Entrance.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class LoginActivity$$ViewBinder<T extends com.gallazo.doctor.module.Entrance.login.LoginActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // description goes into that error message.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");


        view = finder.findRequiredView(source, R.id.img_login, "field 'mImgLogin'");
        target.mImgLogin = finder.castView(view, R.id.img_login, "field 'mImgLogin'");


        view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
        target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");


        view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
        target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");


        // The description names both the field and the onClick method, because this view is stored
        // and also gets a listener.
        view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
        target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
        // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession,
        // so a double tap does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // This image only gets a field; its clicks are handled by the enclosing ll_wechat_login
        // row bound next.
        view = finder.findRequiredView(source, R.id.img_wechat_login, "field 'mImgWechatLogin'");
        target.mImgWechatLogin = finder.castView(view, R.id.img_wechat_login, "field 'mImgWechatLogin'");


        view = finder.findRequiredView(source, R.id.ll_wechat_login, "field 'mLlWechatLogin' and method 'onClick'");
        target.mLlWechatLogin = finder.castView(view, R.id.ll_wechat_login, "field 'mLlWechatLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // The field mTvLoginAfter is bound to the tv_login_forget view, matching the @Bind on the
        // activity field.
        view = finder.findRequiredView(source, R.id.tv_login_forget, "field 'mTvLoginAfter' and method 'onClick'");
        target.mTvLoginAfter = finder.castView(view, R.id.tv_login_forget, "field 'mTvLoginAfter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only references are cleared; the click listeners attached in bind stay on the views.
        target.mTitleBar = null;
        target.mImgLogin = null;
        target.mEtUsername = null;
        target.mEtPassword = null;
        target.mBtnLogin = null;
        target.mImgWechatLogin = null;
        target.mLlWechatLogin = null;
        target.mTvLoginAfter = null;

    }
}
