/*
 * Inflates one list row and stores the holder in the row's tag, so a recycled row view leads back
 * to the same holder. getView looks up a child by id once and then serves it from a SparseArray,
 * which avoids repeated findViewById calls while the list scrolls.
 */
package com.zentaria.androiddvllibrary.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用 ViewHolder，缓存 item 里查找过的 View；保存在 convertView 的 tag 里复用
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get() reads this tag back and casts it without a check, so only views built here may be
        // passed to it as convertView.
        mConvertView.setTag(this);
    }

    /**
     * convertView 为空时新建，否则取出它保存的 ViewHolder
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过 id 取 item 里的 View
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }
}
