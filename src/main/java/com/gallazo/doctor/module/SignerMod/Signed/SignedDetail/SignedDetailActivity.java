/*
 * Shows one signed resident's detail page: it reads the resident id from the launching intent and
 * sends two independent GET requests. One response fills the profile views; the other fills the
 * panels for blood pressure, fasting and post-meal glucose, blood oxygen and sleep. The responses
 * are stored in mBean and mDatas, which stay null until their request succeeds, so the menu and
 * the click handler check them before reading. A title-bar menu and the bound click targets open
 * other screens with ids, beans or thresholds taken from those two objects. Otto events update
 * labels, phone and crowd categories in place, reload the health data, or close the screen.
 */
package com.gallazo.doctor.module.SignerMod.Signed.SignedDetail;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.AppUserBean;
import com.gallazo.doctor.bean.DictionaryBean;
import com.gallazo.doctor.bean.LableBean;
import com.gallazo.doctor.bean.ResidentsDataMonitoringBean;
import com.gallazo.doctor.bean.response.R_AppUserBean;
import com.gallazo.doctor.bean.response.R_ResidentsDataMonitoringBean;
import com.gallazo.doctor.eventbus.FinishJieYueEvent;
import com.gallazo.doctor.eventbus.FinishSuiFangEvent;
import com.gallazo.doctor.eventbus.FinishZhuanYueEvent;
import com.gallazo.doctor.eventbus.UpdataJuMinPhoneEvent;
import com.gallazo.doctor.eventbus.UpdataPeoplesEvent;
import com.gallazo.doctor.eventbus.UpdateUserLabelEvent;
import com.gallazo.doctor.eventbus.YuZhiSettingEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.EditInfo.EditJuMinInfoActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi.JiWangShiActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiuZhen.JiuZhenJiLuActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SetYuZhi.YuZhiSettingActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SuiFang.SuiFangJiLuActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueTang.BloodSugerDataActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYa.PressureDataActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.XueYangLang.BloodOxygenDataActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.ZhuanYue.SelectDocActivity;
import com.gallazo.doctor.utils.AddViewUtil;
import com.gallazo.doctor.utils.MenuPopupWindow;
import com.gallazo.doctor.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.XTitleBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

//签约住户详情
public class SignedDetailActivity extends BaseActivity {
    /**
     * Its left button closes the screen and its right button opens the menu; the right icon is
     * also where the popup is anchored.
     */
    @Bind(R.id.title_bar)
    XTitleBar mTitleBar;
    /**
     * Emptied and refilled whenever labels change, so it only ever holds the chips for the current
     * label list.
     */
    @Bind(R.id.ll_signed_detail_lable)
    LinearLayout mLlLable;//标签的容器布局
    @Bind(R.id.tv_signed_detail_setlable)
    TextView mTvSetLabel;//设置标签
    /**
     * Shows the avatar URI when one is present; otherwise a default drawable is set as its
     * background.
     */
    @Bind(R.id.sdv_signed_detail_img)
    SimpleDraweeView mIvIcon;
    @Bind(R.id.tv_signed_detail_name)
    TextView mTvName;
    @Bind(R.id.tv_signed_detail_sex)
    TextView mTvSex;
    @Bind(R.id.tv_signed_detail_age)
    TextView mTvAge;
    @Bind(R.id.tv_signed_detail_qianyuedate)
    TextView mTvQianYueDate;//签约日期
    @Bind(R.id.tv_signed_detail_chushengdate)
    TextView mTvBirthDay;//出生日期
    @Bind(R.id.tv_signed_detail_phone)
    TextView mTvPhone;//手机号码
    @Bind(R.id.tv_signed_detail_jiedao)
    TextView mTvJieDao;//所在街道
    @Bind(R.id.tv_signed_detail_zhuzhi)
    TextView mTvZhuZhi;//住址
    @Bind(R.id.tv_signed_detail_renqun)
    TextView mTvRenQun;//人群分类

    @Bind(R.id.tv_signed_detail_xueya_type)
    TextView mTvXYType;//血压类型：正常、异常
    @Bind(R.id.tv_signed_detail_xueya)
    TextView mTvXYValue;//血压值
    @Bind(R.id.tv_signed_detail_xinlv)
    TextView mTvXYXinLv;//血压心率值
    @Bind(R.id.tv_signed_detail_shangcixueya)
    TextView mTvXYShangCi;//上次血压
    @Bind(R.id.tv_signed_detail_xueyazhidao1)
    TextView mTvXYZhiDao1;//正常参考范围或医生指导范围
    @Bind(R.id.tv_signed_detail_xueyazhidao2)
    TextView mTvXYZhiDao2;//收缩压、舒张压、心率的范围
    @Bind(R.id.tv_signed_detail_xueyazhidao3)
    TextView mTvXYZhiDao3;//阈值已修改，下次生效，收缩压；200-80，；。。
    /**
     * Filled from maxBloodPressure as systolic/diastolic, with its heart rate in the view below.
     */
    @Bind(R.id.tv_signed_detail_gao_xueya)
    TextView mTvXYGao;
    @Bind(R.id.tv_signed_detail_gao_xinlv)
    TextView mTvXYGaoXinLv;

    /**
     * Filled from minBloodPressure in the same systolic/diastolic form.
     */
    @Bind(R.id.tv_signed_detail_di_xueya)
    TextView mTvXYLow;
    @Bind(R.id.tv_signed_detail_di_xinlv)
    TextView mTvXYLowXinLv;

    @Bind(R.id.tv_signed_detail_kfxuetang_type)
    TextView mTvKFType;
    @Bind(R.id.tv_signed_detail_kfxuetang)
    TextView mTvKFValue;
    @Bind(R.id.tv_signed_detail_kfxuetang_shangci)
    TextView mTvKFShangCi;//上一次空腹血糖
    @Bind(R.id.tv_signed_detail_kfxuetang_zhidao)
    TextView mTvKFZhiDao;//正常参考范围＋XX～XX
    @Bind(R.id.tv_signed_detail_kfxuetang_zhidao1)
    TextView mTvKFZhiDao1;//阈值已修改，下次生效：，XX～XX
    /**
     * The highest and lowest fasting values, set only when the matching bean is present.
     */
    @Bind(R.id.tv_signed_detail_kfxuetang_zuigao)
    TextView mTvKFGao;
    @Bind(R.id.tv_signed_detail_kfxuetang_zuidi)
    TextView mTvKFLow;

