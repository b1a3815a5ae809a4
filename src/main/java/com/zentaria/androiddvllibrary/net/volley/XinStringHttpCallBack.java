/*
 * Callback for plain-string requests: decoded body, or the raw Volley error.
 */
package com.zentaria.androiddvllibrary.net.volley;

public interface XinStringHttpCallBack  {
    void onSuccess(String string);

    void onFail(Exception err);

}
