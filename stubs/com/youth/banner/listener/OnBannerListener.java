/*
 * Stand-in for youth Banner 1.x's OnBannerListener: a tap on a page, with its 0-based index in
 * the list given to setImages.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
