/*
 * Keeps a process-wide list of Activities in a static stack behind one eagerly created singleton,
 * so any code can add, test for, finish or clear them. The list methods are synchronized on that
 * single instance. AppExit posts one task to the main looper, which finishes every tracked
 * Activity and then kills the current process.
 */
package com.zentaria.androiddvllibrary.utils.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {

    /**
     * Static, and it holds strong references; entries leave only through finishActivity or
     * finishAllActivity.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 堆栈中是否有该类的Activity
     */
    public synchronized boolean hasActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Exact class match, so an Activity whose class is a subclass of cls does not count.
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束指定的Activity并移出堆栈
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Skips finish() for an Activity that is already closing, while still dropping it from
            // the list.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public synchronized void finishAllActivity() {
        // Iterates over a copy, so a change to the stack during the loop cannot break the
        // iteration.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context context) {
        // 可能在子线程调用，结束 Activity 放到主线程
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                finishAllActivity();
                // Runs in the same posted task after finishAllActivity, so finish has been
                // requested for every tracked Activity before the process is killed.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }
}
