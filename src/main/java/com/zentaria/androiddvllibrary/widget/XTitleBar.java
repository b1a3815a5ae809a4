/*
 * A title bar built by inflating the title_bar_one layout into this LinearLayout, with a left back
 * icon, centre text, and a right icon plus a marker image. The constructor reads the title text,
 * size and color and three icon resource ids from XML attributes, finds the child views, and
 * applies each value only when its attribute was set. Icons are set as view backgrounds, not image
 * content. Afterwards, callers change text, colors and backgrounds, attach click listeners to the
 * left container, centre text or right container, and toggle the marker.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;

/**
 * 对标题栏的封装，中间是标题文字，左侧是返回按钮，
 * 右侧是一个图标，可带New标志点
 */
public class XTitleBar extends LinearLayout {
    private TextView mTvCenter;
    private ImageView mIvLeft;
    private RelativeLayout mLlRight;
    private LinearLayout mLlLeft;
    private ImageView mIvRight;
    private ImageView mIvRightPoint;
    public XTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XTitleBar);
        //中间的文字
        String centerText = ta.getString(R.styleable.XTitleBar_x_centerText);
        // getDimension returns pixels, and setTextSize later reads the value as pixels; the default
        // is 16sp converted to pixels.
        float centerTextSize = ta.getDimension(R.styleable.XTitleBar_x_centerTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f,
                        context.getResources().getDisplayMetrics()));
        // 0 is treated as unset and becomes white, so an explicitly transparent color also becomes
        // white.
        int centerTextColor = ta.getColor(R.styleable.XTitleBar_x_centerTextColor, 0);
        if (centerTextColor == 0) {
            centerTextColor = Color.parseColor("#ffffff");
        }

        //左侧
        Integer leftIcon=ta.getResourceId(R.styleable.XTitleBar_x_leftIcon,0);
        //右侧
        Integer rightIcon=ta.getResourceId(R.styleable.XTitleBar_x_rightIcon,0);
        //New标志点
        Integer rightIconPoint=ta.getResourceId(R.styleable.XTitleBar_x_rightIconPoint,0);

        // Inflation must come before the findViewById calls, which only find the children once
        // they are attached to this bar.
        LayoutInflater.from(context).inflate(R.layout.title_bar_one, this, true);
        mIvLeft=(ImageView) findViewById(R.id.iv_title_bar_left);
        mTvCenter=(TextView) findViewById(R.id.tv_title_bar_center);
        mIvRight=(ImageView) findViewById(R.id.iv_title_bar_right);
        mIvRightPoint=(ImageView) findViewById(R.id.iv_title_bar_new);
        mLlLeft=(LinearLayout) findViewById(R.id.ll_leftback);
        mLlRight=(RelativeLayout) findViewById(R.id.ll_right);
        //为中间Text赋值
        if (centerText != null) {
            mTvCenter.setText(centerText);
            mTvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
            mTvCenter.setTextColor(centerTextColor);
        }
        //为左侧图标赋值
        if(leftIcon!=0){
            mIvLeft.setBackgroundResource(leftIcon);
        }
        //为右侧图标赋值
        if(rightIcon!=0){
            mIvRight.setBackgroundResource(rightIcon);
        }
        //New标志点
        if(rightIconPoint!=0){
            mIvRightPoint.setBackgroundResource(rightIconPoint);
        }
        ta.recycle();
    }
    public void setCenterText(String centerText) {
        mTvCenter.setText(centerText);
    }
    public void setCenterTextColor(int color){
        mTvCenter.setTextColor(color);
    }
    //左侧指返回按钮
    public void setLeftListener(OnClickListener l) {
        // The listener goes on the left container rather than the icon, so a tap on the container
        // itself counts too.
        mLlLeft.setOnClickListener(l);
    }
    public void setCenterListener(OnClickListener l) {
        mTvCenter.setOnClickListener(l);
    }
    public void setRightListener(OnClickListener l){
        // The listener is attached to the right container, not to mIvRight.
        mLlRight.setOnClickListener(l);
    }
    //切换左侧背景为图片
    public void setLeftBackground(int resId) {
        mIvLeft.setBackgroundResource(resId);
    }
    public void setCenterBackground(int resId) {
        mTvCenter.setBackgroundResource(resId);
    }
    public void setRightBackground(int resId) {
        mIvRight.setBackgroundResource(resId);
    }
    public void setRightPointBackground(int resId){
        mIvRightPoint.setBackgroundResource(resId);
    }
    /**
     * Only 0, the value of View.VISIBLE, shows the marker. Any other value, including
     * View.INVISIBLE (4), hides it with GONE so it takes no space.
     */
    public void setRightPointVisibility(int visible){
        if(visible==0){
            mIvRightPoint.setVisibility(View.VISIBLE);
        }else{
            mIvRightPoint.setVisibility(View.GONE);
        }
    }
    //返回右侧按钮
    public ImageView getmIvRight(){
        return mIvRight;
    }
    public ImageView getmIvLeft(){
        return mIvLeft;
    }
    public LinearLayout getLlLeft(){
        return mLlLeft;
    }
}
