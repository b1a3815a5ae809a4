/*
 * Callback with notSign and sign, one for each outcome of a sign check.
 */
package com.zentaria.androiddvllibrary.callback;

public interface SignCallBack {
    void notSign();
    void sign();
}
