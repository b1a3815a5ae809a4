/*
 * Shows a square tip dialog with a background image and a line of text, both set by the caller
 * after construction. Every constructor inflates the layout and finds both views, so setTipsText
 * and setTipsBackground work right away.
 */
package com.zentaria.androiddvllibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;
import com.zentaria.androiddvllibrary.utils.util.ScreenUtils;

public class TipsDialog extends Dialog {

    private Context mContext;

    private ImageView mIvBackground;
    private TextView mTvTipsText;

    /**
     * This constructor does not call setProperty, so the window keeps the size and placement the
     * loading_dialog style and layout give it.
     */
    public TipsDialog(Context context) {
        super(context, R.style.loading_dialog);
        mContext = context;
        initView();
    }

    public TipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
        setProperty();
    }

    private void setProperty() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        // Each side is 40% of the screen width: if ScreenUtils.getScreenWidth() returns 1080, the
        // cast gives 432, and the window is 432 by 432.
        p.height = (int)(ScreenUtils.getScreenWidth() * 0.4);
        p.width = p.height;
        window.setAttributes(p);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        setContentView(R.layout.dialog_tips);
        mIvBackground = (ImageView) findViewById(R.id.iv_background);
        mTvTipsText = (TextView) findViewById(R.id.tv_tips);
    }

    public void setTipsText(String text) {
        mTvTipsText.setText(text);
    }

    /**
     * Sets the ImageView's background, not its image source, so any src in the layout draws over
     * it.
     */
    public void setTipsBackground(int resID) {
        mIvBackground.setBackgroundResource(resID);
    }
}
