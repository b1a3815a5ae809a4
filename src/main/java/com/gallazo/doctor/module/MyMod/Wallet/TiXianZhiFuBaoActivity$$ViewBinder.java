/*
 * Binds the Alipay withdrawal screen's title bar, two input fields and amount text into a
 * TiXianZhiFuBaoActivity, and sends taps on the withdraw button to its OnClick method. bind needs
 * the layout already inflated, and unbind clears the four fields.
 */
package com.gallazo.doctor.module.MyMod.Wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class TiXianZhiFuBaoActivity$$ViewBinder<T extends TiXianZhiFuBaoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, and castView fails when the view has the wrong type.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.et_tixian_zfb_zhanghao, "field 'mEtZhangHao'");
        target.mEtZhangHao = finder.castView(view, R.id.et_tixian_zfb_zhanghao, "field 'mEtZhangHao'");
        view = finder.findRequiredView(source, R.id.et_tixian_zfb_name, "field 'mEtName'");
        target.mEtName = finder.castView(view, R.id.et_tixian_zfb_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.tv_tixian_zfb_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_tixian_zfb_money, "field 'mTvMoney'");
        view = finder.findRequiredView(source, R.id.tv_tixian_tixian, "method 'OnClick'");
        // The debouncing listener ignores taps repeated in quick succession, so a fast double tap
        // does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared, and the click listener stays on the button view.
        target.mTitleBar = null;
        target.mEtZhangHao = null;
        target.mEtName = null;
        target.mTvMoney = null;
    }
}
