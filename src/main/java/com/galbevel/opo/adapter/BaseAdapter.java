package com.galbevel.opo.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.ui.BaseActivity;

import java.util.HashMap;

/**
 * RecyclerView adapter base. Adapters are built without a context, so mContext is the activity on
 * top when the adapter is made; requests and toasts go through it.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected BaseActivity mContext = AppApplication.getInstance().getCurretActivity();

    public <T> void getDataFromServer(int method, String url, HashMap<String, String> params, Class<T> clazz,
                                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
        mContext.getDataFromServer(method, url, params, clazz, listener, errorListener);
    }

    public void showToast(String content) {
        mContext.showToast(content);
    }

    public void showSuccessToast(String content) {
        mContext.showSuccessToast(content);
    }
}
