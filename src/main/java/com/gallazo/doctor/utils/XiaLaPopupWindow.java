/*
 * Shows a string array as a drop-down list and reports the tapped index through
 * ItemOnClickCallBack. The constructor inflates the layout and binds the array through an
 * ArrayAdapter. It also wires each tap to call the callback and then dismiss. showPopupWindow
 * toggles the popup and opens it right-aligned below an anchor, using the width stored at
 * construction.
 */
package com.gallazo.doctor.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallazo.doctor.R;

public class XiaLaPopupWindow extends PopupWindow {
    private int width;

    public XiaLaPopupWindow(final Activity context, String[] datas, int width, final ItemOnClickCallBack onClickCallBack) {
        super();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // 加载弹出框的布局
        View view = inflater.inflate(R.layout.activity_xiala_popupwindow, null);
        this.width = width;
        // 加载popupWindow的布局
        setContentView(view);
        // 设置宽
        setWidth(width);
        // 高度自适应内容
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹框可 获得焦点
        setFocusable(true);
        // 设置弹框在外部点击消失
        setOutsideTouchable(true);
        // A non-null background is what lets outside touches close the popup on older platform
        // versions.
        setBackgroundDrawable(new BitmapDrawable());
        // 获取ListView
        ListView lv = (ListView) view.findViewById(R.id.lv_xialalist);
        // ListView的Item的设置
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.item_xialapopupwindow, R.id.tv_item_xiala, datas);
        lv.setAdapter(arrayAdapter);
        // Item点击事件的接口回调
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The index passed on is the position in datas, because the adapter shows the array in
            // order; the callback runs before dismissal.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 回调点击Item的方法
                onClickCallBack.onItemClick(i);
                // 点击Item后 让弹框消失
                dismiss();
            }
        });

    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Calling again while open closes it, so one button can toggle it.
        if (!this.isShowing()) {
            // 求出x和y值
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            // Aligns the popup's right edge with the anchor's right edge, just below it: an anchor
            // at x 100 and width 300 with a popup width of 200 gives x = 200.
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth() - width, location[1] + parent.getHeight());
        } else {
            this.dismiss();
        }
    }

    public interface ItemOnClickCallBack {
        void onItemClick(int position);

    }
}
