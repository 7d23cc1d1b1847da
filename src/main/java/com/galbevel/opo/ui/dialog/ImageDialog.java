/*
 * Shows a single zoomable image from imgUrl with a close button. A long press asks whether to save
 * the image, then downloads it into opo/images/ under the last path segment of the URL and asks
 * the media scanner to index the saved file.
 */
package com.galbevel.opo.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.utils.DownloadUtils;
import com.galbevel.opo.utils.FileUtils;

import java.io.File;

import me.panpf.sketch.SketchImageView;

public class ImageDialog extends BaseDialog {

    @BindView(R.id.img_iv)
    SketchImageView imgIv;
    @BindView(R.id.close_iv)
    ImageView closeIv;

    private String imgUrl;

    public static ImageDialog newInstance(String imgUrl) {
        ImageDialog dialog = new ImageDialog();
        dialog.imgUrl = imgUrl;
        // Outside taps close the dialog, over a background dimmed to 0.3.
        dialog.setOutCancel(true);
        dialog.setDimAmout(0.3f);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_image;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
        }
    }

    @Override
    public void bindListener() {
        closeIv.setOnClickListener(this);
        imgIv.setOnLongClickListener(v -> {
            AlertDialog.build("提示", "是否保存图片到本地？", new AlertListener() {
                @Override
                public void onConfirm() {

                    new DownloadUtils(imgUrl, resp -> {
                        // The file name is everything after the last "/", so "a/b/photo.jpg" gives
                        // "photo.jpg"; a URL without "/" keeps the whole string, since lastIndexOf
                        // returns -1.
                        showToast("保存成功,文件地址：opo/images/" + imgUrl.substring(imgUrl.lastIndexOf("/") + 1));
                        // The scan broadcast builds the same name under FileUtils.getSDPath, so
                        // the downloaded file is picked up by media listings.
                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(
                                new File(FileUtils.getSDPath(mContext) + "/opo/images/" + imgUrl.substring(
                                        imgUrl.lastIndexOf("/") + 1)))));
                    }).getRequest("opo/images/", imgUrl.substring(imgUrl.lastIndexOf("/") + 1));
                }

                @Override
                public void onCancel() {

                }
            }).show(mContext.getSupportFragmentManager());
            // Returning true consumes the long press so it is not also handled as a click.
            return true;
        });
    }

    @Override
    public void initData() {

        // Zoom is enabled before the zoom call to scale 3 and before the image is displayed.
        imgIv.setZoomEnabled(true);
        imgIv.getZoomer().zoom(3, true);
        imgIv.displayImage(imgUrl);

    }
}
