/*
 * Gives fragments the same helpers that BaseActivity gives activities: one loading dialog at a
 * time, request helpers that tag requests with the fragment, and custom-layout toasts. onCreate
 * stores the host activity in mContext and optionally registers with EventBus. onCreateView
 * inflates getLayoutId, binds views, then calls initData and bindListener. Pending requests are
 * cancelled in onDestroyView, so responses do not reach the fragment after its views are gone, and
 * removeAllRequest cancels them on demand.
 */
package com.galbevel.opo.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.net.http.ATTFormRequest;
import com.galbevel.opo.net.http.ATTJsonRequest;
import com.galbevel.opo.ui.action.InitViews;
import com.galbevel.opo.ui.dialog.ToastLoadingDialog;
import com.galbevel.opo.utils.StringUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements InitViews
{
    /**
     * The host activity, stored in onCreate. showLoading and the toast methods depend on it, so
     * calling them before onCreate fails on null.
     */
    protected AppCompatActivity mContext;
    protected View mRoot = null;
    protected long lastClickTime;

    /**
     * 设置点击位置，和切换主界面一起
     * @param cursor	当前要显示的标志
     */
    private int cursor = 0;
    public void setCursor(int cursor){
        this.cursor = cursor;
    }
    public int getCursor(){
        return cursor;
    }

    ToastLoadingDialog mLoadingDialog;

    /**
     * 显示提示框
     */
    public void showLoading(String content) {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
        mLoadingDialog = ToastLoadingDialog.newInstance(content);
        // Shown through the host activity's fragment manager, not the fragment's child manager.
        mLoadingDialog.show(mContext.getSupportFragmentManager());
    }

    /**
     * 关闭提示框
     */
    public void closeLoadling(){
        if (mLoadingDialog == null)return;
        mLoadingDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to extend AppCompatActivity; any other host throws
        // ClassCastException here.
        mContext = (AppCompatActivity) getActivity();
        if (isEventBusOpen())
            EventBus.getDefault().register(this);
    }

    protected boolean registerEventBus() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        // Binding against root resolves the fragment's fields from its own layout before initData
        // and bindListener use them.
        ButterKnife.bind(this, root);
        initData();
        bindListener();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Uses the same isEventBusOpen check as onCreate, so registration and unregistration stay
        // paired.
        if (isEventBusOpen())
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 从服务器获取数据
     *
     * @param method        请求方式
     * @param url           地址
     * @param clazz         解析数据类
     * @param listener      返回监听
     * @param errorListener 错误监听
     * @param <T>           解析数据类
     */
    public <T> void getDataFromServer(int method, String url, Class<T> clazz,
                                      Response.Listener<T> listener,
                                      Response.ErrorListener errorListener) {
        Log.i("http",url);
        ATTFormRequest<T> request = new ATTFormRequest<>(method, url, clazz, listener,
                errorListener);
        executeRequest(request);
    }

    /**
     * 从服务器获取数据
     *
     * @param method        请求方式
     * @param url           地址
     * @param params        参数
     * @param clazz         解析数据类
     * @param listener      返回监听
     * @param errorListener 错误监听
     * @param <T>           解析数据类
     */
    public <T> void getDataFromServer(int method, String url, Map<String, ?> params, Class<T> clazz,
                                      Response.Listener<T> listener,
                                      Response.ErrorListener errorListener) {
        String param="";
        // Builds the query string as BaseActivity does, except that keys are encoded too; for
        // example, {"k w"=1} gives url?k%20w=1.
        if(method!=Request.Method.POST) {

            for (String key : params.keySet()) {
                if (StringUtils.isEmpty(param)){
                    param=param+"?"+Uri.encode(key)+"="+Uri.encode(String.valueOf(params.get(key)));
                }else {
                    param=param+"&"+Uri.encode(key)+"="+Uri.encode(String.valueOf(params.get(key)));
                }
            }
            url=url+param;
        }
        ATTFormRequest<T> request = new ATTFormRequest<T>(method, url, clazz, listener,
                errorListener);
        // For POST the map is sent as form parameters instead, through an unchecked cast to
        // Map<String, String>.
        if (params != null&&method==Request.Method.POST) {
            request.addParams((Map<String, String>) params);
        }
        Log.i("http",url);
        Log.i("params",new JSONObject(params).toString());
        executeRequest(request);
    }



    /**
     * 从服务器获取数据
     *
     * @param url           请求地址
     * @param clazz         解析数据类
     * @param listener      返回监听
     * @param errorListener 错误监听
     * @param <T>           解析数据类
     * @param jsonObject    参数
     */
    public <T> void getDataFromServer(String url, JSONObject jsonObject, Class<T> clazz,
                                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
        Log.i("http",url);
        Log.i("params",jsonObject.toString());
        ATTJsonRequest<T> request = new ATTJsonRequest<>(url, clazz, jsonObject, listener, errorListener);
        executeRequest(request);
    }

    /**************************************************************************
     ****************************** 图片请求
     **************************************************************************/
    public void getImageFromServer(String url, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        // A width and height of 0 leave the image unscaled, and RGB_565 stores two bytes per pixel
        // with no alpha.
        ImageRequest request = new ImageRequest(url, listener, 0, 0, Bitmap.Config.RGB_565, errorListener);
        executeRequest(request);
    }

    protected void executeRequest(Request<?> request) {
        // The fragment itself is the tag, so cancelAll(this) cancels only this fragment's requests
        // and leaves its host activity's requests alone.
        request.setTag(this);
        AppApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * Centred toast inflated from view_toast2 with the host activity as context; the text set on
     * tvcontent is what is displayed.
     */
    protected void showToast(String content) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View view = null;
        view = layoutInflater.inflate(R.layout.view_toast2, null);
        TextView message= view.findViewById(R.id.tvcontent);
        message.setText(content);

        Toast toast = Toast.makeText(mContext, content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }
    /**
     * Same centred toast built from view_success, shown for LENGTH_SHORT.
     */
    protected void showSuccessToast(String content) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View view = null;
        view = layoutInflater.inflate(R.layout.view_success, null);
        TextView message= view.findViewById(R.id.tvcontent);
        message.setText(content);

        Toast toast = Toast.makeText(mContext, content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }
    /**
     * view_success toast with the caller's duration, such as Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    protected void showSuccessToast(String content,int duration) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View view = null;
        view = layoutInflater.inflate(R.layout.view_success, null);
        TextView message= view.findViewById(R.id.tvcontent);
        message.setText(content);

        Toast toast = Toast.makeText(mContext, content, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }
    /**
     * view_toast2 toast with the caller's duration.
     */
    protected void showToast(String content,int duration) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View view = null;
        view = layoutInflater.inflate(R.layout.view_toast2, null);
        TextView message= view.findViewById(R.id.tvcontent);
        message.setText(content);

        Toast toast = Toast.makeText(mContext, content, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled when the view is destroyed, not in onDestroy, so no response
        // reaches listeners that touch views already detached.
        AppApplication.getInstance().getRequestQueue().cancelAll(this);
        super.onDestroyView();
    }

    protected void removeAllRequest() {
        // Cancels the same set of requests as onDestroyView, for callers that need to stop pending
        // calls early.
        AppApplication.getInstance().getRequestQueue().cancelAll(this);
    }

    public boolean isEventBusOpen() {
        return false;
    }

    public void skipToLoginActivity() {
    }
}
