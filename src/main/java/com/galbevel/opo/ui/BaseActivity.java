/*
 * Supplies the shared lifecycle and helpers for every screen that extends this abstract activity.
 * onCreate sets the subclass layout, registers the activity with AppApplication, adjusts the
 * status bar and binds views, then runs initData and bindListener. Every getDataFromServer
 * overload and getImageFromServer goes through executeRequest, which tags each request with the
 * activity so onDestroy can cancel whatever is still pending. A connectivity receiver obtained
 * from AppApplication is registered in onResume and unregistered in onPause. The class also offers
 * one loading dialog at a time, custom-layout toasts and a circular-reveal transition.
 */
package com.galbevel.opo.ui;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import com.galbevel.opo.utils.DensityUtil;
import com.galbevel.opo.utils.StatusBarUtil;
import com.galbevel.opo.utils.StringUtils;

import java.util.Map;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements InitViews {
    /**
     * Resolved from the runtime class, so the onResume and onPause log lines carry the concrete
     * subclass name rather than BaseActivity.
     */
    public String TAG = this.getClass().getSimpleName();
    public static long lastPointTime = 0;

    /**
     * Holds the most recent loading dialog so showLoading can dismiss it before opening another
     * and closeLoadling can close it.
     */
    ToastLoadingDialog mLoadingDialog;

    /**
     * 显示提示框
     */
    public void showLoading(String content) {
        // Dismissing the previous dialog first keeps at most one loading dialog from this activity
        // on screen.
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
        mLoadingDialog = ToastLoadingDialog.newInstance(content);
        mLoadingDialog.show(getSupportFragmentManager());
    }

    /**
     * 关闭提示框
     */
    public void closeLoadling(){
        if (mLoadingDialog == null)return;
        mLoadingDialog.dismiss();
    }


    /**
     * Set to this in onCreate and used as the Context for inflating toasts and as the Activity for
     * other calls, so it is null until onCreate runs.
     */
    protected BaseActivity mContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before setStatusBar, which looks up toolbar_ll, and before
        // ButterKnife.bind, which resolves annotated fields against the inflated views.
        setContentView(getLayoutId());
        AppApplication.getInstance().addActivity(this);
        setStatusBar();
        ButterKnife.bind(this);
        // Subclasses opt in by overriding isEventBusOpen; registering here means the subscriber is
        // already registered while initData runs.
        if (isEventBusOpen())
            EventBus.getDefault().register(this);
        // initData and bindListener come from InitViews and run only after the layout is set and
        // the views are bound.
        initData();
        bindListener();
    }

    /**
     * Builds a filter for ethernet, general connectivity and Wi-Fi state broadcasts and registers
     * the receiver from AppApplication with it. onResume calls this and onPause unregisters the
     * same receiver, so the two must stay paired: unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        filter.addAction("android.net.ethernet.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        registerReceiver(AppApplication.getInstance().getReceiver(), filter);
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBar() {
        // Applies the dark status bar mode first, then, if the layout has a toolbar_ll, makes room
        // for the status bar above it.
        StatusBarUtil.darkMode(this, R.color.black, 1f);
        RelativeLayout toolbar_ll = findViewById(R.id.toolbar_ll);
	    if (toolbar_ll!=null){
            ViewGroup.LayoutParams layoutParams = toolbar_ll.getLayoutParams();
            // The height grows by the status bar height and the same amount becomes top padding,
            // so the toolbar content keeps its size below the bar; for example, a 144 px toolbar
            // under a 72 px status bar becomes 216 px tall with 72 px of top padding.
            int statusHeight = StatusBarUtil.getStatusBarHeight(toolbar_ll.getContext());
            layoutParams.height = layoutParams.height + statusHeight;
            toolbar_ll.setPadding(0, statusHeight, 0, 0);
            toolbar_ll.setLayoutParams(layoutParams);
        }
        StatusBarUtil.setWindowStatusBarColor(this, R.color.white);
    }

    @Override
    protected void onDestroy() {
        // Cancels every queued or in-flight request that executeRequest tagged with this activity,
        // so no listener fires after the activity is gone.
        AppApplication.getInstance().getRequestQueue().cancelAll(this);
        // Removes the activity from the AppApplication list that onCreate added it to.
        AppApplication.getInstance().finishActivity(this);
        // isEventBusOpen is read again here, so its value must not change during the activity's
        // life or registration and unregistration will not match.
        if (isEventBusOpen())
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Subclasses return true to be registered with the default EventBus from onCreate until
     * onDestroy.
     */
    public boolean isEventBusOpen() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initReceiver();
        Log.i(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(AppApplication.getInstance().getReceiver());
        Log.i(TAG, "onPause");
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
        // For any method other than POST, the parameters become a query string appended to url in
        // the map's iteration order; for example, {id=7, name="a b"} gives url?id=7&name=a%20b.
        // Values are percent-encoded with Uri.encode, but keys are used as given.
        if(method!=Request.Method.POST) {

            for (String key : params.keySet()) {
                // The first pair starts with ? because param is still empty, and later pairs join
                // with &.
                if (StringUtils.isEmpty(param)){
                    param=param+"?"+key+"="+Uri.encode(String.valueOf(params.get(key)));
                }else {
                    param=param+"&"+key+"="+Uri.encode(String.valueOf(params.get(key)));
                }
            }
            url=url+param;
        }
        ATTFormRequest<T> request = new ATTFormRequest<T>(method, url, clazz, listener,
                errorListener);
        // For POST the map is sent as form parameters instead of a query string, through an
        // unchecked cast to Map<String, String>.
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
        // The JSON object is handed to ATTJsonRequest whole, with no URL encoding applied here.
        ATTJsonRequest<T> request = new ATTJsonRequest<>(url, clazz, jsonObject, listener, errorListener);
        executeRequest(request);
    }

    /**************************************************************************
     ****************************** 图片请求
     **************************************************************************/
    public void getImageFromServer(String url, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        // A maximum width and height of 0 tell Volley not to scale the decoded image, and RGB_565
        // stores two bytes per pixel with no alpha channel.
        ImageRequest request = new ImageRequest(url, listener, 0, 0, Bitmap.Config.RGB_565, errorListener);
        executeRequest(request);
    }

    protected void executeRequest(Request<?> request) {
        // onDestroy passes this same tag to cancelAll; a request added to the queue elsewhere
        // without it is not cancelled with the activity.
        request.setTag(this);
        AppApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * Inflates view_toast2, writes content into its tvcontent and shows it centred for
     * LENGTH_SHORT. setView replaces the default toast view, so the visible text is the one set on
     * tvcontent.
     */
    public void showToast(String content) {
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
     * Same as the one-argument showToast, but with the caller's duration, such as
     * Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    protected void showToast(String content,int durction) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View view = null;
        view = layoutInflater.inflate(R.layout.view_toast2, null);
        TextView message= view.findViewById(R.id.tvcontent);
        message.setText(content);

        Toast toast = Toast.makeText(mContext, content, durction);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * Same centred toast, built from view_success instead of view_toast2.
     */
    public void showSuccessToast(String content) {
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
     * Sets the translucent-status bit with OR or clears it with AND-NOT, leaving the other window
     * flags unchanged; setAttributes is what applies the change.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatusColor() {
        // Adds the translucent status and navigation flags only on API 19 and above, where those
        // flags exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    private Handler handler = new Handler();
    private Animator animator;

    public void startActivityWithAnim(Intent intent, final View view, View anchor, List<View> list) {
        // The centre starts at the middle of anchor in its parent's coordinates, then half of each
        // listed view's left and top is added; for example, an anchor from left 100 to right 300
        // gives x 200, and one list view at left 40 moves it to 220.
        int centerx = (anchor.getLeft() + anchor.getRight()) / 2;
        int centery = (anchor.getTop() + anchor.getBottom()) / 2;
        if (list != null && list.size() > 0) {
            for (View v : list) {
                centerx = centerx + v.getLeft() / 2;
                centery = centery + v.getTop() / 2;
            }
        }
        // The reveal on view grows from radius 0 to 1111 px over 300 ms, centred 100 dp, converted
        // to pixels, below the computed point.
        animator = ViewAnimationUtils.createCircularReveal(view, centerx, centery + DensityUtil.dip2px(mContext, 100), 0, 1111);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // The target activity starts before the reveal begins and finish runs right after it, so
        // this screen closes as soon as the animation is started; view's background is set fully
        // opaque in between.
        startActivity(intent);
        animator.start();
        view.getBackground().setAlpha(255);
        finish();
    }
}
