/*
 * Shows one of two drawables as the image content and swaps them on tap. The constructors all lead
 * into init, which reads both drawables and the click flag from XML attributes, shows the normal
 * drawable and installs a click listener that calls onBackgroundChanged. Taps toggle mIsPressed
 * only when mCanClick is true. setSelected sets the state directly whatever mCanClick holds, and
 * getSelectStatus reports mIsPressed.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.zentaria.androiddvllibrary.R;

/**
 * 当有两种状态，点击和未点击的imageview
 */
public class PressedImageView extends AppCompatImageView {
    Drawable mNormalBackground;
    Drawable mPressedBackground;
    /**
     * Defaults to false, so a view without the canClick attribute ignores taps; setSelected still
     * switches it.
     */
    boolean mCanClick = false;
    boolean mIsPressed = false;
    public PressedImageView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        init(context,attrs);
    }
    public PressedImageView(Context context){
        this(context,null);
    }

    public PressedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private void init(Context context , AttributeSet attrs){
        TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.PressedImageView);
        mNormalBackground=ta.getDrawable(R.styleable.PressedImageView_normalBackground);
        mPressedBackground=ta.getDrawable(R.styleable.PressedImageView_pressedBackground);
        mCanClick=ta.getBoolean(R.styleable.PressedImageView_canClick,false);
        setImageDrawable(mNormalBackground);//初始化状态
        initStatus();
        ta.recycle();
    }
    private void initStatus(){
        // setOnClickListener also makes the view clickable, so it consumes taps even when
        // mCanClick is false.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackgroundChanged();
            }
        });
    }
    //对当前背景切换
    public void onBackgroundChanged(){
        if(mCanClick){
            if(mIsPressed){
                setImageDrawable(mNormalBackground);
            }else{
                setImageDrawable(mPressedBackground);
            }
            // The flag flips after the swap: starting from false, the first tap shows the pressed
            // drawable and leaves mIsPressed true.
            mIsPressed=!mIsPressed;
        }
    }
    //设置选中状态
    @Override
    public void setSelected(boolean isSelected){
        if(isSelected){
            mIsPressed=true;
            setImageDrawable(mPressedBackground);
        }else{
            mIsPressed=false;
            setImageDrawable(mNormalBackground);
        }
    }
    //返回选中状态
    public boolean getSelectStatus(){
        return mIsPressed;
    }
}
