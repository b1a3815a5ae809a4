/*
 * Inflates one_line_item2 into this FrameLayout: left, center and right TextViews, exposed as
 * public fields and filled from the OneLineView attributes. Each constructor calls super and then
 * init. init converts the three size attributes to sp, applies them to all three views, and sets a
 * view's text only when its attribute is present.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;

public class OneLineView2 extends FrameLayout {

    public TextView tvLeftText;
    public TextView tvRightText;
    public TextView tvCenterText;

    public OneLineView2(Context context) {
        super(context);
        init(context, null,0);
    }

    public OneLineView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs,0);

    }

    public OneLineView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // No defStyleAttr or default style resource is passed here, so the incoming defStyleAttr
        // has no effect on the values read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OneLineView);
        String leftText = typedArray.getString(R.styleable.OneLineView_oneLineLeftText);
        String centerText = typedArray.getString(R.styleable.OneLineView_oneLineCenterText);
        String rightText = typedArray.getString(R.styleable.OneLineView_oneLineRightText);
        typedArray.getColor(R.styleable.OneLineView_oneLineLeftTextColor, 88);
        typedArray.getColor(R.styleable.OneLineView_oneLineCenterTextColor, 88);
        typedArray.getColor(R.styleable.OneLineView_oneLineRightTextColor, 99);
        // Dividing by scaledDensity converts getDimension's pixel value into sp, the unit
        // setTextSize(float) assumes; at scaledDensity 2 a 28px attribute becomes 14sp, and the 12
        // * scaledDensity default always comes back as 12sp.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        float leftTextSize=typedArray.getDimension(R.styleable.OneLineView_oneLineLeftTextSize,12 * scaledDensity) / scaledDensity;
        float centerTextSize=typedArray.getDimension(R.styleable.OneLineView_oneLineCenterTextSize,12 * scaledDensity) / scaledDensity;
        float rightTextSize=typedArray.getDimension(R.styleable.OneLineView_oneLineRightTextSize,12 * scaledDensity) / scaledDensity;
        View view = LayoutInflater.from(context).inflate(R.layout.one_line_item2, this, true);
        // All three lookups must succeed, since the sizes below are set on every view
        // unconditionally; a layout without these ids would throw.
        tvLeftText = view.findViewById(R.id.tv_left);
        tvCenterText = view.findViewById(R.id.tv_center);
        tvRightText = view.findViewById(R.id.tv_right);
        // Each pair of branches applies identical sizes, so only the text differs: a present
        // attribute replaces the text, and an absent one leaves it unchanged.
        if (leftText != null) {
            tvLeftText.setText(leftText);
            tvLeftText.setTextSize(leftTextSize);
            tvCenterText.setTextSize(centerTextSize);
            tvRightText.setTextSize(rightTextSize);
        }else{
            tvLeftText.setTextSize(leftTextSize);
            tvCenterText.setTextSize(centerTextSize);
            tvRightText.setTextSize(rightTextSize);
        }
        if (centerText != null) {
            tvCenterText.setText(centerText);
            tvLeftText.setTextSize(leftTextSize);
            tvCenterText.setTextSize(centerTextSize);
            tvRightText.setTextSize(rightTextSize);
        }else{
            tvLeftText.setTextSize(leftTextSize);
            tvCenterText.setTextSize(centerTextSize);
            tvRightText.setTextSize(rightTextSize);
        }
        if (rightText != null) {
            tvRightText.setText(rightText);
            tvLeftText.setTextSize(leftTextSize);
            tvCenterText.setTextSize(centerTextSize);
            tvRightText.setTextSize(rightTextSize);
        }else{
            tvLeftText.setTextSize(leftTextSize);
            tvCenterText.setTextSize(centerTextSize);
            tvRightText.setTextSize(rightTextSize);
        }
        typedArray.recycle();
    }
}
