/*
 * Size limits for a Fresco setup: a 40 MB disk cache and a memory cache of one quarter of the
 * maximum heap.
 */
package com.zentaria.androiddvllibrary.cache.icon.Fresco;

import com.facebook.common.util.ByteConstants;

/**
 * 自定义Fresco配置内容
 *
 */

public class ConfigConstants {

    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();

    public static final int MAX_DISK_CACHE_SIZE = 40 * ByteConstants.MB;

    /**
     * For example, a 256 MB heap limit gives a 64 MB memory cache.
     */
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;

}
