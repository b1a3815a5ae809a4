/*
 * Binds the activity's view fields to views looked up by id in the given source. It routes clicks
 * on the community intro text, the check-doctor button and the location button to the activity's
 * single onClick(View), which branches on the view id. bind must run after the layout is in place,
 * because every lookup is required and a missing view is reported as an error naming the field
 * from the description string. unbind nulls the same twelve fields again but leaves the click
 * listeners attached to the views.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.gallazo.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class CommunityNearActivity$$ViewBinder<T extends CommunityNearActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The description string only appears in the error raised when the view is absent or has
        // the wrong type, and castView checks the view against the field's declared type.
        View view1 = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view1, R.id.title_bar, "field 'mTitleBar'");

        View view2 = (View) finder.findRequiredView(source, R.id.sdv_header, "field 'mSdvHeader'");
        target.mSdvHeader = (SimpleDraweeView) finder.castView(view2, R.id.sdv_header, "field 'mSdvHeader'");

        View view3 = (View) finder.findRequiredView(source, R.id.tv_hospital, "field 'mTvHospital'");
        target.mTvHospital = (TextView) finder.castView(view3, R.id.tv_hospital, "field 'mTvHospital'");

        View view4 = (View) finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
        target.mTvDistance = (TextView) finder.castView(view4, R.id.tv_distance, "field 'mTvDistance'");

        View view5 = (View) finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = (TextView) finder.castView(view5, R.id.tv_address, "field 'mTvAddress'");

        View view6 = (View) finder.findRequiredView(source, R.id.tv_doc_num, "field 'mTvDocNum'");
        target.mTvDocNum = (TextView) finder.castView(view6, R.id.tv_doc_num, "field 'mTvDocNum'");

        View view7 = (View) finder.findRequiredView(source, R.id.tv_sign_num, "field 'mTvSignNum'");
        target.mTvSignNum = (TextView) finder.castView(view7, R.id.tv_sign_num, "field 'mTvSignNum'");

        // This view is both a field and a click source, so the description names both, and the one
        // found view is reused for the cast and for the listener.
        View view8 = (View) finder.findRequiredView(source, R.id.tv_community_intro, "field 'mTvCommunityIntro' and method 'onClick'");
        target.mTvCommunityIntro = (TextView) finder.castView(view8, R.id.tv_community_intro, "field 'mTvCommunityIntro'");
        // A debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so a quick double tap reaches onClick once instead of opening two
        // screens or finishing twice.
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });

        View view9 = (View) finder.findRequiredView(source, R.id.btm_check_doc, "field 'mBtmCheckDoc' and method 'onClick'");
        target.mBtmCheckDoc = (Button) finder.castView(view9, R.id.btm_check_doc, "field 'mBtmCheckDoc'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });

        // The field name differs from the id; the activity's marker, map-click and camera handlers
        // show or hide this map detail panel through mRlTop.
        View view10 = (View) finder.findRequiredView(source, R.id.rl_detail_zhuanyue_map, "field 'mRlTop'");
        target.mRlTop = (RelativeLayout) finder.castView(view10, R.id.rl_detail_zhuanyue_map, "field 'mRlTop'");

        View view11 = (View) finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
        target.mMapView = (MapView) finder.castView(view11, R.id.bmapView, "field 'mMapView'");

        View view12 = (View) finder.findRequiredView(source, R.id.btm_location, "field 'mBtLocation' and method 'onClick'");
        target.mBtLocation = (Button) finder.castView(view12, R.id.btm_location, "field 'mBtLocation'");
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {

        // Clearing the fields drops the activity's references to the view hierarchy, so any use of
        // these fields after unbind throws NullPointerException.
        target.mTitleBar = null;
        target.mSdvHeader = null;
        target.mTvHospital = null;
        target.mTvDistance = null;
        target.mTvAddress = null;
        target.mTvDocNum = null;
        target.mTvSignNum = null;
        target.mTvCommunityIntro = null;
        target.mBtmCheckDoc = null;
        target.mRlTop = null;
        target.mMapView = null;
        target.mBtLocation = null;

    }
}
