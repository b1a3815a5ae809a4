/*
 * ListView that only overrides measuring. It asks its parent for as much height as its rows need,
 * so the list does not scroll by itself.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 按全部内容高度展开的 ListView（可放在 ScrollView 中），XinGridViewInListView 的 ListView 版
 */
public class XinListView extends ListView {
    public XinListView(Context context) {
        super(context);
    }

    public XinListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XinListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    //重写onMeasure()，使ListView按全部内容的高度展开
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the size bits of a MeasureSpec without touching the mode
        // bits. Under AT_MOST, ListView measures its rows and sizes itself to their total height
        // instead of the single-row height it uses under UNSPECIFIED.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
