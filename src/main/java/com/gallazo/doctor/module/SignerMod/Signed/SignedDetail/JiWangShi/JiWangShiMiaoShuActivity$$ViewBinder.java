/*
 * Wires the views of JiWangShiMiaoShuActivity's layout into its fields and routes taps on the date
 * text view to the activity's onClick method. unbind clears those fields again. Each lookup is
 * required, so a layout missing one of the three ids fails during bind rather than leaving a null
 * field.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class JiWangShiMiaoShuActivity$$ViewBinder<T extends JiWangShiMiaoShuActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.tv_jiwangshi_miaoshu_date, "field 'mTvDate' and method 'onClick'");
        target.mTvDate = (TextView) finder.castView(view, R.id.tv_jiwangshi_miaoshu_date, "field 'mTvDate'");
        // A debouncing listener drops a tap that arrives before the previous one has been handled,
        // so a quick double tap opens the date picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_jiwangshi_miaoshu, "field 'mTvContent'");
        target.mTvContent = (EditText) finder.castView(view, R.id.et_jiwangshi_miaoshu, "field 'mTvContent'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released with the layout; the fields must not
        // be used after unbind.
        target.mTitleBar = null;
        target.mTvDate = null;
        target.mTvContent = null;
    }
}
