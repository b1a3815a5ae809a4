/*
 * Callback telling the caller whether a permission request was granted or denied.
 */
package com.zentaria.androiddvllibrary.callback;

public interface PermissionCallBack {
    void permissionGranted();
    void permissionDenyed();
}
