/*
 * Shows a web page in an XHWebView and connects it to the device's phone, payment apps, camera,
 * files, downloads and scan results. The static start helpers put the target URL and the toolbar
 * and permission flags into Intent extras, and initData reads them back when the screen starts.
 * initData also loads the page, exposes jsObject to scripts, and installs a WebViewClient and a
 * WebChromeClient. A file-chooser request from the page is stored in mUploadMessage until the
 * result of a permission request (codes 10, 11, 12) or of a picker or camera activity (100, 101)
 * answers it. onActivityResult also passes scan results for request codes 1 and 2 into page
 * JavaScript.
 */
package com.galbevel.opo.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.bean.vo.UserVO;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.listener.OnSelectFileTypeListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.ui.dialog.SelectFileTypeDialog;
import com.galbevel.opo.ui.view.JSObject;
import com.galbevel.opo.ui.view.XHWebView;
import com.galbevel.opo.utils.BitmapUtils;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.DownloadUtils;
import com.galbevel.opo.utils.FileUtils;
import com.galbevel.opo.utils.StatusBarUtil;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseCheckPermissionActivity implements View.OnClickListener{
    /**
     * Path of the file the camera app writes to. requestCamera sets it, and onActivityResult reads
     * it back for request 101, so both must refer to the same capture.
     */
    String filePath;
    @BindView(R.id.web_view)
    public XHWebView webView;
    /**
     * Bridge object that initData creates and exposes to page scripts under the name "android".
     */
    JSObject jsObject;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_ll)
    LinearLayout toolbarRightLl;
    @BindView(R.id.base_ll)
    LinearLayout baseLl;
    @BindView(R.id.toolbar_ll)
    RelativeLayout toolbarLl;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    String acceptType;
    /**
     * Set to true on every file-chooser request, so the picker always allows several files and
     * result 100 always goes down the ClipData path.
     */
    boolean isMultiple;

    /**
     * Video view the WebChromeClient hands over for fullscreen playback. It is non-null only while
     * fullscreen is shown, and onKeyUp and showCustomView test it for that.
     */
    private View customView;
    /**
     * Black holder that wraps customView. It is added to the window's decor view and removed again
     * as one unit.
     */
    private FrameLayout fullscreenContainer;
    /**
     * Callback that must be told when fullscreen ends. hideCustomView calls it after removing the
     * holder.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Match-parent size that both the fullscreen holder and the video inside it use.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
            .MATCH_PARENT);

    /**
     * Fullscreen backdrop for video that consumes every touch event. Touches therefore stop here
     * and do not reach the page underneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            // Paints black behind the video so letterboxed areas do not show the page. The
            // two-argument getColor needs API 23 or later.
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black,null));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }


    }

    /**
     * Launches with no toolbar and no tracking code, so no tracking request is sent.
     */
    public static void start(Context context, String url){
        startWithCode(context,url,null);
    }
    /**
     * Launches without a toolbar and asks for the up-front permissions. When code is non-empty, it
     * then posts a tracking record to the server.
     */
    public static void startWithCode(Context context, String url,String code){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("isShowTop", false);
        intent.putExtra("linkUrl", url);
        intent.putExtra("isNeedPermission", true);
        context.startActivity(intent);

        //code非空，则埋点
        if(!StringUtils.isEmpty(code)){
            // Tracking record with the module code, the organisation's nature code and code, and
            // the staff id, all read from AppApplication.
            JSONObject jsonObject = new JSONObject();
            OrgVO org = AppApplication.getInstance().getOrg();
            UserVO userVO = AppApplication.getInstance().getUser_2();

            // If a put fails, the exception is only printed and the request is still sent with the
            // fields that were already added.
            try {
                jsonObject.put("modelId",code);
                jsonObject.put("natureCode",org.getNatureCode());
                jsonObject.put("code",org.getCode());
                jsonObject.put("staffId",userVO.getStaffId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Sent through whichever activity AppApplication reports as current. Both the response
            // and any error are ignored.
            AppApplication.getInstance().getCurretActivity().getDataFromServer(ServerUrl.buryPointUrl, jsonObject, BaseResp.class, resp -> {

            }, error -> { });
        }
    }

    /**
     * Shows the toolbar only when a title is given; an empty or null title hides it.
     */
    public static void start(Context context,String url,String title){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("isShowTop", !StringUtils.isEmpty(title));
        intent.putExtra("linkUrl", url);
        intent.putExtra("isNeedPermission", true);
        context.startActivity(intent);
    }
    /**
     * Builds the same extras as the titled start without launching, so the caller can start it
     * itself or for a result.
     */
    public static Intent startIntent(Context context,String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("isShowTop", !StringUtils.isEmpty(title));
        intent.putExtra("linkUrl", url);
        intent.putExtra("isNeedPermission", true);
        return intent;
    }

    /**
     * Lets the caller turn off the up-front permission request that getPermission reads from
     * "isNeedPermission".
     */
    public static void start(Context context, String url, String title,boolean isNeedPermission){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("isShowTop", !StringUtils.isEmpty(title));
        intent.putExtra("linkUrl", url);
        intent.putExtra("isNeedPermission", isNeedPermission);
        context.startActivity(intent);
    }
    /**
     * Intent-only form of the four-argument start, leaving the launch to the caller.
     */
    public static Intent startIntent(Context context,String url, String title,boolean isNeedPermission) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("isShowTop", !StringUtils.isEmpty(title));
        intent.putExtra("linkUrl", url);
        intent.putExtra("isNeedPermission", isNeedPermission);
        return intent;
    }

    /**
     * Single sign-on launch with no tracking code.
     */
    public static void startDline(Context context, String url) {
        startDline(context,url,null);
    }

    public static void startDline(Context context, String url,String code){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("isShowTop", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("linkUrl", ServerUrl.DLINE_SSO_SERVER+"?token="+AppApplication.getInstance().getToken()+"&url="+Uri.encode(url.trim()));
        // The logged form leaves out the token.
        Log.i("linkUrl",ServerUrl.DLINE_SSO_SERVER+"?url="+Uri.encode(url.trim()));
        context.startActivity(intent);
        //code非空，则埋点
        if(!StringUtils.isEmpty(code)){
            JSONObject jsonObject = new JSONObject();
            OrgVO org = AppApplication.getInstance().getOrg();
            UserVO userVO = AppApplication.getInstance().getUser_2();

            try {
                jsonObject.put("modelId",code);
                jsonObject.put("natureCode",org.getNatureCode());
                jsonObject.put("code",org.getCode());
                jsonObject.put("staffId",userVO.getStaffId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AppApplication.getInstance().getCurretActivity().getDataFromServer(ServerUrl.buryPointUrl, jsonObject, BaseResp.class, resp -> {

            }, error -> { });
        }
    }
    /**
     * Builds the same single sign-on Intent as startDline without launching it or sending
     * tracking.
     */
    public static Intent startDlineIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("isShowTop", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("linkUrl", ServerUrl.DLINE_SSO_SERVER+"?token="+AppApplication.getInstance().getToken()+"&url="+Uri.encode(url.trim()));
        Log.i("linkUrl",ServerUrl.DLINE_SSO_SERVER+"?url="+Uri.encode(url.trim()));
        return intent;
    }

    /**
     * Wires the back button, file downloads and long-press image saving. The base class calls
     * this, and it needs the bound views to be present.
     */
    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
        // Downloads started by the page come here. Data URLs are decoded on the device; every
        // other URL goes to DownloadUtils.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Log.i("url",url);

            //判断url中是否包含base64标志，有则直接解码保存
            if(url.contains(";base64,")){
                String[] arr0 = url.split(";base64,");
                String[] arr1 = arr0[0].split(":");
                String[] arr2 = arr1[1].split("/");
                String type = arr2[1];
                String type2 = arr2[0].toUpperCase();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String dirName = type2+"_"+simpleDateFormat.format(new Date())+"."+type;
                if(saveFileToGallery(mContext,arr0[1],dirName)!=null){
                    showToast("下载成功,文件地址："+"opo"+ File.separator+"download"+File.separator+dirName);
                }
            }else {
                // Saves under the URL's last path segment, and the callback shows the path
                // DownloadUtils reports.
                new DownloadUtils(url, (resp, path) -> showToast("下载成功,文件地址：" + path))
                        .getRequest(url.substring(url.lastIndexOf("/") + 1));
            }
        });

        // Offers saving only when the long-pressed element is an image or a linked image.
        webView.setOnLongClickListener(view -> {
            final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            // For image hits, getExtra holds the image's source URL, which may be a data URL.
            String url = hitTestResult.getExtra();
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                    hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                AlertDialog.build("提示", "保存图片到本地", new AlertListener() {
                    @Override
                    public void onConfirm() {
                        //判断url中是否包含base64标志，有则直接解码保存
                        if(url.contains(";base64,")){
                            String[] arr0 = url.split(";base64,");
                            String[] arr1 = arr0[0].split(":");
                            String[] arr2 = arr1[1].split("/");
                            String type = arr2[1];
                            String type2 = arr2[0].toUpperCase();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            String dirName = type2+"_"+simpleDateFormat.format(new Date())+"."+type;
                            if(saveFileToGallery(mContext,arr0[1],dirName)!=null){
                                showToast("下载成功,文件地址："+"opo"+ File.separator+"download"+File.separator+dirName);
                            }
                        }else {
                            // Takes the last path segment and drops any query, so
                            // ".../img/a.png?v=2" becomes "a.png". A name without a dot gets a
                            // timestamp name ending in ".xls".
                            String name = url.substring(url.lastIndexOf("/") + 1);
                            if(name.contains("?")){
                                name = name.split("\\?")[0];
                            }
                            if(name.contains(".")){

                            }
                            else{
                                name = DateUtil.getCurrentDateString("yyyy_MM_dd_HH_mm_ss")+".xls";
                            }
                            final String finalName = name;
                            // Saves into "opo/download/" under the computed name and shows that
                            // relative path when done.
                            new DownloadUtils(url, resp -> showToast("下载成功,文件地址："+"opo/download/"+ finalName)).getRequest("opo/download/",
                                    name);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager());
            }
            // Returning false leaves the long press unconsumed, so the WebView's own long-press
            // handling still runs.
            return false;
        });
    }

    //模拟浏览器下载base64图片
    private String saveFileToGallery(Context context, String data,String dirName) {

        // The folder comes from FileUtils.getSDPath on mContext, while the scan broadcast below
        // uses the context argument.
        String path = FileUtils.getSDPath(mContext) + File.separator + "opo/images";
        File dirs = new File(path);
        if (!dirs.exists()) dirs.mkdirs();
        //最终文件
        String fileName = dirs.getAbsolutePath() + File.separator + dirName;
        File imageFile = new File(fileName);

        try {

            Log.e("VideoUtils","开始保存");
            FileOutputStream out = new FileOutputStream(imageFile);

            out.write(android.util.Base64.decode(data, Base64.DEFAULT));
            out.flush();
            out.close();
            // 最后通知图库更新
             context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));


        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("VideoUtils","保存失败:"+e.toString());
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("VideoUtils","保存失败:"+e.toString());
            return null;
        }

        return fileName;
    }

    /**
     * Called when the page asks for fullscreen video. It keeps the view and callback and covers
     * the whole window with them. While one view is showing, a second request is turned down at
     * once through its own callback.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // 1. Stash the current state
        customView = view;

        // 2. Stash the custom view callback
        customViewCallback = callback;

        // 3. Add the custom view to the view hierarchy
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The holder goes into the decor view rather than the layout, so it sits above the toolbar
        // and the WebView.
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(customView,COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);

        // 4. Change the state of the window
        setStatusBarVisibility(false);
        // Fullscreen video is forced to landscape, and hideCustomView switches back to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Ends fullscreen video by showing the status bar, removing the holder and telling the WebView
     * through the stored callback. It returns early when nothing is fullscreen, so repeated calls
     * are harmless.
     */
    private void hideCustomView() {

        // 1. Standard stuff to invoke the callback for a custom view
        if (customView == null) {
            return;
        }

        // 2. Change the state of the window
        setStatusBarVisibility(true);

        // 3. Remove the custom view from the view hierarchy

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // Clearing both fields here lets showCustomView accept the next fullscreen request.
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();

        // 4.将WebView显示出来
        webView.setVisibility(View.VISIBLE);

        //设置屏幕为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Sets or clears FLAG_FULLSCREEN only, using it as the mask. true gives flags 0, which shows
     * the status bar; false sets the flag, which hides it.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Sets up the screen from the Intent extras, loads the page and installs the clients that
     * handle navigation, fullscreen video, location, progress and file choosing.
     */
    @Override
    public void initData() {
        jsObject = new JSObject(this);
        // Top padding equal to the status bar height keeps content from being drawn beneath the
        // status bar.
        baseLl.setPadding(0,StatusBarUtil.getStatusBarHeight(mContext),0,0);
        Log.i("WebActivity","linkUrl:"+getIntent().getStringExtra("linkUrl"));
        // The toolbar and title appear only when isShowTop was set, which the titled starters do
        // for a non-empty title.
        if(getIntent().getBooleanExtra("isShowTop",false)){
            toolbarLl.setVisibility(View.VISIBLE);
            toolbarTitle.setText(getIntent().getStringExtra("title"));
        }else {
            toolbarLl.setVisibility(View.GONE);
        }
        HashMap<String, String> header = new HashMap<>();
        // The same Referer header goes on the first load and, in shouldOverrideUrlLoading, on
        // every later link.
        header.put("Referer","https://portal.example");
        webView.loadUrl(getIntent().getStringExtra("linkUrl"), header);
        // Page scripts reach jsObject under the global name "android".
        webView.addJavascriptInterface(jsObject, "android");
        webView.setWebViewClient(new WebViewClient() {

            // Returns true in every branch, so the app decides every navigation itself. tel: links
            // open the dialer, WeChat and Alipay schemes open those apps, and every other URL is
            // reloaded here with the Referer header.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("XHWebView","shouldOverrideUrlLoading:"+url);
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("weixin://") //微信
                        || url.startsWith("alipays://") //支付宝
                ) {
                    // The payment schemes only work if an app handles them, so a failed launch is
                    // caught and reported in a toast instead of crashing.
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                    }catch (Exception e){
                        showToast("无法启动支付宝应用，请检查支付宝APP是否安装");
                    }
                } else {
                    HashMap<String, String> header = new HashMap<>();
                    header.put("Referer","https://portal.example");
                    view.loadUrl(url, header);
                    if(("jpg").equals(url.split("\\.")[url.split("\\.").length-1].split("\\?")[0])){
                    }
                    return true;
                }
                return true;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            // Supplies an empty full-size frame to show while a video is loading.
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(WebActivity.this);
                frameLayout.setLayoutParams(new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }
            //全屏播放按钮的监听事件
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            //全屏播放退出按钮的监听事件
            public void onHideCustomView() {
                hideCustomView();
            }
            /**
             * 设置网站的icon
             */
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            //询问用户后赋予权限,否则部分新版手机定位功能不可用
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                AlertDialog.build("提示", "网页 " + origin + " 请求获取您的位置信息，是否允许", new AlertListener() {
                    @Override
                    public void onConfirm() {
                        callback.invoke(origin, true, false);
                    }

                    @Override
                    public void onCancel() {
                        callback.invoke(origin, false, false);
                    }
                }).show(getSupportFragmentManager());
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(newProgress==100){
                    progressBar.setVisibility(View.GONE);
                }else {
                    progressBar.setProgress(newProgress);
                }
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadMessage = filePathCallback;

                acceptType = fileChooserParams.getAcceptTypes()[0];
                if (StringUtils.isEmpty(acceptType)) {
                    acceptType = "*/*";
                }
                Log.i(TAG,"acceptType:"+acceptType);
                Log.i(TAG,"isCaptureEnabled:"+fileChooserParams.isCaptureEnabled());
                fileChooserParams.getMode();
                //始终允许多选
                isMultiple = true;
                Log.i(TAG,"isMultiple:"+isMultiple);

                //如果type是图片或者视频，由用户选择是从相机获取还是文件选择
                if(("image").equals(acceptType.split("/")[0])){
                    // Dialog mode 0 is used for images and 1 for videos. Choosing type 1 means the
                    // camera; any other choice opens the file picker.
                    SelectFileTypeDialog.newInstance(new OnSelectFileTypeListener() {
                        @Override
                        public void onSelect(int type) {
                            if(type==1){
                                // The camera is used only if camera, read and write storage
                                // permissions are all granted. Otherwise they are requested with
                                // code 11 for video or 10 for image, and
                                // onRequestPermissionsResult carries on.
                                if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager
                                        .PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                        mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager
                                        .PERMISSION_GRANTED &&ContextCompat.checkSelfPermission
                                        (mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager
                                        .PERMISSION_GRANTED){
                                    requestCamera(acceptType.split("/")[0]);
                                }else {
                                    ActivityCompat.requestPermissions(mContext,
                                            new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.CAMERA,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.MANAGE_EXTERNAL_STORAGE},"video".equals(acceptType.split
                                            ("/")[0])
                                                    ? 11 : 10);
                                }
                            }else {
                                openFile(acceptType);
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling the dialog answers the page with null so its file input
                            // is released.
                            mUploadMessage.onReceiveValue(null);
                        }
                    },0).show(getSupportFragmentManager());
                }else if(("video").equals(acceptType.split("/")[0])){
                    SelectFileTypeDialog.newInstance(new OnSelectFileTypeListener() {
                        @Override
                        public void onSelect(int type) {
                            if(type==1){
                                if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager
                                        .PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                        mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager
                                        .PERMISSION_GRANTED &&ContextCompat.checkSelfPermission
                                        (mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager
                                        .PERMISSION_GRANTED){
                                    requestCamera(acceptType.split("/")[0]);
                                }else {
                                    ActivityCompat.requestPermissions(mContext,
                                            new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                                                    Manifest.permission.CAMERA},"video".equals(acceptType.split
                                            ("/")[0])
                                                    ? 11 : 10);
                                }
                            }else {
                                openFile(acceptType);
                            }
                        }

                        @Override
                        public void onCancel() {
                            mUploadMessage.onReceiveValue(null);
                        }
                    },1).show(getSupportFragmentManager());
                }else {
                    openFile(acceptType);
                }
                return true;
            }

        });
    }

    //打开文件选择器
    private void openFile(String acceptType){
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // 申请单个权限
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    12);
        } else {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType(acceptType);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(isMultiple){
                i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            try {
                // Result code 100 sends the picked files to onActivityResult.
                startActivityForResult(Intent.createChooser(i, "请选择文件"), 100);
            }catch (ActivityNotFoundException e){
                e.printStackTrace();
                showToast("请安装文件管理器");
            }
        }
    }

    //打开摄像头
    private void requestCamera(String type){
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        filePath = FileUtils.getSDPath(mContext) + File.separator+"opo/download" + File.separator +
                format.format(new Date())+"."+(("video").equals(type)?"mp4":"jpg");
        File f = new File(filePath);
        try {
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            // Deleting and recreating the file gives the camera app an existing, empty target.
            if (f.exists()) f.delete();
            f.createNewFile();

            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(mContext,"com.galbevel.opo.fileprovider",f);
            } else {
                uri = Uri.fromFile(f);
            }
            String extra = ("video").equals(type)?MediaStore.ACTION_VIDEO_CAPTURE:MediaStore.ACTION_IMAGE_CAPTURE;
            Intent intent = new Intent(extra);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 101);
        } catch (IOException e) {
            e.printStackTrace();
            if(mUploadMessage!=null){
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.back_iv){
            finish();
        }
    }

    @Override
    protected String[] getPermission() {
        if(getIntent().getBooleanExtra("isNeedPermission", true)){
            return  new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        }else {
            return null;
        }
    }

    @Override
    public void onPermissionAccess(boolean isAllGrand) {
    }

    /**
     * Pending answer to the page's file input. onShowFileChooser sets it, and requests 100 and 101
     * deliver results to it and set it to null.
     */
    private ValueCallback<Uri[]> mUploadMessage;

    @Override
    public void onPermissionDenied() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 10 and 11 came from the camera choice; 11 restarts the camera for video and 10 for
        // a photo.
        if(requestCode==10||requestCode==11){
            if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager
                    .PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager
                    .PERMISSION_GRANTED &&ContextCompat.checkSelfPermission
                    (mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager
                    .PERMISSION_GRANTED){
                requestCamera(requestCode==11?"video":"image");
            }else {
                mUploadMessage.onReceiveValue(null);
                AlertDialog.build("提示", "当前相机及读取文件权限未开启，是否前往开启", new AlertListener() {
                    @Override
                    public void onConfirm() {
                        Utils.settingPermissionActivity(mContext);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager());
            }
        }
        if(requestCode==12){
            if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                mUploadMessage.onReceiveValue(null);
                AlertDialog.build("提示", "当前读取文件权限未开启，是否前往开启", new AlertListener() {
                    @Override
                    public void onConfirm() {
                        Utils.settingPermissionActivity(mContext);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager());
            }else {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType(StringUtils.isEmpty(acceptType)?"*/*":acceptType);
                i.addCategory(Intent.CATEGORY_DEFAULT);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if(isMultiple){
                    i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
                try {
                    startActivityForResult(Intent.createChooser(i, "请选择文件"), 100);
                }catch (ActivityNotFoundException e){
                    e.printStackTrace();
                    showToast("请安装文件管理器");
                }
            }
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.darkMode(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG,"onActivityResult,requestCode:"+requestCode+";resultCode:"+resultCode);
        // Picker result. A null Intent or a cancel answers null. Several picks come in ClipData,
        // so three files give a three-URI array; a single pick may arrive only as the data string.
        if(requestCode==100) {
            if(mUploadMessage==null){
                return;
            }
            if(data==null){
                mUploadMessage.onReceiveValue(null);
                return;
            }
            if(resultCode==RESULT_OK){
                if(isMultiple){
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                Uri[] results = null;
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        results[i] = uri;
                    }
                } else if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
                mUploadMessage.onReceiveValue(results);
            }else {
                    Uri result = data == null || resultCode != RESULT_OK ? null
                            : data.getData();
                    mUploadMessage.onReceiveValue(new Uri[]{result});
                }
            }else {
                mUploadMessage.onReceiveValue(null);
            }
            mUploadMessage = null;
        }else if(requestCode==101) {
            if(resultCode==RESULT_OK){
                if(("video").equals(acceptType.split("/")[0])){
                    mUploadMessage.onReceiveValue(new Uri[]{getImageContentUri(mContext, new File(filePath), "video")});
                }else {
                    mUploadMessage.onReceiveValue(new Uri[]{getImageContentUri(mContext, new File(BitmapUtils.saveBitmap
                            (mContext, DateUtil.getCurrentDateString("yyyyMMDDHHmmss") + ".jpg",
                                    BitmapUtils.compressBitmap(BitmapUtils.getImageFromPath(filePath), 1000,
                                            1000))),acceptType.split("/")[0])});
                }
            }else{
                mUploadMessage.onReceiveValue(null);
            }
            mUploadMessage = null;
        }else if (requestCode==10){
            if(resultCode==RESULT_OK){
                requestCamera("image");
            }else{
                //若失败重新设置参数
                if(mUploadMessage!=null){
                    mUploadMessage.onReceiveValue(null);
                }
            }
        }else if (requestCode==11){
            if(resultCode==RESULT_OK){
                requestCamera("video");
            }else{
                //若失败重新设置参数
                if(mUploadMessage!=null){
                    mUploadMessage.onReceiveValue(null);
                }
            }
        }

        //扫码
        if(requestCode==1) {
            // Scan result code 1 with text calls the page's onLoadQr. JSONObject.quote turns the
            // text into a JavaScript string literal with quotes and backslashes escaped. Result
            // code 2 calls onScanQrCancel.
            if(resultCode==1&&!StringUtils.isEmpty(data.getStringExtra("data"))){
                webView.loadUrl("javascript:onLoadQr("+JSONObject.quote(data.getStringExtra("data"))+")");
            }
            if(resultCode==2){
                webView.loadUrl("javascript:onScanQrCancel()");
            }
        }

        //扫码，结果以base64传给页面
        if(requestCode==2){
            // Encodes the scan text's UTF-8 bytes as base64 so it fits inside the single-quoted
            // literal; for example "a'b" becomes "YSdi". The page has to decode it.
            if(resultCode==1&&!StringUtils.isEmpty(data.getStringExtra("data"))){
                try {
                    webView.loadUrl("javascript:onLoadPosQr('"+java.util.Base64.getEncoder().encodeToString(data.getStringExtra("data").getBytes("UTF-8"))+"')");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if(resultCode==2){
                webView.loadUrl("javascript:onScanQrCancel()");
            }
        }
    }

    /**
     * Returns a MediaStore content URI for a file. It first looks for a row whose DATA column
     * equals the absolute path, so id 42 gives ".../images/media/42". If there is no row but the
     * file exists, it inserts one and returns that URI; if the file is missing, it returns null.
     * "image" uses the Images table and any other type uses Video.
     */
    public static Uri getImageContentUri(Context context, java.io.File imageFile,String fileType) {
        if(("image").equals(fileType)){
            String filePath = imageFile.getAbsolutePath();
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
                    new String[] { filePath }, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                cursor.close();
                Uri baseUri = Uri.parse("content://media/external/images/media");
                return Uri.withAppendedPath(baseUri, "" + id);
            } else {
                if (cursor != null) cursor.close();
                if (imageFile.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    return context.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    return null;
                }
            }
        }else {
            String filePath = imageFile.getAbsolutePath();
            Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[] { MediaStore.Video.Media._ID }, MediaStore.Video.Media.DATA + "=? ",
                    new String[] { filePath }, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                cursor.close();
                Uri baseUri = Uri.parse("content://media/external/videos/media");
                return Uri.withAppendedPath(baseUri, "" + id);
            } else {
                if (cursor != null) cursor.close();
                if (imageFile.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.DATA, filePath);
                    return context.getContentResolver().insert(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    return null;
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public boolean isInitCheck() {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    hideCustomView();
                } else if (webView.canGoBack()) {
                    webView.goBack();//返回上一页面
                }else {
                    finish();
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
