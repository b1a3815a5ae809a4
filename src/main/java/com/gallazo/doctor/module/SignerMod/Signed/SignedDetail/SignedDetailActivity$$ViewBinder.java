/*
 * Binds each view of the signed-resident detail screen to its field on SignedDetailActivity and
 * wires the clickable views to that activity's single OnClick handler. bind looks up every view by
 * resource id in the given source, casts it to the field's type and stores it on the target. Views
 * that also take clicks get a debouncing listener that forwards the clicked view to
 * target.OnClick, where the view id picks the action. unbind clears the same fields. bind must run
 * after the layout is inflated, or the required lookups fail.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.doctor.R;

/**
 * Generic over the activity type, so subclasses of SignedDetailActivity can reuse this binder;
 * every field it writes must therefore be visible from this package.
 */
public class SignedDetailActivity$$ViewBinder<T extends SignedDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up and then cast, in the same order as the fields are declared. The
     * description string in each call names the field or method that needed the view and is used
     * in the error that a failed lookup or cast reports.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below is attached to the view
        // found just before it and never to a later one.
        View view;
        // findRequiredView fails rather than returning null when the id is not in the layout, so
        // every id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        // Container that the activity clears and refills with label chips.
        view = finder.findRequiredView(source, R.id.ll_signed_detail_lable, "field 'mLlLable'");
        target.mLlLable = finder.castView(view, R.id.ll_signed_detail_lable, "field 'mLlLable'");
        // This view is both a field and a click target, which is why the description names the
        // field and the method.
        view = finder.findRequiredView(source, R.id.tv_signed_detail_setlable, "field 'mTvSetLabel' and method 'OnClick'");
        target.mTvSetLabel = finder.castView(view, R.id.tv_signed_detail_setlable, "field 'mTvSetLabel'");
        // ButterKnife's debouncing listener drops a second click that arrives before the first one
        // has been dispatched, so a fast double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged; OnClick switches on its id, so
                // every id wired here needs a case there or the tap does nothing.
                target.OnClick(p0);
            }
        });
        // Profile views: avatar, name, sex, age, signing date, birthday, phone, street and
        // address, plus the crowd categories.
        view = finder.findRequiredView(source, R.id.sdv_signed_detail_img, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.sdv_signed_detail_img, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_signed_detail_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_sex, "field 'mTvSex'");
        target.mTvSex = finder.castView(view, R.id.tv_signed_detail_sex, "field 'mTvSex'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_age, "field 'mTvAge'");
        target.mTvAge = finder.castView(view, R.id.tv_signed_detail_age, "field 'mTvAge'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_qianyuedate, "field 'mTvQianYueDate'");
        target.mTvQianYueDate = finder.castView(view, R.id.tv_signed_detail_qianyuedate, "field 'mTvQianYueDate'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_chushengdate, "field 'mTvBirthDay'");
        target.mTvBirthDay = finder.castView(view, R.id.tv_signed_detail_chushengdate, "field 'mTvBirthDay'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_phone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_signed_detail_phone, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_jiedao, "field 'mTvJieDao'");
        target.mTvJieDao = finder.castView(view, R.id.tv_signed_detail_jiedao, "field 'mTvJieDao'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_zhuzhi, "field 'mTvZhuZhi'");
        target.mTvZhuZhi = finder.castView(view, R.id.tv_signed_detail_zhuzhi, "field 'mTvZhuZhi'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_renqun, "field 'mTvRenQun'");
        target.mTvRenQun = finder.castView(view, R.id.tv_signed_detail_renqun, "field 'mTvRenQun'");
        // Blood pressure panel: status badge, latest value, heart rate, previous value, the three
        // range text lines, and the highest and lowest readings.
        view = finder.findRequiredView(source, R.id.tv_signed_detail_xueya_type, "field 'mTvXYType'");
        target.mTvXYType = finder.castView(view, R.id.tv_signed_detail_xueya_type, "field 'mTvXYType'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_xueya, "field 'mTvXYValue'");
        target.mTvXYValue = finder.castView(view, R.id.tv_signed_detail_xueya, "field 'mTvXYValue'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_xinlv, "field 'mTvXYXinLv'");
        target.mTvXYXinLv = finder.castView(view, R.id.tv_signed_detail_xinlv, "field 'mTvXYXinLv'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_shangcixueya, "field 'mTvXYShangCi'");
        target.mTvXYShangCi = finder.castView(view, R.id.tv_signed_detail_shangcixueya, "field 'mTvXYShangCi'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_xueyazhidao1, "field 'mTvXYZhiDao1'");
        target.mTvXYZhiDao1 = finder.castView(view, R.id.tv_signed_detail_xueyazhidao1, "field 'mTvXYZhiDao1'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_xueyazhidao2, "field 'mTvXYZhiDao2'");
        target.mTvXYZhiDao2 = finder.castView(view, R.id.tv_signed_detail_xueyazhidao2, "field 'mTvXYZhiDao2'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_xueyazhidao3, "field 'mTvXYZhiDao3'");
        target.mTvXYZhiDao3 = finder.castView(view, R.id.tv_signed_detail_xueyazhidao3, "field 'mTvXYZhiDao3'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_gao_xueya, "field 'mTvXYGao'");
        target.mTvXYGao = finder.castView(view, R.id.tv_signed_detail_gao_xueya, "field 'mTvXYGao'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_gao_xinlv, "field 'mTvXYGaoXinLv'");
        target.mTvXYGaoXinLv = finder.castView(view, R.id.tv_signed_detail_gao_xinlv, "field 'mTvXYGaoXinLv'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_di_xueya, "field 'mTvXYLow'");
        target.mTvXYLow = finder.castView(view, R.id.tv_signed_detail_di_xueya, "field 'mTvXYLow'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_di_xinlv, "field 'mTvXYLowXinLv'");
        target.mTvXYLowXinLv = finder.castView(view, R.id.tv_signed_detail_di_xinlv, "field 'mTvXYLowXinLv'");
        // Fasting glucose panel: status badge, latest and previous value, the reference range, the
        // changed-threshold note, and the highest and lowest values.
        view = finder.findRequiredView(source, R.id.tv_signed_detail_kfxuetang_type, "field 'mTvKFType'");
        target.mTvKFType = finder.castView(view, R.id.tv_signed_detail_kfxuetang_type, "field 'mTvKFType'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_kfxuetang, "field 'mTvKFValue'");
        target.mTvKFValue = finder.castView(view, R.id.tv_signed_detail_kfxuetang, "field 'mTvKFValue'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_kfxuetang_shangci, "field 'mTvKFShangCi'");
        target.mTvKFShangCi = finder.castView(view, R.id.tv_signed_detail_kfxuetang_shangci, "field 'mTvKFShangCi'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_kfxuetang_zhidao, "field 'mTvKFZhiDao'");
        target.mTvKFZhiDao = finder.castView(view, R.id.tv_signed_detail_kfxuetang_zhidao, "field 'mTvKFZhiDao'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_kfxuetang_zhidao1, "field 'mTvKFZhiDao1'");
        target.mTvKFZhiDao1 = finder.castView(view, R.id.tv_signed_detail_kfxuetang_zhidao1, "field 'mTvKFZhiDao1'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_kfxuetang_zuigao, "field 'mTvKFGao'");
        target.mTvKFGao = finder.castView(view, R.id.tv_signed_detail_kfxuetang_zuigao, "field 'mTvKFGao'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_kfxuetang_zuidi, "field 'mTvKFLow'");
        target.mTvKFLow = finder.castView(view, R.id.tv_signed_detail_kfxuetang_zuidi, "field 'mTvKFLow'");
        // Post-meal glucose panel, laid out the same way as the fasting panel.
        view = finder.findRequiredView(source, R.id.tv_signed_detail_canhouxuetang_type, "field 'mTvCHType'");
        target.mTvCHType = finder.castView(view, R.id.tv_signed_detail_canhouxuetang_type, "field 'mTvCHType'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_canhouxuetang, "field 'mTvCHValue'");
        target.mTvCHValue = finder.castView(view, R.id.tv_signed_detail_canhouxuetang, "field 'mTvCHValue'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_canhouxuetang_shangci, "field 'mTvCHShangCi'");
        target.mTvCHShangCi = finder.castView(view, R.id.tv_signed_detail_canhouxuetang_shangci, "field 'mTvCHShangCi'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_canhouxuetang_zhidao, "field 'mTvCHZhiDao'");
        target.mTvCHZhiDao = finder.castView(view, R.id.tv_signed_detail_canhouxuetang_zhidao, "field 'mTvCHZhiDao'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_canhouxuetang_zhidao1, "field 'mTvCHZhiDao1'");
        target.mTvCHZhiDao1 = finder.castView(view, R.id.tv_signed_detail_canhouxuetang_zhidao1, "field 'mTvCHZhiDao1'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_canhouxuetang_zuigao, "field 'mTvCHGao'");
        target.mTvCHGao = finder.castView(view, R.id.tv_signed_detail_canhouxuetang_zuigao, "field 'mTvCHGao'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_canhouxuetang_zuidi, "field 'mTvCHLow'");
        target.mTvCHLow = finder.castView(view, R.id.tv_signed_detail_canhouxuetang_zuidi, "field 'mTvCHLow'");
        // Blood oxygen panel, laid out the same way as the glucose panels.
        view = finder.findRequiredView(source, R.id.tv_signed_detail_xyl_type, "field 'mTvXYLType'");
        target.mTvXYLType = finder.castView(view, R.id.tv_signed_detail_xyl_type, "field 'mTvXYLType'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_xyl, "field 'mTvXYLValue'");
        target.mTvXYLValue = finder.castView(view, R.id.tv_signed_detail_xyl, "field 'mTvXYLValue'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_xyl_shangci, "field 'mTvXYLShangCi'");
        target.mTvXYLShangCi = finder.castView(view, R.id.tv_signed_detail_xyl_shangci, "field 'mTvXYLShangCi'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_xyl_zhidao, "field 'mTvXYLZhiDao'");
        target.mTvXYLZhiDao = finder.castView(view, R.id.tv_signed_detail_xyl_zhidao, "field 'mTvXYLZhiDao'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_xyl_zhidao1, "field 'mTvXYLZhiDao1'");
        target.mTvXYLZhiDao1 = finder.castView(view, R.id.tv_signed_detail_xyl_zhidao1, "field 'mTvXYLZhiDao1'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_xyl_zuigao, "field 'mTvXYLGao'");
        target.mTvXYLGao = finder.castView(view, R.id.tv_signed_detail_xyl_zuigao, "field 'mTvXYLGao'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_xyl_zuidi, "field 'mTvXYLLow'");
        target.mTvXYLLow = finder.castView(view, R.id.tv_signed_detail_xyl_zuidi, "field 'mTvXYLLow'");
        // Sleep panel: apnea badge, score, previous score, the duration and out-of-bed line, and
        // the deep and light sleep times.
        view = finder.findRequiredView(source, R.id.tv_signed_detail_sleep_type, "field 'mTvSleepType'");
        target.mTvSleepType = finder.castView(view, R.id.tv_signed_detail_sleep_type, "field 'mTvSleepType'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_sleep, "field 'mTvSleepValue'");
        target.mTvSleepValue = finder.castView(view, R.id.tv_signed_detail_sleep, "field 'mTvSleepValue'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_sleep_shangci, "field 'mTvSleepShangCi'");
        target.mTvSleepShangCi = finder.castView(view, R.id.tv_signed_detail_sleep_shangci, "field 'mTvSleepShangCi'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_sleepzhidao, "field 'mTvSleepZhiDao'");
        target.mTvSleepZhiDao = finder.castView(view, R.id.tv_signed_detail_sleepzhidao, "field 'mTvSleepZhiDao'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_sleep_sushui, "field 'mTvSuShui'");
        target.mTvSuShui = finder.castView(view, R.id.tv_signed_detail_sleep_sushui, "field 'mTvSuShui'");
        view = finder.findRequiredView(source, R.id.tv_signed_detail_sleep_qianshui, "field 'mTvQianShui'");
        target.mTvQianShui = finder.castView(view, R.id.tv_signed_detail_sleep_qianshui, "field 'mTvQianShui'");
        // The five panel rows are bound as fields so the activity can hide or show them, and each
        // is also clickable to open that reading's history screen.
        view = finder.findRequiredView(source, R.id.rl_signed_detail_xueya, "field 'mRlXueYa' and method 'OnClick'");
        target.mRlXueYa = finder.castView(view, R.id.rl_signed_detail_xueya, "field 'mRlXueYa'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_signed_detail_kongfu, "field 'mRlKongFu' and method 'OnClick'");
        target.mRlKongFu = finder.castView(view, R.id.rl_signed_detail_kongfu, "field 'mRlKongFu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_signed_detail_canhou, "field 'mRlCanHou' and method 'OnClick'");
        target.mRlCanHou = finder.castView(view, R.id.rl_signed_detail_canhou, "field 'mRlCanHou'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_signed_detail_xueyang, "field 'mRlXueYang' and method 'OnClick'");
        target.mRlXueYang = finder.castView(view, R.id.rl_signed_detail_xueyang, "field 'mRlXueYang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_signed_detail_sleep, "field 'mRlSleep' and method 'OnClick'");
        target.mRlSleep = finder.castView(view, R.id.rl_signed_detail_sleep, "field 'mRlSleep'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The four threshold-setting icons are only click targets with no field, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_signed_detail_xueya_setting, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_signed_detail_kfxuetang_setting, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_signed_detail_canhouxuetang_setting, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_signed_detail_xyl_setting, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Sets every bound field back to null so the activity holds no view references after
     * unbinding. The listeners stay on the views themselves, and each still refers to the target.
     */
    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order bind set them; any field added to bind needs a
        // matching line here.
        target.mTitleBar = null;
        target.mLlLable = null;
        target.mTvSetLabel = null;
        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvSex = null;
        target.mTvAge = null;
        target.mTvQianYueDate = null;
        target.mTvBirthDay = null;
        target.mTvPhone = null;
        target.mTvJieDao = null;
        target.mTvZhuZhi = null;
        target.mTvRenQun = null;
        target.mTvXYType = null;
        target.mTvXYValue = null;
        target.mTvXYXinLv = null;
        target.mTvXYShangCi = null;
        target.mTvXYZhiDao1 = null;
        target.mTvXYZhiDao2 = null;
        target.mTvXYZhiDao3 = null;
        target.mTvXYGao = null;
        target.mTvXYGaoXinLv = null;
        target.mTvXYLow = null;
        target.mTvXYLowXinLv = null;
        target.mTvKFType = null;
        target.mTvKFValue = null;
        target.mTvKFShangCi = null;
        target.mTvKFZhiDao = null;
        target.mTvKFZhiDao1 = null;
        target.mTvKFGao = null;
        target.mTvKFLow = null;
        target.mTvCHType = null;
        target.mTvCHValue = null;
        target.mTvCHShangCi = null;
        target.mTvCHZhiDao = null;
        target.mTvCHZhiDao1 = null;
        target.mTvCHGao = null;
        target.mTvCHLow = null;
        target.mTvXYLType = null;
        target.mTvXYLValue = null;
        target.mTvXYLShangCi = null;
        target.mTvXYLZhiDao = null;
        target.mTvXYLZhiDao1 = null;
        target.mTvXYLGao = null;
        target.mTvXYLLow = null;
        target.mTvSleepType = null;
        target.mTvSleepValue = null;
        target.mTvSleepShangCi = null;
        target.mTvSleepZhiDao = null;
        target.mTvSuShui = null;
        target.mTvQianShui = null;
        // The row fields are cleared last, matching their position at the end of bind.
        target.mRlXueYa = null;
        target.mRlKongFu = null;
        target.mRlCanHou = null;
        target.mRlXueYang = null;
        target.mRlSleep = null;
    }
}
