/*
 * Shows a two-entry popup menu below and right-aligned to an anchor view, and dims the activity
 * behind it with a translucent black overlay. The constructor sizes the popup to its content and
 * builds the overlay. It also makes every dismiss remove that overlay. Each entry dismisses the
 * popup and then reports "add" or "mydd" to the callback. showPopupWindow works as a toggle: it
 * opens the popup when hidden and dismisses it when shown.
 */
package com.gallazo.doctor.module.HomePageMod.ServicePack;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallazo.doctor.R;

public class ServicePackPopupWindow extends PopupWindow {

    private int width;
    private View bgView;
    private ViewGroup decorView;
    public  interface ItemOnClickCallBack {
        void onItemClick(String string);
    }
    public  ServicePackPopupWindow(final Activity context, final ItemOnClickCallBack onClickCallBack){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.hp_servicepack_popupwidow, null);
        // Measuring with UNSPECIFIED specs gives the layout its natural size, so the popup is
        // exactly as big as its content and width can be used later for right-alignment.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int height = view.getMeasuredHeight();
        width = view.getMeasuredWidth();
        this.setContentView(view);
        this.setWidth(width);
        this.setHeight(height);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        // Black overlay at 0.6 alpha filling the window; it is added in showPopupWindow and
        // removed by the dismiss listener, so it only exists while the popup is open.
        bgView=new View(context);
        bgView.setBackgroundColor(Color.parseColor("#000000"));
        bgView.setAlpha(0.6f);
        bgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        decorView = (ViewGroup)(context.getWindow().getDecorView());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                //移除背景遮罩
               ((ViewGroup)(context.getWindow().getDecorView())).removeView(bgView);
            }
        });

        TextView tv_add= ((TextView) view.findViewById(R.id.tv_servicepack_pop_add));
        TextView tv_mydingdan= ((TextView) view.findViewById(R.id.tv_servicepack_pop_mydingdan));
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//添加服务包
                // Dismissing first runs the dismiss listener, which removes the overlay before the
                // callback reacts to the choice.
                ServicePackPopupWindow.this.dismiss();
                onClickCallBack.onItemClick("add");
            }
        });
        tv_mydingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//订单
                ServicePackPopupWindow.this.dismiss();
                onClickCallBack.onItemClick("mydd");
            }
        });
    }


    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 在parent下方右对齐显示popupwindow
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            // The overlay is added only on this branch, so the dismiss that closes the popup is
            // what takes it back off.
            decorView.addView(bgView);
            // Example: parent at x=100 with width 200 and popup width 120 gives x=180, so both
            // right edges meet at 300; y is the parent's bottom edge, just below it.
            this.showAtLocation(parent, Gravity.NO_GRAVITY,
                    (location[0]+parent.getWidth()-width),
                    location[1] + parent.getHeight());
        } else {
            this.dismiss();
        }
    }
}
