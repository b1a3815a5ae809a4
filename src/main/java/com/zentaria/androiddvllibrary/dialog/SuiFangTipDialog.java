/*
 * Shows a fixed-size, centred dialog from the dialog_suifangtip layout, with a title and two
 * clickable views, cancel and ok. The constructor writes the title, finds the views and sizes the
 * window. The caller supplies both listeners, and the dialog does not dismiss itself on either
 * click.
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

public class SuiFangTipDialog extends Dialog {

    private Context mContext;
    private String mTitle;
    private TextView mTvCancel, mTvOk, mTvTitle;

    public SuiFangTipDialog(Context context,  String title) {
        this(context, R.style.dialog_no_frame,title);
    }

    public SuiFangTipDialog(Context context, int theme, String title) {
        super(context, theme);
        mContext = context;
        mTitle = title;
        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_suifangtip);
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
     * The width and height are the ScreenUtils.dip2px values for 230 and 100. An outside touch
     * does not cancel it.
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

    /**
     * Wires the ok view only; a later call replaces the previous listener.
     */
    public void setOkOnClickListener(View.OnClickListener l) {
        mTvOk.setOnClickListener(l);
    }

}
