/*
 * A text view with two looks, normal and pressed, each made of a background drawable and a text
 * color, toggled by taps. init reads both looks, the text size and the click flag from XML
 * attributes, applies the normal look and registers a click listener that calls
 * onBackgroundChanged. A tap toggles mIsPressed and the look only when mCanClick is true, while
 * setSelected forces either look regardless. The public setters only store new values, which take
 * effect at the next toggle or setSelected call.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.zentaria.androiddvllibrary.R;

/**
 * 当有两种状态，点击和未点击的textview
 */
public class PressedTextView extends AppCompatTextView {
    Drawable mNormalBackground;
    Drawable mPressedBackground;
    Integer mNormalTextColor;//正常的文字颜色
    Integer mPressedTextColor;//点击后的文字颜色
    int mTextSize;//字体大小
    boolean mCanClick = false;//默认不能点
    boolean mIsPressed = false;//默认未点击状态
    public PressedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        init(context,attrs);
    }
    public PressedTextView(Context context){
        this(context,null);
    }

    public PressedTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private void init(Context context , AttributeSet attrs){
        TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.PressedTextView);
        mNormalBackground=ta.getDrawable(R.styleable.PressedTextView_t_normalBackground);
        mPressedBackground=ta.getDrawable(R.styleable.PressedTextView_t_pressedBackground);
        // Without the attribute, the normal text color falls back to the library's gray_33 color
        // resource and the pressed color on the next line falls back to white.
        mNormalTextColor=ta.getColor(R.styleable.PressedTextView_t_normalText_color,getResources().getColor(R.color.gray_33));
        mPressedTextColor=ta.getColor(R.styleable.PressedTextView_t_pressedText_color,getResources().getColor(R.color.white));
        // The default is 13, and setTextSize(float) treats the number as sp, so the text shows at
        // 13sp.
        mTextSize=ta.getColor(R.styleable.PressedTextView_t_textsize,13);
        mCanClick=ta.getBoolean(R.styleable.PressedTextView_t_canClick,false);
        setBackgroundDrawable(mNormalBackground);//初始化状态
        setTextColor(mNormalTextColor);//初始文字颜色
        setTextSize(mTextSize);//初始文字大小
        initStatus();
        ta.recycle();
    }
    private void initStatus(){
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
                setBackgroundDrawable(mNormalBackground);
                setTextColor(mNormalTextColor);
            }else{
                setBackgroundDrawable(mPressedBackground);
                setTextColor(mPressedTextColor);
            }
            // Size is re-applied on every toggle, so a value stored through setmTextSize shows up
            // at the next tap.
            setTextSize(mTextSize);
            mIsPressed=!mIsPressed;
        }
    }
    //设置选中状态
    @Override
    public void setSelected(boolean isSelected){
        // Applied before either branch, so setSelected also picks up a size changed by
        // setmTextSize.
        setTextSize(mTextSize);
        if(isSelected){
            mIsPressed=true;
            setBackgroundDrawable(mPressedBackground);
            setTextColor(mPressedTextColor);
        }else{
            mIsPressed=false;
            setBackgroundDrawable(mNormalBackground);
            setTextColor(mNormalTextColor);
        }
    }
    //返回选中状态
    public boolean getSelectStatus(){
        return mIsPressed;
    }

    //设置正常状态下背景图
    public void setmNormalBackground(Drawable normalBackground) {
        // Stored only; the visible background changes at the next toggle or setSelected call.
        this.mNormalBackground = normalBackground;
    }

    //设置点击时背景图
    public void setmPressedBackground(Drawable pressedBackground) {
        this.mPressedBackground = pressedBackground;
    }
    //设置字体大小
    public void setmTextSize(int mTextSize) {
        this.mTextSize = mTextSize;
    }
    //设置正常状态下字体色值
    public void setmNormalTextColor(int mNormalTextColor) {
        this.mNormalTextColor = mNormalTextColor;
    }
    //设置点击时字体色值
    public void setmPressedTextColor(int mPressedTextColor) {
        this.mPressedTextColor = mPressedTextColor;
    }
    //是否可以点击（即当前按钮是否为按钮，默认为不可点击）
    public void setmCanClick(boolean mCanClick) {
        // Turning this off stops taps from toggling, but the click listener stays in place and
        // setSelected still switches the look.
        this.mCanClick = mCanClick;
    }
}
