/*
 * Base for LinearLayout-based custom views that inflate their own layout and talk to a server
 * through Volley. Every constructor inflates getLayoutId() into the view, binds annotated fields,
 * and then calls initData and bindListener, so subclasses supply those three methods. The request
 * helpers build form, JSON or image requests. All of them pass through executeRequest, which tags
 * each request with this view and adds it to the application-wide request queue. The toast helpers
 * show a custom layout centred on screen.
 */
package com.galbevel.opo.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.net.http.ATTFormRequest;
import com.galbevel.opo.net.http.ATTJsonRequest;
import com.galbevel.opo.ui.action.InitViews;
import com.galbevel.opo.utils.StringUtils;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseLView extends LinearLayout implements InitViews {

    /**
     * Kept for subclasses. mAttrs stays null and mDefStyleAttr stays 0 unless the constructor that
     * was used supplied them.
     */
    protected Context mContext;
    protected AttributeSet mAttrs;
    protected int mDefStyleAttr;

    public BaseLView(Context context) {
        super(context);
        mContext = context;
        // Inflation comes first so ButterKnife can find the child views, and binding comes before
        // initData so the fields are set when it runs. This runs inside the superclass
        // constructor, so a subclass's own field initializers have not yet run when initData and
        // bindListener are called.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
        initData();
        bindListener();
    }

    public BaseLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAttrs = attrs;
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
        initData();
        bindListener();
    }

    public BaseLView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mAttrs = attrs;
        mDefStyleAttr = defStyleAttr;
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
        initData();
        bindListener();
    }

    public BaseLView(Context context, AttributeSet attrs, int defStyleAttr,
                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        mAttrs = attrs;
        mDefStyleAttr = defStyleAttr;
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
        initData();
        bindListener();
    }

    protected void showToast(String msg) {
        // The custom layout replaces the view that makeText creates, which is why msg is also set
        // on tvcontent; what is shown is the tvcontent text.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.view_toast2, null);
        TextView content = (TextView) layout.findViewById(R.id.tvcontent);
        content.setText(msg);
        Toast toast = Toast.makeText(mContext, msg,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * length is passed straight to makeText, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    protected void showToast(String msg, int length) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.view_toast2, null);
        TextView content = (TextView) layout.findViewById(R.id.tvcontent);
        content.setText(msg);
        Toast toast = Toast.makeText(mContext, msg,
                length);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    protected void showSuccessToast(String msg) {
        // Same flow as showToast, but it inflates the view_success layout and always uses the
        // short duration.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.view_success, null);
        TextView content = (TextView) layout.findViewById(R.id.tvcontent);
        content.setText(msg);
        Toast toast = Toast.makeText(mContext, msg,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * 发送数据请求
     *
     * @param url           请求URL
     * @param clazz         请求响应类
     * @param listener      请求响应监听
     * @param errorListener 请求相应出错监听
     */
    public <T> void getDataFromServer(int requestMethod, String url,
                                      Class<T> clazz, Response.Listener<T> listener,
                                      Response.ErrorListener errorListener) {

        // No parameters are sent, so any query string must already be part of url.
        Log.i("http", url);
        ATTFormRequest<T> requestData = new ATTFormRequest<>(requestMethod,
                url, clazz, listener, errorListener);
        executeRequest(requestData);
    }

    /**
     * 发送数据请求
     *
     * @param url           请求URL
     * @param clazz         请求响应类
     * @param listener      请求响应监听
     * @param errorListener 请求相应出错监听
     */
    public <T> void getDataFromServer(int requestMethod, String url,
                                      Map<String, ?> params, Class<T> clazz,
                                      Response.Listener<T> listener,
                                      Response.ErrorListener errorListener) {
        // For any method but POST, params become the query string, e.g. {a=1, b=2} gives
        // "?a=1&b=2" in HashMap iteration order. Values are URL-encoded, keys are appended as given, and url
        // must not already contain "?".
        if (requestMethod != Request.Method.POST) {
            String urlParams = "";
            for (String str : params.keySet()) {
                if (StringUtils.isEmpty(urlParams)) {
                    // String.valueOf turns each value into text before encoding; a null value
                    // becomes the four letters "null".
                    urlParams += "?" + str + "=" + Uri.encode(String.valueOf(params.get(str)));
                } else {
                    urlParams += "&" + str + "=" + Uri.encode(String.valueOf(params.get(str)));
                }
            }
            url += urlParams;
        }

        ATTFormRequest<T> requestData;
        requestData = new ATTFormRequest<>(requestMethod, url, clazz,
                listener, errorListener);
        // For POST the map goes into the request body instead of the url, and it is passed on as a
        // map with String values.
        if (null != params && requestMethod == Request.Method.POST) {
            requestData.addParams((Map<String, String>) params);
        }
        Log.i("http", url);
        // This is logged for every method, whether params went into the url or into the body.
        Log.i("params", new JSONObject(params).toString());
        executeRequest(requestData);
    }

    /**
     * 发送数据请求
     *
     * @param url           请求URL
     * @param params        参数
     * @param clazz         请求响应类
     * @param listener      请求响应监听
     * @param errorListener 请求相应出错监听
     */
    public <T> void getDataFromServer(String url, JSONObject params,
                                      Class<T> clazz, Response.Listener<T> listener,
                                      Response.ErrorListener errorListener) {
        Log.i("http", url);
        Log.i("params", params.toString());
        ATTJsonRequest<T> requestData;
        // The JSON object is handed to the request as its payload. Unlike the form overloads, this
        // one takes no method argument.
        requestData = new ATTJsonRequest<>(url, clazz, params,
                listener, errorListener);

        executeRequest(requestData);
    }

    public void getImageFromServer(String url,
                                   Response.Listener<Bitmap> listener,
                                   Response.ErrorListener errorListener) {
        // Volley treats a maximum width and height of 0 as no limit, so the image is decoded at
        // full size. RGB_565 uses two bytes per pixel and has no alpha channel.
        ImageRequest imgRq = new ImageRequest(url, listener, 0, 0,
                Bitmap.Config.RGB_565, errorListener);
        executeRequest(imgRq);
    }

    /**
     * 执行请求
     */
    protected void executeRequest(Request<?> req) {
        // Tagging each request with the view lets all of this view's pending requests be cancelled
        // together with the queue's cancelAll(this).
        req.setTag(this);
        AppApplication.getInstance().getRequestQueue().add(req);
    }


}
