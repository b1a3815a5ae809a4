/*
 * Sends a JSON object as the request body and parses the reply into a JSONObject for the listener.
 * A reply that is not valid JSON, or that names an unknown charset, reaches the error listener as
 * a ParseError.
 */
package com.zentaria.androiddvllibrary.net.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * 请求体为 JSON（application/json; charset=utf-8）的请求，响应解析成 JSONObject。
 * jsonRequest 为 null 时不带请求体。
 */
public class XinJsonBodyRequest<T, C> extends JsonRequest<JSONObject> {

    /**
     * 回调要解析成的实体类
     */
    protected Class<T> mClazz;

    public XinJsonBodyRequest(Class<C> clazzTag, Class<T> clazz, int method, String url, JSONObject jsonRequest,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The body is the object's toString, so a null object means no body at all.
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
        mClazz = clazz;
        // 不缓存，按类标记，便于 cancelHTTPRequest 取消
        setShouldCache(false);
        setTag(clazzTag);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header and falls back to PROTOCOL_CHARSET
            // when the header names none.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
