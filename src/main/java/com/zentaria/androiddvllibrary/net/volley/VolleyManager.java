/*
 * Wraps one Volley request queue in an eagerly created singleton and turns HTTP calls into
 * callback results. initVolley must run first, because it creates the queue and keeps the Context
 * that setLogOutBroadCast sends through. Each request method builds a request and attaches a
 * listener that URL-decodes the body and checks a status field. The listener then either maps the
 * body with Gson into the caller's class or reports a numeric failure code with a message. Every
 * request is enqueued through add with a 30-second timeout. Query strings come from
 * genUrlWithParams, which merges the static common parameters into the given map, and
 * getVolleyError turns Volley error types into user messages.
 */
package com.zentaria.androiddvllibrary.net.volley;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.zentaria.androiddvllibrary.net.INetManger;
import com.zentaria.androiddvllibrary.utils.util.XLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyManager extends INetManger {
    /**
     * Nested object read by the typed GET and JSON-body handlers; the form POST and upload
     * handlers read status and message from the top level instead.
     */
    private static final String JSON_OBJECT = "response";//后台返回的json串中关键的字段
    private static final String STATUS_CODE_KEY = "status";
    private static final String MESSAGE = "message";
    private static final int STATUS_SUCCESS = 200;
    /**
     * Compared by exact string equality against the message field, so only this exact text
     * triggers the expiry path.
     */
    private static final String STATUS_INVLID_LOGIN_MESSAGE = "登录信息过期，请重新登录。";//_message字段返回的重新登陆详细信息
    /**
     * Checked only by the form POST and upload handlers; the typed GET and JSON-body handlers
     * react to status 580 instead.
     */
    private static final int STATUS_INVLID_LOGIN = -2;//失效返回码
    private RequestQueue mQueue;
    private String urlType;
    private Context context;
    /**
     * Shared by all callers: genParams copies these entries into each parameter map it receives,
     * overwriting keys of the same name.
     */
    private static Map<String, String> sCommonParams = new HashMap<>();
    /**
     * Created at class load, but its queue and context stay null until initVolley runs.
     */
    private static VolleyManager mInstance = new VolleyManager();


    /**
     * Must run before any request, since add and cancelHTTPRequest dereference mQueue. The typed
     * GET and JSON-body handlers send the logout broadcast without checking context, so they also
     * depend on this call.
     */
    public void initVolley(Context context,String protocolType) {
        mQueue = Volley.newRequestQueue(context);
        this.context = context;
        this.urlType=protocolType;
        // Empties Volley's cache at start-up so no response cached in an earlier run is returned
        // from it.
        mQueue.getCache().clear();
    }

    public void cancelHTTPRequest(Class tag) {
        // Volley cancels every queued request whose tag equals this object; the request
        // constructors here take the caller's class as their first argument.
        mQueue.cancelAll(tag);
    }

    /**
     * Gives a 30-second initial timeout with Volley's default retry count and backoff multiplier,
     * then enqueues.
     */
    public <T> Request<T> add(Request<T> request) {
            //设置超时时间为30秒
            request.setRetryPolicy(new DefaultRetryPolicy((int) 30000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            return mQueue.add(request);
    }

    /**
     * Same as add, but with a 120-second initial timeout.
     */
    public <T> Request<T> addL(Request<T> request) {
        //设置超时时间为120秒
        request.setRetryPolicy(new DefaultRetryPolicy((int) 120000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return mQueue.add(request);
    }

    public static VolleyManager getInstance() {
        return mInstance;
    }

    /**
     * Private so that mInstance stays the only instance; the constructor only logs.
     */
    private VolleyManager() {
        Log.d("newproject", "VolleyManager 使用get请求数据");
    }

    @Override
    public <T, C> void requestGet(final Class<C> clazzTag, String path,
                                  Map<String, String> mapbody, final Class<T> clazz,
                                  final XinGsonHttpCallBack<T> cb) {
        // Without a map, the path is used as is and the common parameters are not appended. With a
        // map, genParams also copies the common parameters into mapbody before the map reaches the
        // request.
        if (mapbody != null) {
            String urlPath = genUrlWithParams(path, mapbody);
            path = urlPath;
        }

        XinJsonRequest<T, C> request = new XinJsonRequest<>(clazzTag, clazz, path, Request.Method.GET, mapbody, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String json) {

                XLog.d("AAA",json);
                try {
                    // Escaping each '%' as '%25' makes decode keep percent signs literally and
                    // only turn '+' into spaces, so no malformed sequence can throw. For example,
                    // 'a+b%20' becomes 'a+b%2520' and decodes to 'a b%20'.
                    String jsonObject_ = java.net.URLDecoder.decode(json.replaceAll("%", "%25"), "utf-8");
                    // Status checks use this decoded text, while Gson below parses the raw body. A
                    // body without a nested response object throws JSONException and ends as -112.
                    JSONObject jsonObject = new JSONObject(jsonObject_);
                    //报错
                    if ( 599>=jsonObject.getJSONObject(JSON_OBJECT).getInt(STATUS_CODE_KEY)
                            &&jsonObject.getJSONObject(JSON_OBJECT).getInt(STATUS_CODE_KEY)>=510) {//接口错误
                        // Within 510 to 599, status 580 only sends the login-expired broadcast and
                        // the callback is not called; any other status in that range fails with
                        // the nested status and message.
                        if (jsonObject.getJSONObject(JSON_OBJECT).getInt(STATUS_CODE_KEY) == 580) {
                            setLogOutBroadCast();
                        } else {
                            if (cb != null) {
                                cb.onFail(jsonObject.getJSONObject(JSON_OBJECT).getInt(STATUS_CODE_KEY), jsonObject.getJSONObject(JSON_OBJECT).getString(MESSAGE));
                            }
                        }
                    } else {
                        // Outside 510 to 599, only status 200 reaches the callback; any other
                        // status, such as 404 or -2, produces no callback at all.
                        if (cb != null && jsonObject.getJSONObject(JSON_OBJECT).getInt(STATUS_CODE_KEY) == STATUS_SUCCESS) {
                            try {
                                // A null cb is skipped by the check above.
                                cb.onSuccess(new Gson().fromJson(json, clazz), json);
                            } catch (Exception e) {
                                // -111 covers an exception thrown by Gson or by onSuccess itself,
                                // since both run inside this try.
                                cb.onFail(-111, e.getMessage());
                            }

                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    if (cb != null) {
                        // UTF-8 is a charset every Java runtime must support, so this -11 branch
                        // is not expected to run.
                        cb.onFail(-11, "生成jsonObject格式错误");
                    }
                } catch (JSONException e) {
                    if (cb != null) {
                        // -112 also covers a missing response object or a missing status or
                        // message field, and carries the whole raw body in its message.
                        cb.onFail(-112, "数据格式转换错误:" + json);
                    } else {
                        e.printStackTrace();
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                if (cb == null) {
                    error.printStackTrace();
                } else {
                    // When a body is present, it is decoded and parsed before the status is
                    // checked, so a non-JSON error body fails with -112 even for, say, a 404.
                    NetworkResponse response = error.networkResponse;
                    try {
                        if (response != null && response.data != null) {
                            String jsonObject_ = java.net.URLDecoder.decode(new String(response.data, HttpHeaderParser.parseCharset(response.headers)).replaceAll("%", "%25"), "utf-8");
                            JSONObject object = new JSONObject(jsonObject_);
                            jsonObject_ = java.net.URLDecoder.decode(new String(response.data, HttpHeaderParser.parseCharset(response.headers)).replaceAll("%", "%25"), "utf-8");
                            JSONObject jsonObject = new JSONObject(jsonObject_);
                            // Only HTTP codes 510 to 599 take their message from the body's nested
                            // response object; any other code is passed on with the getVolleyError
                            // text.
                            if ( 599>=response.statusCode
                                    &&response.statusCode>=510) {//接口错误
                                if (cb != null) {
                                    cb.onFail(response.statusCode, jsonObject.getJSONObject(JSON_OBJECT).getString(MESSAGE));
                                }
                            } else {

                                cb.onFail(response.statusCode, getVolleyError(error));
                            }
                        } else {
                            if (cb != null) {
                                // -222 means Volley supplied no response body, as on a timeout or
                                // a lost connection.
                                cb.onFail(-222, getVolleyError(error));
                            }
                        }

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        if (cb != null) {
                            cb.onFail(-11, "生成jsonObject格式错误");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (cb != null) {
                            cb.onFail(-112, "数据格式转换错误");
                        } else {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        VolleyManager.getInstance().add(request);
    }

    /**
     * Sends an implicit broadcast with this action to any receiver registered for it, using the
     * Context stored by initVolley.
     */
    private void setLogOutBroadCast() {
        Intent it = new Intent();
        it.setAction("intent.action.LOGINEXPIRED_MESSAGE_SEND");
        context.sendBroadcast(it);
    }

    @Override
    public <T, C> void requestGet(final Class<C> clazzTag, String path,
                                  Map<String, String> params, final XinStringHttpCallBack cb) {
        // Unlike the typed GET, this always runs genUrlWithParams, so the common parameters are
        // appended even when params is null.
        path = genUrlWithParams(path, params);
        XinStringRequest<T, C> request = new XinStringRequest<T, C>(clazzTag, Request.Method.GET, path, params, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String source) {
                if (cb != null) {
                    try {
                        // Decoded without the '%' escaping step, so a malformed '%' sequence
                        // throws IllegalArgumentException, which is caught below.
                        cb.onSuccess(java.net.URLDecoder.decode(source, "utf-8"));
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (cb != null) {
                    // The VolleyError is handed over unchanged, with no status mapping.
                    cb.onFail(error);
                }
            }
        });

        VolleyManager.getInstance().add(request);
    }

    //走post请求
    @Override
    public <T, C> void requestPost(final Class<C> clazzTag, String url,
                                   Map<String, String> mapbody, final Class<T> clazz,
                                   final XinJsonHttpCallBack<T> cb) {
        // The form POST reads status and message from the top level of the body; mapbody goes only
        // to the request constructor and is not added to the URL.
        XinJsonRequest<T, C> request = new XinJsonRequest<T, C>(clazzTag, clazz, url, Request.Method.POST, mapbody, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                XLog.d("AAA",json);
                JSONObject jsonObject = null;
                try {
                    try {
                        String jsonObject_ = java.net.URLDecoder.decode(json.replaceAll("%", "%25"), "utf-8");
                        jsonObject = new JSONObject(jsonObject_);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        if (cb != null) {
                            cb.failed(-11, "生成jsonObject格式错误");
                        }
                    }
                    // Only status 200 succeeds, and Gson again maps the raw, undecoded body.
                    if (jsonObject.has(STATUS_CODE_KEY) && jsonObject.getInt(STATUS_CODE_KEY) == STATUS_SUCCESS) {
                        if (cb != null) {
                            try {
                                cb.success(new Gson().fromJson(json, clazz), json);
                            } catch (Exception e) {
                                cb.failed(-111, e.getMessage());
                            }
                        }
                    } else {
                        // -110 means the body parsed but has no status field.
                        if (!jsonObject.has(STATUS_CODE_KEY)) {
                            if (cb != null) {
                                cb.failed(-110, "缺少status参数");
                            }
                        } else {
                            // Expiry is recognised by status -2 or by the exact expiry message
                            // text. Other non-200 statuses fail with the server status and message.
                            if ((jsonObject.has(STATUS_CODE_KEY) && jsonObject.getInt(STATUS_CODE_KEY) == STATUS_INVLID_LOGIN)
                                    || STATUS_INVLID_LOGIN_MESSAGE.equals(jsonObject.getString(MESSAGE))) {
                                if (context != null) {
                                    setLogOutBroadCast();
                                }
                                if (cb != null) {
                                    // Expiry shares -111 with a Gson mapping failure; only the
                                    // message text differs.
                                    cb.failed(-111, "登录过期");
                                }
                            } else if (cb != null) {
                                // The expiry check reads message whenever status is not -2, so a
                                // failing status without a message field throws and ends as -112.
                                cb.failed(jsonObject.getInt(STATUS_CODE_KEY), jsonObject.getString(MESSAGE));
                            }
                        }
                    }
                } catch (JSONException e) {
                    if (cb != null) {
                        cb.failed(-112, "数据格式转换错误:" + json);
                    } else {
                        e.printStackTrace();
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (cb == null) {
                    error.printStackTrace();
                } else {
                    // Unlike the GET handlers, this handler ignores any HTTP error body; every
                    // failure reports -222 with the getVolleyError text.
                    cb.failed(-222, getVolleyError(error));
                }
            }
        });

        VolleyManager.getInstance().add(request);
    }

    @Override
    public <T, C> void requestPost(final Class<C> clazzTag, String path,
                                   Map<String, String> params, final XinStringHttpCallBack cb) {
        // Parameters go on the query string even for POST, and the same map, now holding the
        // common parameters, is also given to the request.
        path = genUrlWithParams(path, params);
        XinStringRequest<T, C> request = new XinStringRequest<T, C>(clazzTag, Request.Method.POST, path, params, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String source) {
                if (cb != null) {
                    try {
                        // If decoding throws, the exception is only printed and the callback
                        // receives neither onSuccess nor onFail.
                        cb.onSuccess(java.net.URLDecoder.decode(source, "utf-8"));
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (cb != null) {
                    cb.onFail(error);
                }
            }
        });

        VolleyManager.getInstance().add(request);
    }

    @Override
    public <T, C> void requestPost(final Class<C> clazzTag, String url,
                                   Map<String, Object> params, final Class<T> clazz,
                                   final XinJsonBodyHttpCallBack<T> cb) {
        // A null map sends a null JSON body; otherwise each map entry becomes a field of the JSON
        // object.
        JSONObject jsonObject = null;
        if (params == null) {
            jsonObject = null;
        } else {
            jsonObject = new JSONObject(params);
        }
        XinJsonBodyRequest<T, C> request = new XinJsonBodyRequest<T, C>(clazzTag, clazz, Request.Method.POST, url, jsonObject,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObjectresult) {
                        // Volley delivers the body already parsed, so no URL decoding happens;
                        // this string form is what Gson maps and what the callback receives.
                        String result = jsonObjectresult.toString();
                        Log.d("XinJsonBodyRequest", "result=" + result);
                        try {
                            //报错
                            if (599 >= jsonObjectresult.getJSONObject(JSON_OBJECT).getInt(STATUS_CODE_KEY)
                                    && jsonObjectresult.getJSONObject(JSON_OBJECT).getInt(STATUS_CODE_KEY) >= 510) {//接口错误
                                // Same rules as the typed GET: 510 to 599 fail, 580 only
                                // broadcasts, and only 200 succeeds; any other status produces no
                                // callback.
                                if (jsonObjectresult.getJSONObject(JSON_OBJECT).getInt(STATUS_CODE_KEY) == 580) {
                                    setLogOutBroadCast();
                                } else {
                                    if (cb != null) {
                                        cb.failed(jsonObjectresult.getJSONObject(JSON_OBJECT).getInt(STATUS_CODE_KEY), jsonObjectresult.getJSONObject(JSON_OBJECT).getString(MESSAGE));
                                    }
                                }
                            } else {
                                if (jsonObjectresult.getJSONObject(JSON_OBJECT).getInt(STATUS_CODE_KEY) == STATUS_SUCCESS) {
                                    if (cb != null) {
                                        cb.success(new Gson().fromJson(result, clazz), result);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (cb != null) {
                                // Unlike the error listener's -112, this one includes the
                                // serialized body.
                                cb.failed(-112, "数据格式转换错误:" + result);
                            } else {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (cb == null) {
                    error.printStackTrace();
                } else {
                    // Follows the typed GET's error listener: any body is decoded and parsed
                    // before the HTTP status is checked.
                    NetworkResponse response = error.networkResponse;
                    try {
                        if (response != null && response.data != null) {
                            String jsonObject_ = java.net.URLDecoder.decode(new String(response.data, HttpHeaderParser.parseCharset(response.headers)).replaceAll("%", "%25"), "utf-8");
                            JSONObject jsonObject = new JSONObject(jsonObject_);
                            if (599 >= response.statusCode
                                    && response.statusCode >= 510) {//接口错误
                                if (cb != null) {
                                    cb.failed(response.statusCode, jsonObject.getJSONObject(JSON_OBJECT).getString(MESSAGE));
                                }
                            } else {
                                cb.failed(response.statusCode, getVolleyError(error));
                            }
                        } else {
                            if (cb != null) {
                                cb.failed(-222, getVolleyError(error));
                            }
                        }

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        if (cb != null) {
                            cb.failed(-11, "生成jsonObject格式错误");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (cb != null) {
                            cb.failed(-112, "数据格式转换错误");
                        } else {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        VolleyManager.getInstance().add(request);

    }

    @Override
    public <T, C> void requesUpload(final Class<C> clazzTag, String token, String pk_user, String filename, String imagPath, String url,
                                    final Class<T> clazz, final XinMultiypartHttpCallBack<T> cb) {
        // Uploads read the response like the form POST. Status and message come from the top
        // level, 200 succeeds, and -2 or the expiry text broadcasts and fails with -111. A missing
        // status fails with -110.
        MultipartRequest<T, C> request = new MultipartRequest<T, C>(clazzTag, token, pk_user, filename, imagPath, clazz, url, Request.Method.POST, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String json) {
                XLog.d("AAA",json);
                JSONObject jsonObject = null;
                try {
                    try {
                        String jsonObject_ = java.net.URLDecoder.decode(json.replaceAll("%", "%25"), "utf-8");
                        jsonObject = new JSONObject(jsonObject_);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        if (cb != null) {
                            cb.failed(-11, "生成jsonObject格式错误");
                        }
                    }
                    if (jsonObject.has(STATUS_CODE_KEY) && jsonObject.getInt(STATUS_CODE_KEY) == STATUS_SUCCESS) {
                        if (cb != null) {
                            try {
                                cb.success(new Gson().fromJson(json, clazz), json);
                            } catch (Exception e) {
                                cb.failed(-111, e.getMessage());
                            }
                        }
                    } else {
                        if (!jsonObject.has(STATUS_CODE_KEY)) {
                            if (cb != null) {
                                cb.failed(-110, "缺少statuscode参数");
                            }
                        } else {
                            if ((jsonObject.has(STATUS_CODE_KEY) && jsonObject.getInt(STATUS_CODE_KEY) == STATUS_INVLID_LOGIN)
                                    || STATUS_INVLID_LOGIN_MESSAGE.equals(jsonObject.getString(MESSAGE))) {
                                if (context != null) {
                                    setLogOutBroadCast();
                                }
                                if (cb != null) {
                                    cb.failed(-111, "登录过期");
                                }
                            } else if (cb != null) {
                                cb.failed(jsonObject.getInt(STATUS_CODE_KEY), jsonObject.getString(MESSAGE));
                            }
                        }
                    }
                } catch (JSONException e) {
                    if (cb != null) {
                        cb.failed(-112, "数据格式转换错误:" + json);
                    } else {
                        e.printStackTrace();
                    }
                }

            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (cb == null) {
                    error.printStackTrace();
                } else {

                    // HTTP error bodies are ignored; every failure reports -222.
                    cb.failed(-222, getVolleyError(error));
                }
            }
        });

        VolleyManager.getInstance().add(request);
    }

    @Override
    public void downLoad() {

    }

    /**
     * 根据Get请求的url和参数，构造出带参数的url
     *
     * @param url
     * @param params
     * @return url?key=value&key=value
     */
    public static String genUrlWithParams(String url,
                                          Map<String, String> params) {
        // Example: '/api/list' with {page=2} and no common parameters gives '/api/list?page=2'. If
        // no parameter survives filtering, the url is returned unchanged, with no '?'.
        String urlWithParams = url;
        String genParams = genParams(params);
        if (!TextUtils.isEmpty(genParams)) {
            urlWithParams = urlWithParams + "?" + genParams;
        }

        return urlWithParams;
    }

    /**
     * 根据map得到参数
     */
    private static String genParams(Map<String, String> params) {
        // A null map is replaced so the common parameters can still be added.
        if (params == null) {
            params = new HashMap<String, String>();
        }

        // putAll writes into the caller's map, so after the call that map also holds the common
        // parameters; on a key clash the common value wins.
        params.putAll(sCommonParams);

        return createUrlParamsSuffix(params);
    }

    /**
     * 通过参数map创建请求参数后缀<br>
     * 如key=value&key=value...
     *
     * @param paramsMap 参数map
     * @return 编码后的参数串，出错时为空串
     */
    public static String createUrlParamsSuffix(Map<String, String> paramsMap) {
        // Encoding is form-style, so a space becomes '+'. For example, {q='a b', n=''} gives
        // 'q=a+b', because an empty key or value is skipped. Pair order follows the map's
        // iteration order.
        StringBuffer paramsSb = new StringBuffer();

        try {
            Set<Map.Entry<String, String>> paramEntrySet = paramsMap.entrySet();
            for (Map.Entry<String, String> paramEntry : paramEntrySet) {
                if (paramEntry == null) {
                    continue;
                }

                String key = paramEntry.getKey();
                String value = paramEntry.getValue();

                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    continue;
                }

                paramsSb.append(URLEncoder.encode(key, "utf-8"));
                paramsSb.append('=');
                paramsSb.append(URLEncoder.encode(value, "utf-8"));
                paramsSb.append('&');
            }
        } catch (Exception e) {
            // Any exception, including one from a null map, discards what was built so far, so
            // genUrlWithParams then leaves the url without a query.
            e.printStackTrace();
            return "";
        }

        if (paramsSb.length() > 0) {
            // Drops the '&' appended after the last pair.
            paramsSb.deleteCharAt(paramsSb.length() - 1);
        }

        return paramsSb.toString();
    }

    /**
     * 获取访问网络的错误信息
     *
     * @param t
     * @return 错误信息
     */
    public static String getVolleyError(VolleyError t) {
        // Tests run from specific to general: in Volley, NoConnectionError is a subclass of
        // NetworkError, so it must be tested first or a lost connection would get the generic
        // server message.
        String err = null;
        if (t instanceof TimeoutError) {
            err = "连接超时，请重新再试一次";
        } else if (t instanceof NoConnectionError) {
            err = "网络连接出错，请检查网络后重连";
        } else if (t instanceof AuthFailureError) {
            err = "服务器身份验证失败";
        } else if (t instanceof ServerError) {
            // This branch appends the HTTP status code to the text and also prints the stack
            // trace.
            err = "服务器出错:" + t.toString() + ":" + t.networkResponse.statusCode;
            t.printStackTrace();
        } else if (t instanceof NetworkError) {
            err = "服务器出现异常";
        } else if (t instanceof ParseError) {
            err = "数据解析出现异常";
        } else {
            // Any other VolleyError falls back to its localized message, which may be null.
            err = t.getLocalizedMessage();
        }
        return err;

    }
}
