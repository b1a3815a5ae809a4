/*
 * Builds a title bar by inflating title_bar_x into this LinearLayout: a left image inside a
 * clickable left container, a center title, and a right icon with a small marker image inside a
 * right container. The constructor reads the XTitleBar attributes for the title's text, size and
 * color and for three icon resources. Afterwards, setters swap texts, colors, backgrounds,
 * listeners and the marker's visibility. Getters expose the left and right images and the left
 * container.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.R;

public class HTitleBar extends LinearLayout {
    private TextView mTvCenter;
    private ImageView mIvRight;
    /**
     * A Fresco SimpleDraweeView, returned by getmIvLeft so an image URI can be set on it.
     */
    private SimpleDraweeView mIvLeft;
    private ImageView mIvRightPoint;
    private LinearLayout mLlLeft;
    private RelativeLayout mLlRight;
    public HTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XTitleBar);
        String centerText = typedArray.getString(R.styleable.XTitleBar_x_centerText);
        // getDimension returns pixels, and the 16sp default is converted to pixels too, so both go
        // below with COMPLEX_UNIT_PX; at a scaled density of 2 the default is 32px.
        float centerTextSize = typedArray.getDimension(R.styleable.XTitleBar_x_centerTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        int centerTextColor = typedArray.getColor(R.styleable.XTitleBar_x_centerTextColor, 0);
        // A missing color reads as 0 and becomes white; an explicit transparent color, also 0,
        // becomes white as well.
        if (centerTextColor==0) {
            centerTextColor = Color.parseColor("#ffffff");
        }
        // Resource id 0 means the icon attribute is absent, and the matching setBackgroundResource
        // below is then skipped.
        int leftIcon = typedArray.getResourceId(R.styleable.XTitleBar_x_leftIcon, 0);
        int rightIcon = typedArray.getResourceId(R.styleable.XTitleBar_x_rightIcon, 0);
        int rightIconPot = typedArray.getResourceId(R.styleable.XTitleBar_x_rightIconPoint, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.title_bar_x, this, true);
        mIvLeft = view.findViewById(R.id.iv_title_bar_left);
        mTvCenter = view.findViewById(R.id.tv_title_bar_center);
        mIvRight = view.findViewById(R.id.iv_title_bar_right);
        mIvRightPoint = (ImageView) view.findViewById(R.id.iv_title_bar_new);
        mLlLeft = view.findViewById(R.id.ll_leftback);
        mLlRight = view.findViewById(R.id.ll_right);
        if(centerText!=null){
            mTvCenter.setText(centerText);
            mTvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
            mTvCenter.setTextColor(centerTextColor);
        }
        if(leftIcon!=0){
            mIvLeft.setBackgroundResource(leftIcon);
        }
        if(rightIcon!=0){
            mIvRight.setBackgroundResource(rightIcon);
        }
        if(rightIconPot!=0){
            mIvRightPoint.setBackgroundResource(rightIconPot);
        }
        typedArray.recycle();
    }
    public void setCenterText(String centerText) {
        mTvCenter.setText(centerText);
    }

    public void setCenterTextColor(int colorResource) {
        mTvCenter.setTextColor(colorResource);
    }

    /**
     * Listeners go on the containers rather than the images, so a tap anywhere in the left or
     * right area fires them.
     */
    public void setLeftListener(OnClickListener onClickListener) {
        mLlLeft.setOnClickListener(onClickListener);
    }

    public void setCenterListener(OnClickListener onClickListener) {
        mTvCenter.setOnClickListener(onClickListener);
    }

    public void setRightListener(OnClickListener onClickListener) {
        mLlRight.setOnClickListener(onClickListener);
    }
    public void setLeftBackground(int resId){
        mIvLeft.setBackgroundResource(resId);
    }
    public void setCenterBackground(int resId){
        mTvCenter.setBackgroundResource(resId);
    }
    public void setRightBackground(int resId){
        mIvRight.setBackgroundResource(resId);
    }

    public void setRightPointBackground(int resId) {
        mIvRightPoint.setBackgroundResource(resId);
    }
    /**
     * Only VISIBLE shows the marker; INVISIBLE and GONE both hide it with GONE, so it takes no
     * space.
     */
    public void setRightPointVisibility(int visibility) {
        if(visibility==VISIBLE){
            mIvRightPoint.setVisibility(View.VISIBLE);
        }else {
            mIvRightPoint.setVisibility(View.GONE);
        }
    }

    public ImageView getmIvRight() {
        return mIvRight;
    }

    public SimpleDraweeView getmIvLeft() {
        return mIvLeft;
    }


    public LinearLayout getLlLeft() {
        return mLlLeft;
    }

}
