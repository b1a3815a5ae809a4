/*
 * Lists contacts and shows a letter header only on the first row of each group. A row's section is
 * the character code of its upper-cased sortLetters, with # standing in for a missing or empty
 * value. getView shows the header when a row's position equals getPositionForSection of its
 * section, which scans from the top. Rows are grouped correctly only if the list is sorted so that
 * equal letters sit next to each other, as PinyinComparator arranges.
 */
package com.gallazo.doctor.module.HomePageMod.OnLineTalk.unitl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.gallazo.doctor.R;

import java.util.List;

/**
 * 通讯录列表适配器，按首字母分组，每组第一行显示字母
 */
public class ContactsSortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * updateListView swaps in the caller's list object itself without copying it. Later changes to
     * that list show up after the next notifyDataSetChanged.
     */
    private List<SortModel> mList;
    private Context mContext;

    public ContactsSortAdapter(Context context, List<SortModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * 列表数据变化时（如搜索）更新列表
     */
    public void updateListView(List<SortModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // mList must not be null.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 当前显示的列表（可能是搜索结果）中的一项
     */
    public SortModel getClickItemData(int position) {
        // Positions refer to the list now shown, so after a search a click position indexes the
        // filtered list.
        return mList.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.hp_item_online_talk_contact, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.tv_catalog);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.tvNumber = (TextView) view.findViewById(R.id.tv_number);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        SortModel model = mList.get(position);

        // 该分组的第一行显示字母
        int section = getSectionForPosition(position);
        // For letters A, A, B the sections are 65, 65, 66. Positions 0 and 2 are first occurrences
        // and get a header; position 1 does not.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(letterOf(model));
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        // Rows without a bean are blanked so a recycled view does not keep the previous contact's
        // text.
        if (model.bean != null) {
            viewHolder.tvTitle.setText(model.bean.userName);
            viewHolder.tvNumber.setText(model.bean.userPhone);
        } else {
            viewHolder.tvTitle.setText("");
            viewHolder.tvNumber.setText("");
        }
        return view;
    }

    private String letterOf(SortModel model) {
        return model.sortLetters == null || model.sortLetters.length() == 0 ? "#" : model.sortLetters;
    }

    public static class ViewHolder {
        public TextView tvLetter;
        public TextView tvTitle;
        public TextView tvNumber;
    }

    /**
     * 根据位置取分组（首字母的char值）
     */
    @Override
    public int getSectionForPosition(int position) {
        // The char is widened to int, and only the first character of a longer sortLetters counts.
        return letterOf(mList.get(position)).toUpperCase().charAt(0);
    }

    /**
     * 根据分组（首字母的char值）取第一次出现的位置，没有时返回-1
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            char firstChar = letterOf(mList.get(i)).toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // -1 means no row starts with that letter.
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
