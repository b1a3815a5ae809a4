/*
 * Cache paths and keys; both path fields are computed from the app context when the class first
 * loads, so AppUtils must already hold a context by then. CACHE_KEY_HEADER is the ACache key
 * CacheManager uses for the avatar address.
 */
package com.zentaria.androiddvllibrary.constant;

import com.zentaria.androiddvllibrary.utils.AppUtils;
import com.zentaria.androiddvllibrary.utils.FileUtils;

public class CacheConstant {

    /**
     * 后缀名为ZIP
     */
    public static final String SUFFIX_ZIP = ".zip";
    /**
     * SD卡根目录
     */
    public static String SD_CACE_PATH = FileUtils.createRootPath(AppUtils.getAppContext());
    /**
     * 应用根目录
     */
    public static String PHONE_CACHE_PATH = AppUtils.getAppContext().getCacheDir().getPath();

    public static String CACHE_KEY_HEADER = "cache_key_header";

}
