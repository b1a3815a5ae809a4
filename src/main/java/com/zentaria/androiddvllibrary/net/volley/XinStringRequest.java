/*
 * Sends a request through BaseRequest and returns the reply body as text. parseString is
 * package-visible so that the other string requests decode replies the same way.
 */
package com.zentaria.androiddvllibrary.net.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 返回原始字符串的请求（按响应头的编码解码，没有时用 UTF-8）
 */
public class XinStringRequest<T, C> extends BaseRequest<String> {

    public XinStringRequest(Class<C> clazzTag, int method, String url, Map<String, String> params,
                            Response.Listener<String> successlistener, Response.ErrorListener listener) {
        super(clazzTag, method, url, params, successlistener, listener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(parseString(response), HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * 按响应头的 charset 解码响应体，没有时用 UTF-8
     */
    static String parseString(NetworkResponse response) {
        try {
            return new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // If the header names a charset the platform does not support, this fallback uses the
            // platform default charset, not UTF-8.
            return new String(response.data);
        }
    }
}
