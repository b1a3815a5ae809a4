/*
 * Shows a centred, fixed-size message dialog with a title and one clickable body view. The dialog
 * acts as its own click listener. A click on the body first calls the optional BtnClickListener
 * with the dialog and the view id, then dismisses the dialog, so callers are notified and never
 * have to close it themselves.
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

public class OkDialog extends Dialog implements View.OnClickListener {
    Context context;
    String title;
    TextView tvTitle, tvBody;
    int theme = R.style.dialog_no_frame;

    public OkDialog(Context context, String title) {
        this(context, R.style.dialog_no_frame, title);
    }

    public OkDialog(Context context, int theme, String title) {
        super(context, theme);
        this.context = context;
        this.title = title;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ok);
        initView();
        setProperty();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_okdialog_title);
        tvBody = (TextView) findViewById(R.id.tv_okdialog_body);
        tvBody.setOnClickListener(this);
        tvTitle.setText(title);
    }

    private void setProperty() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.dip2px(230);
        lp.height = ScreenUtils.dip2px(100);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    /**
     * OkDialog按钮的点击监听接口
     */
    public interface BtnClickListener {
        /**
         * viewid is always R.id.tv_okdialog_body, the only id onClick passes on.
         */
        void onBtnClick(Dialog dialog, int viewid);
    }

    /**
     * Optional; when it is null, a click only dismisses the dialog.
     */
    BtnClickListener bodyListener;

    public void setListener(BtnClickListener listener) {
        this.bodyListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The callback runs before dismiss(), so the listener is called while the dialog is still
        // showing.
        if (id == R.id.tv_okdialog_body) {
            if (bodyListener != null)
                bodyListener.onBtnClick(this, v.getId());
            this.dismiss();
        }
    }
}
