/*
 * Lets the user take a photo with the camera or pick one from the gallery, then shrinks the image,
 * uploads it and passes the server's data to an UploadListener. newInstance stores the listener,
 * and initData fixes a timestamped capture path and checks permissions. onClick checks permissions
 * and then starts the camera or the picker. onActivityResult receives the image and runs the
 * upload. The camera branch writes to and reads back filePath, so initData must run before
 * requestCamera. Each upload callback closes the loading indicator and dismisses the dialog,
 * whether or not the status was 1.
 */
package com.galbevel.opo.ui.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.UploadResp;
import com.galbevel.opo.bean.vo.UploadVO;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.service.UploadListener;
import com.galbevel.opo.utils.BitmapUtils;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.FileUtils;
import com.galbevel.opo.utils.UploadUtils;
import com.galbevel.opo.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectPhotoDialog extends BaseDialog {
    /**
     * Request codes handed to startActivityForResult and matched again in onActivityResult to tell
     * a camera capture from a gallery pick.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int SELECT_PHOTO = 2;

    /**
     * URI given to the camera as EXTRA_OUTPUT; requestCamera sets it just before the capture
     * intent starts.
     */
    private Uri imageUri;
    @BindView(R.id.base_ll)
    LinearLayout baseLl;
    @BindView(R.id.take_photo_tv)
    TextView takePhotoTv;
    @BindView(R.id.select_photo_tv)
    TextView selectPhotoTv;


    /**
     * Capture target, set once in initData; requestCamera deletes and recreates this same file,
     * and the TAKE_PHOTO result reads the photo back from it.
     */
    private String filePath;
    private UploadListener uploadListener;

    /**
     * Stores the listener without a null check; onActivityResult calls it whenever an upload
     * returns status 1.
     */
    public static SelectPhotoDialog newInstance(UploadListener uploadListener) {
        SelectPhotoDialog dailog = new SelectPhotoDialog();
        dailog.uploadListener = uploadListener;
        dailog.setOutCancel(true);
        dailog.setAnimStyle(R.style.AnimationBottom);
        return dailog;
    }

    @Override
    public void bindListener() {
        takePhotoTv.setOnClickListener(this);
        selectPhotoTv.setOnClickListener(this);
    }

    @Override
    public void initData() {

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The name is an eight-digit date, an underscore, six digits of time and ".jpg", inside an
        // opo/download folder under the SD path, so captures made in different seconds get
        // different names.
        filePath = FileUtils.getSDPath(mContext) + File.separator + "opo/download" + File.separator + format.format(new Date()) + ".jpg";
        // Passing false means missing permissions bring up the go-to-settings alert rather than a
        // direct permission request.
        verifyStoragePermissions(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo_tv:
                // Both WRITE_EXTERNAL_STORAGE and CAMERA are checked here. The camera opens only
                // when both have been granted.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The camera is not opened in this branch; it only asks for storage,
                    // manage-storage and camera access under REQUEST_EXTERNAL_STORAGE.
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_EXTERNAL_STORAGE);
                } else {
                    requestCamera();
                }
                break;
            case R.id.select_photo_tv:
                // The gallery branch checks only WRITE_EXTERNAL_STORAGE before opening the picker.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
                } else {
                    choosePhoto();
                }
                break;
        }
        // The option row is hidden after every tap, including taps that only requested
        // permissions.
        baseLl.setVisibility(View.GONE);
    }

    /**
     * Makes any missing parent folders, replaces an old file with an empty one, builds a URI for
     * it and starts the capture. An IOException, for example from createNewFile, is printed and
     * the camera is not started.
     */
    private void requestCamera() {
        File file = new File(filePath);
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(mContext, "com.galbevel.opo.fileprovider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, TAKE_PHOTO);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void choosePhoto() {
        // The picked image comes back as a content URI in the result intent's data, which the
        // SELECT_PHOTO branch resolves to a file path.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.i("SelectPhotoDialog", "onActivityResult" + resultCode);
        // A result for request code 601 does not upload anything; it only re-runs the permission
        // check.
        if (requestCode == 601) {
            verifyStoragePermissions(false);
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SelectPhotoDialog.TAKE_PHOTO) {
                showLoading("上传中");
                UploadUtils baseUtils = new UploadUtils(ServerUrl.UPLOAD, (UploadResp resp) -> {
                    closeLoadling();
                    if (resp.getStatus() == 1) {
                        uploadListener.onUpload(resp.getData());
                    }
                    dismiss();
                });
                // The steps run from the inside out: decode filePath, pass it to compressBitmap
                // with 1000 and 1000, save the result under a new timestamped name, then post that
                // file to ServerUrl.UPLOAD.
                baseUtils.postRequest(BitmapUtils.saveBitmap(mContext, DateUtil.getCurrentDateString("yyyyMMDDHHmmss") + ".jpg", BitmapUtils.compressBitmap(BitmapUtils.getImageFromPath(filePath), 1000, 1000)));

            }
            if (requestCode == SelectPhotoDialog.SELECT_PHOTO) {
                Uri uri = intent.getData();
                // Queries the DATA column to turn the returned content URI into a file-system
                // path.
                Cursor cursor = mContext.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);

                cursor.moveToFirst();
                String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                cursor.close();
                // Takes the text after the last dot. "a/photo.PNG" gives "PNG", which passes.
                // "a/photo.webp" gives "webp", and a mixed-case "Jpg" also fails the check. A path
                // with no dot makes lastIndexOf return -1, so the whole path is compared and
                // rejected.
                String extension = imgPath.substring(imgPath.lastIndexOf(".") + 1);
                if ("jpg".equals(extension) || "png".equals(extension) || "jpeg".equals(extension) || "JPG".equals(extension) || "JPEG".equals(extension) || "PNG".equals(extension)) {
                    showLoading("上传中");
                    UploadUtils baseUtils = new UploadUtils(ServerUrl.UPLOAD, (UploadResp resp) -> {
                        closeLoadling();
                        if (resp.getStatus() == 1) {
                            uploadListener.onUpload(resp.getData());
                        }
                        dismiss();
                    });
                    baseUtils.postRequest(BitmapUtils.saveBitmap(mContext, DateUtil.getCurrentDateString("yyyyMMDDHHmmss") + ".jpg", BitmapUtils.compressBitmap(BitmapUtils.getImageFromPath(imgPath), 1000, 1000)));
                } else {
                    showToast("请选择图片上传");
                    dismiss();
                }
                // Ends the method after a gallery result so nothing more runs for it.
                return;
            }
        } else {
            dismiss();
        }
    }

    // 权限请求的标识
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Sent only when verifyStoragePermissions is called with isUp true.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Needs both READ_EXTERNAL_STORAGE and CAMERA; if either is missing, isUp chooses between a
     * direct system request and an alert that points to the settings. Exceptions are printed and
     * swallowed.
     */
    public void verifyStoragePermissions(boolean isUp) {
        try {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有权限的话，就去提示用户请求权限吧！
                if (isUp) {
                    ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                } else {
                    // Cancelling the alert closes the whole dialog; confirming hands this dialog
                    // to Utils.settingPermissionActivity.
                    AlertDialog.build("提示", "当前相机及读取文件权限未开启，是否前往开启", new AlertListener() {
                        @Override
                        public void onCancel() {
                            dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            Utils.settingPermissionActivity(mContext, SelectPhotoDialog.this);
                        }
                    }).show(mContext.getSupportFragmentManager());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_select_photo;
    }

    /**
     * Lets callers implement only onSelect; the default onUpload forwards the uploaded UploadVO to
     * it unchanged.
     */
    public interface OnSelectListener extends UploadListener {
        void onSelect(UploadVO vo);

        @Override
        default void onUpload(UploadVO vo) {
            onSelect(vo);
        }
    }
}
