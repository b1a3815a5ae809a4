/*
 * Callback for the Gson-typed GET: parsed object with raw body, or code and message.
 */
package com.zentaria.androiddvllibrary.net.volley;

public interface XinGsonHttpCallBack<T> {
    void onSuccess(T t, String source);

    void onFail(int errorCode, String errorMsg);

}
