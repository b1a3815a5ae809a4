/*
 * Adapts a list of PopupItemBean to list rows that each show the item's itemText in one TextView,
 * reusing recycled rows through a holder kept in the view tag. The list can be given to the
 * constructor or swapped later; setDatas refreshes the attached view, setData does not.
 */
package com.zentaria.androiddvllibrary.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.Bean.PopupItemBean;
import com.zentaria.androiddvllibrary.R;
import com.zentaria.androiddvllibrary.dialog.ItemDialog;

import java.util.List;

public class PopupItemAdapter extends BaseAdapter {
    private List<PopupItemBean> mDatas;
    private Context mContext;

    /**
     * Replaces the list and calls notifyDataSetChanged so the attached list view redraws.
     */
    public void setDatas(List<PopupItemBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public PopupItemAdapter(Context mContext) {
        this(mContext, null);
    }

    public PopupItemAdapter(Context mContext, List<PopupItemBean> datas) {
        this.mContext = mContext;
        this.mDatas = datas;
    }

    /**
     * Replaces the list without notifying; the view shows it only after its next layout pass or a
     * later notify.
     */
    public void setData(List<PopupItemBean> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view requests no items.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas != null ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemDialog.ViewHold holder = null;
        // Inflation and findViewById run once per new row; recycled rows get their holder back
        // from the tag, which avoids repeated view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xin_list_item, parent, false);
            holder = new ItemDialog.ViewHold();
            holder.tvText = ((TextView) convertView.findViewById(R.id.tv_item_text));

            convertView.setTag(holder);
        } else {
            holder = (ItemDialog.ViewHold) convertView.getTag();
        }
        PopupItemBean mData = mDatas.get(position);
        holder.tvText.setText(mData.itemText);

        return convertView;
    }


}
