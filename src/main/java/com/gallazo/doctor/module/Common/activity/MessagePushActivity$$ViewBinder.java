/*
 * Binds MessagePushActivity's title bar, label container, "all" toggle and eight fixed group
 * toggles to views found by id in the source, and nulls those four fields on unbind. A missing
 * view makes its findRequiredView call fail rather than leave a field null. The eight group views
 * are gathered into one list in a fixed order. MessagePushActivity pairs list position i with
 * entry i of its mPeoples id array, so this order has to stay in step with that array.
 */
package com.gallazo.doctor.module.Common.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.PressedTextView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class MessagePushActivity$$ViewBinder<T extends MessagePushActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.<TitleBar>castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.ll_message_push, "field 'mLlTab'");
        target.mLlTab = finder.<LinearLayout>castView(view, R.id.ll_message_push, "field 'mLlTab'");
        view = finder.findRequiredView(source, R.id.tv_message_push_all, "field 'mTvAll'");
        target.mTvAll = finder.<PressedTextView>castView(view, R.id.tv_message_push_all, "field 'mTvAll'");
        // List order is the index getIds uses: gxy, 0to6, 65, jiankang, tnb, sjb, ycf and qita map
        // to mPeoples[0] through mPeoples[7], so reordering these ids changes which id each toggle
        // sends.
        target.mTvPeoples = ButterKnife.Finder.listOf(
                finder.<PressedTextView>findRequiredView(source, R.id.tv_signed_selecte_gxy, "field 'mTvPeoples'")
                , finder.<PressedTextView>findRequiredView(source, R.id.tv_signed_selecte_0to6, "field 'mTvPeoples'")
                , finder.<PressedTextView>findRequiredView(source, R.id.tv_signed_selecte_65, "field 'mTvPeoples'")
                , finder.<PressedTextView>findRequiredView(source, R.id.tv_signed_selecte_jiankang, "field 'mTvPeoples'")
                , finder.<PressedTextView>findRequiredView(source, R.id.tv_signed_selecte_tnb, "field 'mTvPeoples'")
                , finder.<PressedTextView>findRequiredView(source, R.id.tv_signed_selecte_sjb, "field 'mTvPeoples'")
                , finder.<PressedTextView>findRequiredView(source, R.id.tv_signed_selecte_ycf, "field 'mTvPeoples'")
                , finder.<PressedTextView>findRequiredView(source, R.id.tv_signed_selecte_qita, "field 'mTvPeoples'"));
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mLlTab = null;
        target.mTvAll = null;
        target.mTvPeoples = null;
    }
}
