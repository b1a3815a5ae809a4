/*
 * Shows one follow-up record for a signed resident. The resident's profile and the attending
 * doctor come from serializable intent extras, and the measured results come from a GET request
 * keyed by the record id. initView reads the extras into mBean and mData and fills the header and
 * doctor sections at once. initData then requests the detail, and a non-null response with a
 * non-null detail reaches showDataUI, which fills or hides each of the four measurement rows.
 * initData dereferences mData, so it relies on initView having run first; a failed request shows a
 * toast and leaves the measurement rows as the layout defined them.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SuiFang;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.AppUserBean;
import com.gallazo.doctor.bean.DictionaryBean;
import com.gallazo.doctor.bean.FlowUpRecordBean;
import com.gallazo.doctor.bean.FollowUpDataMonitoringBean;
import com.gallazo.doctor.bean.response.R_FollowUpDataMonitoringBean;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class SuiFangDetailActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sdv_signed_suifang_img_person) // 用户头像
            SimpleDraweeView mIvPerson;
    @Bind(R.id.tv_signed_suifang_name_person)  // 用户姓名
            TextView mTvPersonName;
    @Bind(R.id.tv_signed_suifang_sex_person)     // 性别
            TextView mTvPersonSex;
    @Bind(R.id.tv_signed_suifang_age_person)      // 年龄
            TextView mTvPersonAge;
    @Bind(R.id.tv_signed_suifang_disease_person)   // 病种
            TextView mTvPersonDisease;
    @Bind(R.id.sdv_signed_suifang_img_doctor)     // 医生头像
            SimpleDraweeView mIvDoctor;
    @Bind(R.id.tv_signed_suifang_name_doctor)      // 医生名字
            TextView mTvDoctorName;
    @Bind(R.id.tv_signed_suifang_kebie)             // 科别
            TextView mTvDoctorKeBie;
    @Bind(R.id.tv_signed_suifang_jibie)             // 级别
            TextView mTvDoctorJiBie;
    @Bind(R.id.tv_signed_suifang_jigouname)      // 机构名称
            TextView mTvDoctorJiGou;

    @Bind(R.id.tv_signed_suifang_jieguodate)      // 随访结果时间
            TextView mTvDate;
    @Bind(R.id.tv_signed_suifang_jieguo)          // 随访结果描述
            TextView mTvJieGuo;

    @Bind(R.id.tv_signed_suifang_xueya_type)        // 血压意义（类型 正常 异常）
            TextView mTvXYType;
    @Bind(R.id.tv_signed_suifang_xueya)             // 血压数据
            TextView mTvXYValue;
    @Bind(R.id.tv_signed_suifang_xinlv)             // 心率数据
            TextView mTvXYXinLv;
    @Bind(R.id.tv_signed_suifang_xueyazhidao)       // 血压指导建议
            TextView mTvXYZhiDao;
    @Bind(R.id.tv_signed_suifang_xueyalaiyuan)       // 血压数据来源
            TextView mTvXYFrom;
    @Bind(R.id.tv_signed_suifang_xueyadate)       // 血压 时间
            TextView mTvXYDate;

    @Bind(R.id.tv_signed_suifang_kongfu_type)             // 空腹 类型（正常异常）
            TextView mTvKFType;
    @Bind(R.id.tv_signed_suifang_kongfu)                   // 空腹 数据
            TextView mTvKFValue;
    @Bind(R.id.tv_signed_suifang_kongfu_zhidao)           // 空腹 医生指导
            TextView mTvKFZhiDao;
    @Bind(R.id.tv_signed_suifang_kongfu_laiyuan)          // 空腹 数据来源
            TextView mTvKFFrom;
    @Bind(R.id.tv_signed_suifang_kongfu_date)             // 空腹 时间
            TextView mTvKFDate;

    @Bind(R.id.tv_signed_suifang_canhou_type)     // 餐后 类型（正常异常）
            TextView mTvCHType;
    @Bind(R.id.tv_signed_suifang_canhou)          // 餐后 数据
            TextView mTvCHValue;
    @Bind(R.id.tv_signed_suifang_canhou_zhidao) // 餐后 医生指导
            TextView mTvCHZhiDao;
    @Bind(R.id.tv_signed_suifang_canhou_laiyuan)      // 餐后 数据来源
            TextView mTvCHFrom;
    @Bind(R.id.tv_signed_suifang_canhou_date)      // 餐后 时间
            TextView mTvCHDate;

    @Bind(R.id.tv_signed_suifang_xyl_type)         // 血氧 类型
            TextView mTvXYLType;
    @Bind(R.id.tv_signed_suifang_xyl)               // 血氧 数据
            TextView mTvXYLValue;
    @Bind(R.id.tv_signed_suifang_xyl_zhidao)       // 血氧 医生指导
            TextView mTvXYLZhiDao;
    @Bind(R.id.tv_signed_suifang_xyl_laiyuan)      // 血氧 数据来源
            TextView mTvXYLFrom;
    @Bind(R.id.tv_signed_suifang_xyl_date)          // 血氧 时间
            TextView mTvXYLDate;

    @Bind(R.id.rl_signed_suifang_xueya)       // 血压RelativeLayout
            RelativeLayout mRlXueYa;
    @Bind(R.id.rl_signed_suifang_kongfu)     // 空腹RelativeLayout
            RelativeLayout mRlKongFu;
    /**
     * Post-meal glucose row container, hidden when that measurement is missing.
     */
    @Bind(R.id.rl_signed_suifang_canhou)
            RelativeLayout mRlCanHou;
    /**
     * Blood-oxygen row container, hidden the same way.
     */
    @Bind(R.id.rl_signed_suifang_xueyang)
            RelativeLayout mRlXueYang;

    /**
     * Resident shown in the header, read from the "bean" extra; showPersonInfo dereferences its
     * fields, so the extra must be present.
     */
    AppUserBean mBean;
    /**
     * Follow-up list entry from the "date" extra; it supplies the doctor block and the record id
     * used in initData's URL.
     */
    FlowUpRecordBean mData;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_suifangdetail;
    }

    @Override
    protected void initView() {
        // getExtras returns null when the intent carries no extras, and the reads below would then
        // throw, so callers must start this screen with both extras set.
        Bundle bundle = getIntent().getExtras();
        mBean = (AppUserBean) bundle.getSerializable("bean");  // 用户信息
        // The sender must put the record under exactly this key.
        mData = (FlowUpRecordBean) bundle.getSerializable("date");  // 随访列表数据

        // These three calls use only the extras, so the header and doctor block are complete
        // before the network detail arrives.
        initTitle();
        showPersonInfo();
        showDoctorInfo(mData);
    }

    /**
     * Fills the result line and the four measurement rows from one detail bean. A row is filled
     * only when its sub-object exists and has a non-null residentsAppUserId; otherwise its
     * container is hidden.
     */
    private void showDataUI(FollowUpDataMonitoringBean bean) {
        // ctime is formatted to the day only; the measurement times below also keep the hour.
        mTvDate.setText(XDateUtil.timeToString(bean.ctime, "yyyy-MM-dd"));
        mTvJieGuo.setText(bean.content);

        // 无血压数据隐藏这一栏
        // 2 血压数据
        if (bean.bloodPressure != null && bean.bloodPressure.residentsAppUserId != null) {
            // Systolic and diastolic values are joined with a slash, e.g. 120 and 80 give
            // "120/80"; heart rate becomes text by concatenation with "".
            mTvXYValue.setText(bean.bloodPressure.systolicBloodPressure + "/" + bean.bloodPressure.diastolicBloodPressure);
            mTvXYXinLv.setText(bean.bloodPressure.heartRate + "");
            // Status "1" marks the reading normal (正常) with the green badge; any other value,
            // including null, falls to the abnormal (异常) branch with the #fe3c30 badge.
            if ("1".equals(bean.bloodPressure.status)) {
                mTvXYType.setText("正常");
                mTvXYType.setBackgroundResource(R.drawable.bg_round_green009a43);
            } else {
                mTvXYType.setText("异常");
                mTvXYType.setBackgroundResource(R.drawable.bg_round_fe3c30);
                // The limits are compared only in the abnormal branch, and each value outside its
                // own min/max gets the #fe3c30 text colour. For example, systolic 150 with a max
                // of 140 colours the pressure text, while a heart rate of 70 within 60-100 keeps
                // its default colour. The comparisons are strict, so a value equal to a limit is
                // not coloured.
                if (bean.bloodPressure.systolicBloodPressure > bean.bloodPressure.systolicBloodPressureMax
                        || bean.bloodPressure.systolicBloodPressure < bean.bloodPressure.systolicBloodPressureMin
                        || bean.bloodPressure.diastolicBloodPressure > bean.bloodPressure.diastolicBloodPressureMax
                        || bean.bloodPressure.diastolicBloodPressure < bean.bloodPressure.diastolicBloodPressureMin
                        ) {
                    mTvXYValue.setTextColor(Color.parseColor("#fe3c30"));
                }
                if (bean.bloodPressure.heartRate > bean.bloodPressure.heartRateMax
                        || bean.bloodPressure.heartRate < bean.bloodPressure.heartRateMin) {
                    mTvXYXinLv.setTextColor(Color.parseColor("#fe3c30"));
                }
            }

            // Type "1" labels the limits as the normal reference range, and any other type labels
            // them as the doctor's guidance range. Both texts list systolic, diastolic and
            // heart-rate limits as min-max, e.g. 90 and 140 give 收缩压90-140.
            if ("1".equals(bean.bloodPressure.type)) {
                mTvXYZhiDao.setText("正常参考范围：收缩压" + bean.bloodPressure.systolicBloodPressureMin + "-" + bean.bloodPressure.systolicBloodPressureMax
                        + "，舒张压" + bean.bloodPressure.diastolicBloodPressureMin + "-" + bean.bloodPressure.diastolicBloodPressureMax
                        + "，心率" + bean.bloodPressure.heartRateMin + "-" + bean.bloodPressure.heartRateMax + "次/分");
            } else {
                mTvXYZhiDao.setText("医生指导范围：收缩压" + bean.bloodPressure.systolicBloodPressureMin + "-" + bean.bloodPressure.systolicBloodPressureMax
                        + "，舒张压" + bean.bloodPressure.diastolicBloodPressureMin + "-" + bean.bloodPressure.diastolicBloodPressureMax
                        + "，心率" + bean.bloodPressure.heartRateMin + "-" + bean.bloodPressure.heartRateMax + "次/分");
            }

            // A null source writes an empty string, so no text from the layout stays visible in
            // this field.
            if (bean.bloodPressure.dataSourceName != null) {
                mTvXYFrom.setText(bean.bloodPressure.dataSourceName);
            } else {
                mTvXYFrom.setText("");
            }

            if (bean.bloodPressure.measureTime != null) {
                // The measurement time shows date and hour, followed by the hour character 时; a
                // null time writes an empty string.
                mTvXYDate.setText(XDateUtil.timeToString(bean.bloodPressure.measureTime, "yyyy-MM-dd HH") + "时");
            } else {
                mTvXYDate.setText("");
            }

        } else {
            // Hides the whole blood-pressure row, including its heart-rate field.
            mRlXueYa.setVisibility(View.GONE);
        }


        // 3 空腹数据
        if (bean.fastingBloodGlucose != null && bean.fastingBloodGlucose.residentsAppUserId != null) {
            // Same status rule as blood pressure, but here the abnormal branch colours the value
            // unconditionally, with no comparison against the limits.
            if ("1".equals(bean.fastingBloodGlucose.status)) {
                mTvKFType.setText("正常");
                mTvKFType.setBackgroundResource(R.drawable.bg_round_green009a43);
            } else {
                mTvKFType.setText("异常");
                mTvKFType.setBackgroundResource(R.drawable.bg_round_fe3c30);
                mTvKFValue.setTextColor(Color.parseColor("#fe3c30"));
            }
            mTvKFValue.setText(bean.fastingBloodGlucose.bloodSugar + "");

            StringBuffer stringBuffer = new StringBuffer();
            // The guidance prefix follows the same type rule as blood pressure; after it, only the
            // fasting min and max follow, joined by a hyphen after 空腹.
            stringBuffer.append("1".equals(bean.fastingBloodGlucose.type) ? "正常参考范围：" : "医生指导范围：");
            stringBuffer.append("空腹" + bean.fastingBloodGlucose.fastingBloodSugarMin + "-" + bean.fastingBloodGlucose.fastingBloodSugarMax);

            mTvKFZhiDao.setText(stringBuffer.toString());

            if (bean.fastingBloodGlucose.dataSourceName != null) {
                mTvKFFrom.setText(bean.fastingBloodGlucose.dataSourceName + "");
            } else {
                mTvKFFrom.setText("");
            }
            if (bean.fastingBloodGlucose.measureTime != null) {
                mTvKFDate.setText(XDateUtil.timeToString(bean.fastingBloodGlucose.measureTime, "yyyy-MM-dd HH") + "时");
            } else {
                mTvKFDate.setText("");
            }
        } else {
            mRlKongFu.setVisibility(View.GONE);
        }


        // 4 餐后血糖
        if (bean.postprandialBloodSugar != null && bean.postprandialBloodSugar.residentsAppUserId != null) {
            // Post-meal glucose repeats the fasting pattern with its own min/max fields and the 餐后
            // prefix.
            if ("1".equals(bean.postprandialBloodSugar.status)) {
                mTvCHType.setText("正常");
                mTvCHType.setBackgroundResource(R.drawable.bg_round_green009a43);
            } else {
                mTvCHType.setText("异常");
                mTvCHType.setBackgroundResource(R.drawable.bg_round_fe3c30);
                mTvCHValue.setTextColor(Color.parseColor("#fe3c30"));
            }
            mTvCHValue.setText(bean.postprandialBloodSugar.bloodSugar + "");

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("1".equals(bean.postprandialBloodSugar.type) ? "正常参考范围：" : "医生指导范围：");
            stringBuffer.append("餐后" + bean.postprandialBloodSugar.postprandialBloodSugarMin + "-" + bean.postprandialBloodSugar.postprandialBloodSugarMax);

            mTvCHZhiDao.setText(stringBuffer.toString());

            if (bean.postprandialBloodSugar.dataSourceName != null) {
                mTvCHFrom.setText(bean.postprandialBloodSugar.dataSourceName + "");
            } else {
                mTvCHFrom.setText("");
            }

            if (bean.postprandialBloodSugar.measureTime != null) {
                mTvCHDate.setText(XDateUtil.timeToString(bean.postprandialBloodSugar.measureTime, "yyyy-MM-dd HH") + "时");
            } else {
                mTvCHDate.setText("");
            }
        } else {
            mRlCanHou.setVisibility(View.GONE);
        }

        // 5 血氧数据
        if (bean.bloodOxygen != null && bean.bloodOxygen.residentsAppUserId != null) {


            // Blood oxygen follows the same status rule; the abnormal branch colours the value.
            if ("1".equals(bean.bloodOxygen.status)) {
                mTvXYLType.setText("正常");
                mTvXYLType.setBackgroundResource(R.drawable.bg_round_green009a43);
            } else {
                mTvXYLType.setText("异常");
                mTvXYLType.setBackgroundResource(R.drawable.bg_round_fe3c30);
                mTvXYLValue.setTextColor(Color.parseColor("#fe3c30"));
            }
            // The reading is shown followed by a percent sign.
            mTvXYLValue.setText(bean.bloodOxygen.bloodOxygen + "%");


            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("1".equals(bean.bloodOxygen.type) ? "正常参考范围：" : "医生指导范围：");
            // Only the lower limit appears, followed by %以上 ("and above"); the guidance text gives
            // no upper bound.
            stringBuffer.append(bean.bloodOxygen.bloodOxygenMin + "%以上");

            mTvXYLZhiDao.setText(stringBuffer.toString());

            if (bean.bloodOxygen.dataSourceName != null) {
                mTvXYLFrom.setText(bean.bloodOxygen.dataSourceName + "");
            } else {
                mTvXYLFrom.setText("");
            }

            if (bean.bloodOxygen.measureTime != null) {
                mTvXYLDate.setText(XDateUtil.timeToString(bean.bloodOxygen.measureTime, "yyyy-MM-dd HH") + "时");
            } else {
                mTvXYLDate.setText("");
            }
        } else {
            // Hides the blood-oxygen row when that measurement is missing.
            mRlXueYang.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the doctor block from the list entry's nested doctor. Each text view is set only when
     * its own chain of objects is non-null; otherwise it keeps the layout text. With no image
     * address, the avatar falls back to ys_img_head_portrait as a background.
     */
    private void showDoctorInfo(FlowUpRecordBean item) {
        // 随访医生头像
        if (item.doctor != null && item.doctor.icoImage != null) {
            mIvDoctor.setImageURI(Uri.parse(item.doctor.icoImage));
        } else {
            mIvDoctor.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }

        // 随访医生姓名
        if (item.doctor != null && item.doctor.userName != null) {
            mTvDoctorName.setText(item.doctor.userName);
        }
        // 随访医生级别、科别、机构名
        if (item.doctor != null && null != item.doctor.doctor) {
            // position is passed even when null, which a TextView shows as empty text; department
            // below is checked first and keeps the layout text when null.
            mTvDoctorJiBie.setText(item.doctor.doctor.position);
        }
        if (item.doctor != null && null != item.doctor.doctor) {
            if (item.doctor.doctor.department != null) {
                mTvDoctorKeBie.setText(item.doctor.doctor.department);
            }
        }
        // The organisation name comes from the community object next to the nested doctor, not
        // from the nested doctor itself.
        if (item.doctor != null && null != item.doctor.community) {
            mTvDoctorJiGou.setText(item.doctor.community.name);
        }
    }

    /**
     * Fills the resident header from mBean; the avatar falls back to the same default portrait
     * background as the doctor's.
     */
    private void showPersonInfo() {
        if (mBean != null && mBean.icoImage != null) {
            mIvPerson.setImageURI(Uri.parse(mBean.icoImage));
        } else {
            mIvPerson.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }

        mTvPersonName.setText(mBean.userName + "");
        mTvPersonSex.setText(mBean.userSexName);
        // Age is computed from birthDay by XDateUtil.getAge and followed by 岁.
        mTvPersonAge.setText(XDateUtil.getAge(mBean.birthDay) + "岁");

        // The disease text is built only when the signed list holds at least one entry; otherwise
        // the view keeps its layout text.
        if (mBean.signed != null && mBean.signed.peoples != null && mBean.signed.peoples.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (DictionaryBean bean : mBean.signed.peoples) {
                sb.append(bean.name + "、");
            }
            // Each name is followed by 、 and the final character is cut off, e.g. names A and B
            // give "A、B、" and then "A、B". The size check above keeps this from running on an empty
            // buffer.
            mTvPersonDisease.setText(sb.toString().substring(0, sb.toString().length() - 1));
        }
    }

    /**
     * Wires only the title bar's back control; tapping it closes this screen through finish.
     */
    private void initTitle() {
        // 返回
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The record id from mData goes into the path, so mData must already be set by initView.
        String url = "https://api.service.example/follow/up/" + mData.followUpRecordId + "/get";
        // The response body is parsed into R_FollowUpDataMonitoringBean and handed to the callback
        // below.
        netManger.requestGet(SuiFangDetailActivity.class, url, null, R_FollowUpDataMonitoringBean.class, new XinGsonHttpCallBack<R_FollowUpDataMonitoringBean>() {
            @Override
            public void onSuccess(R_FollowUpDataMonitoringBean bean, String back) {
                // A null response or a missing detail is silently ignored, leaving every
                // measurement row in its layout state.
                if (bean != null && bean.detail != null) {
                    showDataUI(bean.detail);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure only shows a short toast (数据获取失败, "failed to get data"); code and msg
                // are not used.
                UIUtils.showShortToast("数据获取失败");
            }
        });
    }


}
