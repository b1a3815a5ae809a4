/*
 * Uploads one local file to an FTP server on a new thread, using the JDK's ftp URL handler. The
 * remote name is the current milliseconds plus the local file's extension. On success the listener
 * gets Constant.urlHost joined with the remote directory and that name; any exception gets
 * onUploadFailde instead, and both run on the worker thread.
 */
package com.zentaria.androiddvllibrary.utils;

import android.app.Activity;

import com.zentaria.androiddvllibrary.constant.Constant;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * FTP 上传图片。上传在子线程进行，回调也在子线程，调用方自己切回主线程。
 * 上传成功后回调文件的 http 地址：Constant.urlHost + 远程目录 + 文件名。
 */
public class FTPUtil {

    private static FTPUtil mInstance = new FTPUtil();

    private FTPUtil() {
    }

    public static FTPUtil getInstance() {
        return mInstance;
    }

    public interface OnUpLoadListner {
        /**
         * @param firstRemoteFile 上传后文件的 http 地址
         */
        void onUploadSuccess(String firstRemoteFile);

        void onUploadFailde();
    }

    /**
     * @param host      ftp 服务器
     * @param remoteDir 远程目录，例 "/user_ico_image/"
     * @param localFilePath 本地文件
     */
    public void upLoad(final String host, final String remoteDir, final String user, final String password,
                       final String localFilePath, Activity activity, final OnUpLoadListner listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // For example, localFilePath /sdcard/a.jpg uploaded at millisecond 1000 is stored
                // as 1000.jpg.
                String name = System.currentTimeMillis() + getExtension(localFilePath);
                InputStream in = null;
                OutputStream out = null;
                try {
                    // User and password are URL-encoded so characters such as : or @ cannot break
                    // the URL; ;type=i asks for binary transfer so the image bytes are sent
                    // unchanged.
                    URL url = new URL("ftp://" + URLEncoder.encode(user, "UTF-8") + ":"
                            + URLEncoder.encode(password, "UTF-8") + "@" + host + remoteDir + name + ";type=i");
                    URLConnection connection = url.openConnection();
                    connection.setDoInput(false);
                    connection.setDoOutput(true);
                    in = new FileInputStream(localFilePath);
                    out = connection.getOutputStream();
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    // Closing inside the try completes the transfer, so a failure at that point
                    // still reaches onUploadFailde; setting out to null stops finally from closing
                    // it a second time.
                    out.close();
                    out = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onUploadFailde();
                    return;
                } finally {
                    close(in);
                    close(out);
                }
                // Reached only when the try finished without an exception, after both streams are
                // closed.
                listener.onUploadSuccess(Constant.urlHost + remoteDir + name);
            }
        }).start();
    }

    /**
     * @return 文件扩展名（含点），没有时为空串
     */
    private static String getExtension(String path) {
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        // A dot counts only when it comes after the last slash: /a/b.jpg gives .jpg, while /a.d/b
        // gives an empty string.
        return dot > slash ? path.substring(dot) : "";
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
