/*
 * Binds reservation records to list rows and gives each row a two-entry action menu. convert fills
 * the avatar, name, sex, age, reservation time, joined symptom names, reason and a single-line
 * label strip from a ReservationBean. It also sets a listener on the row's icon: a tap stores that
 * row's bean in witchBean and opens the menu. The first menu entry posts a treatment request and,
 * on success, posts a JiuZhenEvent on the bus; the second opens WeiJiuZhenSelectActivity with the
 * bean. Both menu actions read witchBean, so they depend on the tap that opened the menu having
 * set it.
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
import com.gallazo.doctor.eventbus.JiuZhenEvent;
import com.gallazo.doctor.module.JZYYMod.WeiJiuZhenSelectActivity;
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

public class YYYueAdapter extends XinBaseAdapter<ReservationBean> {
    Context context;
    /**
     * Screen width in pixels, read once in the constructor; the label strip's width is derived
     * from it in convert.
     */
    int width;
    /**
     * Bean of the row whose icon was tapped last; set by the click listener and read by every menu
     * action, and null until the first tap.
     */
    ReservationBean witchBean;
    /**
     * Menu entries, in order; their indices are the positions doSomeThing switches on.
     */
    String[] strings = new String[]{"就诊", "未就诊"};

    public YYYueAdapter(Context context, List<ReservationBean> datas, int layoutID) {
        super(context, datas, layoutID);
        this.context = context;
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // when the adapter is built.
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
            // Clearing the URI keeps a recycled row from showing the previous item's avatar before
            // the placeholder background is set.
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
            // Drops the last character, the trailing separator; the size check above ensures the
            // buffer is not empty, e.g. names A and B build "A、B、" and show "A、B".
            tvMiaoShu.setText(stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1));
        } else {
            tvMiaoShu.setText("");
        }/* 预约原因 */
        if (item.reservationReason != null) {
            tvYuanYin.setText(item.reservationReason);
        } else {
            tvYuanYin.setText("");
        }/*标签*/
        // The strip is always cleared, and labels are rebuilt only when the list is non-null, so a
        // recycled row whose item has no labels shows none.
        llLable.removeAllViews();
        if (item.labels != null) {
            // Label space is the screen width minus a fixed 360 and the pixel width of the
            // description set just above, so this must run after tvMiaoShu.setText; e.g. 1080 -
            // 360 - 200 = 520.
            int labelWidth = width - 360 - (int) tvMiaoShu.getPaint().measureText(tvMiaoShu.getText().toString());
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
                // A hash is prefixed to each color, e.g. FF0000 becomes #FF0000; strs and colors
                // are filled in the same loop so their indices stay matched.
                colors.add("#" + lal.labelColor);
            }
            addViewUtil.addView(strs, colors);
        }/* 弹出选项*/
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the menu opens so the chosen action applies to this row rather
                // than to the last row bound.
                witchBean = item;
                showPop(ivIcon);
            }
        });
    }

    private void showPop(View v) {
        // The popup needs an Activity and is anchored to the tapped icon; its callback passes the
        // chosen index on unchanged.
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
        // Positions follow the order of strings; any other index does nothing.
        switch (position) {
            case 0:
                toJiuZhen();
                break;
            case 1:
                toActivity();
                break;
        }
    }

    private void toJiuZhen() {
        final ReservationBean treatedBean = witchBean;
        Map<String, Object> params = new HashMap<>();
        // Both request values come from the bean of the tapped row, with its doctorAppUserId sent
        // as the operator.
        params.put("reservationId", witchBean.reservationId);
        params.put("operatorId", witchBean.doctorAppUserId);
        // Posts params to the treatment endpoint and parses the reply as R_BaseBean before calling
        // success or failed.
        DoctorApplication.netManger.requestPost(context.getClass(), "https://api.clinic.example/reservation/treatment", params,
                R_BaseBean.class, new XinJsonBodyHttpCallBack<R_BaseBean>() {
                    @Override
                    public void success(R_BaseBean r_baseBean, String response) {
                        UIUtils.showLongToast("就诊成功");
                        JiuZhenEvent event = new JiuZhenEvent();
                        // The bean captured when the request was sent is used, so a later tap on
                        // another row's icon does not change which row the event carries.
                        event.bean = treatedBean;
                        // Subscribers on the shared bus receive the treated bean and can update
                        // their own state.
                        BusProvider.getBus().post(event);
                    }

                    @Override
                    public void failed(int errno, String errormsg) {

                    }
                });
    }

    private void toActivity() {
        Bundle bundle = new Bundle();
        // The opened activity receives the row's bean under "bean" and the marker "adapter" under
        // "witch".
        bundle.putSerializable("bean", witchBean);
        bundle.putString("witch", "adapter");
        UIUtils.openActivity(context, WeiJiuZhenSelectActivity.class, bundle);
    }
}
