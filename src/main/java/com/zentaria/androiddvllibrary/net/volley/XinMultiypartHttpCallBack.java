/*
 * Callback for uploads: typed result with raw body, or a failure code and message.
 */
package com.zentaria.androiddvllibrary.net.volley;

public interface XinMultiypartHttpCallBack<ResData> {
    void success(ResData data, String jsonString);

    void failed(int statusCode, String errorMsg);

}
