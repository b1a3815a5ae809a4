/*
 * Adapts a list to ListView or GridView rows that all use one layout. getView fetches or creates a
 * ViewHolder for the row, passes it with the item at that position to the subclass's convert, and
 * returns the holder's row view.
 */
package com.zentaria.androiddvllibrary.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用 ListView / GridView 适配器，子类只需实现 convert。
 * 数据列表按引用保存：调用方直接改 mDatas 后 notifyDataSetChanged 即可。
 */
public abstract class XinBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public XinBaseAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows and never reaches getItem,
        // which has no null check.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * 把 item 的数据填到 holder 的 View 上
     */
    public abstract void convert(ViewHolder holder, T item);
}
