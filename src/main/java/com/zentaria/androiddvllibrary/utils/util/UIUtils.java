/*
 * Shows toasts and starts Activities. Toast calls may come from any thread. runOnUiThread either
 * runs the work at once on the main thread or posts it to a main-looper Handler, and the one
 * shared Toast is read and written only inside those runnables, so it stays on the main thread.
 * Activity launches attach optional extras and add the new-task flag for non-Activity contexts.
 */
package com.zentaria.androiddvllibrary.utils.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zentaria.androiddvllibrary.base.XinBase;

/**
 * UI 工具类：吐司和页面跳转
 * 吐司用 XinBase 里的 Application，不需要传 Context；任何线程都可以调用。
 */
public class UIUtils {

    /**
     * Reused between calls so a new message replaces the one showing. cancelToast sets it back to
     * null, so the next call builds a fresh Toast.
     */
    private static Toast mToast;

    /**
     * Bound to the main looper no matter which thread first loads the class.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return XinBase.getApplication();
    }

    /**
     * 在主线程执行，已在主线程时直接执行
     */
    public static void runOnUiThread(Runnable r) {
        // Comparing loopers tells whether the caller is already on the main thread. In that case
        // the work runs inline instead of being deferred by a post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }

    public static void showShortToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    /**
     * 同一个 Toast 实例复用，新的提示替换旧的
     */
    private static void showToast(final String msg, final int duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    // Built from the application Context returned by getContext, not from an
                    // Activity.
                    mToast = Toast.makeText(getContext(), msg, duration);
                } else {
                    mToast.setText(msg);
                    mToast.setDuration(duration);
                }
                mToast.show();
            }
        });
    }

    public static void cancelToast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                    // Clearing the field makes the next showToast call makeText again instead of
                    // reusing the cancelled instance.
                    mToast = null;
                }
            }
        });
    }

    public static void openActivity(Context context, Class<?> cls) {
        openActivity(context, cls, null);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an Activity from a non-Activity Context such as the Application needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openActivityForResult(Context context, Class<?> cls, int requestCode) {
        openActivityForResult(context, cls, requestCode, null);
    }

    /**
     * context 必须是 Activity
     */
    public static void openActivityForResult(Context context, Class<?> cls, int requestCode, Bundle bundle) {
        // If context is not an Activity, the cast below throws ClassCastException.
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
