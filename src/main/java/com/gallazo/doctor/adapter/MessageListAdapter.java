/*
 * Fills a message-center row from a MstMessageBean. It sets an unread marker, the relation type
 * name as the title, the creation time to the second and the message body.
 */
package com.gallazo.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallazo.doctor.R;
import com.gallazo.doctor.bean.MstMessageBean;
import com.gallazo.doctor.utils.XDateUtil;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * 消息中心消息列表适配器
 */
public class MessageListAdapter extends XinBaseAdapter<MstMessageBean> {

    public MessageListAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, MstMessageBean item) {

        ImageView mIvIcon = (ImageView) holder.getView(R.id.iv_item_mymessage);
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_item_mymessage_title);
        TextView mTvDate = (TextView) holder.getView(R.id.tv_item_mymessage_date);
        TextView mTvContent = (TextView) holder.getView(R.id.tv_item_mymessage_content);

        // 已读消息隐藏未读标记
        if ("1".equals(item.isRead)) {
            // INVISIBLE keeps the marker's space in the layout, unlike GONE. Any isRead other than
            // "1", including null, shows the marker, because equals is called on the literal.
            mIvIcon.setVisibility(View.INVISIBLE);
        } else {
            mIvIcon.setVisibility(View.VISIBLE);
        }
        // Each null field skips its setText, so the view keeps the text it already had.
        if (item.relationTypeName != null) {
            mTvTitle.setText(item.relationTypeName);
        }

        if (item.ctime != null) {
            // ctime is passed to XDateUtil with a pattern that runs down to seconds.
            mTvDate.setText(XDateUtil.timeToString(item.ctime, "yyyy-MM-dd HH:mm:ss"));
        }

        if (item.content != null) {
            mTvContent.setText(item.content);
        }
    }
}
