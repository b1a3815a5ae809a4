/*
 * Turns a tapped push notification into a JpushReceiverEvent on the app bus. onReceive parses the
 * JSON extras into type and id. It drops the broadcast when the extras are missing, cannot be
 * parsed, or have no type. Otherwise, when AppManager holds no MainActivity, it launches
 * MainActivity with type and id as Intent extras; when one is present, it posts the event through
 * a main-looper Handler.
 */
package com.gallazo.doctor.module.MainTab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.gallazo.doctor.eventbus.JpushReceiverEvent;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.utils.util.AppManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送接收：用户点开通知后，把附加字段 {"type":..,"id":..} 作为JpushReceiverEvent发到总线，
 * 由MainActivity.goToDetail跳转到对应页面；应用未运行时先启动MainActivity，附加字段随Intent带过去
 */
public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JpushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every other broadcast action, and any intent without extras, is ignored.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()) && bundle != null) {
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (extras == null) {
                return;
            }
            final JpushReceiverEvent event = new JpushReceiverEvent();
            try {
                JSONObject json = new JSONObject(extras);
                // The null fallback keeps absent keys null, so a payload such as {"id":"5"} leaves
                // type null and is dropped below.
                event.type = json.optString("type", null);
                event.id = json.optString("id", null);
            } catch (JSONException e) {
                Log.e(TAG, "bad push extras: " + extras);
                return;
            }
            if (event.type == null) {
                return;
            }
            // 应用未运行：像桌面图标一样启动MainActivity，由它启动后自己调用goToDetail
            if (!AppManager.getAppManager().hasActivity(MainActivity.class)) {
                // FLAG_ACTIVITY_NEW_TASK is required because the context here belongs to a
                // receiver, not an Activity.
                context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("type", event.type).putExtra("id", event.id));
                // No bus event is posted on this path, and id may be null in the extras.
                return;
            }
            // Otto只允许在主线程post
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getBus().post(event);
                }
            });
        }
    }
}
