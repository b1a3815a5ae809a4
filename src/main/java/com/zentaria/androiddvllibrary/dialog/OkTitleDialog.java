/*
 * Shows a centred dialog with two title lines and one clickable body view, with the width fixed
 * and the height left to the layout. A click on the body calls the optional BtnClickListener with
 * the dialog and the view id, then dismisses the dialog. Both titles are written once in initView
 * during construction, so later changes to the fields do not reach the screen.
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

public class OkTitleDialog extends Dialog implements View.OnClickListener {
    Context context;
    String title1;
    String title;
    TextView tvTitle, tvTitle1, tvBody;
    int theme = R.style.dialog_no_frame;

    /**
     * The argument order is title1 then title; title1 fills tv_okdialog_title1 and title fills
     * tv_okdialog_title.
     */
    public OkTitleDialog(Context context, String title1, String title) {
        this(context, R.style.dialog_no_frame, title1, title);
    }

    public OkTitleDialog(Context context, int theme, String title1, String title) {
        super(context, theme);
        this.context = context;
        this.title1 = title1;
        this.title = title;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_title_ok);
        initView();
        setProperty();
    }

    private void initView() {
        tvTitle1 = (TextView) findViewById(R.id.tv_okdialog_title1);
        tvTitle = (TextView) findViewById(R.id.tv_okdialog_title);
        tvBody = (TextView) findViewById(R.id.tv_okdialog_body);
        tvBody.setOnClickListener(this);
        tvTitle1.setText(title1);
        tvTitle.setText(title);
    }

    /**
     * Only the width is set, to the ScreenUtils.dip2px value for 230; the height stays with the
     * layout and theme.
     */
    private void setProperty() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.dip2px(230);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    /**
     * OkTitleDialog按钮的点击监听接口
     */
    public interface BtnClickListener {
        void onBtnClick(Dialog dialog, int viewid);
    }

    BtnClickListener bodyListener;

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void setListener(BtnClickListener listener) {
        this.bodyListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The callback runs before dismiss(). Clicks on views other than the body are ignored.
        if (id == R.id.tv_okdialog_body) {
            if (bodyListener != null)
                bodyListener.onBtnClick(this, v.getId());
            this.dismiss();
        }
    }
}
