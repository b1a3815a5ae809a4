/*
 * A full-width popup with a grid of colour swatches that dims the host activity with a black
 * overlay. The constructor must call setPopupWindow before it wires the grid, because gv is only
 * assigned there. A swatch tap hands that colour string to the caller's callback and closes the
 * popup. Any dismissal removes the overlay through the dismiss listener, and showPopupWindow
 * toggles the popup under an anchor view.
 */
package com.gallazo.doctor.module.MyMod.Lable;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.gallazo.doctor.R;
import com.gallazo.doctor.adapter.LablePopupWindowAdapter;

import java.util.List;

/**
 * 标签颜色选择popuwindow
 */
public class ColorPopupWindow extends PopupWindow {
    private GridView gv;
    private View bgView;

    /**
     * @param context         上下文
     * @param colors          颜色，如"#fe0100"
     * @param onClickCallBack 选中颜色的回调
     */
    public ColorPopupWindow(final Activity context, final List<String> colors,
                            final ItemOnClickCallBack onClickCallBack) {
        // This must run first, because gv is assigned only at the end of setPopupWindow.
        setPopupWindow(context);
        LablePopupWindowAdapter adapter = new LablePopupWindowAdapter(context, colors, R.layout.my_item_editlable_popuwindow);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same colors list that was given to the adapter, so the
                // string passed on is exactly the tapped swatch.
                onClickCallBack.onItemClick(colors.get(position));
                dismiss();
            }
        });
    }

    private void setPopupWindow(final Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_popupwindow_color, null);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets outside touches close the popup on older Android
        // releases.
        setBackgroundDrawable(new BitmapDrawable());

        // 添加灰色背景
        bgView = new View(context);
        bgView.setBackgroundColor(Color.parseColor("#000000"));
        // Black at 0.6 alpha gives a 60% dark veil over the activity.
        bgView.setAlpha((float) 0.6);
        bgView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) context.getWindow().getDecorView()).addView(bgView);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                ((ViewGroup) context.getWindow().getDecorView()).removeView(bgView);
            }
        });

        gv = (GridView) view.findViewById(R.id.gv_color_popupwindow);
    }

    /**
     * 显示在v的下方，再次调用则关闭
     */
    public void showPopupWindow(View v) {
        if (!isShowing()) {
            int[] locations = new int[2];
            // Window coordinates plus the anchor height put the popup's top at the anchor's bottom
            // edge. Example: an anchor top of 300 px and a height of 120 px gives y = 420, and x 0
            // is the window's left edge.
            v.getLocationInWindow(locations);
            this.showAtLocation(v, Gravity.NO_GRAVITY, 0, locations[1] + v.getHeight());
        } else {
            this.dismiss();
        }
    }

    /**
     * Receives the colour string exactly as given in the colors list, e.g. "#fe0100".
     */
    public interface ItemOnClickCallBack {
        void onItemClick(String color);
    }
}
