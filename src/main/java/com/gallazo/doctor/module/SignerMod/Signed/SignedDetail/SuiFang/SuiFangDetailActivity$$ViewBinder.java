/*
 * Connects the widget fields of SuiFangDetailActivity to the views of its inflated layout and
 * later releases them. bind walks a fixed list of resource ids in order. It looks each one up in
 * the source through the ButterKnife Finder, casts it to the field's declared type and stores it
 * on the target. unbind sets the same fields back to null. The ids and field names here must stay
 * in step with the @Bind annotations on the activity. bind has to run before any of the activity's
 * display methods touch these fields, since they hold null until then.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SuiFang;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * The type parameter accepts the activity or any subclass, so one binder fills the same fields on
 * a subclass instance. It writes the fields directly, so they must stay non-private and visible
 * from this package.
 */
public class SuiFangDetailActivity$$ViewBinder<T extends SuiFangDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls below first finds a required view, which fails with an exception carrying
     * the quoted field description when the id is missing from the source. It then casts the view
     * to the field type, which fails the same way on a type mismatch. So a layout lacking one of
     * these ids stops binding at that field and leaves every later field unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value only lives until the castView right
        // after it stores it on the target.
        View view;
        // The title bar is bound first; the activity's initTitle attaches the back-click listener
        // to a member of this bar.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        // Resident block: avatar plus name, sex, age and disease text, filled by the activity's
        // showPersonInfo from the user passed in the intent.
        view = finder.findRequiredView(source, R.id.sdv_signed_suifang_img_person, "field 'mIvPerson'");
        target.mIvPerson = finder.castView(view, R.id.sdv_signed_suifang_img_person, "field 'mIvPerson'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_name_person, "field 'mTvPersonName'");
        target.mTvPersonName = finder.castView(view, R.id.tv_signed_suifang_name_person, "field 'mTvPersonName'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_sex_person, "field 'mTvPersonSex'");
        target.mTvPersonSex = finder.castView(view, R.id.tv_signed_suifang_sex_person, "field 'mTvPersonSex'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_age_person, "field 'mTvPersonAge'");
        target.mTvPersonAge = finder.castView(view, R.id.tv_signed_suifang_age_person, "field 'mTvPersonAge'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_disease_person, "field 'mTvPersonDisease'");
        target.mTvPersonDisease = finder.castView(view, R.id.tv_signed_suifang_disease_person, "field 'mTvPersonDisease'");
        // Doctor block, filled by showDoctorInfo; a view whose source value is null keeps the
        // layout's own text.
        view = finder.findRequiredView(source, R.id.sdv_signed_suifang_img_doctor, "field 'mIvDoctor'");
        target.mIvDoctor = finder.castView(view, R.id.sdv_signed_suifang_img_doctor, "field 'mIvDoctor'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_name_doctor, "field 'mTvDoctorName'");
        target.mTvDoctorName = finder.castView(view, R.id.tv_signed_suifang_name_doctor, "field 'mTvDoctorName'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_kebie, "field 'mTvDoctorKeBie'");
        target.mTvDoctorKeBie = finder.castView(view, R.id.tv_signed_suifang_kebie, "field 'mTvDoctorKeBie'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_jibie, "field 'mTvDoctorJiBie'");
        target.mTvDoctorJiBie = finder.castView(view, R.id.tv_signed_suifang_jibie, "field 'mTvDoctorJiBie'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_jigouname, "field 'mTvDoctorJiGou'");
        target.mTvDoctorJiGou = finder.castView(view, R.id.tv_signed_suifang_jigouname, "field 'mTvDoctorJiGou'");
        // Follow-up result date and description, written by showDataUI once the network detail
        // arrives.
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_jieguodate, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_signed_suifang_jieguodate, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_jieguo, "field 'mTvJieGuo'");
        target.mTvJieGuo = finder.castView(view, R.id.tv_signed_suifang_jieguo, "field 'mTvJieGuo'");
        // From here on, each of the four measurement groups (blood pressure, fasting, post-meal,
        // blood oxygen) gets a type badge, value, guidance, source and time view; blood pressure
        // also has a heart-rate view.
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_xueya_type, "field 'mTvXYType'");
        target.mTvXYType = finder.castView(view, R.id.tv_signed_suifang_xueya_type, "field 'mTvXYType'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_xueya, "field 'mTvXYValue'");
        target.mTvXYValue = finder.castView(view, R.id.tv_signed_suifang_xueya, "field 'mTvXYValue'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_xinlv, "field 'mTvXYXinLv'");
        target.mTvXYXinLv = finder.castView(view, R.id.tv_signed_suifang_xinlv, "field 'mTvXYXinLv'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_xueyazhidao, "field 'mTvXYZhiDao'");
        target.mTvXYZhiDao = finder.castView(view, R.id.tv_signed_suifang_xueyazhidao, "field 'mTvXYZhiDao'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_xueyalaiyuan, "field 'mTvXYFrom'");
        target.mTvXYFrom = finder.castView(view, R.id.tv_signed_suifang_xueyalaiyuan, "field 'mTvXYFrom'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_xueyadate, "field 'mTvXYDate'");
        target.mTvXYDate = finder.castView(view, R.id.tv_signed_suifang_xueyadate, "field 'mTvXYDate'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_kongfu_type, "field 'mTvKFType'");
        target.mTvKFType = finder.castView(view, R.id.tv_signed_suifang_kongfu_type, "field 'mTvKFType'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_kongfu, "field 'mTvKFValue'");
        target.mTvKFValue = finder.castView(view, R.id.tv_signed_suifang_kongfu, "field 'mTvKFValue'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_kongfu_zhidao, "field 'mTvKFZhiDao'");
        target.mTvKFZhiDao = finder.castView(view, R.id.tv_signed_suifang_kongfu_zhidao, "field 'mTvKFZhiDao'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_kongfu_laiyuan, "field 'mTvKFFrom'");
        target.mTvKFFrom = finder.castView(view, R.id.tv_signed_suifang_kongfu_laiyuan, "field 'mTvKFFrom'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_kongfu_date, "field 'mTvKFDate'");
        target.mTvKFDate = finder.castView(view, R.id.tv_signed_suifang_kongfu_date, "field 'mTvKFDate'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_canhou_type, "field 'mTvCHType'");
        target.mTvCHType = finder.castView(view, R.id.tv_signed_suifang_canhou_type, "field 'mTvCHType'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_canhou, "field 'mTvCHValue'");
        target.mTvCHValue = finder.castView(view, R.id.tv_signed_suifang_canhou, "field 'mTvCHValue'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_canhou_zhidao, "field 'mTvCHZhiDao'");
        target.mTvCHZhiDao = finder.castView(view, R.id.tv_signed_suifang_canhou_zhidao, "field 'mTvCHZhiDao'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_canhou_laiyuan, "field 'mTvCHFrom'");
        target.mTvCHFrom = finder.castView(view, R.id.tv_signed_suifang_canhou_laiyuan, "field 'mTvCHFrom'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_canhou_date, "field 'mTvCHDate'");
        target.mTvCHDate = finder.castView(view, R.id.tv_signed_suifang_canhou_date, "field 'mTvCHDate'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_xyl_type, "field 'mTvXYLType'");
        target.mTvXYLType = finder.castView(view, R.id.tv_signed_suifang_xyl_type, "field 'mTvXYLType'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_xyl, "field 'mTvXYLValue'");
        target.mTvXYLValue = finder.castView(view, R.id.tv_signed_suifang_xyl, "field 'mTvXYLValue'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_xyl_zhidao, "field 'mTvXYLZhiDao'");
        target.mTvXYLZhiDao = finder.castView(view, R.id.tv_signed_suifang_xyl_zhidao, "field 'mTvXYLZhiDao'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_xyl_laiyuan, "field 'mTvXYLFrom'");
        target.mTvXYLFrom = finder.castView(view, R.id.tv_signed_suifang_xyl_laiyuan, "field 'mTvXYLFrom'");
        view = finder.findRequiredView(source, R.id.tv_signed_suifang_xyl_date, "field 'mTvXYLDate'");
        target.mTvXYLDate = finder.castView(view, R.id.tv_signed_suifang_xyl_date, "field 'mTvXYLDate'");
        // The four row containers that showDataUI sets to GONE when the matching measurement is
        // absent from the response.
        view = finder.findRequiredView(source, R.id.rl_signed_suifang_xueya, "field 'mRlXueYa'");
        target.mRlXueYa = finder.castView(view, R.id.rl_signed_suifang_xueya, "field 'mRlXueYa'");
        view = finder.findRequiredView(source, R.id.rl_signed_suifang_kongfu, "field 'mRlKongFu'");
        target.mRlKongFu = finder.castView(view, R.id.rl_signed_suifang_kongfu, "field 'mRlKongFu'");
        view = finder.findRequiredView(source, R.id.rl_signed_suifang_canhou, "field 'mRlCanHou'");
        target.mRlCanHou = finder.castView(view, R.id.rl_signed_suifang_canhou, "field 'mRlCanHou'");
        view = finder.findRequiredView(source, R.id.rl_signed_suifang_xueyang, "field 'mRlXueYang'");
        target.mRlXueYang = finder.castView(view, R.id.rl_signed_suifang_xueyang, "field 'mRlXueYang'");
    }

    /**
     * Clears every field that bind set, in the same order, so the activity stops holding view
     * references after unbinding; a later bind call can fill them again.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mIvPerson = null;
        target.mTvPersonName = null;
        target.mTvPersonSex = null;
        target.mTvPersonAge = null;
        target.mTvPersonDisease = null;
        target.mIvDoctor = null;
        target.mTvDoctorName = null;
        target.mTvDoctorKeBie = null;
        target.mTvDoctorJiBie = null;
        target.mTvDoctorJiGou = null;
        target.mTvDate = null;
        target.mTvJieGuo = null;
        target.mTvXYType = null;
        target.mTvXYValue = null;
        target.mTvXYXinLv = null;
        target.mTvXYZhiDao = null;
        target.mTvXYFrom = null;
        target.mTvXYDate = null;
        target.mTvKFType = null;
        target.mTvKFValue = null;
        target.mTvKFZhiDao = null;
        target.mTvKFFrom = null;
        target.mTvKFDate = null;
        target.mTvCHType = null;
        target.mTvCHValue = null;
        target.mTvCHZhiDao = null;
        target.mTvCHFrom = null;
        target.mTvCHDate = null;
        target.mTvXYLType = null;
        target.mTvXYLValue = null;
        target.mTvXYLZhiDao = null;
        target.mTvXYLFrom = null;
        target.mTvXYLDate = null;
        target.mRlXueYa = null;
        target.mRlKongFu = null;
        target.mRlCanHou = null;
        target.mRlXueYang = null;
    }
}
