/*
 * Backs a popup menu list with one row per string in datas and an optional icon from icons at the
 * same index. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.gallazo.doctor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallazo.doctor.R;

/**
 * MenuPopupWindow的列表适配器：每行一个文字，icons不为null时在文字前显示对应图标
 */
public class MenuPopuWindowAdapter extends BaseAdapter {
    private Activity mContext;
    private String[] datas;
    private int[] icons;

    public MenuPopuWindowAdapter(Activity context, String[] datas, int[] icons) {
        this.mContext = context;
        this.datas = datas;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // A null datas array gives an empty list, so the list does not call getItem or getView for
        // it.
        return datas != null ? datas.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_menupopuwindow, parent, false);
            holder = new ViewHolder();
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_item_menu_icon);
            holder.tvText = (TextView) convertView.findViewById(R.id.tv_item_menu_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvText.setText(datas[position]);
        // Icons are matched by index, so with 2 icons and 3 texts the third row hides its icon.
        // Both branches set visibility because a recycled row may still carry the previous row's
        // state.
        if (icons != null && position < icons.length) {
            holder.ivIcon.setVisibility(View.VISIBLE);
            holder.ivIcon.setImageResource(icons[position]);
        } else {
            holder.ivIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivIcon;
        TextView tvText;
    }
}
