/*
 * Shows a fixed-size, centred dialog with a title and two clickable views, cancel and ok, whose
 * listeners the caller supplies. The constructor sets the title, looks up the views and sizes the
 * window, so the listener setters work any time after construction. The dialog adds no listeners
 * of its own, so neither view closes it unless the supplied listener does.
 */
package com.zentaria.androiddvllibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;
import com.zentaria.androiddvllibrary.utils.util.ScreenUtils;

public class OkCancelDialog extends Dialog {

    private Context mContext;
    private String mTitle;
    private TextView mTvCancel, mTvOk, mTvTitle;

    public OkCancelDialog(Context context, String title) {
        this(context, R.style.dialog_no_frame, title);
    }

    public OkCancelDialog(Context context, int theme, String title) {
        super(context, theme);
        mContext = context;
        mTitle = title;
        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ok_cancel);
        initView();
        setProperty();
    }

    private void initView() {
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        mTvTitle = (TextView) findViewById(R.id.tv_title);

        mTvTitle.setText(mTitle);

    }

    /**
     * Width and height are the ScreenUtils.dip2px values for 230 and 100, so the box has a fixed
     * size. An outside touch does not cancel it.
     */
    private void setProperty() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.dip2px(230);
        lp.height = ScreenUtils.dip2px(100);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    public void setCancelOnClickListener(View.OnClickListener l) {
        mTvCancel.setOnClickListener(l);
    }

    public void setOkOnClickListener(View.OnClickListener l) {
        mTvOk.setOnClickListener(l);
    }

}
