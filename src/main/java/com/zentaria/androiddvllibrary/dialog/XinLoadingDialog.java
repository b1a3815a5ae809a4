/*
 * Shows a centered, wrap-content loading dialog whose image plays an animation in twelve discrete
 * steps. The constructor sets the content layout, looks up the image and sizes the window. After
 * that, show() loads the animation resource anew on each call and gives it a stepped interpolator,
 * so the image jumps between frames instead of moving smoothly.
 */
package com.zentaria.androiddvllibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.zentaria.androiddvllibrary.R;

/**
 * loading弹出框
 */

public class XinLoadingDialog extends Dialog {

    /**
     * Set in the constructor from the dialog layout, and used by show() to start the animation.
     */
    private ImageView mIvImage;
    private Context mContext;

    /**
     * Delegates to the themed constructor with the library's loading_dialog style.
     */
    public XinLoadingDialog(Context context) {
        this(context, R.style.loading_dialog);
    }

    private void setProperty() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // 设置宽高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);     //设置生效
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);

    }

    private void initView() {
        mIvImage = (ImageView) findViewById(R.id.iv_image);
    }

    /**
     * Sets the layout and finds the image view, which show() relies on.
     */
    public XinLoadingDialog(Context context, int theme) {
        super(context, theme);
        // Must run before initView, because findViewById only finds iv_image once the content view
        // is set.
        setContentView(R.layout.dialog_xin_loading);
        initView();
        setProperty();
        mContext = context;
    }

    @Override
    public void show() {
        super.show();

        // Runs after super.show(), so the window is already visible when the animation starts.
        Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.xin_loading_dialog);
        LinearInterpolator lin = new StepLinearInterpolator();
        loadAnimation.setInterpolator(lin);
        mIvImage.startAnimation(loadAnimation);

    }

    /**
     * Rounds progress down to the nearest twelfth. For example, input 0.3 divided by 1/12 gives
     * 3.6, which truncates to 3 and returns 0.25. The output reaches 1.0 only when the input is
     * 1.0.
     */
    public class StepLinearInterpolator extends LinearInterpolator{
        @Override
        public float getInterpolation(float input) {
            // 按12帧分段，每段内保持不变
            float step = 1 / 12.0f;
            int ret = (int) (input/step);
            return ret * step;
        }
    }
}
