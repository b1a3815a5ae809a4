/*
 * Binds each view of ServicePackDetailsActivity's layout to the matching field of the activity,
 * and detaches those fields again. bind looks up every id in source through the finder, casts the
 * view to the field's type and stores it. For five of the views it also installs a click listener
 * that forwards to the activity's single OnClick method, which tells the views apart by id. unbind
 * clears the same fourteen fields that bind filled.
 */
package com.gallazo.doctor.module.HomePageMod.ServicePack;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;

public class ServicePackDetailsActivity$$ViewBinder<T extends com.gallazo.doctor.module.HomePageMod.ServicePack.ServicePackDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is absent from the layout, and the description string
     * names the field and method, so the error shows which binding broke.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each castView call must take the view found
        // just before it for the same id.
        View view;
        view = finder.findRequiredView(source, R.id.iv_title_bar_left, "field 'mIvBack' and method 'OnClick'");
        target.mIvBack = finder.castView(view, R.id.iv_title_bar_left, "field 'mIvBack'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            // target is final so the anonymous listener can capture it; all five listeners call
            // the same OnClick, which switches on view.getId().
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_title_bar_xiugai, "field 'mXiuGai' and method 'OnClick'");
        target.mXiuGai = finder.castView(view, R.id.iv_title_bar_xiugai, "field 'mXiuGai'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_title_bar_delete, "field 'mDelete' and method 'OnClick'");
        target.mDelete = finder.castView(view, R.id.iv_title_bar_delete, "field 'mDelete'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        // The next views are only looked up and cast, with no listener; mIvAddress gets its click
        // listener later from the activity, and only once an address is known.
        view = finder.findRequiredView(source, R.id.sdv_servicepack_img, "field 'mPackImage'");
        target.mPackImage = finder.castView(view, R.id.sdv_servicepack_img, "field 'mPackImage'");
        view = finder.findRequiredView(source, R.id.tv_servicepack_packname, "field 'mPackName'");
        target.mPackName = finder.castView(view, R.id.tv_servicepack_packname, "field 'mPackName'");
        view = finder.findRequiredView(source, R.id.tv_servicepack_packjianjie, "field 'mPackJianJie'");
        target.mPackJianJie = finder.castView(view, R.id.tv_servicepack_packjianjie, "field 'mPackJianJie'");
        view = finder.findRequiredView(source, R.id.tv_servicepack_packjiage, "field 'mPackPrice'");
        target.mPackPrice = finder.castView(view, R.id.tv_servicepack_packjiage, "field 'mPackPrice'");
        view = finder.findRequiredView(source, R.id.tv_servicepack_address, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.tv_servicepack_address, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.tv_servicepack_doctorname, "field 'mDoctorName'");
        target.mDoctorName = finder.castView(view, R.id.tv_servicepack_doctorname, "field 'mDoctorName'");
        view = finder.findRequiredView(source, R.id.tv_servicepack_shuoming, "field 'mPackShuoMing'");
        target.mPackShuoMing = finder.castView(view, R.id.tv_servicepack_shuoming, "field 'mPackShuoMing'");
        // The whole push row takes the click, while mIvPush below is bound only so the activity
        // can swap its background.
        view = finder.findRequiredView(source, R.id.ll_servicepack_tuisong, "field 'mLlPush' and method 'OnClick'");
        target.mLlPush = finder.castView(view, R.id.ll_servicepack_tuisong, "field 'mLlPush'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_service_tuisong, "field 'mIvPush'");
        target.mIvPush = finder.castView(view, R.id.iv_service_tuisong, "field 'mIvPush'");
        view = finder.findRequiredView(source, R.id.bt_servicepack_fabu, "field 'mSend' and method 'OnClick'");
        target.mSend = finder.castView(view, R.id.bt_servicepack_fabu, "field 'mSend'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_servicepack_details_address, "field 'mIvAddress'");
        target.mIvAddress = finder.castView(view, R.id.iv_servicepack_details_address, "field 'mIvAddress'");
    }

    /**
     * Only the fields are nulled; the listeners set in bind stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mXiuGai = null;
        target.mDelete = null;
        target.mPackImage = null;
        target.mPackName = null;
        target.mPackJianJie = null;
        target.mPackPrice = null;
        target.mAddress = null;
        target.mDoctorName = null;
        target.mPackShuoMing = null;
        target.mLlPush = null;
        target.mIvPush = null;
        target.mSend = null;
        target.mIvAddress = null;
    }
}
