/*
 * Shows the dialog_select_city layout at window offsets the caller supplies, with a window
 * animation and a transparent background. showDialog applies the position and animation, makes
 * outside touches cancel the dialog, and then shows it.
 */
package com.zentaria.androiddvllibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.zentaria.androiddvllibrary.R;

public class SelectCityDialog extends Dialog {

    private Context mContext;
    private Window mWindow;

    /**
     * Uses the default dialog theme from the one-argument super constructor.
     */
    public SelectCityDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_select_city);
        initView();
        initProperty();
    }

    private void initView() {

    }

    private void initProperty() {

    }

    /**
     * Position and animation are set before show(), so the window opens at x, y.
     */
    public void showDialog(int x, int y) {
        windowDeploy(x, y);
        setCanceledOnTouchOutside(true);
        show();
    }

    /**
     * x and y are written into the window's layout parameters as offsets. Calling this while the
     * dialog is showing moves it.
     */
    public void windowDeploy(int x, int y) {
        mWindow = getWindow();
        mWindow.setWindowAnimations(R.style.dialogWindowAnim);
        mWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        wl.x = x;
        wl.y = y;
        mWindow.setAttributes(wl);
    }
}
