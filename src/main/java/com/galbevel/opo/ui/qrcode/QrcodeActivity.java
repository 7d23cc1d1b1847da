/*
 * Runs a camera scanning screen that reads QR and other codes, either from a live preview or from
 * a gallery image, and routes the decoded text by scan mode. Once the base class reports camera
 * permission, onPermissionAccess creates a CameraOperation and a surface callback. The camera
 * opens on the SurfaceView, and a CommonHandler runs decoding. Decoded text reaches handleResult,
 * which either returns it to a calling web page or passes it to handleSearchResult or handleCarAct
 * for a web page, a login screen or a server lookup. Two flags shape the lifecycle: isShow records
 * whether the preview surface exists, and scanResultView.hasScaned records that a result is on
 * screen.
 */
package com.galbevel.opo.ui.qrcode;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.android.volley.Request;
import com.blankj.utilcode.util.ScreenUtils;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.component.tab.ViewPagerIndicator;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseCheckPermissionActivity;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.ui.dialog.EditQrcodeDialog;
import com.galbevel.opo.ui.view.scan.CameraOperation;
import com.galbevel.opo.ui.view.scan.CommonHandler;
import com.galbevel.opo.ui.view.scan.ScanResultView;
import com.galbevel.opo.utils.CacheUtils;
import com.galbevel.opo.utils.DensityUtil;
import com.galbevel.opo.utils.StatusBarUtil;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.Utils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanFrame;
import com.huawei.hms.ml.scan.HmsScanFrameOptions;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The camera, the decoding handler and the surface callback are created only after permission is
 * granted, so before then cameraOperation, handler, surfaceHolder and surfaceCallBack are all
 * null.
 */
