package com.galbevel.opo.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.net.http.ATTFormRequest;
import com.galbevel.opo.net.http.ATTJsonRequest;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.ui.action.InitViews;
import com.galbevel.opo.utils.DensityUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Base for all pop-ups, set up in BaseFragment's order (inflate, bind, initData, bindListener).
 * The window takes the builder values in onStart. Requests are tagged with the dialog and
 * cancelled with its view; loading and toasts go to the host activity.
 */
public abstract class BaseDialog extends DialogFragment implements View.OnClickListener, InitViews {
    protected String TAG = getClass().getSimpleName();
    protected BaseActivity mContext;

    protected float mDimAmount = 0.5f;
    protected boolean mShowBottomEnable;
    protected int mMargin;
    protected int mWidth;
    protected int mHeight;
    protected int mAnimStyle;
    protected boolean mOutCancel = true;

    public BaseDialog setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    public BaseDialog setDimAmout(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public BaseDialog setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
        return this;
    }

    /**
     * In dp; 0 keeps the default (full width less the margins, wrapped height).
     */
    public BaseDialog setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    public void show(FragmentManager manager) {
        // Allows state loss, since dialogs are also shown from request callbacks.
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, root);
        initData();
        bindListener();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        initParams();
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = mDimAmount;
            lp.gravity = mShowBottomEnable ? Gravity.BOTTOM : getGravity();
            lp.width = mWidth == 0 ? getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(mContext, mMargin) * 2
                    : DensityUtil.dip2px(mContext, mWidth);
            lp.height = mHeight == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : DensityUtil.dip2px(mContext, mHeight);
            if (mAnimStyle != 0) window.setWindowAnimations(mAnimStyle);
            window.setAttributes(lp);
        }
        setCancelable(mOutCancel);
    }

    public void showLoading(String content) {
        mContext.showLoading(content);
    }

    public void closeLoadling() {
        mContext.closeLoadling();
    }

    public void showToast(String content) {
        mContext.showToast(content);
    }

    public void showSuccessToast(String content) {
        mContext.showSuccessToast(content);
    }

    public <T> void getDataFromServer(int method, String url, Class<T> clazz,
                                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
        Log.i("http", url);
        executeRequest(new ATTFormRequest<>(method, url, clazz, listener, errorListener));
    }

    public <T> void getDataFromServer(int method, String url, Map<String, String> params, Class<T> clazz,
                                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // As in BaseFragment: params go into the query string, or the form body for POST.
        if (method != Request.Method.POST) {
            StringBuilder param = new StringBuilder();
            for (String key : params.keySet()) {
                param.append(param.length() == 0 ? "?" : "&").append(Uri.encode(key)).append("=").append(Uri.encode(params.get(key)));
            }
            url = url + param;
        }
        ATTFormRequest<T> request = new ATTFormRequest<>(method, url, clazz, listener, errorListener);
        if (method == Request.Method.POST) request.addParams(params);
        Log.i("http", url);
        executeRequest(request);
    }

    public <T> void getDataFromServer(String url, JSONObject jsonObject, Class<T> clazz,
                                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
        Log.i("http", url);
        executeRequest(new ATTJsonRequest<>(url, clazz, jsonObject, listener, errorListener));
    }

    protected void executeRequest(Request<?> request) {
        request.setTag(this);
        AppApplication.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void onDestroyView() {
        AppApplication.getInstance().getRequestQueue().cancelAll(this);
        super.onDestroyView();
    }
}
