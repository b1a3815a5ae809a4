/*
 * Binds reservation records to list rows and gives each row a three-entry action menu. convert
 * fills the avatar, name, sex, age, reservation time, joined symptom names, reason and a
 * single-line label strip from a ReservationBean. It also sets a listener on the row's icon that
 * stores that row's bean in witchBean and opens the menu. The first entry posts an agree request
 * and, on success, posts an AgreeYuYueEvent on the bus; the second and third open
 * JianYiZuanZhenActivity or JuJueYuYueSelectActivity with the bean. Every menu action reads
 * witchBean, which the opening tap must have set.
 */
package com.gallazo.doctor.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallazo.doctor.DoctorApplication;
import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.DictionaryBean;
import com.gallazo.doctor.bean.LableBean;
import com.gallazo.doctor.bean.ReservationBean;
import com.gallazo.doctor.bean.response.R_BaseBean;
import com.gallazo.doctor.eventbus.AgreeYuYueEvent;
import com.gallazo.doctor.module.JZYYMod.JianYiZuanZhenActivity;
import com.gallazo.doctor.module.JZYYMod.JuJueYuYueSelectActivity;
import com.gallazo.doctor.utils.AddViewUtil;
import com.gallazo.doctor.utils.MenuPopupWindow;
import com.gallazo.doctor.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZZYYueAdapter extends XinBaseAdapter<ReservationBean> {
    Context context;
    /**
     * Screen width in pixels, read once in the constructor and used to size the label strip.
     */
    int width;
    /**
     * Bean of the row whose icon was tapped last; written by the click listener, read by all menu
     * actions, null before any tap.
     */
    ReservationBean witchBean;
    /**
     * Menu entries; index 0 agrees, 1 and 2 open activities, matching doSomeThing.
     */
    String[] strings = new String[]{"同意", "建议转诊", "拒绝预约"};

    public ZZYYueAdapter(Context context, List<ReservationBean> datas, int layoutID) {
        super(context, datas, layoutID);
        this.context = context;
        // Requires context to be an Activity, otherwise the cast throws ClassCastException.
        width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public void convert(ViewHolder holder, ReservationBean item) {
        SimpleDraweeView mSdv = holder.getView(R.id.sdv_item_zzyy);
        TextView tvName = holder.getView(R.id.tv_item_zzyy_name);
        TextView tvAge = holder.getView(R.id.tv_item_zzyy_age);
        TextView tvSex = holder.getView(R.id.tv_item_zzyy_gender);
        TextView tvData = holder.getView(R.id.tv_item_zzyy_date);
        TextView tvMiaoShu = holder.getView(R.id.tv_item_zzyy_miaoshu);
        TextView tvYuanYin = holder.getView(R.id.tv_item_zzyy_yuanyin);
        ImageView ivIcon = holder.getView(R.id.iv_item_zzyy_icon);
        LinearLayout llLable = holder.getView(R.id.ll_item_zzyy_label);/* 头像 */

        if (item.residents != null && item.residents.icoImage != null) {
            mSdv.setImageURI(Uri.parse(item.residents.icoImage));
        } else {
            // Clearing the URI stops a recycled row from keeping the previous avatar under the
            // placeholder background.
            mSdv.setImageURI((Uri) null);
            mSdv.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }/* 姓名 */
        if (item.userName != null) {
            tvName.setText(item.userName);
        } else {
            tvName.setText("   ");
        }/* 性别 */
        if (item.userSexName != null) {
            tvSex.setText(item.userSexName);
        } else {
            tvSex.setText("  ");
        }/* 年龄 */
        if (item.birthDay != null) {
            tvAge.setText(XDateUtil.getAge(item.birthDay) + "岁");
        } else {
            tvAge.setText("");
        }/* 预约时间 */
        if (item.reservationDate != null) {
            tvData.setText("预约时间：" + XDateUtil.timeToString(item.reservationDate, null));
        } else {
            tvData.setText("预约时间：");
        }/* 朋友症状描述 */
        if (item.peoples != null && item.peoples.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (DictionaryBean bean : item.peoples) {
                stringBuffer.append(bean.name + "、");
            }
            // Removes the trailing separator; the non-empty check above means there is always one,
            // e.g. "A、B、" becomes "A、B".
            tvMiaoShu.setText(stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1));
        } else {
            tvMiaoShu.setText("");
        }/* 预约原因 */
        if (item.reservationReason != null) {
            tvYuanYin.setText(item.reservationReason);
        } else {
            tvYuanYin.setText("");
        }/*标签*/
        // Old label views are always cleared; labels are rebuilt only when the list is non-null.
        llLable.removeAllViews();
        if (item.labels != null) {
            // Unlike the description-aware width, only a fixed 360 is subtracted, so the label
            // space does not depend on the description text; e.g. 1080 gives 720.
            int labelWidth = width - 360;
            AddViewUtil addViewUtil = new AddViewUtil(mContext, llLable, labelWidth);
            addViewUtil.setmPadding(16, 0, 16, 0);
            addViewUtil.setmTextSize(8);
            addViewUtil.setmMargin(0, 0, 20, 0);
            addViewUtil.setmCanClick(false);
            addViewUtil.setIsSingle(true);
            List<String> strs = new ArrayList<>();
            List<String> colors = new ArrayList<>();
            for (LableBean lal : item.labels) {
                strs.add(lal.labelName);
                // Each color gets a hash prefix, e.g. FF0000 becomes #FF0000, and stays
                // index-aligned with its name in strs.
                colors.add("#" + lal.labelColor);
            }
            addViewUtil.addView(strs, colors);
        }/* 弹出选项*/
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the menu opens so the chosen action targets this row.
                witchBean = item;
                showPop(ivIcon);
            }
        });
    }

    private void showPop(View v) {
        // The menu needs an Activity and is anchored to the icon; the chosen index is forwarded to
        // doSomeThing.
        MenuPopupWindow popupWindow = new MenuPopupWindow(((Activity) context),
                strings, new MenuPopupWindow.ItemOnClickCallBack() {
            @Override
            public void onItemClick(int position) {
                doSomeThing(position);
            }
        });
        popupWindow.showPopupWindow(v);
    }

    /**
     * 多个选择
     *
     * @param position
     */
    private void doSomeThing(int position) {
        // Positions follow the order of strings; other indices do nothing.
        switch (position) {
            case 0:
                toAgree();
                break;
            case 1:
                toActivity(1);
                break;
            case 2:
                toActivity(2);
                break;
        }
    }

    /**
     * 同意预约
     */
    private void toAgree() {
        Map<String, Object> param = new HashMap<>();
        param.put("reservationId", witchBean.reservationId);
        // The operator sent is the bean's doctorAppUserId, read from the row tapped last.
        param.put("operatorId", witchBean.doctorAppUserId);
        DoctorApplication.netManger.requestPost(context.getClass(),
                "https://api.clinic.example/reservation/agree", param, R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
                    @Override
                    public void success(R_BaseBean r_baseBean, String response) {
                        UIUtils.showLongToast("预约成功");
                        AgreeYuYueEvent event = new AgreeYuYueEvent();
                        // witchBean is read when the response arrives, so the event carries
                        // whichever bean the field holds at that moment.
                        event.bean = witchBean;
                        // Subscribers on the shared bus receive the agreed bean.
                        BusProvider.getBus().post(event);
                    }

                    @Override
                    public void failed(int errno, String errormsg) {

                    }
                });
    }

    /**
     * 转诊，拒绝
     */
    private void toActivity(int num) {
        Bundle bundle = new Bundle();
        // Both target activities receive the bean under "bean" and the marker "adapter" under
        // "witch".
        bundle.putSerializable("bean", witchBean);
        bundle.putString("witch", "adapter");
        // num 1 opens the referral screen; any other value, here only 2, opens the rejection
        // screen.
        if (num == 1) {
            UIUtils.openActivity(context, JianYiZuanZhenActivity.class, bundle);
        } else {
            UIUtils.openActivity(context, JuJueYuYueSelectActivity.class, bundle);
        }
    }
}
