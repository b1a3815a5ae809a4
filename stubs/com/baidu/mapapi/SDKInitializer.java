/*
 * Stand-in for the Baidu map SDK's SDKInitializer: there is no map service here, so it only
 * remembers the application context.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
