/*
 * Callback that receives the index of the item a user checked.
 */
package com.zentaria.androiddvllibrary.callback;

public interface CheckCallBack {
    void onChecked(int position);
}
