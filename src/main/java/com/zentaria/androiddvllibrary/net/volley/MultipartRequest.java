/*
 * Uploads one local file plus two text fields as a multipart/form-data body and delivers the reply
 * as a string. getBody writes the token part, the pk_user part, the file part under the field name
 * passed as filename, and then the closing boundary. getBodyContentType announces the same
 * boundary, so the two must stay in step.
 */
package com.zentaria.androiddvllibrary.net.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * multipart/form-data 上传：表单字段 token、pk_user，文件 imagPath 放在名为 filename 的字段里。
 * 响应以字符串交给回调。
 */
public class MultipartRequest<T, C> extends BaseRequest<String> {

    /**
     * Built once when the class loads, so every instance in the process shares one boundary.
     */
    private static final String BOUNDARY = "----XinMultipartBoundary" + System.currentTimeMillis();
    private static final String LINE_END = "\r\n";

    private String mToken;
    private String mPkUser;
    private String mFileName;
    private String mImagPath;
    protected Class<T> mClazz;

    public MultipartRequest(Class<C> clazzTag, String token, String pk_user, String filename, String imagPath,
                            Class<T> clazz, String url, int method,
                            Response.Listener<String> successlistener, Response.ErrorListener listener) {
        // No form params go to the base class; all body content comes from getBody.
        super(clazzTag, method, url, null, successlistener, listener);
        mToken = token;
        mPkUser = pk_user;
        mFileName = filename;
        mImagPath = imagPath;
        mClazz = clazz;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            writeField(bos, "token", mToken);
            writeField(bos, "pk_user", mPkUser);
            File file = new File(mImagPath);
            bos.write(("--" + BOUNDARY + LINE_END
                    + "Content-Disposition: form-data; name=\"" + mFileName + "\"; filename=\"" + file.getName() + "\"" + LINE_END
                    + "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
            // The whole file is copied into memory in 8 KB chunks before the body is returned.
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
            } finally {
                in.close();
            }
            // The boundary followed by -- is the closing delimiter that marks the end of the last
            // part.
            bos.write((LINE_END + "--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
        } catch (IOException e) {
            // Any read failure is rethrown as AuthFailureError, the only checked exception getBody
            // may throw.
            throw new AuthFailureError("读取上传文件失败", e);
        }
        return bos.toByteArray();
    }

    private void writeField(ByteArrayOutputStream bos, String name, String value) throws IOException {
        // A null field is left out entirely, so a request with a null token sends only pk_user and
        // the file.
        if (value == null) {
            return;
        }
        bos.write(("--" + BOUNDARY + LINE_END
                + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END + LINE_END
                + value + LINE_END).getBytes("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(XinStringRequest.parseString(response), HttpHeaderParser.parseCacheHeaders(response));
    }
}
