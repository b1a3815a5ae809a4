/*
 * Callback for a ShareSDK WeChat login that mirrors the platform's complete, error and cancel
 * events; each gets the Platform and the action code, plus the result map or the error.
 */
package com.zentaria.androiddvllibrary.callback;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface WechatLoginCallBack {
    void onComplete(Platform platform, int action, HashMap<String, Object> hashMap);
    void onError(Platform platform, int action, Throwable throwable);
    void onCancel(Platform platform, int action);
}
