/*
 * Shows one reservation's details and lets the doctor act on it through a title-bar menu. initView
 * reads the reservation id from the intent, and initData fetches the detail with a GET request and
 * passes it to showUi. showUi fills the views and sets into to one of three menu keys based on the
 * workflow status id. showPop builds a popup from the menu that key selects, and doSomeThing maps
 * the tapped position back to an action: posting an agree or treatment request, opening a
 * follow-up screen with mBean, or opening profile screens. A close event on the bus also finishes
 * the screen.
 */
package com.gallazo.doctor.module.JZYYMod;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.DoctorApplication;
import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.DictionaryBean;
import com.gallazo.doctor.bean.LableBean;
import com.gallazo.doctor.bean.ReservationBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.bean.response.R_JZYYueDetailBean;
import com.gallazo.doctor.eventbus.AgreeYuYueEvent;
import com.gallazo.doctor.eventbus.CloseJZYYDetailActivityEvent;
import com.gallazo.doctor.eventbus.JiuZhenEvent;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiWangShi.JiWangShiActivity;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.SignedDetailActivity;
import com.gallazo.doctor.utils.AddViewUtil;
import com.gallazo.doctor.utils.MenuPopupWindow;
import com.gallazo.doctor.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.XTitleBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约就诊的详情
 */
