/*
 * A title bar built by inflating the title_bar layout into this FrameLayout, with a left icon,
 * centre text, and a right area holding text and two icons. The constructor reads texts, sizes,
 * colors and image resource ids from XML attributes, looks up the child views, then applies each
 * setting only when its attribute was given. The child views are public fields. The setters below
 * change the text, color, click listener or background of the centre and right text views after
 * construction.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;

public class TitleBar extends FrameLayout {
    public TextView mTvCenter;
    public TextView mTvRight;
    public ImageView mIvLeft;
    public ImageView mIvRight;
    public ImageView mIvRightBefore;
    public LinearLayout mllRight;
    public LinearLayout mllBackleft;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String centerText = ta.getString(R.styleable.TitleBar_centerText);
        // getDimension returns pixels, and setTextSize later applies the value as pixels; the
        // default is 16sp converted to pixels.
        float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f,
                context.getResources().getDisplayMetrics());
        float centerTextSize = ta.getDimension(R.styleable.TitleBar_centerTextSize, defaultTextSize);
        // A color of 0 stands for unset and is replaced with white below, so an explicitly
        // transparent 0x00000000 also ends up white.
        int centerTextColor = ta.getColor(R.styleable.TitleBar_centerTextColor, 0);
        String rightText = ta.getString(R.styleable.TitleBar_t_rightText);
        float rightTextSize = ta.getDimension(R.styleable.TitleBar_t_rightTextSize, defaultTextSize);
        int rightTextColor = ta.getColor(R.styleable.TitleBar_t_rightTextColor, 0);
        if (centerTextColor == 0) {
            centerTextColor = Color.parseColor("#ffffff");
        }
        if (rightTextColor == 0) {
            rightTextColor = Color.parseColor("#ffffff");
        }

        // A resource id of 0 means the attribute was absent, and it is the test used when applying
        // each image.
        Integer rightBeforeImg = ta.getResourceId(R.styleable.TitleBar_rightBeforeImage, 0);
        Integer rightImg = ta.getResourceId(R.styleable.TitleBar_rightImage, 0);
        Integer leftImg = ta.getResourceId(R.styleable.TitleBar_leftImage, 0);
        // Inflating with attachToRoot true adds the layout's children to this view, so the
        // findViewById calls below search this bar.
        LayoutInflater.from(context).inflate(R.layout.title_bar, this, true);
        mllBackleft = (LinearLayout) findViewById(R.id.ll_leftback);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mTvCenter = (TextView) findViewById(R.id.tv_center);
        mllRight = (LinearLayout) findViewById(R.id.ll_right);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mIvRightBefore = (ImageView) findViewById(R.id.iv_right_before);

        // Size and color are applied only together with the text; without centerText, the layout's
        // own text styling stays.
        if (centerText != null) {
            mTvCenter.setText(centerText);
            // COMPLEX_UNIT_PX matches getDimension's pixel result: for example, 16sp at a scaled
            // density of 2 becomes 32px and is shown as 32px.
            mTvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
            mTvCenter.setTextColor(centerTextColor);
        }
        // The left icon is hidden when unset. The right images are made visible only when set, and
        // otherwise keep the visibility the layout gives them.
        if (leftImg != 0) {
            mIvLeft.setVisibility(VISIBLE);
            mIvLeft.setImageResource(leftImg);
        } else {
            mIvLeft.setVisibility(GONE);
        }
        if (rightText != null) {
            mTvRight.setText(rightText);
            mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
            mTvRight.setTextColor(rightTextColor);
        }
        if (rightBeforeImg != 0) {
            mIvRightBefore.setVisibility(VISIBLE);
            mIvRightBefore.setImageResource(rightBeforeImg);
        }
        if (rightImg != 0) {
            mIvRight.setVisibility(VISIBLE);
            mIvRight.setImageResource(rightImg);
        }

        ta.recycle();
    }

    public void setCenterText(String centerText) {
        mTvCenter.setText(centerText);
    }

    public void setRightText(String rightText) {
        mTvRight.setText(rightText);
    }

    public void setCenterTextColor(int color) {
        mTvCenter.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        mTvRight.setTextColor(color);
    }

    public void setCenterListener(View.OnClickListener l) {
        mTvCenter.setOnClickListener(l);
    }

    public void setRightListener(View.OnClickListener l) {
        mTvRight.setOnClickListener(l);
    }

    public void setCenterBackground(int resId) {
        mTvCenter.setBackgroundResource(resId);
    }

    public void setRightBackground(int resId) {
        mTvRight.setBackgroundResource(resId);
    }

}
