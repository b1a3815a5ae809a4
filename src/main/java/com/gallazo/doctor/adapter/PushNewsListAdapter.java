/*
 * Fills a push-notification row in the message center from a PushNewsBean. It sets the title, the
 * creation time to the second and the message text, each only when present.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.PushNewsBean;
import com.gallazo.doctor.utils.XDateUtil;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * 消息中心推送消息列表适配器
 */

public class PushNewsListAdapter extends XinBaseAdapter<PushNewsBean> {
    int width;

    public PushNewsListAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, PushNewsBean item) {

        TextView mTvTitle = (TextView) holder.getView(R.id.tv_item_pushnews_title);
        TextView mTvDate = (TextView) holder.getView(R.id.tv_item_pushnews_date);
        TextView mTvContent = (TextView) holder.getView(R.id.tv_item_pushnews_content);

        // A null field skips setText, so the view keeps the text it already had.
        if (item.title != null) {
            mTvTitle.setText(item.title);
        }

        if (item.ctime != null) {
            // The pattern matches the one MessageListAdapter uses, so both message lists show
            // times alike.
            mTvDate.setText(XDateUtil.timeToString(item.ctime, "yyyy-MM-dd HH:mm:ss"));
        }
        if (item.message != null) {
            mTvContent.setText(item.message);
        }
    }
}
