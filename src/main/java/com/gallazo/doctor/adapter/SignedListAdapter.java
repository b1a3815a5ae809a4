/*
 * Binds each signed resident record to one list row: avatar, name with every match of the search
 * term colored, gender, age, signing date with a "新" badge for recent signings, a joined
 * description of people, and a row of label chips. The search term lives in a field that
 * setSearchStr can replace, so later bindings highlight the new term. The screen width is read
 * once from the hosting Activity and limits the label row. Description and labels are reset on
 * every binding, while the other text views are skipped when their field is null and keep what the
 * reused row showed before.
 */
package com.gallazo.doctor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.DictionaryBean;
import com.gallazo.doctor.bean.LableBean;
import com.gallazo.doctor.bean.SignedBean;
import com.gallazo.doctor.utils.AddViewUtil;
import com.gallazo.doctor.utils.StringUtil;
import com.gallazo.doctor.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SignedListAdapter extends XinBaseAdapter<SignedBean> {

    /**
     * Search term passed to StringUtil.getIndex; its length also sets where each highlight span
     * ends.
     */
    String searchStr;
    /**
     * Display width in pixels, captured once in the constructor; the label row gets this minus
     * 380.
     */
    int width;

    /**
     * The context is cast to Activity to reach the window manager, so any other kind of Context
     * throws ClassCastException here.
     */
    public SignedListAdapter(Context context, List datas, int layoutID, String searchStr) {
        super(context, datas, layoutID);
        this.searchStr = searchStr;
        width = ((Activity) (context)).getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Only rows bound after this call use the new term; rows already on screen keep their old
     * highlighting until they are bound again.
     */
    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    @Override
    public void convert(ViewHolder holder, SignedBean item) {
        SimpleDraweeView mSdv = holder.getView(R.id.sdv_item_signedlist_img);
        TextView mTvName = holder.getView(R.id.tv_item_signedlist_name);
        TextView mTvGender = holder.getView(R.id.tv_item_signedlist_gender);
        TextView mTvAge = holder.getView(R.id.tv_item_signedlist_age);
        TextView mTvDate = holder.getView(R.id.tv_item_signedlist_date);
        TextView mTvMiaoShu = holder.getView(R.id.tv_item_signedlist_miaoshu);
        LinearLayout mLLabel = holder.getView(R.id.ll_item_signedlist_label);

        TextView mTvType = holder.getView(R.id.tv_item_signedlist_type);

        // Falls back to the placeholder drawable when there is no residents object or no image
        // URL.
        if (item.residents != null && item.residents.icoImage != null) {
            mSdv.setImageURI(Uri.parse(item.residents.icoImage));
        } else {
            mSdv.setImageURI("");
            mSdv.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }
        if (item.userName != null) {


            // Each returned value is used as a start offset of searchStr in userName. For example,
            // if it returns [1] for a term of length 1, characters 1 to 2 are colored.
            List<Integer> indexs = StringUtil.getIndex(item.userName, searchStr);

            if (indexs.size() != 0) {
                SpannableStringBuilder style = new SpannableStringBuilder(item.userName);
                for (int i = 0; i < indexs.size(); i++) {
                    int index = indexs.get(i);
                    // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end takes the
                    // color and text inserted at its start does not.
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#42a6b9")), index, index + searchStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    mTvName.setText(style);
                }
            } else {
                mTvName.setText(item.userName);
            }

        }
        if (item.userSexName != null) {
            mTvGender.setText(item.userSexName);
        }
        if (item.ctime != null) {
            //签约时间差小于10标记为新
            int i = XDateUtil.getTimeCha(Long.valueOf(item.ctime), 2);
            if (i < 10) {
                mTvType.setText("新");
            } else {
                // The badge is cleared for older signings so a reused row does not keep it; when
                // ctime is null the badge is left untouched.
                mTvType.setText("");
            }
        }
        if (item.birthDay != null) {
            mTvAge.setText(XDateUtil.getAge(item.birthDay) + "岁");
        }
        if (item.ctime != null) {
            mTvDate.setText("签约日期：" + XDateUtil.timeToString(item.ctime, "yyyy-MM-dd"));
        }

        // Joins the names with "、" and then drops the final character to remove the trailing
        // separator. For example, "A" and "B" give "A、B、" and then "A、B".
        if (item.peoples != null && item.peoples.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (DictionaryBean bean : item.peoples) {
                sb.append(bean.name + "、");
            }
            mTvMiaoShu.setText(sb.toString().substring(0, sb.toString().length() - 1));
        } else {
            mTvMiaoShu.setText("");
        }

        // Cleared first so a reused row does not pile up chips from earlier items; when labels is
        // null the row stays empty.
        mLLabel.removeAllViews();
        if (item.labels != null) {
            // The chip row width is the screen width minus 380; on a 1080 px screen that is 700.
            AddViewUtil addViewUtil = new AddViewUtil(mContext, mLLabel, width - 380);
            addViewUtil.setmPadding(16, 0, 16, 0);
            addViewUtil.setmTextSize(6);
            addViewUtil.setmMargin(0, 0, 20, 0);
            addViewUtil.setmCanClick(false);
            List<String> strs = new ArrayList<>();
            List<String> colors = new ArrayList<>();
            for (LableBean labelBean : item.labels) {
                strs.add(labelBean.labelName);
                // The label color is stored without a leading "#", so one is added; strs and
                // colors stay index-aligned, one entry per label.
                colors.add("#"+labelBean.labelColor);
            }
            addViewUtil.addView(strs,colors);
        }
    }
}
