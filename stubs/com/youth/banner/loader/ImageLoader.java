/*
 * Stand-in for youth Banner 1.x's ImageLoader: the app subclasses it and implements
 * displayImage; pages are plain ImageViews unless createImageView is overridden.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