    @Bind(R.id.tv_signed_detail_canhouxuetang_type)
    TextView mTvCHType;
    @Bind(R.id.tv_signed_detail_canhouxuetang)
    TextView mTvCHValue;
    @Bind(R.id.tv_signed_detail_canhouxuetang_shangci)
    TextView mTvCHShangCi;//上一次餐后血糖
    @Bind(R.id.tv_signed_detail_canhouxuetang_zhidao)
    TextView mTvCHZhiDao;//正常参考范围＋XX～XX
    @Bind(R.id.tv_signed_detail_canhouxuetang_zhidao1)
    TextView mTvCHZhiDao1;//阈值已修改，下次生效：，XX～XX
    @Bind(R.id.tv_signed_detail_canhouxuetang_zuigao)
    TextView mTvCHGao;
    @Bind(R.id.tv_signed_detail_canhouxuetang_zuidi)
    TextView mTvCHLow;

    @Bind(R.id.tv_signed_detail_xyl_type)
    TextView mTvXYLType;//血氧类型：正常、异常
    @Bind(R.id.tv_signed_detail_xyl)
    TextView mTvXYLValue;//血氧值
    @Bind(R.id.tv_signed_detail_xyl_shangci)
    TextView mTvXYLShangCi;//上一次血氧
    @Bind(R.id.tv_signed_detail_xyl_zhidao)
    TextView mTvXYLZhiDao;//正常参考范围：XX%以上
    @Bind(R.id.tv_signed_detail_xyl_zhidao1)
    TextView mTvXYLZhiDao1;//阈值已修改，下次生效：XX%以上
    @Bind(R.id.tv_signed_detail_xyl_zuigao)
    TextView mTvXYLGao;
    @Bind(R.id.tv_signed_detail_xyl_zuidi)
    TextView mTvXYLLow;

    @Bind(R.id.tv_signed_detail_sleep_type)
    TextView mTvSleepType;//呼吸暂停次数
    @Bind(R.id.tv_signed_detail_sleep)
    TextView mTvSleepValue;//睡眠值
    @Bind(R.id.tv_signed_detail_sleep_shangci)
    TextView mTvSleepShangCi;//上次睡眠
    @Bind(R.id.tv_signed_detail_sleepzhidao)
    TextView mTvSleepZhiDao;//睡眠时长；XX，离床XX次
    @Bind(R.id.tv_signed_detail_sleep_sushui)
    TextView mTvSuShui;//深睡时间
    @Bind(R.id.tv_signed_detail_sleep_qianshui)
    TextView mTvQianShui;//浅睡时间

    /**
     * Each panel row is set to GONE when the latest reading for it is missing, and to VISIBLE when
     * the reading is present.
     */
    @Bind(R.id.rl_signed_detail_xueya)
    RelativeLayout mRlXueYa;//血压布局
    @Bind(R.id.rl_signed_detail_kongfu)
    RelativeLayout mRlKongFu;//空腹血糖
    @Bind(R.id.rl_signed_detail_canhou)
    RelativeLayout mRlCanHou;//餐后血糖
    @Bind(R.id.rl_signed_detail_xueyang)
    RelativeLayout mRlXueYang;//血氧布局
    @Bind(R.id.rl_signed_detail_sleep)
    RelativeLayout mRlSleep;//睡眠布局


    /**
     * Ids of the labels currently drawn, rebuilt on each addLable call and handed to the label
     * settings screen so it can preselect them.
     */
    ArrayList<String> lableIds = new ArrayList<>();
    /**
     * Null until the base-info request succeeds; the menu, OnClick and addLable all read it.
     */
    AppUserBean mBean;//用户个人信息
    /**
     * Null until the health request succeeds, and replaced on every reload.
     */
    ResidentsDataMonitoringBean mDatas;//居民健康数据
    /**
     * Read once from the intent; it is the only id available before mBean loads.
     */
    String residentsAppUserId;

    /**
     * Menu entries in display order; the position of each string is the case number handled in
     * showPopupWindow, so reordering this array changes which screen each entry opens.
     */
    String[] xialaData = new String[]{"随访记录", "既往史","查看就诊记录", "维护居民信息","转约","解约"};

    @Override
    protected int getActivityLayout() {
        // Layout whose ids the generated binder looks up; every bound id must exist in it.
        return R.layout.sig_activity_signed_detail;
    }

    @Override
    protected void initView() {
        // Precondition: the starting intent must carry extras that include residentsAppUserId,
        // because getExtras() returns null when an intent has no extras.
        residentsAppUserId = getIntent().getExtras().getString("residentsAppUserId");
        initTitle();
    }

