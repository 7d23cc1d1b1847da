/*
 * Shows a centered message from the loading layout, with dim amount 0 and no timer, that stays up
 * until code calls dismiss or the back layout is tapped. newInstance turns off outside cancel and
 * sets the dialog not cancelable, so the back key cannot close it either. The text waits in
 * content until initData writes it to the bound view.
 */
package com.galbevel.opo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevel.opo.R;

public class ToastLoadingDialog extends BaseDialog {

    public static ToastLoadingDialog newInstance(String content){
        ToastLoadingDialog dialog = new ToastLoadingDialog();
        dialog.content = content;
        dialog.setOutCancel(false);
        dialog.setDimAmout(0);
        dialog.setCancelable(false);
        return dialog;
    }

    @BindView(R.id.base_back_ll)
    LinearLayout baseBackLl;

    @BindView(R.id.tvcontent)
    TextView tvcontent;

    private String content;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back_ll:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindListener() {
        baseBackLl.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_loading;
    }

    @Override
    public void initData() {
        tvcontent.setText(content);
    }

    @Override
    public void dismiss() {
        // Only forwards to the base dismiss, because this dialog posts no timer message that would
        // need cancelling.
        super.dismiss();
    }

    @Override
    protected int getGravity() {
        return (Gravity.CENTER);
    }
}
