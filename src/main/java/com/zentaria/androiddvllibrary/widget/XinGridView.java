/*
 * Subclass of XinGridViewInListView that only forwards its three constructors and adds no
 * behaviour of its own, giving the same widget under a second class name.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 按全部内容高度展开的 GridView（可放在 ScrollView / ListView 中），即 XinGridViewInListView
 */
public class XinGridView extends XinGridViewInListView {
    public XinGridView(Context context) {
        super(context);
    }

    public XinGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XinGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
