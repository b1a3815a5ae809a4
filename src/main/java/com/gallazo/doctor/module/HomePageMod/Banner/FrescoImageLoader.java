/*
 * Adapts the banner's image loading to Fresco. The banner gets a SimpleDraweeView from
 * createImageView and then passes it back to displayImage with each item's path.
 */
package com.gallazo.doctor.module.HomePageMod.Banner;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner用Fresco加载网络图片
 */
public class FrescoImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path != null) {
            imageView.setImageURI(Uri.parse(path.toString()));
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
