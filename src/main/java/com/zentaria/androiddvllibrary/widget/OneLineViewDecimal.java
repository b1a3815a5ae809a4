/*
 * Inflates one_line_item_decimal into this FrameLayout: a left label, an editable center field and
 * a right label, held as public fields and filled from the OneLineView attributes. Every
 * constructor calls super and then init. init reads the texts and pixel sizes, then shows and
 * styles each view whose text is present and makes the others INVISIBLE.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;

public class OneLineViewDecimal extends FrameLayout {

    public TextView tvLeftText;
    public TextView tvRightText;
    public EditText eTCenterText;

    public OneLineViewDecimal(Context context) {
        super(context);
        init(context, null,0);
    }

    public OneLineViewDecimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs,0);

    }

    public OneLineViewDecimal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * defStyleAttr arrives but is not forwarded to obtainStyledAttributes, so only attrs and the
     * theme supply values.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OneLineView);
        String leftText = typedArray.getString(R.styleable.OneLineView_oneLineLeftText);
        String centerText = typedArray.getString(R.styleable.OneLineView_oneLineCenterText);
        String rightText = typedArray.getString(R.styleable.OneLineView_oneLineRightText);
        typedArray.getColor(R.styleable.OneLineView_oneLineLeftTextColor, 88);
        typedArray.getColor(R.styleable.OneLineView_oneLineCenterTextColor, 88);
        typedArray.getColor(R.styleable.OneLineView_oneLineRightTextColor, 99);
        // The 12sp default is computed once in pixels to match getDimension's pixel results, so
        // both go through COMPLEX_UNIT_PX; at a scaled density of 1.5 it is 18px.
        float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        float leftTextSize=typedArray.getDimension(R.styleable.OneLineView_oneLineLeftTextSize,defaultTextSize);
        float centerTextSize=typedArray.getDimension(R.styleable.OneLineView_oneLineCenterTextSize,defaultTextSize);
        typedArray.getDimension(R.styleable.OneLineView_oneLineRightTextSize,12);
        View view = LayoutInflater.from(context).inflate(R.layout.one_line_item_decimal, this, true);
        tvLeftText = view.findViewById(R.id.tv_left);
        // The center is an EditText, so text given in XML becomes its editable starting value.
        eTCenterText = view.findViewById(R.id.et_center);
        tvRightText = view.findViewById(R.id.tv_right);
        if (leftText != null) {
            tvLeftText.setText(leftText);
            tvLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
            tvLeftText.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the absent view's space in the layout, unlike GONE.
            tvLeftText.setVisibility(View.INVISIBLE);
        }
        if (centerText != null) {
            eTCenterText.setText(centerText);
            eTCenterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
            eTCenterText.setVisibility(View.VISIBLE);
        }else{
            eTCenterText.setVisibility(View.INVISIBLE);
        }
        if (rightText != null) {
            tvRightText.setText(rightText);
            tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
            tvRightText.setVisibility(View.VISIBLE);
        }else{
            tvRightText.setVisibility(View.INVISIBLE);
        }
        // Recycled once all attributes are read; the TypedArray must not be used after this.
        typedArray.recycle();
    }
}
