/*
 * Offers sharing and saving for a page shown in a WebActivity, using two bitmaps, link text and an
 * optional base64 PDF given to the factory. The factory only stores these values in fields.
 * initData hides the PDF row when there is no PDF data, and bindListener sends every row's click
 * to onClick. Each action reports back to the page by loading a javascript URL into the host's
 * webView, so that page must define onShareSuccess. The WeChat actions build a webpage message
 * with a 150-pixel thumbnail for the WeChat SDK, while the save actions write files under an opo
 * folder.
 */
package com.galbevel.opo.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.config.Constants;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.FileUtils;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Bottom sheet with four actions: save the image, share a link to a WeChat chat, share it to
 * WeChat Moments, or save the PDF. Each action except cancel calls onShareSuccess on the host page
 * with a code (1 chat, 2 Moments, 3 image, 4 PDF) and then dismisses; code 3 is sent only when the
 * image file was written.
 */
public class ShareDialog extends BaseDialog {

    @BindView(R.id.save_pic_ll)
    LinearLayout savePicLl;
    @BindView(R.id.share_wechat_ll)
    LinearLayout shareWechatLl;
    @BindView(R.id.share_pengyouquan_ll)
    LinearLayout sharePengyouquanLl;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.save_pdf_ll)
    LinearLayout savePdfLl;

    /**
     * Side length in pixels of the square WeChat thumbnail; the image is scaled to 150x150
     * whatever its shape, so a non-square image is stretched rather than cropped.
     */
    private static final int THUMB_SIZE = 150;

    private Bitmap bitmap;//生成图片
    /**
     * Must be non-null for either WeChat action, which scales it and then recycles it.
     */
    private Bitmap image;//缩略图
    private String title;
    private String description;
    private String webpageUrl;
    /**
     * When empty, initData hides the save-PDF row; otherwise the text is passed as is to
     * FileUtils.base64ToFile.
     */
    private String pdfData;

    /**
     * Receives the onShareSuccess callbacks; every action checks it for null, so a dialog without
     * a host still saves or shares but reports nothing.
     */
    private WebActivity webActivity;

    /**
     * Sets the dialog to cancel from outside, dim the background by 0.3 and use the bottom
     * animation, then stores the arguments unchecked.
     */
    public static ShareDialog newInstance(Bitmap bitmap, Bitmap image, String title, String description, String webpageUrl,String pdfData, WebActivity webActivity) {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setOutCancel(true);
        shareDialog.setDimAmout(0.3f);
        shareDialog.setAnimStyle(R.style.AnimationBottom);
        shareDialog.bitmap = bitmap;
        shareDialog.image = image;
        shareDialog.title = title;
        shareDialog.description = description;
        shareDialog.webpageUrl = webpageUrl;
        shareDialog.pdfData = pdfData;
        shareDialog.webActivity = webActivity;
        return shareDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initData() {
        // GONE removes the row from the layout, so the save_pdf_ll case in onClick cannot be
        // reached without PDF data.
        if(StringUtils.isEmpty(pdfData)){
            savePdfLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindListener() {
        shareWechatLl.setOnClickListener(this);
        sharePengyouquanLl.setOnClickListener(this);
        savePicLl.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        savePdfLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_pic_ll:
                // The loading indicator brackets a synchronous save, so it stays up only for as
                // long as the write takes.
                showLoading("保存中");
                // saveImageToGallery catches its own IO errors and returns an empty path when the
                // file was not written; the callback then is skipped, dismiss runs either way.
                String savedPath = saveImageToGallery(mContext, bitmap);
                closeLoadling();
                if(webActivity != null && !StringUtils.isEmpty(savedPath)){
                    webActivity.webView.loadUrl("javascript:onShareSuccess(3)");
                }
                dismiss();
                break;
            case R.id.share_wechat_ll:
                // A webpage message: the link is carried by WXWebpageObject, while title,
                // description and thumbnail bytes sit on the WXMediaMessage.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, Constants.wx_appid, false);
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = webpageUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;
                // Scaling must come before image.recycle(), since a recycled bitmap has no pixels
                // left to scale; true asks for filtered scaling.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true);
                image.recycle();
                msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
                SendMessageToWX.Req wxReq = new SendMessageToWX.Req();
                // The transaction id is "webpage" followed by the current millisecond count, as
                // built by buildTransaction.
                wxReq.transaction = buildTransaction("webpage");
                wxReq.message = msg;
                // WXSceneSession sends to a chat; the Moments case differs only in WXSceneTimeline
                // and callback code 2.
                wxReq.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(wxReq);
                // The callback follows sendReq without checking its return value, so code 1 means
                // the request was handed to the SDK.
                if(webActivity != null){
                    webActivity.webView.loadUrl("javascript:onShareSuccess(1)");
                }
                dismiss();
                break;
            case R.id.share_pengyouquan_ll:
                IWXAPI api2 = WXAPIFactory.createWXAPI(mContext, Constants.wx_appid, false);
                WXWebpageObject webpage2 = new WXWebpageObject();
                webpage2.webpageUrl = webpageUrl;
                WXMediaMessage msg2 = new WXMediaMessage(webpage2);
                msg2.title = title;
                msg2.description = description;
                Bitmap thumbBmp2 = Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true);
                image.recycle();
                msg2.thumbData = Utils.bmpToByteArray(thumbBmp2, true);
                SendMessageToWX.Req wxReq2 = new SendMessageToWX.Req();
                wxReq2.transaction = buildTransaction("webpage");
                wxReq2.message = msg2;
                // WXSceneTimeline sends to Moments; everything else repeats the chat case.
                wxReq2.scene = SendMessageToWX.Req.WXSceneTimeline;
                api2.sendReq(wxReq2);
                if(webActivity != null){
                    webActivity.webView.loadUrl("javascript:onShareSuccess(2)");
                }
                dismiss();
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.save_pdf_ll:
                // The name is the current time in yyyyMMddHHmmss form, so two saves within one
                // second produce the same name. The directory goes in as the relative
                // "opo/download/" path.
                FileUtils.base64ToFile("opo/download/",DateUtil.getCurrentDateString("yyyyMMddHHmmss")+".pdf",pdfData);
                // Unlike the image case, nothing here checks the write's outcome before the toast
                // and code 4.
                showToast("保存成功，路径："+ "opo/download/");
                if(webActivity != null){
                    webActivity.webView.loadUrl("javascript:onShareSuccess(4)");
                }
                dismiss();
                break;
        }
    }

    /**
     * Returns type followed by System.currentTimeMillis(), or the bare millisecond count when type
     * is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 保存图片
     *
     * @param context     Context
     * @param bmp         生成的分享 图片
     * @return 图片保存路径
     */
    private String saveImageToGallery(Context context, Bitmap bmp) {
        // fileName is cleared when writing fails, so an empty string means nothing was saved.
        String fileName = "";
        // The directory is the SD path plus opo/images. The result of mkdirs is ignored, so a
        // directory that cannot be made shows up later as FileNotFoundException, which empties the
        // returned name.
        String filePath = FileUtils.getSDPath(mContext) + File.separator + "opo"
                + File.separator + "images";
        File appDir = new File(filePath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        try {
            // Files are named IMG_yyyyMMdd_HHmmss.jpg, so a second save in the same second opens
            // the same file and overwrites it.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String str = sdf.format(new Date());
            fileName = appDir.getAbsolutePath() + File.separator + "IMG_" + str + ".jpg";
            File file = new File(fileName);
            Log.e("VideoUtils", "开始保存图片");

            FileOutputStream fos = new FileOutputStream(file);
            // The inner finally closes the stream even when compress or flush throws; that
            // IOException then reaches the outer catch.
            try {
                // JPEG at quality 100; JPEG has no alpha channel, so any transparency in bmp is
                // lost.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // 最后通知图库更新
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // Reached only when nothing above threw, so a failed save shows no success toast.
            showToast("图片保存成功");
        } catch (FileNotFoundException e) {
            // Clearing fileName is how onClick learns of failure; otherwise the path built above
            // would come back and code 3 would be sent for a file that was never written.
            fileName = "";
            e.printStackTrace();
            Log.e("VideoUtils", "保存图片失败:" + e.toString());
        } catch (IOException e) {
            fileName = "";
            e.printStackTrace();
            Log.e("VideoUtils", "保存图片失败:" + e.toString());
        }
        return fileName;
    }


}
