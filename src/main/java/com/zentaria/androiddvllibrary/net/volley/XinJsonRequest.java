/*
 * Sends a GET or form POST that BaseRequest builds from the given params, and hands the reply to
 * the listener as decoded text.
 */
package com.zentaria.androiddvllibrary.net.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

/**
 * GET 或表单 POST 请求，响应以字符串交给回调，由 VolleyManager 解析成 JSON / 实体类
 */
public class XinJsonRequest<T, C> extends BaseRequest<String> {

    /**
     * 回调要解析成的实体类
     */
    protected Class<T> mClazz;

    public XinJsonRequest(Class<C> clazzTag, Class<T> clazz, String url, int method, Map<String, String> params,
                          Response.Listener<String> successlistener, Response.ErrorListener listener) {
        super(clazzTag, method, url, params, successlistener, listener);
        mClazz = clazz;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Decoding is shared with XinStringRequest.parseString, so the charset rules match; cache
        // headers are parsed into Volley's cache entry.
        return Response.success(XinStringRequest.parseString(response), HttpHeaderParser.parseCacheHeaders(response));
    }
}
