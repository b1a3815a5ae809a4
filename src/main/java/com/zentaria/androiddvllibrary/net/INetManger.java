/*
 * Declares the abstract network layer. Each call takes a class used as a request tag, a URL,
 * parameters and a callback. The overloads are told apart by the callback type they accept,
 * because their parameter maps have the same erased type. The variants that take tClass pass the
 * class that the callback's generic type T is bound to.
 */
package com.zentaria.androiddvllibrary.net;

import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinMultiypartHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinStringHttpCallBack;

import java.util.Map;

/**
 * 网络模块
 */

public abstract class INetManger {

    /**
     * 使用自己标记进行请求标记
     * @param clazzTag 标记
     * @param Url url
     * @param paramsMap   参数
     * @param tClass   泛型
     * @param callBack 回调
     * @param <T>
     */
    public abstract<T,C> void requestPost(Class<C> clazzTag, String Url, Map<String, Object> paramsMap, Class<T> tClass, XinJsonBodyHttpCallBack<T> callBack);

    /**
     * This has the same shape as the post above, but with string-only parameters. Passing a
     * XinJsonHttpCallBack selects it.
     */
    public abstract<T,C> void requestPost(Class<C> clazzTag, String Url, Map<String, String> paramsMap, Class<T> tClass, XinJsonHttpCallBack<T> callBack);

    public abstract<T,C> void requestGet(Class<C> clazzTag, String url, Map<String, String> paramsMap, Class<T> tClass, XinGsonHttpCallBack<T> callBack) ;

    /**
     * Takes file names and two string parameters instead of a parameter map.
     */
    public abstract <T,C> void requesUpload(Class<C> clazzTag, String url, String uploadFileName, String fileNmane, String params, String params2, Class<T> tClass, XinMultiypartHttpCallBack<T> callBack);

    /**
     * This overload is chosen when a XinStringHttpCallBack is passed, and it needs no result
     * class.
     */
    public abstract<T,C> void requestPost(Class<C> clazzTag, String url, Map<String, String> paramsMap,XinStringHttpCallBack callBack) ;

    /**
     * This is the string-callback counterpart of the Gson-typed get.
     */
    public abstract<T,C> void requestGet(Class<C> clazzTag, String url, Map<String, String> paramsMap, XinStringHttpCallBack callBack) ;

    /**
     * 下载
     */
    public abstract void downLoad();
}
