/*
 * A vertical LinearLayout whose constructors all chain to the three-argument one, which keeps the
 * context and sets the orientation before addOneItem builds any row.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CallRecordItemView extends LinearLayout {
    /**
     * Kept from construction so addOneItem can create child layouts with it.
     */
    Context mContext;
    public CallRecordItemView(Context context) {
        this(context, null);
    }

    public CallRecordItemView(Context context, AttributeSet attrs) {
        this(context,attrs, 0);
    }

    public CallRecordItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    public void addOneItem(String time,String name,int type, int duration){
        LinearLayout itemLayout = new LinearLayout(mContext);
        itemLayout.setOrientation(HORIZONTAL);

    }
}
