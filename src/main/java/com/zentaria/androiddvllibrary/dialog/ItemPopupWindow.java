/*
 * Shows a full-width popup holding a list of PopupItemBean rows drawn by PopupItemAdapter. The
 * constructor creates the adapter from the given data before initView inflates the layout and
 * binds it. setDatas gives new data to the same adapter and rebinds it to refresh the list. The
 * popup takes focus and accepts touches.
 */
package com.zentaria.androiddvllibrary.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zentaria.androiddvllibrary.Bean.PopupItemBean;
import com.zentaria.androiddvllibrary.R;
import com.zentaria.androiddvllibrary.base.adapter.PopupItemAdapter;

import java.util.List;

public class ItemPopupWindow extends PopupWindow {


    private Context mContext;
    private List<PopupItemBean> mDatas;
    private PopupItemAdapter mAdapter;
    /**
     * Public, so callers can reach the list directly.
     */
    public ListView mLvListView;

    public ItemPopupWindow(Context context, List<PopupItemBean> datas) {
        mContext = context;
        mDatas = datas;
        mAdapter = new PopupItemAdapter(context, datas);
        initView();
    }

    public void setDatas(List<PopupItemBean> datas) {
        this.mDatas = datas;
        mAdapter.setDatas(mDatas);
        mLvListView.setAdapter(mAdapter);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_xin_item, null);
        this.setContentView(view);
        mLvListView = (ListView) view.findViewById(R.id.lv_item_list);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A ColorDrawable made with no arguments is transparent, so the popup gets a background
        // with no visible colour.
        ColorDrawable back = new ColorDrawable();
        this.setBackgroundDrawable(back);
        this.setTouchable(true);
        // The adapter must exist at this point, which is why the constructor creates it before
        // calling initView.
        mLvListView.setAdapter(mAdapter);
    }

}
