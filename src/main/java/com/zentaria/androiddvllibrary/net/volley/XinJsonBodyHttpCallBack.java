/*
 * Callback for the JSON-body POST: typed result with its JSON text, or status and message.
 */
package com.zentaria.androiddvllibrary.net.volley;

// http json的类型的请求ReqData ResData
public interface XinJsonBodyHttpCallBack<RespData> {
    void success(RespData data, String jsonString);

    void failed(int statusCode, String errorMsg);

}
