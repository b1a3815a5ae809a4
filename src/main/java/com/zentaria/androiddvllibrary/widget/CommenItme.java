/*
 * Inflates a row with a left and a right TextView into this FrameLayout and styles each side from
 * XML attributes: text, a size in sp (default 13) and a color. A side's size and color are applied
 * only when that side has text in XML. After construction, the setters change the text, color,
 * click listener or background of either TextView directly.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;

/**
 * 左右可点击
 */
public class CommenItme extends FrameLayout {
    public TextView mTvLeft, mTvRight;

    public CommenItme(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommenItme);
        String leftText = typedArray.getString(R.styleable.CommenItme_c_leftText);
        // Read as a plain integer and applied below as sp, so a value of 13 means 13sp, not a
        // dimension resource.
        Integer leftTextSize = typedArray.getInteger(R.styleable.CommenItme_c_leftTextSize, 13);
        int leftTextColor = typedArray.getColor(R.styleable.CommenItme_c_leftTextColor, 0);
        String rightText = typedArray.getString(R.styleable.CommenItme_c_rightText);
        Integer rightTextSize = typedArray.getInteger(R.styleable.CommenItme_c_rightTextSize, 13);
        int rightTextColor = typedArray.getColor(R.styleable.CommenItme_c_rightTextColor, 0);
        // A missing color reads as 0 and becomes black; an explicit fully transparent color is
        // also 0, so it becomes black too.
        if (leftTextColor == 0) {
            leftTextColor = Color.parseColor("#000000");
        }
        if (rightTextColor == 0) {
            rightTextColor = Color.parseColor("#000000");
        }
        // With attach set to true the children go inside this frame and the returned view is this,
        // so the lookups below search this view.
        View view = LayoutInflater.from(context).inflate(R.layout.commen_item, this, true);
        mTvLeft = view.findViewById(R.id.tv_left);
        mTvRight = view.findViewById(R.id.tv_right);
        if (leftText != null) {
            mTvLeft.setText(leftText);
            mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftTextSize);
            mTvLeft.setTextColor(leftTextColor);
        }
        if (rightText != null) {
            mTvRight.setText(rightText);
            mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize);
            mTvRight.setTextColor(rightTextColor);
        }
        // Recycled only after every attribute has been read; the TypedArray must not be used after
        // this.
        typedArray.recycle();
    }

    public void setLeftText(String centerText) {
        mTvLeft.setText(centerText);
    }

    public void setRightText(String rightText) {
        mTvRight.setText(rightText);
    }

    public void setLeftTextColor(int leftTextColor) {
        mTvLeft.setTextColor(leftTextColor);
    }

    public void setRightTextColor(int rightTextColor) {
        mTvRight.setTextColor(rightTextColor);
    }

    public void setLeftListener(OnClickListener leftListener) {
        mTvLeft.setOnClickListener(leftListener);
    }

    public void setRightListener(OnClickListener rightListener) {
        mTvRight.setOnClickListener(rightListener);
    }

    public void setmTvLeftBackground(int resId) {
        mTvLeft.setBackgroundResource(resId);
    }

    public void setRightBackground(int resId) {
        mTvRight.setBackgroundResource(resId);
    }
}
