/*
 * Uploads one file as a multipart/form-data POST and hands both success and network failure to the
 * same UploadResp listener. The constructor fixes the URL and listener, and each postRequest call
 * builds a request whose body is assembled from the file at the given path. That request is added
 * to the application's shared request queue.
 */
package com.galbevel.opo.utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.UploadResp;
import com.galbevel.opo.net.http.ATTFormRequest;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * 文件上传（multipart/form-data，文件字段 file），结果以 UploadResp 回调；失败时 status 非 1
 */
public class UploadUtils {

    /**
     * The Content-Type header and the body delimiters both use this value, so they always agree.
     */
    private static final String BOUNDARY = "----OpoFormBoundary7MA4YWxkTrZu0gW";

    private final String url;
    private final Response.Listener<UploadResp> listener;

    public UploadUtils(String url, Response.Listener<UploadResp> listener) {
        this.url = url;
        this.listener = listener;
    }

    public void postRequest(String filePath) {
        ATTFormRequest<UploadResp> request = new ATTFormRequest<UploadResp>(Request.Method.POST, url, UploadResp.class, listener, error -> {
            Gson gson = new Gson();
            // Serialising the BaseResp error and parsing it back as UploadResp lets the single
            // listener receive status 0 with 上传失败, with no separate error callback.
            listener.onResponse(gson.fromJson(gson.toJson(BaseResp.error(0, "上传失败")), UploadResp.class));
        }) {
            @Override
            public String getBodyContentType() {
                return "multipart/form-data; boundary=" + BOUNDARY;
            }

            @Override
            public byte[] getBody() {
                File file = new File(filePath);
                // This is null for an unknown extension, and the part then falls back to
                // application/octet-stream; photo.jpg gives image/jpeg.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // The part header has the field name file and the bare file name, and a blank
                    // line (CRLF CRLF) must separate it from the bytes.
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                            + file.getName() + "\"\r\nContent-Type: " + (type == null ? "application/octet-stream" : type)
                            + "\r\n\r\n").getBytes("utf-8"));
                    // The whole file is read into memory, so the body is the file size plus the
                    // header and closing lines.
                    out.write(Utils.inputStreamToByte(in));
                    // The trailing "--" on the delimiter marks the end of the multipart body.
                    out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("utf-8"));
                    return out.toByteArray();
                } catch (Exception e) {
                    // getBody cannot throw IOException, so a missing or unreadable file surfaces
                    // as this unchecked exception.
                    throw new IllegalStateException(e);
                }
            }
        };
        AppApplication.getInstance().getRequestQueue().add(request);
    }
}
