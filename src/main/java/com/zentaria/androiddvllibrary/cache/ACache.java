/*
 * Stores strings as files, one file per key, in an ACache folder inside the app's internal cache
 * directory. get returns one shared instance per folder path, put writes a value as UTF-8, and
 * getAsString reads it back; I/O errors are printed and swallowed, not thrown.
 */
package com.zentaria.androiddvllibrary.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的键值文件缓存，每个 key 一个文件，存在应用缓存目录的 ACache 下
 */
public class ACache {

    private static Map<String, ACache> mInstanceMap = new HashMap<String, ACache>();

    private File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    /**
     * synchronized guards the shared static map, so two threads asking at once still get the same
     * instance.
     */
    public static synchronized ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        ACache cache = mInstanceMap.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            mInstanceMap.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File newFile(String key) {
        // The file name is the key's hashCode in decimal; for key "a" that is 97, so the value
        // lives in ACache/97.
        return new File(mCacheDir, key.hashCode() + "");
    }

    /**
     * 保存 String 数据
     */
    public void put(String key, String value) {
        // The folder is created on every write, so a cache directory cleared in the meantime is
        // rebuilt first; opening the stream truncates any earlier value for the key.
        mCacheDir.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(newFile(key));
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @return 没有缓存时为 null
     */
    public String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            // read may return fewer bytes than asked, so the loop keeps filling until the buffer
            // is full or the stream ends; only the off bytes actually read are decoded.
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            return new String(data, 0, off, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