public class QrcodeActivity extends BaseCheckPermissionActivity implements View.OnClickListener {
    //扫描线从上往下移动的动画
    public ObjectAnimator animator;
    /**
     * Spacing between the first two pointers at the last multi-touch event, kept so each move can
     * be compared with it to choose the zoom direction.
     */
    private float oldDist;
    private CameraOperation cameraOperation;
    /**
     * Built lazily by initCamera or scanAgain, and quit and nulled in onPause and onDestroy, so a
     * null value means decoding is stopped.
     */
    private CommonHandler handler;
    /**
     * True while the preview surface exists and the camera has been opened for it. It is set by
     * surfaceCreated or by the delayed block in onPermissionAccess, and cleared by
     * surfaceDestroyed.
     */
    private boolean isShow;
    private SurfaceHolder surfaceHolder;
    private SurfaceCallBack surfaceCallBack;
    public static final int GENERATE = 2;
    public static final int DECODE = 1;
    public static final int NORMAL = 0;
    /**
     * The active scan mode, compared against NORMAL and the CAR_ACT to INSURANCE constants.
     * initData seeds it from the "type" extra, and each indicator selection replaces it.
     */
    private int type = NORMAL;
    public static final String DECODE_MODE = "decode_mode";
    //扫描结果显示框
    @BindView(R.id.scan_result_view)
    public ScanResultView scanResultView;
    //二维码扫描全屏
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    //用来预览的SurfaceView
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    //导航条
    @BindView(R.id.horizontal_scrollview)
    ViewPagerIndicator horizontalScrollview;
    @BindView(R.id.bottom_ll)
    RelativeLayout bottomLl;
    //页面返回按钮
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.more_iv)
    ImageView moreIv;
    //输入按钮
    @BindView(R.id.edit_ll)
    LinearLayout editLl;
    //扫描动画
    @BindView(R.id.scan_line_view)
    View scanLineView;
    //从相册里面获取二维码图片来识别
    @BindView(R.id.album_ll)
    LinearLayout albumLl;
    @BindView(R.id.lamp_ll)
    LinearLayout lampLl;
    @BindView(R.id.lamp_tv)
    TextView lampTv;
    /**
     * Torch state kept only in this field, never read back from the camera, so the lamp button
     * flips between off and torch from this value alone.
     */
    public boolean isOpenLamp=false;
    /**
     * 扫描结果的key
     */
    public static final String SCAN_RESULT = "scanResult";
    /**
     * 产品激活页面
     */
    public static final int CAR_ACT = 1;
    /**
     * 查车页面
     */
    public static final int CAR_CODE = 2;
    /**
     * 车辆补赔页面
     */
    public static final int CAR_COMPENSATION = 3;
    /**
     * 保养反馈页面
     */
    public static final int INSURANCE = 4;
    public static final int CAMERA_REQ_CODE = 111;
    public static final int DEFINED_CODE = 222;
    public static final int BITMAP_CODE = 333;
    /**
     * Passed as the mode of every CommonHandler created in this class.
     */
    public static final int MULTIPROCESSOR_SYN_CODE = 444;
    public static final int MULTIPROCESSOR_ASYN_CODE = 555;
    public static final int GENERATE_CODE = 666;
    public static final String RESULT = "SCAN_RESULT";

    /**
     * Stops decoding first, then the preview, then the animation. The surface callback is removed
     * only while no surface exists, so a surfaceCreated arriving while paused cannot open the
     * camera; onResume attaches it again.
     */
    @Override
    protected void onPause() {
        if (this.handler != null) {
            // Nulling after quit lets scanAgain and initCamera tell that a fresh handler must be
            // built after resume.
            this.handler.quit();
            this.handler = null;
        }
        if (this.cameraOperation != null) {
            this.cameraOperation.stopPreview();
        }
        if (animator != null) {
            animator.cancel();
        }
        Log.i(TAG, "isShow:" + isShow);
        Log.i(TAG, "surfaceHolder:" + surfaceHolder);
        Log.i(TAG, "surfaceCallBack:" + surfaceCallBack);
        if (!isShow && surfaceHolder != null && surfaceCallBack != null) {
            surfaceHolder.removeCallback(surfaceCallBack);
        }
        super.onPause();
    }

    /**
     * While a result is showing, back returns to scanning instead of leaving. Otherwise a caller
     * that set isFromWeb receives result code 2 with an empty intent before the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (scanResultView.hasScaned) {
            scanAgain();
        } else {
            if (getIntent().getBooleanExtra("isFromWeb", false)) {
                setResult(2, new Intent());
            }
            super.onBackPressed();
        }
    }

    /**
     * Releases the handler, the animator and the camera through CameraOperation. The callback is
     * detached under the same no-surface condition as in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            this.handler.quit();
            this.handler = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (cameraOperation != null) {
            cameraOperation.close();
        }
        if (!isShow && surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallBack);
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.darkMode(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    /**
     * Choosing a mode on the indicator updates type and shows the manual-input button only for
     * modes other than NORMAL. Any scroll of the indicator hides moreIv, and nothing in this class
     * shows it again.
     */
    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
        horizontalScrollview.setOnSelectItemListener(type -> {
            this.type = type;
            if (type == NORMAL) {
                editLl.setVisibility(View.GONE);
            } else {
                editLl.setVisibility(View.VISIBLE);
            }
        });
        horizontalScrollview.setOnScrollChangeListener(new View.OnScrollChangeListener(){
            @Override
            public void onScrollChange( View view, int i, int i1, int i2, int i3) {
                moreIv.setVisibility(View.GONE);
            }
        });
        editLl.setOnClickListener(this);
        lampLl.setOnClickListener(this);
        albumLl.setOnClickListener(this);
    }

    private void hideStatusBar() {
        // 布局延伸到导航栏区域
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * 全屏显示，布局延伸到导航栏区域
     */
    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * The animator moves the scan line from 0 down by the screen height minus 350dp, taking 3
     * seconds per pass and restarting at the top. For example, if 350dp converts to 1050px on a
     * screen 1920px tall, the line travels 870px.
     */
    @Override
    public void initData() {
        hideSystemUI();
        scanResultView.qrcodeActivity = this;
        animator = ObjectAnimator.ofFloat(scanLineView, "translationY",
                0,
                ScreenUtils.getScreenHeight() - DensityUtil.dip2px(mContext, 350));
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        type = getIntent().getIntExtra("type", NORMAL);
        // A full-screen layout is used when the screen was opened from a web page or the
        // organisation's nature code is not "store". In that case the content margins are removed,
        // the bottom indicator is hidden, and the album and edit buttons sit 30dp in from the side
        // and 50dp up from the bottom. Otherwise the five-label indicator is configured instead.
        if (getIntent().getBooleanExtra("isFromWeb", false) || !"store".equals(AppApplication.getInstance().getOrg().getNatureCode())) {
            //隐藏导航栏，调整二维码全屏，更改相关view布局
            RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();
            frameLayoutParams.setMargins(0, 0, 0, 0);
            contentFrame.setLayoutParams(frameLayoutParams);
            //隐藏底部导航条
            bottomLl.setVisibility(View.GONE);
            RelativeLayout.LayoutParams albumParams = (RelativeLayout.LayoutParams) albumLl.getLayoutParams();
            albumParams.setMargins(0, 0, DensityUtil.dip2px(mContext, 30), DensityUtil.dip2px(mContext, 50));
            albumLl.setLayoutParams(albumParams);
            //通用扫码时隐藏手动输入
            if (type == NORMAL) {
                editLl.setVisibility(View.GONE);
            } else {
                editLl.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams editParams = (RelativeLayout.LayoutParams) editLl.getLayoutParams();
                editParams.setMargins(DensityUtil.dip2px(mContext, 30), 0, 0, DensityUtil.dip2px(mContext, 50));
                editLl.setLayoutParams(editParams);
            }
        } else {
            horizontalScrollview.setTextSize(15);
            horizontalScrollview.setSelectTextColor(mContext.getResources().getColor(R.color.blue));
            horizontalScrollview.setUnSelectTextColor(mContext.getResources().getColor(R.color.white));
            horizontalScrollview.setParams(DensityUtil.dip2px(mContext, 20), 0, new String[]
                    {"通用扫码", "POS销售", "验证码查询", "车辆补赔", "保养反馈"}, null, false, R.drawable.background_blue);
            // Selects the tab for the incoming type, so the tab order and the type values have to
            // match.
            horizontalScrollview.onPageSelected(type);
            if (type == NORMAL) {
                editLl.setVisibility(View.GONE);
            } else {
                editLl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Calls stopScanLine first, so the animator is cancelled before it starts again and never runs
     * twice. It then unlocks mode switching and shows the controls, with the edit button shown
     * only outside NORMAL mode.
     */
    private void animateScanLine() {
        stopScanLine();
        horizontalScrollview.setSelectable(true);
        if (type == NORMAL) {
            editLl.setVisibility(View.GONE);
        } else {
            editLl.setVisibility(View.VISIBLE);
        }
        albumLl.setVisibility(View.VISIBLE);
        lampLl.setVisibility(View.VISIBLE);
        scanLineView.setVisibility(View.VISIBLE);
        if (animator != null) {
            animator.start();
        }
    }

    /**
     * 停止扫描动画
     */
    public void stopScanLine() {
        horizontalScrollview.setSelectable(false);
        if (animator != null) {
            animator.cancel();
        }
        editLl.setVisibility(View.GONE);
        albumLl.setVisibility(View.GONE);
        lampLl.setVisibility(View.GONE);
        scanLineView.setVisibility(View.GONE);
    }

    /**
     * If the surface already exists, the camera reopens directly. Otherwise the callback removed
     * in onPause is attached again, and surfaceCreated opens the camera. Before permission is
     * granted, surfaceHolder is null and neither branch runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!scanResultView.hasScaned) {
            animateScanLine();
        }
        if (isShow) {
            initCamera();
        } else if (surfaceHolder != null && surfaceCallBack != null) {
            surfaceHolder.addCallback(surfaceCallBack);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_ll:
                // Manual input and the album button are ignored while a result is on screen.
                if (scanResultView.hasScaned) {
                    return;
                }
                //手动输入二维码弹窗
                EditQrcodeDialog.newInstance(type, (typeId, content) -> {
                    // The dialog callback reads the type field when it fires. In CAR_ACT mode the
                    // typed content is sent as typeContent with typeId and an empty scanContent.
                    // Every other mode goes through handleSearchResult with isFromScan false, so
                    // the qrcode= and slash trimming is skipped.
                    if (type == CAR_ACT) {
                        handleCarAct(typeId, "", content);
                    } else {
                        handleSearchResult(content, false);
                    }
                }).show(getSupportFragmentManager());
                break;

            case R.id.back_iv:
                if (scanResultView.hasScaned) {
                    scanAgain();
                } else {
                    if (getIntent().getBooleanExtra("isFromWeb", false)) {
                        setResult(2, new Intent());
                    }
                    finish();
                }
                break;

            case R.id.album_ll:
                if (scanResultView.hasScaned) {
                    return;
                }
                // Without read access, an explanation dialog appears first. Confirming asks for
                // the permissions with request code 902, which onRequestPermissionsResult answers
                // by opening the picker. Cancelling does nothing.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.build("提示", "示例应用将会访问你的手机存储空间，用于选择二维码图片扫描", new AlertListener() {
                        @Override
                        public void onConfirm() {
                            int REQ_CODE = 902;
                            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQ_CODE);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(getSupportFragmentManager());
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Request code 101 is the one onActivityResult matches to decode the picked
                    // image.
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.lamp_ll:
                // The torch needs an open camera. When either cameraOperation or its camera is
                // null, the tap is ignored and isOpenLamp keeps its value.
                if (cameraOperation == null || cameraOperation.camera == null) {
                    break;
                }
                if(isOpenLamp){
                    Camera camera=cameraOperation.camera;
                    Camera.Parameters param = camera.getParameters();
                    param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(param);
                    lampTv.setText("开启闪光灯");
                    isOpenLamp=false;
                }else{
                    Camera camera=cameraOperation.camera;
                    Camera.Parameters param = camera.getParameters();
                    param.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(param);
                    lampTv.setText("关闭闪光灯");
                    isOpenLamp=true;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Every decoded string enters here. A web caller in NORMAL mode gets the raw text with result
     * code 1, and the screen closes. In CAR_ACT mode the text is posted as scanContent. For any
     * other mode from a web caller nothing happens, and the result view stays up. Callers that are
     * not web pages go to handleSearchResult as scanned input.
     */
    public void handleResult(String data) {
        Log.i("handleResult", data);
        if (getIntent().getBooleanExtra("isFromWeb", false)) {
            if (type == NORMAL) {
                Intent intent = new Intent();
                intent.putExtra("data", data);
                setResult(1, intent);
                finish();
            } else if (type == CAR_ACT) {
                handleCarAct("", data, "");
            }

        } else {
            handleSearchResult(data, true);
        }
    }

    private void handleSearchResult(String content, boolean isFromScan) {
        // Text that begins with "qrlogin" in NORMAL mode, whether scanned or typed, opens the
        // login screen and ends this one before any other handling.
        if (content.indexOf("qrlogin") == 0 && type == NORMAL) {
            Intent intent = new Intent(mContext, QrcodeLoginActivity.class);
            intent.putExtra("content", content);
            startActivity(intent);
            finish();
            return;
        }
        if (isFromScan) {
            if (type != NORMAL && type != CAR_ACT) {
                if (content.contains("qrcode=")) {
                    content = content.substring(content.lastIndexOf("qrcode=") + "qrcode=".length());
                } else {
                    String[] split = content.split("/");
                    if (split.length > 1) {
                        content = content.substring(content.lastIndexOf("/") + 1);
                    } else {
                        showToast("二维码格式不正确");
                        scanAgain();
                        return;
                    }
                }
            }
        }
        switch (type) {
            case NORMAL:
                // The order of the tests matters. The three host substrings go first, to the SSO
                // page with the token and the last path segment. Text starting with "dy" comes
                // next. Only after those does Utils.isUrl decide between rejecting the text and
                // opening it as a URL.
                if (content.contains("scan-a.example") || content.contains("scan-b.example") || content.contains("scan-c.example")) {
                    String qrCode = content.substring(content.lastIndexOf("/") + 1);
                    WebActivity.start(mContext, ServerUrl.QRCODE_WEB_SERVER + "#/sso?token=" + AppApplication.getInstance().getToken() + "&qrcode=" + qrCode);
                    finish();
                } else if (content.startsWith("dy")) {
                    WebActivity.startDline(mContext, ServerUrl.DY_CODE_HTML+"?pickcode="+content);
                    finish();
                } else if (!Utils.isUrl(content)) {
                    showToast("通用扫码不支持该二维码，请扫描正确的二维码或更换POS销售扫码或其他方式扫码");
                    scanAgain();
                } else {
                    WebActivity.startDline(mContext, content);
                    finish();
                }
                break;
            case CAR_CODE:
                // content is reassigned above, so the lambda needs this effectively final copy.
                String finalContent = content;
                // Looks up the vehicle by code. An actStatus of "0" shows a dialog whose confirm
                // returns to scanning and whose cancel leaves the result showing. Any other status
                // opens the code page, and a request error returns to scanning.
                getDataFromServer(Request.Method.GET, ServerUrl.selectByQRcodeUrl + "?qrcode=" + content + "&unencrypted", JSONObject.class, object -> {
                            String status = object.optString("actStatus");
                            //激活状态，0未激活，非0已激活
                            if ("0".equals(status)) {
                                AlertDialog.build("提示", "该车辆未激活", new AlertListener() {
                                    @Override
                                    public void onConfirm() {
                                        scanAgain();
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                }).show(getSupportFragmentManager());
                                return;
                            }
                            WebActivity.startDline(mContext, ServerUrl.qrcode_code_html + "?qrcode=" + finalContent);
                            finish();
                        },
                        error -> {
                            showToast("未查询到车辆");
                            scanAgain();
                        });
                break;
            case CAR_ACT:
                handleCarAct("", content,"");
                break;
            case CAR_COMPENSATION:
                // The target address is encoded once with Uri.encode so it travels intact as the
                // url parameter of the SSO page.
                WebActivity.start(mContext, ServerUrl.DLINE_SSO_SERVER + "?token=" + AppApplication.getInstance().getToken()+ "&url="+ Uri.encode(ServerUrl.OPO_HTML + "wps/index.php/index/unactive/" + content));
                finish();
                break;
            case INSURANCE:
                //跳转保养反馈，需要传vinno值
                WebActivity.start(mContext,ServerUrl.OPO_HTML+ "maintain/store.php/login/sso_login?"
                        +"token="+AppApplication.getInstance().getToken()
                        +"&return_url="+Uri.encode(ServerUrl.OPO_HTML+ "maintain/store.php/feedback/add.html?vinno="+content+"&from=exampleapp"));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 查询验证码页面
     */
    private void getActCode(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("shopNo", AppApplication.getInstance().getOrg().getCode());
        params.put("userId", AppApplication.getInstance().getUser_2().getId() + "");
        getDataFromServer(Request.Method.POST, ServerUrl.getActCodeByShopNoUrl, params, JSONObject.class, result -> {
                    Intent intent = new Intent(mContext, SearchCodeActivity.class);
                    intent.putExtra("id", type);
                    if (result.optInt("status") == 1) {
                        if (!result.optJSONObject("data").isNull("activationCode")) {
                            intent.putExtra("actCode", result.optJSONObject("data").optString("activationCode"));
                        }
                    }
                    startActivity(intent);
                    finish();
                },
                error -> {
                    Intent intent = new Intent(mContext, SearchCodeActivity.class);
                    intent.putExtra("id", type);
                    startActivity(intent);
                    finish();
                });
    }

    /**
     * Posts the scan or typed data with the shop number and a cached permission string. With
     * status 1, a web caller receives the response JSON as text under result code 1. Other callers
     * open the write-off page with that JSON encoded twice in scanSkuObj.
     */
    private void handleCarAct(String typeId, String scanContent, String typeContent) {
        Map<String, String> params = new HashMap<>();
        params.put("scanContent", scanContent);
        params.put("typeId", typeId);
        params.put("typeContent", typeContent);
        params.put("shopNo", AppApplication.getInstance().getOrg().getCode());
        params.put("authStr", CacheUtils.getCadexPermission());
        getDataFromServer(Request.Method.POST, ServerUrl.activateProductInfoUrl, params, JSONObject.class, result -> {
            if (result.optInt("status") == 1){
                if (getIntent().getBooleanExtra("isFromWeb",false)) {
                    Intent intent = new Intent();
                    intent.putExtra("data", result.toString());
                    setResult(1, intent);
                    finish();
                }else {
                    WebActivity.startDline(mContext, ServerUrl.goods_write_off_html+"?scanSkuObj="+Uri.encode(Uri.encode(result.toString())));
                    finish();
                }
            }
            else {
                showToast(result.optString("msg"));
                // Scanned calls always pass an empty typeId, so a failed scan returns to scanning.
                // A failed manual entry with a non-empty typeId only shows the message.
                if (StringUtils.isEmpty(typeId)) {
                    scanAgain();
                }
            }
        }, error -> {
            showToast("产品信息查询错误");
            if (StringUtils.isEmpty(typeId)) {
                scanAgain();
            }
        });
    }

    /**
     * Clears the result view, restarts the preview, rebuilds the handler if onPause nulled it,
     * restores the animation and controls, and then restarts decoding at 1.0. It expects
     * cameraOperation to have been created already by onPermissionAccess.
     */
    public void scanAgain() {
        scanResultView.clear();
        cameraOperation.startPreview();
        if (handler == null) {
            handler = new CommonHandler(mContext, cameraOperation, MULTIPROCESSOR_SYN_CODE);
        }
        animateScanLine();
        handler.restart(1.0);
    }

    /**
     * Returns the straight-line distance between pointers 0 and 1. For example, (0,0) and (30,40)
     * give 50. The caller calls it only when there are at least two pointers.
     */
    private static float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        //两触点x，y轴上距离的平方和再开平方
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Moves zoom by exactly one step per call and keeps it between 0 and getMaxZoom. For example,
     * with a maximum of 10 and zoom at 10, zooming in keeps 10. When zoom is unsupported, the call
     * only logs.
     */
    private void handleZoom(boolean isZoomIn, Camera camera) {
        Camera.Parameters params = camera.getParameters();
        if (params.isZoomSupported()) {
            int maxZoom = params.getMaxZoom();
            int zoom = params.getZoom();
            if (isZoomIn) {
                if (zoom < maxZoom) {
                    zoom++;
                }
            } else if (zoom > 0) {
                zoom--;
            }
            params.setZoom(zoom);
            camera.setParameters(params);
        } else {
            Log.i(TAG, "zoom not supported");
        }
    }

    /**
     * A single pointer goes to the default handling. With several pointers, the spacing is
     * recorded on ACTION_POINTER_DOWN, and each ACTION_MOVE zooms one step toward spreading or
     * pinching, whatever the size of the change, then stores the new spacing. Multi-touch events
     * are always reported as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取屏幕的触点数量
        int nCount = event.getPointerCount();
        if (nCount == 1) {
            //单指操作
            return super.onTouchEvent(event);
        } else {
            //多指操作
            int nMaskedAction = event.getAction() & MotionEvent.ACTION_MASK;
            switch (nMaskedAction) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = getFingerSpacing(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float newDist = getFingerSpacing(event);
                    if (newDist > oldDist) {
                        handleZoom(true, cameraOperation.camera);
                    } else if (newDist < oldDist) {
                        handleZoom(false, cameraOperation.camera);
                    }
                    oldDist = newDist;
                    break;
            }
        }
        return true;
    }

    /**
     * Sets up the camera objects and sizes the surface, then waits 500ms before attaching the
     * callback. When firstAccess is false, the camera opens at once and isShow is set, so a later
     * surfaceCreated does not open it again. On first access, opening waits for surfaceCreated.
     */
    @Override
    public void onPermissionAccess(boolean firstAccess) {
        animateScanLine();
        cameraOperation = new CameraOperation();
        surfaceCallBack = new SurfaceCallBack();
        surfaceHolder = this.surfaceView.getHolder();
        adjustSurface(surfaceView);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (surfaceHolder != null && surfaceCallBack != null) {
                    surfaceHolder.addCallback(surfaceCallBack);
                }
                isShow = false;
                if (!firstAccess) {
                    isShow = true;
                    initCamera();
                }
            }
        }, 500);
    }

    @Override
    public void onPermissionDenied() {
        finish();
    }

    /**
     * 调整SurfaceView保持宽高比一致
     */

    private void adjustSurface(SurfaceView surfaceView) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        if (getSystemService(Context.WINDOW_SERVICE) != null) {

            Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            int deviceWidth = point.x;
            int deviceHeight = point.y;
            float widthScale = deviceWidth / 1080f;
            float heightScale = deviceHeight / 1920f;
            int fix;
            if (widthScale > heightScale) {
                int temp = (int) (1920f * widthScale);
                lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                lp.height = temp;
                fix = (int) (-(temp - deviceHeight) / 2f);
                if (fix < 0) {
                    lp.topMargin = fix;
                }
            } else {
                int temp = (int) (1080f * heightScale);
                lp.width = temp;
                lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                fix = (int) (-(temp - deviceWidth) / 2f);
                if (fix < 0) {
                    lp.leftMargin = fix;
                }
            }
        }
    }

    /**
     * Opens the camera on the current holder and creates the handler only once. On IOException,
     * the failure is logged and shown, and no handler is created.
     */
    private void initCamera() {
        Log.i(TAG, "initCamera");
        try {
            cameraOperation.open(surfaceHolder);
            if (handler == null) {
                handler = new CommonHandler(mContext, cameraOperation, MULTIPROCESSOR_SYN_CODE);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showToast("相机打开失败");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 902 comes only from the album dialog. The picker opens whenever read access is
        // granted, whatever happened to the other requested permissions.
        if (requestCode == 902 && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 101);
        }
    }


    //接受结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult,requestCode:" + requestCode);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK && data != null) {
                scanResultView.clear();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    // 创建HmsScanFrame对象
                    HmsScanFrame frame = new HmsScanFrame(bitmap);
                    // 通过图像检测方法调用多码解析，8191为全部码制
                    HmsScanFrameOptions options = new HmsScanFrameOptions.Creator().setHmsScanTypes(8191).setMultiMode(true).setParseResult(false).setPhotoMode(true).create();
                    HmsScan[] result = ScanUtil.decode(mContext, frame, options).getHmsScans();
                    if (result != null && result.length > 0) {
                        stopScanLine();
                        scanResultView.hasScaned = true;
                        if(result.length == 1){
                            handleResult(result[0].getOriginalValue());
                        }else{
                            scanResultView.previewIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            scanResultView.previewIv.setVisibility(View.VISIBLE);
                            scanResultView.previewIv.setImageBitmap(bitmap);
                            for (int i = 0; i < result.length; i++) {
                                scanResultView.addFromPhoto(bitmap, new ScanResultView.HmsScanGraphic(scanResultView, result[i]));
                            }
                        }
                    } else {
                        showToast("未识别到二维码");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Connects the surface lifecycle to isShow. surfaceCreated opens the camera only if nothing
     * has opened it yet, which prevents a second open after onPermissionAccess. surfaceDestroyed
     * clears the flag, so the next onResume waits for a new surface.
     */
    class SurfaceCallBack implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (!isShow) {
                isShow = true;
                initCamera();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            isShow = false;
        }
    }
}
