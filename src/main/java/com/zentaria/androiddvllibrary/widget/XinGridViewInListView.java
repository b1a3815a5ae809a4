/*
 * A GridView that measures to the full height of its content, so it can sit inside a scrolling
 * list, and that can report touches landing on no item to a listener.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * GridView 嵌套在 ListView 中
 */
public class XinGridViewInListView extends GridView {
    public XinGridViewInListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public XinGridViewInListView(Context context) {
        super(context);
    }
    public XinGridViewInListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    //重写onMeasure()，使GridView按全部内容的高度展开
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so the size is shifted right by 2 to
        // fit. AT_MOST with this large bound lets the grid take the height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    //触摸到无效位置（没有子项）时的回调
    public interface OnTouchInvalidPositionListener{
        boolean onTouchInvalidPosition(int action);

    }
    OnTouchInvalidPositionListener mTouchInvalidPosListener;
    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener){
        mTouchInvalidPosListener=listener;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event){
        boolean flag=false;
        if(mTouchInvalidPosListener==null){
            flag=super.onTouchEvent(event);

        }else {
            if(!isEnabled()){
                // A disabled view still consumes the event if it is clickable, without running the
                // grid's handling or the listener.
                return isClickable()||isLongClickable();
            }
            final int motionPosition=pointToPosition((int)event.getX(),(int)event.getY());
            if(motionPosition==INVALID_POSITION){
                // The grid still gets the event so its own touch handling runs, but the listener's
                // return value decides whether the event counts as consumed.
                super.onTouchEvent(event);
                flag = mTouchInvalidPosListener.onTouchInvalidPosition(event.getActionMasked());
            }else{

                flag = super.onTouchEvent(event);
            }
        }
        return flag;
    }

}
