/*
 * Callback with one method for a dialog's confirm action and one for cancel.
 */
package com.zentaria.androiddvllibrary.callback;

public interface DialogCallBack {
    void confirm();
    void cancel();
}
