/*
 * Exposes native actions to the web page hosted by one WebActivity through the Android WebView
 * JavaScript bridge. Each @JavascriptInterface method turns a page call into native work on that
 * activity: starting screens, sharing through the WeChat open SDK, downloading files, checking
 * permissions, opening other apps or switching the current org. Session state lives in
 * AppApplication (token, refresh time, current org, user), and several methods read or change it.
 * Scans and URL-scheme launches are started with startActivityForResult using request codes 1, 2
 * and 202. Their results therefore go to the activity's onActivityResult rather than back to the
 * script.
 */
package com.galbevel.opo.ui.view;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.event.ChangeRoleEvent;
import com.galbevel.opo.bean.resp.UserResp;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.config.Constants;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.dialog.ShareDialog;
import com.galbevel.opo.ui.login.LoginActivity;
import com.galbevel.opo.ui.qrcode.QrcodeActivity;
import com.galbevel.opo.ui.tour.StoreTourEditActivity;
import com.galbevel.opo.utils.DownloadUtils;
import com.galbevel.opo.utils.HttpClient;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.Utils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS交互
 */
public class JSObject {

    /**
     * Set by the first back() call and never reset, so finish() runs at most once for this object.
     */
    private boolean isFinish;
    /**
     * Every bridge method starts intents from this activity, shows toasts on it or reads its
     * package manager.
     */
    public WebActivity mContext;

    public JSObject(WebActivity context) {
        this.mContext = context;
    }

