/*
 * Connects the views of JiWangShiActivity's layout to its fields and clears them again. bind looks
 * up each of the ten views by resource id in source and casts it to the field's declared type.
 * unbind sets the same ten fields back to null. Every lookup is required, so bind fails if the
 * layout lacks any of these ids. After unbind the activity must not read these fields.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class JiWangShiActivity$$ViewBinder<T extends JiWangShiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. The string passed with each id names
        // the field, so a failed lookup or cast reports which field it was for.
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.sdv_signed_jiwangshi_img, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.sdv_signed_jiwangshi_img, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.tv_signed_jiwangshi_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_signed_jiwangshi_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_signed_jiwangshi_sex, "field 'mTvSex'");
        target.mTvSex = finder.castView(view, R.id.tv_signed_jiwangshi_sex, "field 'mTvSex'");
        view = finder.findRequiredView(source, R.id.tv_signed_jiwangshi_age, "field 'mTvAge'");
        target.mTvAge = finder.castView(view, R.id.tv_signed_jiwangshi_age, "field 'mTvAge'");
        view = finder.findRequiredView(source, R.id.tv_signed_jiwangshi_chushengdate, "field 'mTvBirthDay'");
        target.mTvBirthDay = finder.castView(view, R.id.tv_signed_jiwangshi_chushengdate, "field 'mTvBirthDay'");
        view = finder.findRequiredView(source, R.id.tv_signed_jiwangshi_phone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_signed_jiwangshi_phone, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.tv_signed_jiwangshi_jiedao, "field 'mTvJieDao'");
        target.mTvJieDao = finder.castView(view, R.id.tv_signed_jiwangshi_jiedao, "field 'mTvJieDao'");
        view = finder.findRequiredView(source, R.id.tv_signed_jiwangshi_zhuzhi, "field 'mTvZhuZhi'");
        target.mTvZhuZhi = finder.castView(view, R.id.tv_signed_jiwangshi_zhuzhi, "field 'mTvZhuZhi'");
        // JiWangShiActivity sets its adapter and item click listener on this field in initView, so
        // that code depends on this assignment having been made.
        view = finder.findRequiredView(source, R.id.lv_signed_jiwangshi_bingshi, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_signed_jiwangshi_bingshi, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same fields bind filled, so the activity keeps no references to the views of a
        // layout it no longer uses.
        target.mTitleBar = null;
        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvSex = null;
        target.mTvAge = null;
        target.mTvBirthDay = null;
        target.mTvPhone = null;
        target.mTvJieDao = null;
        target.mTvZhuZhi = null;
        target.mListView = null;
    }
}
