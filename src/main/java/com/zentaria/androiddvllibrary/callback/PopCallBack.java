/*
 * Callback with two argument-free notifications, firstShow and secondShow.
 */
package com.zentaria.androiddvllibrary.callback;

public interface PopCallBack {
    void firstShow();
    void secondShow();
}
