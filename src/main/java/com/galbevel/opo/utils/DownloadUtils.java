/*
 * Downloads a URL through the application's Volley queue and writes the body to a file under the
 * external storage root. getRequest appends query parameters, builds the target path and queues a
 * custom Request. That request's parseNetworkResponse saves the bytes on a Volley worker thread,
 * and its deliverResponse passes the file and relative path to the listener on the main thread.
 * Network and save failures are only logged, and the listener is not called for them. Response
 * caching is off, so each call fetches again.
 */
package com.galbevel.opo.utils;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galbevel.opo.AppApplication;

import java.io.File;
import java.util.HashMap;

/**
 * 下载文件到 SD卡/folder/fileName，完成后在主线程回调
 */
public class DownloadUtils {

    public interface Listener {
        void onResponse(File file);
    }

    public interface PathListener {
        /**
         * @param path 保存位置 folder/fileName
         */
        void onResponse(File file, String path);
    }

    private final String url;
    private final PathListener listener;

    public DownloadUtils(String url, Listener listener) {
        // A plain Listener is wrapped into a PathListener that drops the path.
        this(url, (file, path) -> listener.onResponse(file));
    }

    public DownloadUtils(String url, PathListener listener) {
        this.url = url;
        this.listener = listener;
    }

    /**
     * 下载到 opo/download/
     */
    public void getRequest(String fileName) {
        // The folder ends in a slash because folder and fileName are joined without a separator.
        getRequest("opo/download/", fileName);
    }

    public void getRequest(String folder, String fileName) {
        getRequest(new HashMap<>(), folder, fileName);
    }

    /**
     * @param params 拼在地址后的查询参数
     */
    public void getRequest(HashMap<String, String> params, String folder, String fileName) {
        StringBuilder fullUrl = new StringBuilder(url);
        for (String key : params.keySet()) {
            // The first parameter gets "?" unless the URL already has one: "a/b?x=1" with k=v
            // becomes "a/b?x=1&k=v". Order follows HashMap iteration, not insertion.
            fullUrl.append(fullUrl.indexOf("?") < 0 ? "?" : "&").append(key).append("=").append(params.get(key));
        }
        // Example: folder "opo/download/" and fileName "a.apk" give <sd root>/opo/download/a.apk;
        // an existing file there is overwritten.
        File file = new File(FileUtils.getSDPath(AppApplication.getInstance()) + File.separator + folder + fileName);
        Request<File> request = new Request<File>(Request.Method.GET, fullUrl.toString(),
                error -> Log.e("DownloadUtils", "下载失败 " + url, error)) {
            @Override
            protected Response<File> parseNetworkResponse(NetworkResponse response) {
                // Volley runs this on a network thread, so the disk write stays off the main
                // thread.
                if (FileUtils.writeFile(file, response.data)) {
                    return Response.success(file, null);
                }
                // An error response is routed to the logging error listener instead of
                // deliverResponse.
                return Response.error(new VolleyError("保存失败"));
            }

            @Override
            protected void deliverResponse(File response) {
                // The reported path is relative to the storage root, in the form folder +
                // fileName.
                listener.onResponse(response, folder + fileName);
            }
        };
        request.setShouldCache(false);
        AppApplication.getInstance().getRequestQueue().add(request);
    }
}
