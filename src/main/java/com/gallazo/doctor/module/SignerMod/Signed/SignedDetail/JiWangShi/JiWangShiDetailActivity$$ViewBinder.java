/*
 * Connects JiWangShiDetailActivity's title bar, date and content views to its fields by resource
 * id, and nulls the three fields again in unbind. Each lookup is required, so bind fails if the
 * layout lacks any of these ids.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class JiWangShiDetailActivity$$ViewBinder<T extends JiWangShiDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.tv_jiwangshi_detail_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_jiwangshi_detail_date, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.tv_jiwangshi_detail_miaoshu, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_jiwangshi_detail_miaoshu, "field 'mTvContent'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the three fields that bind assigned.
        target.mTitleBar = null;
        target.mTvDate = null;
        target.mTvContent = null;
    }
}