public class JZYYueDetailActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    XTitleBar mTitleBar;
    @Bind(R.id.sdv_signed_detail_img)
    SimpleDraweeView mPhone;
    @Bind(R.id.tv_signed_detail_sex)
    TextView mSex;
    @Bind(R.id.tv_signed_detail_age)
    TextView mAge;
    @Bind(R.id.tv_signed_detail_type)
    TextView mType;
    @Bind(R.id.tv_signed_detail_name)
    TextView mName;
    @Bind(R.id.tv_signed_detail_yuyuedate)
    TextView mYuYueDate;
    /**
     * Shows the population names joined on one line. It is hidden when the list is empty.
     */
    @Bind(R.id.tv_signed_detail_renqun)
    TextView mOil;
    /**
     * Container that addLable fills with one colored chip per label.
     */
    @Bind(R.id.ll_signed_detail_lable)
    LinearLayout mLable;
    @Bind(R.id.tv_signed_detail_jiuzhenyuanyin)
    TextView mJiuZhenYuanYin;
    @Bind(R.id.tv_signed_detail_title)
    TextView mYuanYinTitle;
    @Bind(R.id.tv_signed_detail_allyuanyin)
    TextView mAllYuanYin;
    /**
     * Block holding the termination reason. It is hidden for the three statuses that show no
     * reason.
     */
    @Bind(R.id.ll_jzyy_detail)
    LinearLayout mLlAll;
    /**
     * Wrapper around both the population line and the label chips. It is hidden only when both are
     * empty.
     */
    @Bind(R.id.ll_renqun_biaoqian)
    LinearLayout mLlRenQunLable;
    String reservationId;
    /**
     * Detail from the last successful load. The menu actions read reservationId, doctorAppUserId
     * and residentsAppUserId from it and pass it to follow-up screens.
     */
    ReservationBean mBean;
    /**
     * doSomeThing picks an action by its position within these arrays, so reordering an entry also
     * means changing the position checks there.
     */
    String[] zzyyMenu = new String[]{"同意", "建议转诊", "拒绝预约", "查看个人信息", "查看健康档案"};
    String[] yyyMenu = new String[]{"就诊", "未就诊", "查看个人信息", "查看健康档案"};
    String[] jsyyMenu = new String[]{"查看个人信息", "查看健康档案"};
    /**
     * Menu key set by showUi from the workflow status: zzyy, yyy or jsyy. It stays null until a
     * status matches.
     */
    String into;

    @Override
    protected int getActivityLayout() {
        return R.layout.jzyy_activity_detail;
    }

    @Override
    protected void initView() {
        // The launching intent must carry extras with an id string.
        reservationId = getIntent().getExtras().getString("id");
        initTitle();
    }

    private void initTitle() {
        mTitleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the title bar's right icon.
                showPop(mTitleBar.getmIvRight());
            }
        });
    }

    /**
     * 根据状态来设定菜单
     */
    private String[] getMenuStrings(String into) {
        // The result stays null when into is null or holds an unknown key, for example before any
        // status has been matched.
        String[] ss = null;
        if (into != null) {
            if ("zzyy".equals(into)) {
                ss = zzyyMenu;
            } else if ("yyy".equals(into)) {
                ss = yyyMenu;
            } else if ("jsyy".equals(into)) {
                ss = jsyyMenu;
            }
        }
        return ss;
    }

    @Override
    protected void initData() {
        // The dialog is dismissed in both callbacks, so it goes away whether the request succeeds
        // or fails.
        mLoadingDialog.show();//展示加载dialog
        String url = "https://api.clinic.example/reservation/" + reservationId + "/get";
        netManger.requestGet(JZYYueDetailActivity.class, url, null, R_JZYYueDetailBean.class, new XinGsonHttpCallBack<R_JZYYueDetailBean>() {

            @Override
            public void onSuccess(R_JZYYueDetailBean bean, String back) {
                mLoadingDialog.dismiss();
                if (bean != null) {
                    showUi(bean.detail);
                    // mBean is assigned only after showUi, so showUi works solely from its
                    // argument.
                    mBean = bean.detail;
                }
            }

            @Override
            public void onFail(int errno, String errormsg) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 界面的展示
     */
    private void showUi(ReservationBean bean) {
        // When there is no icon URL, the default portrait is set as the background and no image is
        // loaded.
        if (bean.residents.icoImage != null) {
            mPhone.setImageURI(Uri.parse(bean.residents.icoImage));
        } else {
            mPhone.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }
        if (bean.userName != null) {//姓名
            mName.setText(bean.userName);
        }
        if (bean.userSexName != null) {//性别
            mSex.setText(bean.userSexName);
        }
        if (bean.birthDay != null) {//生日
            mAge.setText(XDateUtil.getAge(bean.birthDay) + "岁");
        }
        if (bean.workflowStatusName != null) {//状态
            mType.setText(bean.workflowStatusName);
        }
        if (bean.reservationDate != null) {//预约日期
            mYuYueDate.setText(XDateUtil.timeToString(bean.reservationDate, null));
        }
        // Both flags start true and are cleared only when their section is empty, so the wrapper
        // is hidden only when both sections are empty.
        boolean haspeople = true;//是否有人群标签
        boolean haslable = true;//是否有标签
        if (bean.peoples != null && bean.peoples.size() > 0) {//人群
            StringBuffer stringBuffer = new StringBuffer();
            for (DictionaryBean bean1 : bean.peoples) {
                stringBuffer.append(bean1.name + "、");
            }
            // Each name is followed by a separator, and the substring removes the one trailing
            // separator. For example, peoples A and B build "A、B、" and display "A、B".
            mOil.setText(stringBuffer.toString().substring(0, stringBuffer.toString().length()-1));
        } else {
            haspeople = false;
            mOil.setVisibility(View.GONE);
        }
        if (bean.labels != null && bean.labels.size() > 0) {//标签
            // The display width minus 80 pixels is passed to AddViewUtil as the parent width for
            // laying out the chips.
            int width = getWindowManager().getDefaultDisplay().getWidth()-80;
            addLable(bean.labels, width);
        } else {
            haslable = false;
            mLable.setVisibility(View.GONE);
        }
        if (!(haslable || haspeople)) {//全部未显示
            mLlRenQunLable.setVisibility(View.GONE);
        }
        if (bean.reservationReason != null) {
            mJiuZhenYuanYin.setText(bean.reservationReason);
        }
        /**
         * 根据状态设定菜单和原因标题
         */
        if (bean.workflowStatusId != null) {
            // The status id decides both the menu key and which parts are shown. The first three
            // statuses hide the reason block, and the other four keep it and retitle it while all
            // sharing the view-only menu. An unmatched id leaves into unchanged.
            String flag = bean.workflowStatusId;
            if (flag.equals("1a07b222-6adb-11e7-a274-02004c4f4f50")) {//可同意、转诊、拒绝
                mLlAll.setVisibility(View.GONE);
                into = "zzyy";
            } else if (flag.equals("417627fa-6adb-11e7-a274-02004c4f4f50")) {//可就诊、未就诊
                mLlAll.setVisibility(View.GONE);
                into = "yyy";
            } else if (flag.equals("7156362b-6adb-11e7-a274-02004c4f4f50")) {//只可查看
                mLlAll.setVisibility(View.GONE);
                into = "jsyy";
            } else if (flag.equals("64894b87-6adb-11e7-a274-02004c4f4f50")) {//拒绝原因
                mYuanYinTitle.setText("拒绝原因");
                into = "jsyy";
            } else if (flag.equals("59882273-6adb-11e7-a274-02004c4f4f50")) {//取消原因
                mYuanYinTitle.setText("取消原因");
                into = "jsyy";
            } else if (flag.equals("527892dd-6adb-11e7-a274-02004c4f4f50")) {//转诊建议
                mYuanYinTitle.setText("转诊建议");
                into = "jsyy";
            } else if (flag.equals("78ed14e9-6adb-11e7-a274-02004c4f4f50")) {//未就诊原因
                mYuanYinTitle.setText("未就诊原因");
                into = "jsyy";
            }
        }
        // The reason text is set whenever it is present, even for statuses whose block was hidden
        // above.
        if (bean.terminationReason != null) {
            mAllYuanYin.setText(bean.terminationReason);
        }
    }

    /**
     * 添加标签
     */
    private void addLable(List<LableBean> lableBeen, int fartherWidth) {
        // Sizing and click settings are applied before addView, which receives both lists.
        AddViewUtil addViewUtil = new AddViewUtil(mContext, mLable, fartherWidth);
        addViewUtil.setmHight(58);
        addViewUtil.setmPadding(16, 0, 16, 0);
        addViewUtil.setmTextSize(8);
        addViewUtil.setmMargin(0, 0, 20, 0);
        addViewUtil.setmCanClick(false);
        List<String> strs = new ArrayList<>();
        List<String> colors = new ArrayList<>();
        // Names and colors are added in step, so index i of each list describes the same label. A
        // hash is prepended because the stored color comes without one.
        for (LableBean lal : lableBeen) {
            strs.add(lal.labelName);
            colors.add("#" + lal.labelColor);
        }
        addViewUtil.addView(strs, colors);
    }

    /**
     * 展示PoP
     */
    private void showPop(View v) {
        // The callback hands back the tapped position, which doSomeThing interprets against the
        // current into.
        MenuPopupWindow popupWindow = new MenuPopupWindow(
                this, getMenuStrings(into), new MenuPopupWindow.ItemOnClickCallBack() {
            @Override
            public void onItemClick(int p) {
                doSomeThing(p);
            }
        });
        popupWindow.showPopupWindow(v);
    }

    /**
     * Each branch matches the current menu key plus a position in that key's array. For example,
     * the personal-info entry sits at position 3 in zzyyMenu, 2 in yyyMenu and 0 in jsyyMenu, and
     * all three lead to the same branch.
     */
    private void doSomeThing(int p) {
        if ("zzyy".equals(into) && p == 0) {//同意
            toAgree();
        } else if ("zzyy".equals(into) && p == 1) {//转诊
            toActivity(1);
        } else if ("zzyy".equals(into) && p == 2) {//拒绝预约
            toActivity(2);
        } else if ("yyy".equals(into) && p == 0) {//就诊
            toJiuZhen();
        } else if ("yyy".equals(into) && p == 1) {//未就诊
            toActivity(3);
        } else if (("zzyy".equals(into) && p == 3) || ("yyy".equals(into) && p == 2) || ("jsyy".equals(into) && p == 0)) {//查看个人信息
            Bundle bundle = new Bundle();
            // Both profile screens receive only the resident's app user id from mBean.
            bundle.putString("residentsAppUserId", mBean.residentsAppUserId);//传入residentsAppUserId
            UIUtils.openActivity(mContext, SignedDetailActivity.class, bundle);
        } else if (("zzyy".equals(into) && p == 4) || ("yyy".equals(into) && p == 3) || ("jsyy".equals(into) && p == 1)) {//查看健康档案
            Bundle bundle = new Bundle();
            bundle.putString("residentsAppUserId", mBean.residentsAppUserId);//传入residentsAppUserId
            UIUtils.openActivity(mContext, JiWangShiActivity.class, bundle);
        }
    }

    /**
     * 同意
     */
    private void toAgree() {
        // Sends the reservation id with the doctor's id as operator. On success it posts
        // AgreeYuYueEvent carrying mBean for subscribers and then finishes. On failure it only
        // dismisses the dialog, so the screen stays open.
        mLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("reservationId", mBean.reservationId);
        params.put("operatorId", mBean.doctorAppUserId);
        DoctorApplication.netManger.requestPost(JZYYueDetailActivity.class, "https://api.clinic.example/reservation/agree", params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                mLoadingDialog.dismiss();
                UIUtils.showLongToast("预约成功");
                AgreeYuYueEvent event = new AgreeYuYueEvent();
                event.bean = mBean;
                BusProvider.getBus().post(event);
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 就诊
     */
    private void toJiuZhen() {
        // Uses the same request shape and failure handling as toAgree, but targets the treatment
        // path and announces success with JiuZhenEvent.
        mLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("reservationId", mBean.reservationId);
        params.put("operatorId", mBean.doctorAppUserId);
        DoctorApplication.netManger.requestPost(JZYYueDetailActivity.class, "https://api.clinic.example/reservation/treatment", params, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
            @Override
            public void success(R_BaseBean r_baseBean, String response) {
                mLoadingDialog.dismiss();
                UIUtils.showLongToast("就诊成功");
                JiuZhenEvent event = new JiuZhenEvent();
                event.bean = mBean;
                BusProvider.getBus().post(event);
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 跳转到建议转诊、拒绝预约或未就诊页面
     */
    private void toActivity(int num) {
        // Every target receives mBean serialized under "bean" and witch set to "detail".
        // JianYiZuanZhenActivity uses witch to post the close event that finishes this screen as
        // well. A num outside 1 to 3 opens nothing.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", mBean);
        bundle.putString("witch", "detail");
        if (num == 1) {//建议转诊
            UIUtils.openActivity(mContext, JianYiZuanZhenActivity.class, bundle);
        } else if (num == 2) {//拒绝预约
            UIUtils.openActivity(mContext, JuJueYuYueSelectActivity.class, bundle);
        } else if (num == 3) {//未就诊
            UIUtils.openActivity(mContext, WeiJiuZhenSelectActivity.class, bundle);
        }
    }

    /**
     * 关闭当前页面
     */
    @Subscribe
    public void closeMe(CloseJZYYDetailActivityEvent event) {
        // Posted by a follow-up screen opened with witch set to "detail", for example after a
        // successful referral, so this detail screen closes along with it.
        finish();
    }

    @Override
    protected boolean needEventBus() {
        // closeMe receives close events only while this returns true.
        return true;
    }
}
