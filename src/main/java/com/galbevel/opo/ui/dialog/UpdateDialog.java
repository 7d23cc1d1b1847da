/*
 * Shows a centered dialog over a 0.3 dim with outside cancel off, and hands a download-button
 * click to the listener given to newInstance before closing. bindListener attaches only
 * downloadBtn, so that is the only view whose clicks reach onClick. The message text and layout
 * are bound but not filled here.
 */
package com.galbevel.opo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevel.opo.R;

public class UpdateDialog extends BaseDialog {

    public static UpdateDialog newInstance(View.OnClickListener onClickListener){
        UpdateDialog dialog = new UpdateDialog();
        dialog.setOutCancel(false);
        dialog.setDimAmout(0.3f);
        dialog.onClickListener = onClickListener;
        return dialog;
    }

    @BindView(R.id.updateMsg)
    TextView updateMsg;
    @BindView(R.id.downloadBtn)
    Button downloadBtn;
    @BindView(R.id.dialog_ll)
    LinearLayout dialogLl;

    private View.OnClickListener onClickListener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.downloadBtn:
                // The caller's listener runs first and receives the button as its view, then the
                // dialog closes.
                onClickListener.onClick(v);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindListener() {
        downloadBtn.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_upgrade;
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
