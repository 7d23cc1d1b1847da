/*
 * Detail screen for one announcement, identified by the "id" intent extra. initData requests the
 * announcement and shows it either as HTML in a web view or as a video in a player, depending on
 * the content type the server returns. It also posts a separate read marker for the announcement.
 * A long press on an image inside the web view offers to save it: inline base64 images are decoded
 * and written by saveFileToGallery, and other images are downloaded into the same opo/download
 * folder. The video player is released in onDestroy.
 */
package com.galbevel.opo.ui.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.NoticeResp;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.ui.view.XHWebView;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.DownloadUtils;
import com.galbevel.opo.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * @Description: 公告消息详情
 */
public class NoticeInfoActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.toolbar_ll)
    RelativeLayout toolbarLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.tag_tv)
    TextView tagTv;
    @BindView(R.id.web_view)
    XHWebView webView;
    @BindView(R.id.view_tv)
    TextView viewTv;
    @BindView(R.id.video_view)
    VideoView videoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_info;
    }

    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
        webView.setOnLongClickListener(v -> {
            // The hit test describes what was under the last touch, and for images getExtra holds
            // the image URL or data URI.
            WebView.HitTestResult result = webView.getHitTestResult();
            String url = result.getExtra();
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                    || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                AlertDialog.build("提示", "保存图片到本地", new AlertListener() {
                    @Override
                    public void onConfirm() {
                        // A data URI such as "data:image/png;base64,..." splits into the header
                        // "data:image/png" and the payload. The header gives the extension "png"
                        // and the prefix "IMAGE", so the file is named like
                        // IMAGE_yyyyMMdd_HHmmss.png.
                        if (url.contains(";base64,")) {
                            //如果是base64的图片，先解码，
                            String[] arr = url.split(";base64,");
                            String type = arr[0].split(":")[1].split("/")[1];
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            String fileName = arr[0].split(":")[1].split("/")[0].toUpperCase() + "_" + dateFormat.format(new Date()) + "." + type;
                            // A null path means decoding or writing failed, so no success message
                            // is shown.
                            if (saveFileToGallery(mContext, arr[1], fileName) == null) {
                                showToast("保存失败");
                                return;
                            }
                            showToast("下载成功,文件地址：opo" + File.separator + "download" + File.separator + fileName);
                        } else {
                            // Images that are not base64 are fetched by URL and named after the
                            // text following the last slash. The success toast comes from the
                            // download callback.
                            DownloadUtils.Listener listener = b -> showToast("下载成功,文件地址：opo/download/" + url.substring(url.lastIndexOf("/") + 1));
                            DownloadUtils downloadUtils = new DownloadUtils(url, listener);
                            downloadUtils.getRequest("opo/download/", url.substring(url.lastIndexOf("/") + 1));

                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager());
            }
            // Returning false leaves the long click unconsumed, so the web view's own long-press
            // handling still runs.
            return false;
        });
    }

    @Override
    public void initData() {
        toolbarTitle.setText("公告消息");
        // The loading indicator is closed in both the success and the error callback of the info
        // request.
        showLoading("加载中");
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("id", getIntent().getStringExtra("id"));
        // Both requests below send the same id, with type "1" for the info request and "2" for the
        // read marker.
        postParams.put("type", "1");
        getDataFromServer(Request.Method.POST, ServerUrl.getNoticeInfoUrl, postParams, NoticeResp.class, resp -> {
            closeLoadling();
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
                return;
            }
            // Content type "1" is rendered as HTML. Any other value is treated as a video, and its
            // URL is handed to the player, which starts playing at once.
            if ("1".equals(resp.getData().getType())) {
                webView.setVisibility(View.VISIBLE);
                webView.getSettings().setTextZoom(90);
                // The viewport tag fixes the page at device width with zoom disabled. The pre-wrap
                // style keeps line breaks and wraps long words inside paragraphs.
                webView.loadDataWithBaseURL(null, "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no,viewport-fit=cover\"><style>p{white-space: pre-wrap;word-wrap: break-word;}</style>" + resp.getData().getContent(), "text/html", "utf-8", null);
            } else {
                videoView.setVisibility(View.VISIBLE);
                StandardVideoController controller = new StandardVideoController(mContext);
                controller.addDefaultControlComponent("", false);
                videoView.setVideoController(controller);
                videoView.setUrl(resp.getData().getVideo());
                videoView.start();
            }
            titleTv.setText(resp.getData().getTitle());
            nameTv.setText(resp.getData().getUser_node_name());
            // The send time is reformatted from DateUtil's 24-hour pattern to yyyy-MM-dd HH:mm.
            timeTv.setText(DateUtil.stringToString(resp.getData().getSend_time(), DateUtil.DATETIME_PATTERN24H, "yyyy-MM-dd HH:mm"));
            tagTv.setText("#" + resp.getData().getCatename());
            viewTv.setText(resp.getData().getVisit_num());


        }, er -> {
            closeLoadling();
        });

        // 当前消息设置已读
        postParams.put("type", "2");
        // The read marker is sent right away without waiting for the info request, and its result
        // is not used.
        getDataFromServer(Request.Method.POST, ServerUrl.readNoticeUrl, postParams, BaseResp.class, resp -> {
        }, er -> {
        });
    }

    //将base64图片保存到下载目录，并发广播通知系统相册
    private String saveFileToGallery(Context context, String imageBasr64, String imageName) {
        // Files are written to opo/download under the path from FileUtils.getSDPath, and any
        // missing folders are created on first use.
        File appDir = new File(FileUtils.getSDPath(mContext) + File.separator + "opo" + File.separator + "download");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        //设置文件名称
        String filename = imageName;
        String simplePath = appDir.getAbsolutePath() + File.separator + filename;
        File file = new File(simplePath);
        FileOutputStream fos = null;
        try {
            //直接输出流
            Log.e("VideoUtils", "开始保存");
            fos = new FileOutputStream(file);
            // Base64.decode throws IllegalArgumentException for malformed input, which is caught
            // below and turned into a null return just like I/O errors.
            fos.write(Base64.decode(imageBasr64, Base64.DEFAULT));
            fos.flush();
            //发广播更新系统相册
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("VideoUtils", "保存失败:" + e.toString());
            return null;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            Log.e("VideoUtils", "保存失败:" + e.toString());
            return null;
        } finally {
            // The stream is closed in every case, and a failure while closing is ignored because
            // the result is already decided.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Returns the absolute path of the written file, which the caller only checks for null.
        return simplePath;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the video player's resources when the screen is destroyed, whether or not a
        // video was shown.
        videoView.release();
    }
}
