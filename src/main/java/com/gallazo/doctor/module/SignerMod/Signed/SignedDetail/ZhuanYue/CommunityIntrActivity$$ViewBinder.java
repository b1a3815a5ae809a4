/*
 * Fills the eight view fields of a CommunityIntrActivity from its layout. bind finds each view by
 * resource id, casts it to the field's declared type and assigns it. unbind sets every one of
 * those fields back to null. Each id pairs with exactly one field, matching the @Bind annotations
 * on the activity. A missing id or a view of the wrong type makes bind fail, and the quoted field
 * name appears in the message. After unbind, any code that still touches these fields meets null.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.CommenItme;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.zentaria.androiddvllibrary.widget.XinListView;

@SuppressWarnings("unchecked")
public class CommunityIntrActivity$$ViewBinder<T extends CommunityIntrActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_intro_name, "field 'mTvIntroName'");
    target.mTvIntroName = finder.castView(view, R.id.tv_intro_name, "field 'mTvIntroName'");
    view = finder.findRequiredView(source, R.id.img_location, "field 'mImgLocation'");
    target.mImgLocation = finder.castView(view, R.id.img_location, "field 'mImgLocation'");
    view = finder.findRequiredView(source, R.id.tv_intro_detail, "field 'mTvIntroDetail'");
    target.mTvIntroDetail = finder.castView(view, R.id.tv_intro_detail, "field 'mTvIntroDetail'");
    // The two CommenItme rows are looked up and cast like the plain widgets. The activity later
    // sets their right-hand text.
    view = finder.findRequiredView(source, R.id.ci_phone, "field 'mCiPhone'");
    target.mCiPhone = finder.castView(view, R.id.ci_phone, "field 'mCiPhone'");
    view = finder.findRequiredView(source, R.id.ci_hospital, "field 'mCiHospital'");
    target.mCiHospital = finder.castView(view, R.id.ci_hospital, "field 'mCiHospital'");
    view = finder.findRequiredView(source, R.id.tv_office, "field 'mTvOffice'");
    target.mTvOffice = finder.castView(view, R.id.tv_office, "field 'mTvOffice'");
    view = finder.findRequiredView(source, R.id.lv_community_intro, "field 'mLvCommunityIntro'");
    target.mLvCommunityIntro = finder.castView(view, R.id.lv_community_intro, "field 'mLvCommunityIntro'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvIntroName = null;
    target.mImgLocation = null;
    target.mTvIntroDetail = null;
    target.mCiPhone = null;
    target.mCiHospital = null;
    target.mTvOffice = null;
    target.mLvCommunityIntro = null;
  }
}