    /**
     * 退出登录
     */
    @JavascriptInterface
    public void logout() {
        // The stored token is cleared before the login screen opens; this activity itself is not
        // finished here.
        AppApplication.getInstance().setToken("");
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * 返回操作
     */
    @JavascriptInterface
    public void back() {

        // Later calls return at once because isFinish stays true for the life of this object.
        if(isFinish)return;
        isFinish = true;
        mContext.finish();
    }

    /**
     * 进入二维码扫描，结果通过 onActivityResult 返回
     */
    @JavascriptInterface
    public void toQr() {
        Intent intent = new Intent(mContext, QrcodeActivity.class);
        // Marks the launch as coming from the web page; the scan result comes back to the activity
        // under request code 1.
        intent.putExtra("isFromWeb", true);
        mContext.startActivityForResult(intent, 1);
    }

    /**
     * 进入二维码扫描，只允许门店身份进入POS激活
     */
    @JavascriptInterface
    public void toPosQr() {
        // Precondition: a current org must be set, since getNatureCode() is called on it directly.
        OrgVO org = AppApplication.getInstance().getOrg();
        // Only a nature code of exactly "store" may go on to POS activation.
        if (!"store".equals(org.getNatureCode())){
            mContext.showToast("不是门店身份，无法进行POS激活");
            return;
        }
        Intent intent = new Intent(mContext, QrcodeActivity.class);
        intent.putExtra("isFromWeb", true);
        // type 1 and request code 2 tell this scan apart from the plain one started by toQr().
        intent.putExtra("type", 1);
        mContext.startActivityForResult(intent, 2);
    }

    /**
     * 进入二维码扫描，不返回结果
     */
    @JavascriptInterface
    public void toNormalQr() {
        // Started without isFromWeb and without a request code, so no result returns to the web
        // activity.
        Intent intent = new Intent(mContext, QrcodeActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 巡店通知修改消息跳转
     * @param id 消息ID
     */
    @JavascriptInterface
    public void toEditTour(String id) {
        Intent intent = new Intent(mContext, StoreTourEditActivity.class);
        intent.putExtra("id",id);
        mContext.startActivity(intent);
    }

    /**
     * 获取token
     * @return token
     */
    @JavascriptInterface
    public String getToken() {
       // A refresh is tried only once the current time reaches the stored refresh time. For
       // example, with refreshTime 1000 and now 999, the cached token is returned unchanged. The
       // request runs synchronously on the bridge thread, so the calling script waits for it.
       if (System.currentTimeMillis() >= AppApplication.getInstance().getRefreshTime()) {
            try {
                String rst = HttpClient.doGet(ServerUrl.REFRESH_LOGIN);
                UserResp resp = new Gson().fromJson(rst, UserResp.class);
                // Only status 1 replaces the token; any other status, or any exception while
                // requesting or parsing, leaves the old token to be returned.
                if (resp.getStatus() == 1) {
                    AppApplication.getInstance().setToken(resp.getData().getSessionKey());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return AppApplication.getInstance().getToken();
    }

    /**
     * 发送图片到微信
     * @param targetSceneType 发送类型 0 好友 1 朋友圈
     */
    @JavascriptInterface
    public void shareImg(int targetSceneType, String img) {
        // The third argument false turns off the SDK's signature check.
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, Constants.wx_appid, false);
        // The image sent is the app launcher icon decoded from resources.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        WXImageObject wxImage = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImage;
        int THUMB_SIZE = 150;
        // The thumbnail is scaled to 150 by 150 pixels from the full bitmap, so this scaling has
        // to happen before bmp is recycled on the next line.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "img" followed by the current millis, so each request gets a
        // distinct id.
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Any value other than 0 or 1 leaves req.scene at its default value.
        switch (targetSceneType) {
            case 0:
                //发送到会话
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 1:
                //发送到朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        wxapi.sendReq(req);
    }

    /**
     * 分享网页
     * @param targetSceneType 0 好友 1 朋友圈
     * @param iconUrl 图片网络地址
     * @param title 标题
     * @param description 描述
     * @param myUrl 跳转地址
     */
    @JavascriptInterface
    public void shareWeb(int targetSceneType, String iconUrl, final String title, final String description,
                         final String myUrl) {
        //使用Glide加载图片
        mContext.runOnUiThread(() -> Glide.with(mContext).load(iconUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            // Glide must be started on the main thread, while bridge calls arrive on another
            // thread, hence runOnUiThread. The WeChat request is built only in this callback, so
            // nothing is sent if the icon never loads.
            @Override
            public void onResourceReady(Bitmap bmp, GlideAnimation<? super Bitmap> glideAnimation) {
                final IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, Constants.wx_appid, false);

                //初始化一个WXWebpageObject，填写url
                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = myUrl;

                //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                WXMediaMessage msg = new WXMediaMessage(webPage);
                msg.title = title;
                msg.description = description;
                int THUMB_SIZE = 150;
                // The loaded bitmap is not recycled here, unlike in shareImg, because Glide
                // manages it.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                //压缩图片
                msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction id is "webpage" followed by the current millis.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                switch (targetSceneType) {
                    case 0:
                        //发送到会话
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        break;
                    case 1:
                        //发送到朋友圈
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        break;
                }

                wxapi.sendReq(req);
            }
        }));
    }

    /**
     * Decodes two base64 images and passes them, with the text fields and wxApp, to ShareDialog.
     * Each decode is caught on its own, so a string that fails to decode leaves only that bitmap
     * null. decodeByteArray also returns null for bytes that are not an image.
     */
    @JavascriptInterface
    public void share(String courseBase64,String base64,final String title,final String description,final String myUrl,String wxApp) {
        Bitmap courseBpm = null;
        try {
            byte[] input = Base64.decode(courseBase64, Base64.DEFAULT);
            courseBpm = BitmapFactory.decodeByteArray(input, 0, input.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bitmap bitmap = null;
        try {
            byte[] input = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(input, 0, input.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is attached through the activity's support fragment manager.
        ShareDialog.newInstance(courseBpm,bitmap,title,description,myUrl,wxApp,mContext).show(mContext.getSupportFragmentManager());
    }

    /**
     * Same as the six-argument share, except that wxApp is passed to the dialog as null.
     */
    @JavascriptInterface
    public void share(String courseBase64,String base64,final String title,final String description,final String myUrl) {
        Bitmap courseBpm = null;
        try {
            byte[] input = Base64.decode(courseBase64, Base64.DEFAULT);
            courseBpm = BitmapFactory.decodeByteArray(input, 0, input.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bitmap bitmap = null;
        try {
            byte[] input = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(input, 0, input.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShareDialog.newInstance(courseBpm,bitmap,title,description,myUrl,null,mContext).show(mContext.getSupportFragmentManager());
    }



    @JavascriptInterface
    public void download(String url) {
        // An empty extension and "Y" mean the file keeps its url name and the result toast is
        // shown.
        download(url, "", "Y");
    }

    @JavascriptInterface
    public void download(String url,String fileName,String msg) {
        //指定的文件路径
        String filePath = "opo/download/";
        // The toast shows when msg is empty or exactly "Y"; any other value, such as "N",
        // suppresses it. Files go under the relative folder opo/download/.
        downloadFile(url, filePath, fileName,StringUtils.isEmpty(msg) || "Y".equals(msg));
    }

    /**
     * 下载文件
     * @param url 文件地址
     * @param fileFolderPath 保存到手机上的目录
     * @param fileName 追加到文件名后的扩展名
     * @param isShowResult 是否显示下载结果
     */
    private void downloadFile(String url,String fileFolderPath, String fileName,boolean  isShowResult)
    {
        //文件名
        String suffix = url.substring(url.lastIndexOf("/")+1);
        // The saved name is the last url segment plus the optional extension. For example,
        // ".../files/report" with fileName "pdf" gives "report.pdf", and an empty fileName keeps
        // "report". A url with no slash keeps the whole url, since lastIndexOf returns -1 and
        // substring starts at 0.
        fileName = suffix + (StringUtils.isEmpty(fileName) ? "" : "." + fileName);

        //下载完成回调
        DownloadUtils downloadUtil = new DownloadUtils(url, (resp, path) -> {
            // The toast goes to whichever activity is current when the download finishes, which
            // need not be this web activity.
            if(isShowResult) AppApplication.getInstance().getCurretActivity().showToast("下载成功，文件路径："+ path);
        });
        downloadUtil.getRequest(fileFolderPath, fileName);
    }

    /**
     * 申请权限
     * @param permission 权限标志 camera 相机 read 读取sdcard write 写sdcard location 定位权限
     * @return 有没有这个权限
     */
    @JavascriptInterface
    public boolean getPermission(String permission) {
        // Each known key maps to one Android permission and is checked with the second argument
        // true. Unknown keys return false without any check, and a null key throws, as a String
        // switch does.
        switch (permission) {
            case "camera":
                return mContext.verifyOneStoragePermissions(Manifest.permission.CAMERA, true);
            case "read":
                return mContext.verifyOneStoragePermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        true);
            case "write":
                return mContext.verifyOneStoragePermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        true);
            case "location":
                return mContext.verifyOneStoragePermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                        true);
            default:
                return false;
        }
    }

    private static final int THUMB_SIZE = 150 ;

    /**
     * 是否已经安装百度地图
     */
    @JavascriptInterface
    public boolean hasBdMapApp() {
        Intent intent = new Intent();
        // Coordinates 0,0 are never navigated to; the intent is only resolved against that
        // package, never started.
        intent.setData(Uri.parse("baidumap://map/direction?region=city&destination=latlng:" + 0 + "," + 0 + "|name:目的地名称&mode=driving"));
        intent.setPackage("com.baidu.BaiduMap");
        //如果没有相关应用返回null
        return intent.resolveActivity(mContext.getPackageManager()) != null;
    }

    /**
     * 跳转百度地图进行导航
     */
    @JavascriptInterface
    public void toBdMap(double lat, double lng, String name) {
        Intent intent = new Intent();
        // lat and lng are joined with Double.toString, e.g. 31.2 and 121.5 give latlng:31.2,121.5.
        intent.setData(Uri.parse("baidumap://map/direction?region=city&destination=latlng:" + lat + "," + lng + "|name:" + name + "&mode=driving"));
        intent.setPackage("com.baidu.BaiduMap");
        //如果没有相关应用返回null
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        } else {
            mContext.showToast("未安装百度地图APP，请先前往应用市场进行下载安装");
        }
    }

    /**
     * 是否已经安装高德地图
     */
    @JavascriptInterface
    public boolean hasAMapApp() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // No package is set here, unlike the baidumap check, so any app that handles the amapuri
        // scheme makes this return true.
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=app名称&dlat=0&dlon=0&dname=目的地名称&dev=0&t=0");
        intent.setData(uri);
        // 如果没有相关应用返回null
        return intent.resolveActivity(mContext.getPackageManager()) != null;
    }

    /**
     * 跳转高德地图进行导航
     */
    @JavascriptInterface
    public void toAMap(double lat, double lng, String name) {

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Coordinates go in as separate dlat and dlon values, e.g. lat 31.2 and lng 121.5 give
        // dlat=31.2&dlon=121.5.
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=示例经营&dlat=" + lat + "&dlon=" + lng + "&dname=" + name + "&dev=0&t=0");
        intent.setData(uri);

        // 如果没有相关应用返回null
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        } else {
            mContext.showToast("未安装高德地图APP，请先前往应用市场进行下载安装");
        }
    }

    /**
     * 分享
     * @param imgBase64 以base64形式传接图片base64
     * @param title 标题
     * @param description 子标题描述
     * @param myUrl 分享网址
     */
    @JavascriptInterface
    public void share(String imgBase64, final String title, final String description, final String myUrl) {
        // Single-image variant: the dialog gets null for the course image and for wxApp.
        Bitmap bitmap = null;
        try {
            byte[] input = Base64.decode(imgBase64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(input, 0, input.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShareDialog.newInstance(null,bitmap,title,description,myUrl,null,mContext).show(mContext.getSupportFragmentManager());
    }

    /**
     * 修改登录人（节点）
     * @param orgId  节点ID
     */
    @JavascriptInterface
    public void changeOrg(int orgId) {
        OrgVO targetOrg = null;
        // find is set together with targetOrg, so the flag alone tells whether the loop matched;
        // an empty org list ends in the toast.
        boolean find = false;
        // The first org whose id equals orgId wins; later duplicates are never reached.
        for(OrgVO org : AppApplication.getInstance().getUser_2().get_org())
        {
            if(org.getId() == orgId) {
                targetOrg = org;
                find = true;
                break;
            }
        }
        if(!find) {
            mContext.showToast("未查询到该节点");
            return;
        }
        // The org is stored before the event is posted, so subscribers that read getOrg() see the
        // new value.
        AppApplication.getInstance().setOrg(targetOrg);

        EventBus.getDefault().post(new ChangeRoleEvent());
    }

    @JavascriptInterface
    public void openUrl(String url) {
        // An empty url only shows a toast and starts nothing.
        if (StringUtils.isEmpty(url)){
            mContext.showToast("跳转地址不能为空");
        }
        else{
            Uri openUrl = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW,openUrl);
            mContext.startActivity(intent);
        }
    }

    private String buildTransaction(final String type) {
        // A null type gives the bare millis string; otherwise the type is put in front of the
        // millis.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 跳转小程序
     * @param json 包含以下字段 userName path miniProgramType
     */
    @JavascriptInterface
    public void launchMiniProgram(String json) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, Constants.wx_appid);

        // getString and getInt throw JSONException for a missing key or a non-numeric
        // miniProgramType. The request is therefore sent only when all three fields parse;
        // otherwise the toast shows.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        try {
            JSONObject jsonObject = new JSONObject(json);
            req.userName = jsonObject.getString("userName"); // 填小程序原始id
            req.path = jsonObject.getString("path");   // 填小程序页面路径
            req.miniprogramType = jsonObject.getInt("miniProgramType");   // 填0则为跳转正式版小程序
            api.sendReq(req);
        } catch (JSONException e) {
            mContext.showToast("传参格式不正确");
        }
    }

    /**
     * 判断是否有应用能打开该Url
     * @return 是否有
     */
    @JavascriptInterface
    public boolean checkAppInstalled(String pkg) {
        try {
            // The argument is parsed as a URI, not looked up as a package name. The result is true
            // when some activity can view it, and false if anything throws, such as for a null
            // argument.
            Uri builtUri = Uri.parse(pkg).buildUpon().build();
            Intent intent = new Intent("android.intent.action.VIEW", builtUri);
            return intent.resolveActivity(mContext.getPackageManager()) != null;
        }
        catch (Exception e)   {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * UrlScheme跳转应用
     * @param jumpAppUrl 跳转的UrlScheme
     * @return 是否跳转成功
     */
    @JavascriptInterface
    public boolean launchAppWithUrlScheme(String jumpAppUrl) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(jumpAppUrl));
            // true means only that a resolving activity was found and its start was issued;
            // request code 202 routes any result to the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivityForResult(intent, 202);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 打开企业微信
     * @param jumpAppUrl 打开企业微信的Url
     */
    @JavascriptInterface
    public void launchWeWork(String jumpAppUrl) {
        // Installation is checked first. The intent then targets one fixed activity in
        // com.tencent.wework with the given url as its data, and a failed start shows a toast
        // instead of propagating.
        if(isWeWorkInstalled(mContext)) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.tencent.wework", "com.tencent.wework.launch.AppSchemeLaunchActivity"));
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(jumpAppUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
            catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext,"跳转失败",Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(mContext,"未安装企业微信",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断是否安装了企业微信
     * @param context 上下文
     * @return 是否安装了企业微信
     */
    public static boolean isWeWorkInstalled(Context context) {
        boolean isInstalled = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is absent; flags 0 asks
            // for no extra detail, since only existence matters.
            packageManager.getPackageInfo("com.tencent.wework", 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }


}
