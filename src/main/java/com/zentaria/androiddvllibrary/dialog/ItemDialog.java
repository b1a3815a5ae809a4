/*
 * Shows a full-width list dialog whose rows are the itemText strings of a list of IteBean, drawn
 * by the nested ItemAdapter with the view-holder pattern. The constructor builds the adapter
 * first, then inflates the layout and binds the list, then sizes the window to wrap its content.
 * setDatas hands a new list to the same adapter and rebinds it, which makes the rows refresh.
 * Touching outside the dialog cancels it.
 */
package com.zentaria.androiddvllibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;

import java.util.List;

/**
 * 选择弹窗单选框（需要设置数据）
 */
public class ItemDialog extends Dialog {

    private Context mContext;
    private List<IteBean> mDatas;
    private ListView mListView;
    private int mX, mY;
    private ItemAdapter mAdapter;
    private String tag;

    /**
     * initData must run before initView, because initView binds mAdapter to the list.
     */
    public ItemDialog(Context context, List<IteBean> datas) {
        super(context, R.style.xin_item_dialog_style);
        mContext = context;
        mDatas = datas;
        initData();
        initView();
        setProperty();
    }

    private void initData() {
        mAdapter = new ItemAdapter(mContext, mDatas);
    }

    /**
     * Setting the adapter on the ListView again makes the list rebuild its rows from the new data.
     * datas must not be null, because getCount calls size() on it.
     */
    public void setDatas(List<IteBean> datas) {
        this.mDatas = datas;
        mAdapter.setDatas(mDatas);
        mListView.setAdapter(mAdapter);
    }

    public void setLocation(int x, int y) {
        mX = x;
        mY = y;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    private void initView() {
        // Must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_xin_item);
        mListView = (ListView) findViewById(R.id.lv_item_list);
        mListView.setAdapter(mAdapter);
    }

    private void setProperty() {
        Window window = getWindow();
        // The window spans the full width, its height fits the list, and its vertical offset is
        // zero.
        window.setGravity(Gravity.NO_GRAVITY);
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.y = 0;
        window.setAttributes(p);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Same as setProperty but with a caller-given height in pixels. For example, 600 makes the
     * window 600 px tall however many rows there are. Calling it after construction replaces the
     * WRAP_CONTENT height.
     */
    public void setHeight(int mheight) {
        Window window = getWindow();
        window.setGravity(Gravity.NO_GRAVITY);
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = mheight;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.y = 0;
        window.setAttributes(p);
        setCanceledOnTouchOutside(true);
    }

    public static class IteBean {
        public String itemText;

        public IteBean(String itemText) {
            this.itemText = itemText;
        }
    }

    /**
     * Serves IteBean rows to a ListView and shows only each item's itemText.
     */
    public static class ItemAdapter extends BaseAdapter {

        private Context mContext;

        private List<IteBean> mDatas;

        /**
         * Leaves mDatas null, so setDatas must be called before the adapter is attached, since
         * getCount reads mDatas.size().
         */
        public ItemAdapter(Context context) {
            this.mContext = context;
        }

        public ItemAdapter(Context context, List<IteBean> datas) {
            this.mContext = context;
            this.mDatas = datas;
        }

        public void setDatas(List<IteBean> datas) {
            this.mDatas = datas;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, so an id follows the position and not the item
            // when the data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView already carries its ViewHold in its tag, so only new rows
            // inflate the layout and look up the TextView.
            ViewHold hold;
            if ( convertView == null ) {
                // Inflating with parent and false applies the layout's parameters without adding
                // the row to the list directly.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.xin_list_item,parent,false);

                hold = new ViewHold();
                hold.tvText = (TextView) convertView.findViewById(R.id.tv_item_text);
                convertView.setTag(hold);

            } else {
                hold = (ViewHold) convertView.getTag();
            }

            String text = mDatas.get(position).itemText;
            hold.tvText.setText(text);
            return convertView;
        }
    }

    public static class ViewHold {
        public TextView tvText;
    }
}
