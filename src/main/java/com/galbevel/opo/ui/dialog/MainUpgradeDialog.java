/*
 * Shows a centered dialog that announces a new app version and lets the user either decline or
 * start the download. build stores the version info and listener before the dialog is shown, and
 * sets setOutCancel(false) and a 0.7 dim. initData reads the version name and the upgrade button
 * reads the package URL, so the version object must not be null. Declining calls the listener's
 * onCancel; upgrading starts the download and dismisses without calling the listener.
 */
package com.galbevel.opo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.ApkVersionVO;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.utils.UpgradeUtils;

/**
 * 首页升级对话框
 */
public class MainUpgradeDialog extends BaseDialog {

    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.upgrade_btn)
    Button upgradeBtn;
    @BindView(R.id.base_ll)
    LinearLayout baseLl;

    private ApkVersionVO apkVersionVO;
    private AlertListener alertListener;

    public static MainUpgradeDialog build(ApkVersionVO apkVersionVO, AlertListener alertListener) {
        MainUpgradeDialog fragment = new MainUpgradeDialog();
        fragment.apkVersionVO = apkVersionVO;
        fragment.alertListener = alertListener;
        fragment.setOutCancel(false);
        fragment.setDimAmout(0.7F);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn: {
                // The listener is optional; the dialog dismisses whether or not one was given.
                if (alertListener != null) {
                    alertListener.onCancel();
                }
                dismiss();
            }
            break;

            case R.id.upgrade_btn: {
                upgrade();
                dismiss();
            }
            break;
        }
    }

    private void upgrade() {
        // A new UpgradeUtils is created on each click, and the download starts from the package
        // URL in the version info, using the dialog's context.
        UpgradeUtils upgradeUtils = new UpgradeUtils();
        upgradeUtils.downLoadApk(mContext, apkVersionVO.getPackageUrl());
    }

    @Override
    public void bindListener() {
        cancelBtn.setOnClickListener(this);
        upgradeBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Prefixes "V", so a versionName of "2.3.1" shows as "V2.3.1".
        versionTv.setText("V" + apkVersionVO.getVersionName());
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_main_upgrade;
    }
}