    private void initTitle() {

        // The left title button just closes the screen.
        mTitleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The right title button opens the overflow menu built from xialaData.
        mTitleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });
    }

    @Override
    protected void initData() {
        // Both requests start back to back and their callbacks can arrive in either order. This
        // works because showBaseUi and showDatasUi write to separate views and neither reads the
        // other's field.
        getBaseInfo();
        getJianKangData();

    }

    //获取用户信息的请求
    private void getBaseInfo() {

        // The resident id is appended to the user endpoint path as given, with no encoding.
        String residentsId = "https://api.health-service.example/user/get/" + residentsAppUserId;

        // The tag class, the URL, no parameters and the response type go to the shared network
        // manager; on success the parsed detail becomes mBean and the profile is drawn.
        netManger.requestGet(SignedDetailActivity.class, residentsId, null, R_AppUserBean.class
                , new XinGsonHttpCallBack<R_AppUserBean>() {
                    @Override
                    public void onSuccess(R_AppUserBean r_appUserBean, String back) {
                        // Replaces any earlier bean, so the label, phone and crowd events after
                        // this act on the latest object.
                        mBean = r_appUserBean.detail;

                        showBaseUi();
                    }

                    @Override
                    public void onFail(int errno, String errormsg) {
                        // On failure mBean keeps its old value, which is null on first load; the
                        // menu then opens only the history entry, and OnClick does nothing.
                        UIUtils.showShortToast("基本数据获取失败");
                    }
                }
        );
    }

    //获取健康数据的请求
    private void getJianKangData() {
        // The resident id sits between the monitoring path and the trailing get segment.
        String residentDatasId = "https://api.health-service.example/data/monitoring/" + residentsAppUserId + "/get";

        netManger.requestGet(SignedDetailActivity.class, residentDatasId, null, R_ResidentsDataMonitoringBean.class
                , new XinGsonHttpCallBack<R_ResidentsDataMonitoringBean>() {
                    @Override
                    public void onSuccess(R_ResidentsDataMonitoringBean r_residentsDataMonitoringBean, String back) {
                        // Logs the raw response body at error level under a fixed tag before it is
                        // used.
                        Log.e("shuju---", back);
                        // A new mDatas replaces the old one, so every panel below is redrawn from
                        // the fresh response.
                        mDatas = r_residentsDataMonitoringBean.detail;
                        showDatasUi();
                    }

                    @Override
                    public void onFail(int errno, String errormsg) {
                        UIUtils.showShortToast("获取健康数据失败");
                    }
                }
        );
    }

    //显示基本信息的ui展示
    private void showBaseUi() {
        // A null icon URI falls back to a default drawable set as a background, not as the image.
        if (mBean.icoImage != null) {
            mIvIcon.setImageURI(Uri.parse(mBean.icoImage));
        } else {
            mIvIcon.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }
        mTvName.setText(mBean.userName);
        mTvSex.setText(mBean.userSexName);
        // The birthday is formatted with the pattern yyyy-MM-dd and shown after a fixed prefix.
        mTvBirthDay.setText("出生日期：" + XDateUtil.timeToString(mBean.birthDay, "yyyy-MM-dd"));
        mTvPhone.setText(mBean.mobilePhone);
        // Without a signing record, the signing date, addresses, crowd categories and labels are
        // left as the layout set them, and no label chips are drawn.
        if (mBean.signed != null) {
            // A missing signing time leaves that line untouched while the other signed fields are
            // still filled.
            if (mBean.signed.ctime != null){
                mTvQianYueDate.setText("签约日期：" + XDateUtil.timeToString(mBean.signed.ctime, "yyyy-MM-dd"));
            }

            mTvJieDao.setText(mBean.signed.streetAddress);
            mTvZhuZhi.setText(mBean.signed.detailedAddress);
            // Names are joined with "、": for names A and B the buffer holds "A、B、", and the
            // substring below drops the last separator to give "A、B". An empty list skips this
            // block, so the substring never runs on an empty buffer.
            if (mBean.signed.peoples != null && mBean.signed.peoples.size() > 0) {
                StringBuffer sb = new StringBuffer();
                for (DictionaryBean bean : mBean.signed.peoples) {
                    sb.append(bean.name + "、");
                }

                mTvRenQun.setText(sb.toString().substring(0, sb.toString().length() - 1));
            }
            // Called only inside the signed check, because addLable reads mBean.signed.labels.
            initLable();
        }
    }

    //显示健康数据的ui展示
    private void showDatasUi() {

        //血压布局展示：类型和数值
        if (mDatas.lastBloodPressure != null && mDatas.lastBloodPressure.residentsAppUserId != null) {
            // A panel shows only when its latest reading exists and carries a resident id; a
            // reading without that id is treated as no reading.
            mRlXueYa.setVisibility(View.VISIBLE);
            StringBuffer xueya = new StringBuffer();
            String xinlv = "";
            // Status "1" counts as normal and shows the raw values with no arrows; any other
            // status marks the reading abnormal and compares each value with the current
            // thresholds.
            if ("1".equals(mDatas.lastBloodPressure.status)) {//血压为正常类型
                mTvXYType.setText("正常");
                mTvXYType.setBackgroundResource(R.drawable.bg_round_green009a43);
                xueya.append(mDatas.lastBloodPressure.systolicBloodPressure);
                xueya.append("/");
                xueya.append(mDatas.lastBloodPressure.diastolicBloodPressure);
                xinlv = (mDatas.lastBloodPressure.heartRate + "");

            } else {//血压有异常
                mTvXYType.setText("异常");
                mTvXYType.setBackgroundResource(R.drawable.bg_round_fe3c30);
                // Example: systolic 150 with a current max of 140 gives "150↑", diastolic 85
                // inside 60 to 90 stays "85", so the text is "150↑/85". Each side is judged on its
                // own.
                if (mDatas.lastBloodPressure.systolicBloodPressure > mDatas.thresholdBloodPressure.systolicBloodPressureMax) {
                    xueya.append(mDatas.lastBloodPressure.systolicBloodPressure + "↑");
                } else if (mDatas.lastBloodPressure.systolicBloodPressure < mDatas.thresholdBloodPressure.systolicBloodPressureMin) {
                    xueya.append(mDatas.lastBloodPressure.systolicBloodPressure + "↓");
                } else {
                    xueya.append(mDatas.lastBloodPressure.systolicBloodPressure);
                }
                xueya.append("/");
                if (mDatas.lastBloodPressure.diastolicBloodPressure > mDatas.thresholdBloodPressure.diastolicBloodPressureMax) {
                    xueya.append(mDatas.lastBloodPressure.diastolicBloodPressure + "↑");
                } else if (mDatas.lastBloodPressure.diastolicBloodPressure < mDatas.thresholdBloodPressure.diastolicBloodPressureMin) {
                    xueya.append(mDatas.lastBloodPressure.diastolicBloodPressure + "↓");
                } else {
                    xueya.append(mDatas.lastBloodPressure.diastolicBloodPressure);
                }
                // Heart rate uses the same rule: 50 with a minimum of 60 becomes "50↓".
                if (mDatas.lastBloodPressure.heartRate > mDatas.thresholdBloodPressure.heartRateMax) {
                    xinlv = (mDatas.lastBloodPressure.heartRate + "↑");
                } else if (mDatas.lastBloodPressure.heartRate < mDatas.thresholdBloodPressure.heartRateMin) {
                    xinlv = (mDatas.lastBloodPressure.heartRate + "↓");
                }else {
                    xinlv = (mDatas.lastBloodPressure.heartRate + "");
                }
            }
            // The value and heart-rate text are only set when the panel is shown, so a hidden
            // panel keeps its earlier text.
            mTvXYValue.setText(xueya.toString());
            mTvXYXinLv.setText(xinlv);
        } else {
            // Only the row is hidden; the previous-value, range and max/min lines below are still
            // handled on their own checks.
            mRlXueYa.setVisibility(View.GONE);
        }
        //显示上次的血压
        if (mDatas.previousBloodPressure != null && mDatas.previousBloodPressure.residentsAppUserId != null) {
            // The previous reading is shown plain, with no arrows and no heart rate.
            mTvXYShangCi.setText("上次：" + mDatas.previousBloodPressure.systolicBloodPressure + "/" + mDatas.previousBloodPressure.diastolicBloodPressure);
        } else {
            mTvXYShangCi.setText("上次：无");
        }
        // Only lastBloodPressure is checked here, while the block also reads
        // thresholdBloodPressure.
        if (mDatas.lastBloodPressure != null) {
            //血压的指导范围或正常参考范围
            if ("1".equals(mDatas.lastBloodPressure.type)) {
                mTvXYZhiDao1.setText("正常参考范围：");
            } else {
                mTvXYZhiDao1.setText("医生指导范围：");
            }
            // The range shown comes from the bounds saved with the last reading, for example
            // "收缩压90-140,舒张压60-90,心率60-100", and not from the current thresholds.
            mTvXYZhiDao2.setText("收缩压" + mDatas.lastBloodPressure.systolicBloodPressureMin + "-" + mDatas.lastBloodPressure.systolicBloodPressureMax
                    + ",舒张压" + mDatas.lastBloodPressure.diastolicBloodPressureMin + "-" + mDatas.lastBloodPressure.diastolicBloodPressureMax
                    + ",心率" + mDatas.lastBloodPressure.heartRateMin + "-" + mDatas.lastBloodPressure.heartRateMax);
            //判断是否需要显示已修改的阈值内容
            if (mDatas.lastBloodPressure.systolicBloodPressureMin == mDatas.thresholdBloodPressure.systolicBloodPressureMin
                    && mDatas.lastBloodPressure.systolicBloodPressureMax == mDatas.thresholdBloodPressure.systolicBloodPressureMax
                    && mDatas.lastBloodPressure.diastolicBloodPressureMin == mDatas.thresholdBloodPressure.diastolicBloodPressureMin
                    && mDatas.lastBloodPressure.diastolicBloodPressureMax == mDatas.thresholdBloodPressure.diastolicBloodPressureMax
                    && mDatas.lastBloodPressure.heartRateMin == mDatas.thresholdBloodPressure.heartRateMin
                    && mDatas.lastBloodPressure.heartRateMax == mDatas.thresholdBloodPressure.heartRateMax) {
                // When all six saved bounds equal the current thresholds, the reading was judged
                // by what is now set, so the changed-threshold note is hidden.
                mTvXYZhiDao3.setVisibility(View.GONE);
            } else {
                // Any one differing bound, such as a saved systolic max of 140 against a current
                // 150, shows the note with the current thresholds, which apply to the next
                // reading.
                mTvXYZhiDao3.setVisibility(View.VISIBLE);
                mTvXYZhiDao3.setText("阈值已修改，下次生效；收缩压" + mDatas.thresholdBloodPressure.systolicBloodPressureMin + "-" + mDatas.thresholdBloodPressure.systolicBloodPressureMax
                        + ",舒张压" + mDatas.thresholdBloodPressure.diastolicBloodPressureMin + "-" + mDatas.thresholdBloodPressure.diastolicBloodPressureMax
                        + ",心率" + mDatas.thresholdBloodPressure.heartRateMin + "-" + mDatas.thresholdBloodPressure.heartRateMax);
            }
        }
        // The max and min rows are only written when present, so a missing bean leaves whatever
        // text the view already had.
        if (mDatas.maxBloodPressure != null) {
            mTvXYGao.setText(mDatas.maxBloodPressure.systolicBloodPressure + "/" + mDatas.maxBloodPressure.diastolicBloodPressure);
            mTvXYGaoXinLv.setText(mDatas.maxBloodPressure.heartRate + "");
        }
        if (mDatas.minBloodPressure != null) {
            mTvXYLow.setText(mDatas.minBloodPressure.systolicBloodPressure + "/" + mDatas.minBloodPressure.diastolicBloodPressure);
            mTvXYLowXinLv.setText(mDatas.minBloodPressure.heartRate + "");
        }


        //空腹血糖布局展示：类型和数值
        if (mDatas.lastFastingBloodGlucose != null && mDatas.lastFastingBloodGlucose.residentsAppUserId != null) {
            // Same visibility rule as blood pressure, based on the latest fasting reading.
            mRlKongFu.setVisibility(View.VISIBLE);
            if ("1".equals(mDatas.lastFastingBloodGlucose.status)) {//血糖为正常类型
                mTvKFType.setText("正常");
                mTvKFType.setBackgroundResource(R.drawable.bg_round_green009a43);
                // A normal reading shows the raw value; the + "" turns the number into text.
                mTvKFValue.setText(mDatas.lastFastingBloodGlucose.bloodSugar + "");
            } else {
                mTvKFType.setText("异常");
                mTvKFType.setBackgroundResource(R.drawable.bg_round_fe3c30);
                // The arrow compares the value with the current bounds; a value inside them is
                // shown without an arrow.
                if (mDatas.lastFastingBloodGlucose.bloodSugar > mDatas.thresholdBloodGlucose.fastingBloodSugarMax) {
                    mTvKFValue.setText(mDatas.lastFastingBloodGlucose.bloodSugar + "↑");
                } else if (mDatas.lastFastingBloodGlucose.bloodSugar < mDatas.thresholdBloodGlucose.fastingBloodSugarMin) {
                    mTvKFValue.setText(mDatas.lastFastingBloodGlucose.bloodSugar + "↓");
                } else {
                    mTvKFValue.setText(mDatas.lastFastingBloodGlucose.bloodSugar + "");
                }
            }
        } else {
            mRlKongFu.setVisibility(View.GONE);
        }
        //上一次空腹血糖
        if (mDatas.previousFastingBloodGlucose != null && mDatas.previousFastingBloodGlucose.residentsAppUserId != null) {
            // The previous value is shown without arrows.
            mTvKFShangCi.setText("上次：" + mDatas.previousFastingBloodGlucose.bloodSugar);
        } else {
            mTvKFShangCi.setText("上次：无");
        }
        // The range text and the changed-threshold note are written when a latest reading exists,
        // even if it lacks a resident id and the panel is hidden.
        if (mDatas.lastFastingBloodGlucose != null) {
            //空腹血糖的指导范围或正常参考范围
            if ("1".equals(mDatas.lastFastingBloodGlucose.type)) {
                // Example: saved bounds 3.9 and 6.1 give "正常参考范围：3.9-6.1" for type "1"; any other
                // type uses the guidance label with the same numbers.
                mTvKFZhiDao.setText("正常参考范围：" + mDatas.lastFastingBloodGlucose.fastingBloodSugarMin + "-" + mDatas.lastFastingBloodGlucose.fastingBloodSugarMax);
            } else {
                mTvKFZhiDao.setText("医生指导范围：" + mDatas.lastFastingBloodGlucose.fastingBloodSugarMin + "-" + mDatas.lastFastingBloodGlucose.fastingBloodSugarMax);
            }
            //空腹血糖阈值被修改时显示新阈值
            if (mDatas.lastFastingBloodGlucose.fastingBloodSugarMin != mDatas.thresholdBloodGlucose.fastingBloodSugarMin
                    || mDatas.lastFastingBloodGlucose.fastingBloodSugarMax != mDatas.thresholdBloodGlucose.fastingBloodSugarMax) {
                // Unlike blood pressure, the test is on inequality: one differing bound is enough
                // to show the note with the current fasting thresholds.
                mTvKFZhiDao1.setVisibility(View.VISIBLE);
                mTvKFZhiDao1.setText("阈值已修改，下次生效：" + mDatas.thresholdBloodGlucose.fastingBloodSugarMin + "-" + mDatas.thresholdBloodGlucose.fastingBloodSugarMax);
            } else {
                mTvKFZhiDao1.setVisibility(View.GONE);
            }
        }
        // Highest and lowest fasting values, only written when their beans are present.
        if (mDatas.maxFastingBloodGlucose != null) {
            mTvKFGao.setText(mDatas.maxFastingBloodGlucose.bloodSugar + "");
        }
        if (mDatas.minFastingBloodGlucose != null) {
            mTvKFLow.setText(mDatas.minFastingBloodGlucose.bloodSugar + "");
        }


        //餐后血糖布局展示：类型和数值
        if (mDatas.lastPostprandialBloodSugar != null && mDatas.lastPostprandialBloodSugar.residentsAppUserId != null) {
            // The post-meal panel follows the fasting panel step by step, but reads the
            // postprandial bounds from the same threshold object.
            mRlCanHou.setVisibility(View.VISIBLE);
            if ("1".equals(mDatas.lastPostprandialBloodSugar.status)) {//血糖为正常类型
                mTvCHType.setText("正常");
                mTvCHType.setBackgroundResource(R.drawable.bg_round_green009a43);
                // A normal reading shows the raw value with no comparison.
                mTvCHValue.setText(mDatas.lastPostprandialBloodSugar.bloodSugar + "");
            } else {
                mTvCHType.setText("异常");
                mTvCHType.setBackgroundResource(R.drawable.bg_round_fe3c30);
                // The post-meal value follows the same rule as fasting.
                if (mDatas.lastPostprandialBloodSugar.bloodSugar > mDatas.thresholdBloodGlucose.postprandialBloodSugarMax) {
                    mTvCHValue.setText(mDatas.lastPostprandialBloodSugar.bloodSugar + "↑");
                } else if (mDatas.lastPostprandialBloodSugar.bloodSugar < mDatas.thresholdBloodGlucose.postprandialBloodSugarMin) {
                    mTvCHValue.setText(mDatas.lastPostprandialBloodSugar.bloodSugar + "↓");
                } else {
                    mTvCHValue.setText(mDatas.lastPostprandialBloodSugar.bloodSugar + "");
                }
            }
        } else {//餐后血糖对象为空，隐藏这部分布局
            mRlCanHou.setVisibility(View.GONE);
        }
        //上一次餐后血糖
        if (mDatas.previousPostprandialBloodSugar != null && mDatas.previousPostprandialBloodSugar.residentsAppUserId != null) {
            // The previous post-meal value is shown plain.
            mTvCHShangCi.setText("上次：" + mDatas.previousPostprandialBloodSugar.bloodSugar);
        } else {
            mTvCHShangCi.setText("上次：无");
        }

        // The range and note below come from the saved postprandial bounds and the current
        // postprandial thresholds.
        if (mDatas.lastPostprandialBloodSugar != null) {
            //餐后血糖的指导范围或正常参考范围
            if ("1".equals(mDatas.lastPostprandialBloodSugar.type)) {
                mTvCHZhiDao.setText("正常参考范围：" + mDatas.lastPostprandialBloodSugar.postprandialBloodSugarMin + "-" + mDatas.lastPostprandialBloodSugar.postprandialBloodSugarMax);
            } else {
                mTvCHZhiDao.setText("医生指导范围：" + mDatas.lastPostprandialBloodSugar.postprandialBloodSugarMin + "-" + mDatas.lastPostprandialBloodSugar.postprandialBloodSugarMax);
            }
            //餐后血糖阈值被修改时显示新阈值
            if (mDatas.lastPostprandialBloodSugar.postprandialBloodSugarMin != mDatas.thresholdBloodGlucose.postprandialBloodSugarMin
                    || mDatas.lastPostprandialBloodSugar.postprandialBloodSugarMax != mDatas.thresholdBloodGlucose.postprandialBloodSugarMax) {
                // Either postprandial bound differing shows the note with the current thresholds.
                mTvCHZhiDao1.setVisibility(View.VISIBLE);
                mTvCHZhiDao1.setText("阈值已修改，下次生效：" + mDatas.thresholdBloodGlucose.postprandialBloodSugarMin + "-" + mDatas.thresholdBloodGlucose.postprandialBloodSugarMax);
            } else {
                mTvCHZhiDao1.setVisibility(View.GONE);
            }
        }
        // The highest and lowest post-meal values are written only when present.
        if (mDatas.maxPostprandialBloodSugar != null) {
            mTvCHGao.setText(mDatas.maxPostprandialBloodSugar.bloodSugar + "");
        }
        if (mDatas.minPostprandialBloodSugar != null) {
            mTvCHLow.setText(mDatas.minPostprandialBloodSugar.bloodSugar + "");
        }


        //血氧布局展示：类型和数值
        if (mDatas.lastBloodOxygen != null && mDatas.lastBloodOxygen.residentsAppUserId != null) {
            // Same visibility rule, based on the latest oxygen reading.
            mRlXueYang.setVisibility(View.VISIBLE);
            if ("1".equals(mDatas.lastBloodOxygen.status)) {//血氧为正常类型
                mTvXYLType.setText("正常");
                mTvXYLType.setBackgroundResource(R.drawable.bg_round_green009a43);
                // Oxygen is shown as a percentage: 97 becomes "97%".
                mTvXYLValue.setText(mDatas.lastBloodOxygen.bloodOxygen + "%");
            } else {
                mTvXYLType.setText("异常");
                mTvXYLType.setBackgroundResource(R.drawable.bg_round_fe3c30);
                // Oxygen has only a lower bound, so only a down arrow is possible: 89 with a
                // minimum of 90 gives "89%↓", while an abnormal value at or above the minimum
                // shows plain.
                if (mDatas.lastBloodOxygen.bloodOxygen < mDatas.thresholdBloodOxygen.bloodOxygenMin) {
                    mTvXYLValue.setText(mDatas.lastBloodOxygen.bloodOxygen + "%↓");
                } else {
                    mTvXYLValue.setText(mDatas.lastBloodOxygen.bloodOxygen + "%");
                }
            }
        } else {
            mRlXueYang.setVisibility(View.GONE);
        }
        //上次血氧
        if (mDatas.previousBloodOxygen != null && mDatas.previousBloodOxygen.residentsAppUserId != null) {
            // The previous oxygen value gets the same % suffix, with no arrow.
            mTvXYLShangCi.setText("上次：" + mDatas.previousBloodOxygen.bloodOxygen + "%");
        } else {
            mTvXYLShangCi.setText("上次：无");
        }
        if (mDatas.lastBloodOxygen != null) {
            //血氧的正常参考范围
            if ("1".equals(mDatas.lastBloodOxygen.type)) {
                // Only the minimum is shown, as "95%以上" for a saved minimum of 95.
                mTvXYLZhiDao.setText("正常参考范围：" + mDatas.lastBloodOxygen.bloodOxygenMin + "%以上");
            } else {
                mTvXYLZhiDao.setText("医生指导范围：" + mDatas.lastBloodOxygen.bloodOxygenMin + "%以上");
            }
            //血氧阈值被修改时显示新阈值
            if (mDatas.lastBloodOxygen.bloodOxygenMin != mDatas.thresholdBloodOxygen.bloodOxygenMin) {
                // Only the minimum is compared, since it is the only oxygen threshold.
                mTvXYLZhiDao1.setVisibility(View.VISIBLE);
                mTvXYLZhiDao1.setText("阈值已修改，下次生效：" + mDatas.thresholdBloodOxygen.bloodOxygenMin + "%以上");
            } else {
                mTvXYLZhiDao1.setVisibility(View.GONE);
            }
        }

        // These two rows are inside null checks, like the other max and min rows.
        if (mDatas.maxBloodOxygen != null) {
            mTvXYLGao.setText(mDatas.maxBloodOxygen.bloodOxygen + "%");
        }
        if (mDatas.minBloodOxygen != null) {
            mTvXYLLow.setText(mDatas.minBloodOxygen.bloodOxygen + "%");
        }


        //睡眠布局展示
        if (mDatas.lastSleep != null && mDatas.lastSleep.residentsAppUserId != null) {
            // The sleep panel has no threshold object; its badge depends only on the apnea count.
            mRlSleep.setVisibility(View.VISIBLE);
            // Zero apneas shows the normal badge; any other count is shown in red, so 3 gives
            // "呼吸暂停3次".
            if (mDatas.lastSleep.apneaTime == 0) {
                mTvSleepType.setText("呼吸正常");
                mTvSleepType.setBackgroundResource(R.drawable.bg_round_green009a43);
            } else {
                mTvSleepType.setText("呼吸暂停" + mDatas.lastSleep.apneaTime + "次");
                mTvSleepType.setBackgroundResource(R.drawable.bg_round_fe3c30);
            }
            // Score, sleep time, out-of-bed count and the deep and light times are shown as
            // received, without units or conversion.
            mTvSleepValue.setText(mDatas.lastSleep.score + "");
            mTvSleepZhiDao.setText("睡眠时长：" + mDatas.lastSleep.sleepTime + "，离床次数：" + mDatas.lastSleep.outBedNum + "次");
            mTvSuShui.setText(mDatas.lastSleep.deepSleepTime + "");//深睡时间
            mTvQianShui.setText(mDatas.lastSleep.lowSleepTime + "");//浅睡时间
        } else {
            // Hiding the row leaves the sleep value views with their earlier text.
            mRlSleep.setVisibility(View.GONE);
        }
        if (mDatas.previousSleep != null && mDatas.previousSleep.residentsAppUserId != null) {
            // The previous score gets the "分" suffix that the current score does not.
            mTvSleepShangCi.setText("上次：" + mDatas.previousSleep.score + "分");
        } else {
            mTvSleepShangCi.setText("上次：无");
        }

    }

    //显示pop下拉菜单
    private void showPopupWindow() {

        // The menu reports the tapped index, which maps to xialaData by position.
        MenuPopupWindow pop = new MenuPopupWindow(this, xialaData, new MenuPopupWindow.ItemOnClickCallBack() {
            @Override
            public void onItemClick(int position) {
                // Every entry except position 1 reads mBean, so those taps are ignored until the
                // base info has loaded. Entry 1 uses the intent id and works at once.
                if (mBean == null && position != 1) {
                    return;
                }

                switch (position) {
                    case 0://随访记录
                        Bundle bundle2 = new Bundle();
                        // The whole resident bean is passed as a Serializable so the follow-up
                        // screen needs no new request.
                        bundle2.putSerializable("bean", mBean);
                        UIUtils.openActivity(mContext, SuiFangJiLuActivity.class, bundle2);
                        break;

                    case 1://既往史
                        Bundle bundleJiwang = new Bundle();
                        bundleJiwang.putString("residentsAppUserId", residentsAppUserId);
                        UIUtils.openActivity(mContext, JiWangShiActivity.class, bundleJiwang);
                        break;
                    case 2://就诊记录
                        Bundle jiuzhenBundle = new Bundle();
                        // Visit records are keyed by the loaded bean's appUserId rather than the
                        // intent id.
                        jiuzhenBundle.putString("id", mBean.appUserId);
                        UIUtils.openActivity(mContext, JiuZhenJiLuActivity.class, jiuzhenBundle);
                        break;
                    case 3://带着原始信息去维护
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("bean", mBean);
                        UIUtils.openActivity(mContext, EditJuMinInfoActivity.class, bundle1);
                        break;
                    case 4://转约
                        Bundle bundleZhunayue = new Bundle();
                        bundleZhunayue.putString("residentsAppUserId", mBean.appUserId);//居民id
                        // Transfer needs the resident id, the signing id and the community object.
                        bundleZhunayue.putString("signedId", mBean.signed.signedId);//签约id
                        bundleZhunayue.putSerializable("community", mBean.community);
                        UIUtils.openActivity(mContext, SelectDocActivity.class, bundleZhunayue);
                        break;
                    case 5://解约
                        Bundle jieBundle = new Bundle();
                        jieBundle.putString("signedId", mBean.signed.signedId);
                        // Cancelling the signing passes only the signing id; FinishJieYueEvent
                        // later closes this screen.
                        UIUtils.openActivity(mContext, JieYueActivity.class, jieBundle);
                        break;
                }
            }
        });
        // The popup is anchored to the title bar's right icon.
        pop.showPopupWindow(mTitleBar.getmIvRight());
    }


    //设置标签以及进入后显示标签
    private void initLable() {
        // The width is the default display's width in pixels.
        int windowWidth = getWindowManager().getDefaultDisplay().getWidth();//获取宽度
        float bianqianTextWidth = mTvSetLabel.getPaint().measureText(mTvSetLabel.getText().toString());//获取设置标签文字的宽度
        // Example: a text width of 112.5 px truncates to 112, plus 80 reserved gives 192, so a
        // 1080 px display leaves 888 px for the chips.
        int farterWidth = (int) bianqianTextWidth + 80;
        int recleviewWidft = windowWidth - farterWidth;
        // The width left over after the set-label text is the width the chip layout may fill.
        addLable(recleviewWidft);
    }

    //展示标签
    private void addLable(int windowWidth) {

        // The chips are built into mLlLable with the given width; the values below set their
        // height, padding, text size, right margin, and turn off clicks.
        AddViewUtil addViewUtil = new AddViewUtil(mContext, mLlLable, windowWidth);
        addViewUtil.setmHight(58);
        addViewUtil.setmPadding(16, 0, 16, 0);
        addViewUtil.setmTextSize(8);
        addViewUtil.setmMargin(0, 0, 20, 0);
        addViewUtil.setmCanClick(false);
        List<String> strs = new ArrayList<>();//文字
        List<String> colors = new ArrayList<>();//颜色

        // Cleared first so a redraw from updateLabel does not repeat ids from the previous list.
        lableIds.clear();//需要将个数清零
        // With no labels nothing is added, so the container keeps whatever it held; updateLabel
        // empties it before calling here.
        if (mBean.signed.labels != null && mBean.signed.labels.size() > 0) {
            for (LableBean lal : mBean.signed.labels) {
                strs.add(lal.labelName);
                // Colors arrive without the hash, so "FF0000" becomes "#FF0000".
                colors.add("#" + lal.labelColor);
                lableIds.add(lal.labelId);
            }
            // Texts and colors are passed as parallel lists, so index i of each belongs to the
            // same label.
            addViewUtil.addView(strs, colors);
        }
    }

    //点击事件
    @OnClick({R.id.tv_signed_detail_setlable
            , R.id.rl_signed_detail_canhou, R.id.iv_signed_detail_canhouxuetang_setting
            , R.id.rl_signed_detail_kongfu, R.id.iv_signed_detail_kfxuetang_setting
            , R.id.rl_signed_detail_sleep, R.id.rl_signed_detail_xueya, R.id.iv_signed_detail_xueya_setting
            , R.id.rl_signed_detail_xueyang, R.id.iv_signed_detail_xyl_setting})
    public void OnClick(View v) {
        // All cases read mBean; the threshold cases also read mDatas, so each waits for the load it
        // reads.
        if (mBean == null) {
            return;
        }
        // The clicked view's id picks the target screen; ids not listed here fall through and do
        // nothing.
        switch (v.getId()) {
            // The settings screen gets the resident id and the ids currently shown so it can mark
            // them as selected.
            case R.id.tv_signed_detail_setlable://设置标签
                Bundle bundle_set = new Bundle();
                bundle_set.putString("residentsId", mBean.appUserId);
                bundle_set.putStringArrayList("lableid", lableIds);
                UIUtils.openActivity(mContext, SettingLableActivity.class, bundle_set);
                break;
            case R.id.rl_signed_detail_canhou://餐后血糖数据
                Bundle bundle = new Bundle();
                bundle.putString("id", mBean.appUserId);
                // Both glucose rows open the same history screen; isFrom is "after" here and
                // "empty" for fasting to pick which series to show.
                bundle.putString("isFrom", "after");
                UIUtils.openActivity(mContext, BloodSugerDataActivity.class, bundle);
                break;
            case R.id.iv_signed_detail_canhouxuetang_setting://餐后血糖阈值设置
                // The threshold screens need the threshold beans from mDatas, so they stay inert
                // until the health data has loaded.
                if (mDatas == null) break;
                Bundle bundle4 = new Bundle();
                // The witch value tells the shared threshold screen which metric to edit; both
                // glucose entries pass the same thresholdBloodGlucose bean.
                bundle4.putString("witch", "canhou");
                bundle4.putString("id", mBean.appUserId);
                bundle4.putSerializable("bean",mDatas.thresholdBloodGlucose);
                UIUtils.openActivity(mContext, YuZhiSettingActivity.class, bundle4);
                break;
            case R.id.rl_signed_detail_kongfu://空腹血糖数据
                Bundle bundle3 = new Bundle();
                bundle3.putString("id", mBean.appUserId);
                bundle3.putString("isFrom", "empty");
                UIUtils.openActivity(mContext, BloodSugerDataActivity.class, bundle3);
                break;
            case R.id.iv_signed_detail_kfxuetang_setting://空腹血糖阈值设置
                if (mDatas == null) break;
                Bundle bundle5 = new Bundle();
                bundle5.putString("witch", "kongfu");
                bundle5.putString("id", mBean.appUserId);
                bundle5.putSerializable("bean",mDatas.thresholdBloodGlucose);
                UIUtils.openActivity(mContext, YuZhiSettingActivity.class, bundle5);
                break;
            case R.id.rl_signed_detail_sleep://睡眠
                Bundle sleepBundle = new Bundle();
                sleepBundle.putString("id", mBean.appUserId);
                // Sleep history is opened with only the resident id.
                UIUtils.openActivity(mContext, SleepDataActivity.class, sleepBundle);
                break;
            case R.id.rl_signed_detail_xueya://血压主界面
                Bundle bundle5a = new Bundle();
                bundle5a.putString("id", mBean.appUserId);
                // Blood pressure history is keyed by the loaded bean's appUserId.
                UIUtils.openActivity(mContext, PressureDataActivity.class, bundle5a);
                break;
            case R.id.iv_signed_detail_xueya_setting://血压阈值设置
                if (mDatas == null) break;
                Bundle bundle6 = new Bundle();
                // Blood pressure passes its own threshold bean under the same keys the glucose
                // cases use.
                bundle6.putString("witch", "xueya");
                bundle6.putString("id", mBean.appUserId);
                bundle6.putSerializable("bean",mDatas.thresholdBloodPressure);
                UIUtils.openActivity(mContext, YuZhiSettingActivity.class, bundle6);
                break;
            case R.id.rl_signed_detail_xueyang://血氧主界面
                Bundle bundle7 = new Bundle();
                bundle7.putString("id", mBean.appUserId);
                // The oxygen history screen gets the same single id.
                UIUtils.openActivity(mContext, BloodOxygenDataActivity.class, bundle7);
                break;
            case R.id.iv_signed_detail_xyl_setting://血氧阈值设置
                if (mDatas == null) break;
                Bundle bundle8a = new Bundle();
                // The oxygen threshold screen gets thresholdBloodOxygen under the key
                // "xueyangliang".
                bundle8a.putString("witch", "xueyangliang");
                bundle8a.putString("id", mBean.appUserId);
                bundle8a.putSerializable("bean",mDatas.thresholdBloodOxygen);
                UIUtils.openActivity(mContext, YuZhiSettingActivity.class, bundle8a);
                break;
        }
    }

    @Override
    protected boolean needEventBus() {
        // The @Subscribe methods below are Otto subscribers; they receive events only while this
        // object is registered with a bus.
        return true;
    }


    /**
     * Replaces the label list contents in place, then clears the old chips and redraws, which also
     * rebuilds lableIds. If the labels list is null, nothing changes.
     */
    @Subscribe
    public void updateLabel(UpdateUserLabelEvent event) {
        if (mBean.signed.labels != null) {
            mBean.signed.labels.clear();
            mBean.signed.labels.addAll(event.beanList);
            mLlLable.removeAllViews();
            initLable();
        }
    }

    @Subscribe
    public void updatePhone(UpdataJuMinPhoneEvent event) {
        // Updates both the bean and the view, so later screens opened with mBean see the new
        // number.
        mBean.mobilePhone = event.phoneNumber;
        mTvPhone.setText(mBean.mobilePhone);
    }

    @Subscribe
    public void updatePeoples(UpdataPeoplesEvent event) {
        // Creates the list when missing so the event's categories can be copied in.
        if (mBean.signed.peoples == null) {
            mBean.signed.peoples = new ArrayList<>();
        }
        mBean.signed.peoples.clear();
        mBean.signed.peoples.addAll(event.peoples);
        if (mBean.signed.peoples != null) {
            StringBuffer sb = new StringBuffer();
            for (DictionaryBean bean : mBean.signed.peoples) {
                sb.append(bean.name + "、");
            }
            // The same "、" join as showBaseUi, except that an empty list shows an empty string
            // instead of leaving the old text.
            mTvRenQun.setText(sb.length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "");
        }
    }

    @Subscribe
    public void finishZhuanYuan(FinishZhuanYueEvent event) {
        // After a transfer this screen closes rather than showing the resident under the old
        // signing.
        finish();//完成转约返回当前界面的操作
    }

    @Subscribe
    public void finishJieYuan(FinishJieYueEvent event) {
        // Closing after a cancelled signing keeps the stale record off screen.
        finish();//完成解约后关闭当前界面
    }

    @Subscribe
    public void yuZhiSetting(YuZhiSettingEvent event) {
        // Refetches the health data, so the threshold notes and arrows are redrawn from the
        // server's new thresholds.
        getJianKangData();//重新获取健康数据
    }

    @Subscribe
    public void finishSuiFang(FinishSuiFangEvent event) {
        // A finished follow-up also refetches the health data, which redraws every panel.
        getJianKangData();//重新获取健康数据
    }
}
