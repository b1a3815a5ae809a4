/*
 * Loads a network image into a SimpleDraweeView through Fresco and asks the pipeline to decode it
 * near the given size rather than at full size.
 */
package com.zentaria.androiddvllibrary.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco 图片加载
 */
public class FrescoUtil {

    /**
     * 按 width x height 缩小后显示网络图片
     */
    public static void showResizeImage(String url, int width, int height, SimpleDraweeView view) {
        // width and height are in pixels and go to ResizeOptions, which limits the decoded bitmap
        // and so its memory use.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        // Passing the view's current controller lets Fresco reuse it instead of allocating a new
        // one.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build();
        view.setController(controller);
    }
}
