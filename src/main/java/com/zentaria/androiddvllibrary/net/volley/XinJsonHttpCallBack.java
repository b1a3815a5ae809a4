/*
 * Callback for the form POST, whose handler checks the top-level status before mapping.
 */
package com.zentaria.androiddvllibrary.net.volley;

//需要先转换为jsonobject判断status参数
public interface XinJsonHttpCallBack<RespData> {
    void success(RespData data, String jsonString);

    void failed(int statusCode, String errorMsg);

}
