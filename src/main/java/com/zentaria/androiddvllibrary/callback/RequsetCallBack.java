/*
 * Callback reporting a request's outcome as success or fail, with no data.
 */
package com.zentaria.androiddvllibrary.callback;

public interface RequsetCallBack {
    void success();
    void fail();
}
