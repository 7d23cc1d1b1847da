/*
 * Adds a runtime permission flow on top of BaseActivity for the permissions a subclass lists in
 * getPermission. On create, unless isInitCheck returns false, verifyStoragePermissions explains
 * the first missing permission and asks the system for it. The answer comes back through
 * onRequestPermissionsResult, which checks again and offers the app settings screen if the
 * permission is still missing. Subclasses get onPermissionAccess once every listed permission is
 * granted and onPermissionDenied when either of that method's dialogs is cancelled.
 * verifyOneStoragePermissions runs the same explain-then-settings cycle for a single permission,
 * with its own request code so the recheck targets that permission.
 */
package com.galbevel.opo.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.galbevel.opo.AppApplication;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.utils.Utils;

public abstract class BaseCheckPermissionActivity extends BaseActivity {
    /**
     * The codes are distinct so onRequestPermissionsResult can tell which check to repeat;
     * REQUEST_EXTERNAL_STORAGE is used for the whole-list check whatever permissions the list
     * holds.
     */
    protected static final int REQUEST_EXTERNAL_STORAGE = 900;
    protected static final int REQUEST_WRITE = 901;
    protected static final int REQUEST_READ = 902;
    protected static final int REQUEST_LOCATION = 903;
    protected static final int REQUEST_CAMERA = 904;
    /**
     * Changed only by verifyStoragePermissions: true after every permission from getPermission was
     * found granted, false when one is missing.
     */
    protected boolean hasPermission = false;
    private boolean isAlert = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isInitCheck())
            verifyStoragePermissions(true);
    }

    /**
     * 是否在初始化界面检查权限
     */
    public boolean isInitCheck() {
        return true;
    }

    // 要检查的权限
    protected String[] getPermission() {
        // Defaults to the camera only. Order matters, because the check stops at the first missing
        // entry.
        String[] perssions = {Manifest.permission.CAMERA};
        return perssions;
    }

    // 可以检查权限的用途
    protected String[] getPermissionPurpose() {
        String[] perssion = {"上传本地图片"};
        return perssion;
    }

    /**
     * Text for the settings dialog shown once the system request has already been answered;
     * permissions not listed here get a generic message.
     */
    protected String getAlertContent(String permission) {
        String content;
        switch (permission) {
            case Manifest.permission.CAMERA:
                content = "开启权限失败，需要手动开启相机权限，是否前往开启";
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                content = "开启权限失败，需要手动开启读取SD卡权限，是否前往开启";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                content = "开启权限失败，需要手动开启写入SD卡权限，是否前往开启";
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                content = "开启权限失败，需要手动开启定位权限，是否前往开启";
                break;
            default:
                content = "开启权限失败，需要手动开启权限，是否前往开启";
        }
        return content;
    }

    /**
     * Text for the explanation shown before asking the system. Read and write storage share one
     * message, and any other permission yields an empty string.
     */
    protected String buildRequestPermissionContent(String permission) {
        String content = "";
        switch (permission) {
            case Manifest.permission.CAMERA:
                content = content + "捷安特经营将会使用你的相机进行扫码核销订单、录制视频、或拍照上传";
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                content = content + "捷安特经营将会访问你的手机存储空间，用于扫码、上传文档或下载文档";
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                content = content + "捷安特经营将会获取你的当前位置来获取开店等经纬度的获取";
                break;
        }
        return content;
    }

    /**
     * 检查所有权限，如果没有权限就提示
     */
    protected void verifyStoragePermissions(boolean isInit) {
        // A null list ends the check with no callback at all.
        if (getPermission() == null)
            return;
        try {
            String no_permission = null;
            boolean flag = false;
            // Only the first permission not granted is explained and requested in this pass. If
            // camera and storage are both missing, camera is asked for first, and the recheck with
            // isInit false then finds storage missing and shows the settings dialog for it.
            for (String permission : getPermission()) {
                if (ActivityCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    flag = true;
                    no_permission = permission;
                    break;
                }
            }
            if (flag) {
                hasPermission = false;

                // true: explain, then ask the system. false: the user has already answered, so
                // offer settings. Cancelling either dialog reports onPermissionDenied.
                if (isInit) {
                    final String applyPermission = no_permission;
                    AlertDialog.build("提示", buildRequestPermissionContent(no_permission), new AlertListener() {
                        @Override
                        public void onConfirm() {
                            // The system's answer arrives in onRequestPermissionsResult under
                            // REQUEST_EXTERNAL_STORAGE, which re-runs this method with isInit
                            // false.
                            ActivityCompat.requestPermissions(mContext, new String[] { applyPermission }, REQUEST_EXTERNAL_STORAGE);
                        }

                        @Override
                        public void onCancel() {
                            onPermissionDenied();
                        }
                    }).show(getSupportFragmentManager());
                } else {
                    isAlert = true;
                    AlertDialog.build("提示", getAlertContent(no_permission), new AlertListener() {
                        @Override
                        public void onConfirm() {
                            Utils.settingPermissionActivity(mContext);
                        }

                        @Override
                        public void onCancel() {
                            onPermissionDenied();
                        }
                    }).setConfirmTitle("申请").show(getSupportFragmentManager());
                }
            } else {
                hasPermission = true;
                // isInit is passed on as onPermissionAccess's isTip, so a pass started at creation
                // reports true and a pass after the system dialog reports false.
                onPermissionAccess(isInit);
            }
        } catch (Exception ex) {
            // Exceptions are printed and not rethrown, so callers get no error signal from a
            // failed check.
            ex.printStackTrace();
        }
    }

    /**
     * 检查其中一个权限
     */
    public boolean verifyOneStoragePermissions(String permission, boolean isInit) {
        // Returns at once whether the permission is held now. When it is not, a dialog is shown
        // and false is returned without waiting for the user, and cancelling either dialog does
        // not call onPermissionDenied.
        if (ActivityCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
            if (isInit)
                AlertDialog.build("提示", buildRequestPermissionContent(permission), new AlertListener() {
                    @Override
                    public void onConfirm() {
                        // Each supported permission maps to its own request code; for a permission
                        // outside these four, confirming does nothing.
                        switch (permission) {
                            case Manifest.permission.CAMERA:
                                ActivityCompat.requestPermissions(mContext, new String[] { permission }, REQUEST_CAMERA);
                                break;
                            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                ActivityCompat.requestPermissions(mContext, new String[] { permission }, REQUEST_WRITE);
                                break;
                            case Manifest.permission.READ_EXTERNAL_STORAGE:
                                ActivityCompat.requestPermissions(mContext, new String[] { permission }, REQUEST_READ);
                                break;
                            case Manifest.permission.ACCESS_FINE_LOCATION:
                                ActivityCompat.requestPermissions(mContext, new String[] { permission }, REQUEST_LOCATION);
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager());
            else
                AlertDialog.build("提示", getAlertContent(permission), new AlertListener() {
                    @Override
                    public void onConfirm() {
                        Utils.settingPermissionActivity(mContext);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager());
            return false;
        } else {
            return true;
        }
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each branch ignores grantResults and re-reads the actual permission state, passing false
        // so that a permission still missing leads to the settings dialog rather than another
        // system request. Other request codes are ignored.
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE: {
                verifyStoragePermissions(false);
                break;
            }
            case REQUEST_WRITE: {
                verifyOneStoragePermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
                break;
            }
            case REQUEST_READ: {
                verifyOneStoragePermissions(Manifest.permission.READ_EXTERNAL_STORAGE, false);
                break;
            }
            case REQUEST_CAMERA: {
                verifyOneStoragePermissions(Manifest.permission.CAMERA, false);
                break;
            }
            case REQUEST_LOCATION: {
                verifyOneStoragePermissions(Manifest.permission.ACCESS_FINE_LOCATION, false);
                break;
            }
        }// end Switch
    }

    /**
     * 当权限判断通过后会进行回调，true表示需要进行提示框
     *
     * @param isTip
     */
    public abstract void onPermissionAccess(boolean isTip);

    /**
     * 当权限被拒绝时会回调
     */
    public abstract void onPermissionDenied();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("BaseCheck","onActivityResult requestCode:" + requestCode + ",resultCode:" + resultCode);
        switch (requestCode) {
            // Returning with either of these request codes restarts the full check with isInit
            // true, so a permission still missing is explained and requested again.
            case REQUEST_EXTERNAL_STORAGE:
            case 601:
                verifyStoragePermissions(true);
                break;
        }

    }

    @Override
    public void finish() {
        // When AppApplication.isTopActivity returns true, MainActivity is started before this
        // activity finishes.
        if (AppApplication.getInstance().isTopActivity()) {
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
        }
        super.finish();
    }
}
