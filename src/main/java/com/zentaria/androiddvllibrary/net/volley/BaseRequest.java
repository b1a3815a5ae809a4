/*
 * Base for Volley requests. It tags each request with a caller class, turns off caching, supplies
 * the given form parameters and passes parsed results to a success listener. Volley calls
 * getParams to build the body and deliverResponse with the parsed value.
 */
package com.zentaria.androiddvllibrary.net.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.zentaria.androiddvllibrary.utils.util.XLog;

import java.util.Map;

/**
 * 内部的请求封装
 */

public abstract class BaseRequest<T> extends Request<T> {

    protected static final String TAG = "BaseRequest";

    protected Map<String, String> mParams;
    protected Response.Listener<T> mSuccessListener;

    /**
     * 构造函数
     *
     * @param clazzTag
     * @param method
     * @param url
     * @param params
     * @param successlistener
     * @param listener
     */
    public BaseRequest(Class clazzTag, int method, String url, Map<String, String> params, Response.Listener<T> successlistener, Response.ErrorListener listener) {
        super(method, url, listener);
        this.mParams = params;
        this.mSuccessListener = successlistener;

        setShouldCache(false);
        // Tagging with the class lets Volley's cancelAll(tag) drop every request made with that
        // class.
        setTag(clazzTag);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        if (mParams != null) {
            XLog.e(TAG, "parms  不为空");
            return mParams;
        } else {
            XLog.e(TAG, "parms  为空");
            // Volley's default returns null, so no form body is built.
            return super.getParams();
        }
    }

    @Override
    protected void deliverResponse(T t) {
        // successlistener must be non-null, because it is called without a check.
        mSuccessListener.onResponse(t);
    }
}
