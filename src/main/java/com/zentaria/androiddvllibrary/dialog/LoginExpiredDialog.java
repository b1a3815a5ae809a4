/*
 * Shows a non-cancellable alert for an expired login. The confirm view is its only way out: it
 * closes the dialog and sends a broadcast with a fixed action so other components can react.
 * getInstance keeps one shared instance built from the first context passed in. show() does
 * nothing while the dialog is already showing, so repeated triggers still give one dialog.
 */
package com.zentaria.androiddvllibrary.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;

/**
 * 登录过期提示框
 */
public class LoginExpiredDialog {
    private final AlertDialog dialog;
    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static LoginExpiredDialog loginExpiredDialog;
    private final TextView tv_title;

    public static LoginExpiredDialog getInstance(final Context context) {
        if (loginExpiredDialog == null) {
            loginExpiredDialog = new LoginExpiredDialog(context);
        }
        return loginExpiredDialog;
    }

    public LoginExpiredDialog(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_login_expired, null);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        dialog = new AlertDialog.Builder(context).create();
        // Neither back nor an outside touch closes the dialog, so the confirm click is the only
        // exit.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then broadcasts with the context captured at construction.
                dialog.dismiss();
                Intent i = new Intent();  //创建Intent对象
                i.setAction("intent.action.LOGINEXPIRED_MESSAGE_SEND");
                context.sendBroadcast(i);  //发送广播
            }
        });
        dialog.setView(view);
        // The system-alert window type lets the dialog appear over other windows, and on Android
        // this type needs the overlay permission.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }

    public void show() {
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Replaces the text of the tv_title view; it works both before and after show().
     */
    public void setMessage(String message) {
        tv_title.setText(message);
    }
}
