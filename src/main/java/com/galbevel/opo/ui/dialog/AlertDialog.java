package com.galbevel.opo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.listener.AlertListener;

/**
 * Title and message with confirm and cancel buttons; either button closes the dialog and tells
 * the listener.
 */
public class AlertDialog extends BaseDialog {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    private String title, content, confirmTitle;
    private boolean showCancel;
    private AlertListener alertListener;

    public static AlertDialog build(String title, String content, AlertListener alertListener) {
        return build(title, content, true, alertListener);
    }

    /**
     * With showCancel false only the confirm button is shown.
     */
    public static AlertDialog build(String title, String content, boolean showCancel, AlertListener alertListener) {
        AlertDialog dialog = new AlertDialog();
        dialog.title = title;
        dialog.content = content;
        dialog.showCancel = showCancel;
        dialog.alertListener = alertListener;
        dialog.mMargin = 40;
        dialog.setOutCancel(false);
        dialog.setDimAmout(0.3f);
        return dialog;
    }

    public AlertDialog setConfirmTitle(String confirmTitle) {
        this.confirmTitle = confirmTitle;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_alert;
    }

    @Override
    public void initData() {
        titleTv.setText(title);
        contentTv.setText(content);
        if (confirmTitle != null) confirmBtn.setText(confirmTitle);
        cancelBtn.setVisibility(showCancel ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindListener() {
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.confirm_btn) alertListener.onConfirm();
        else alertListener.onCancel();
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
