/*
 * Builds and shows AllDialog instances with one or two buttons, and sends each button click to a
 * DialogCallBack. Every listener dismisses its own dialog first, so the dialog is already closed
 * when confirm() or cancel() runs.
 */
package com.zentaria.androiddvllibrary.utils.util;

import android.content.Context;
import android.view.View;

import com.zentaria.androiddvllibrary.callback.DialogCallBack;
import com.zentaria.androiddvllibrary.dialog.AllDialog;

/**
 * 通用对话框，基于 AllDialog；按钮先关闭对话框再回调
 */
public class DialogUtils {

    /**
     * 只有一个确定按钮，点击回调 confirm()
     */
    public static void showOkDialog(Context context, String title, String content, String okText, final DialogCallBack callBack) {
        // Each call creates a new dialog. The final local lets the click listeners dismiss exactly
        // this instance.
        final AllDialog dialog = new AllDialog(context, title);
        dialog.setContentStr(content).setRightStr(okText);
        dialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // callBack is not null-checked. A null callback fails only when the button is
                // clicked, after dismiss has run.
                callBack.confirm();
            }
        }).shows();
    }

    /**
     * 左边按钮回调 cancel()，右边按钮回调 confirm()
     */
    public static void showOkCancelDialog(Context context, String title, String content, String leftText, String rightText, final DialogCallBack callBack) {
        final AllDialog dialog = new AllDialog(context, title);
        dialog.setContentStr(content).setLeftStr(leftText).setRightStr(rightText);
        dialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The left button maps to cancel(), whatever leftText says.
                callBack.cancel();
            }
        }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.confirm();
            }
        }).shows();
    }
}
