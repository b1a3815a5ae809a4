/*
 * Lazily created singleton that stores the avatar address in ACache and measures or deletes the
 * app's cache folders. getCacheSize adds up the internal cache folder and, when the SD card is
 * available, the external cache folder, then formats the byte total as text. clearCache deletes
 * the same two locations and reports whether both deletions succeeded. Both methods are
 * synchronized on the instance, so sizing and clearing do not overlap.
 */
package com.zentaria.androiddvllibrary.cache;

import android.content.Context;

import com.zentaria.androiddvllibrary.constant.CacheConstant;
import com.zentaria.androiddvllibrary.utils.AppUtils;
import com.zentaria.androiddvllibrary.utils.FileUtils;
import com.zentaria.androiddvllibrary.utils.util.XLog;

import java.io.File;

/**
 * 缓存管理
 */

public class CacheManager {

    /**
     * Taken from AppUtils when the singleton is first built, so the application context must be
     * ready before getInstance is first called.
     */
    private Context context = AppUtils.getAppContext();

    private static CacheManager mInstance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static CacheManager getInstance() {
        if (mInstance == null) {
            mInstance = new CacheManager();
        }
        return mInstance;
    }
    /**
     * 存缓存头像
     *
     * @param addr 头像地址
     */
    public void cachHeader(String addr) {
        ACache.get(context).put(CacheConstant.CACHE_KEY_HEADER, addr);
    }
    /**
     * 取缓存头像
     */
    public String getCachHeadrAddr() {
        return ACache.get(context).getAsString(CacheConstant.CACHE_KEY_HEADER);
    }
    /**
     * 获取缓存大小
     *
     * @return 返回缓存大小
     */
    public synchronized String getCacheSize() {
        long mCacheSize = 0;
        try {
            // 应用缓存 内部
            String phoneCache = CacheConstant.PHONE_CACHE_PATH;
            mCacheSize += FileUtils.getFolderSize(phoneCache);

            if (FileUtils.isSdCardAvailable()) {
                // 应用缓存 外部
                String sdPath = AppUtils.getAppContext().getExternalCacheDir().getPath();
                mCacheSize += FileUtils.getFolderSize(sdPath);
            }
        } catch (Exception e) {
            // A failure is logged and the bytes counted so far are still formatted; for example,
            // if the internal folder measured 2048 bytes and the external lookup throws, the
            // result reflects 2048 bytes.
            XLog.e(e.toString());
        }
        return FileUtils.formatFileSizeToString(mCacheSize);
    }

    /**
     * 清除缓存
     *
     * @return 内部和外部缓存是否都已删除
     */
    public synchronized boolean clearCache() {
        boolean mIsDeleInnerCache = false;// 是否删除内部缓存
        boolean mIsDeleSdCache = false;// 是否删除外部缓存

        try {
            String phoneCache = AppUtils.getAppContext().getCacheDir().getPath();
            mIsDeleInnerCache = FileUtils.deleteFileOrDirectory(new File(phoneCache));

            if (FileUtils.isSdCardAvailable()) {
                String sdPath = AppUtils.getAppContext().getExternalCacheDir().getPath();
                mIsDeleSdCache = FileUtils.deleteFileOrDirectory(new File(sdPath));
            }
        } catch (Exception e) {
            XLog.e(e.toString());
        }
        // When the SD card is unavailable the external flag stays false, so the method returns
        // false even if the internal cache was deleted.
        if (mIsDeleInnerCache && mIsDeleSdCache) {
            return true;
        } else {
            return false;
        }
    }

}
