/*
 * Builds a centred, fixed-width dialog with a title fixed at construction and a body text plus
 * left and right button labels supplied through chained setters. The private constructor inflates
 * the layout, looks up the views and sizes the window. The stored strings reach the views only
 * when shows() runs, so the text setters must be called before shows(). Any label still null at
 * that point hides its view.
 */
package com.zentaria.androiddvllibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;
import com.zentaria.androiddvllibrary.utils.util.ScreenUtils;

public class AllDialog extends Dialog {

    private Context mContext;

    /**
     * Null means the matching view is hidden when initData applies the values; only the title is
     * always written.
     */
    private String mTitle, mContent = null, mLeftStr = null, mRightStr = null;
    private TextView mTvCancel, mTvOk, mTvTitle, mTvContent,mTvLine;

    private AllDialog(Context context, int theme, String title) {
        super(context, theme);
        mContext = context;
        mTitle = title;
        // The platform requires requestWindowFeature before setContentView, and initView needs the
        // content set before it can find the child views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On KITKAT and later the window gets a translucent status bar and fullscreen flags before
        // the content is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.dialog_positive_nagtive_all);
        initView();
        setProperty();
    }

    public AllDialog(Context context,  String title){
        this(context, R.style.dialog_no_frame,title);
    }

    private void initView() {
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvLine = (TextView) findViewById(R.id.line);
    }

    /**
     * Copies the stored strings into the views. The right-button branch runs after the left one
     * and also sets the divider, so the divider ends up visible only when both labels are
     * non-null. For example, left "Cancel" with right null shows the cancel view but no divider.
     */
    private void initData() {
        mTvTitle.setText(mTitle);
        if ( mContent!=null){
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(mContent);
        }else mTvContent.setVisibility(View.GONE);
        if ( mLeftStr!=null){
            mTvCancel.setVisibility(View.VISIBLE);
            mTvLine.setVisibility(View.VISIBLE);
            mTvCancel.setText(mLeftStr);
        }else {
            mTvCancel.setVisibility(View.GONE);
            mTvLine.setVisibility(View.GONE);
        }
        if ( mRightStr!=null){
            mTvOk.setVisibility(View.VISIBLE);
            mTvLine.setVisibility(View.VISIBLE);
            mTvOk.setText(mRightStr);
        }else {
            mTvOk.setVisibility(View.GONE);
            mTvLine.setVisibility(View.GONE);
        }
    }

    /**
     * The width is the pixel value ScreenUtils.dip2px returns for 230. A touch outside the window
     * does not cancel the dialog.
     */
    private void setProperty() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.dip2px(230);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    public AllDialog setContentStr(String content){
        mContent=content;
        return this;
    }

    public  AllDialog setRightStr(String rightStr){
        mRightStr=rightStr;
        return this;
    }
    public AllDialog setLeftStr(String leftStr){
        mLeftStr=leftStr;
        return this;
    }

    /**
     * Listeners go straight onto the views, so unlike the text setters they take effect whenever
     * they are called.
     */
    public AllDialog setLeftOnClickListener(View.OnClickListener l) {
        mTvCancel.setOnClickListener(l);
        return this;
    }


    public AllDialog setRightOnClickListener(View.OnClickListener l) {
        mTvOk.setOnClickListener(l);
        return this;
    }

    /**
     * Applies the stored text, then shows the dialog; calling show() directly skips initData and
     * leaves the layout's own texts.
     */
    public AllDialog shows(){
        initData();
        show();
        return this;
    }
}
