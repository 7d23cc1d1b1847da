/*
 * Shows a centered message from the success layout, with dim amount 0, that closes itself two
 * seconds after initData runs, or earlier when the back layout is tapped. The content string is
 * kept from newInstance until initData sets it on the bound view and posts message 1 with a 2000
 * ms delay. The handler dismisses on whatever message arrives.
 */
package com.galbevel.opo.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevel.opo.R;

public class ToastSuccessDialog extends BaseDialog {

    public static ToastSuccessDialog newInstance(String content){
        ToastSuccessDialog dialog = new ToastSuccessDialog();
        dialog.content = content;
        dialog.setOutCancel(true);
        dialog.setDimAmout(0);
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
        return R.layout.view_success;
    }

    @Override
    public void initData() {
        tvcontent.setText(content);
        // The 2000 ms delay is counted from initData, and what=1 is the code that dismiss removes.
        mHandler.sendEmptyMessageDelayed(1, 2000);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismiss();
        }
    };

    @Override
    public void dismiss() {
        // Drops a still-pending timer, so a tap-close is not followed by a second dismiss from the
        // handler.
        mHandler.removeMessages(1);
        super.dismiss();
    }

    @Override
    protected int getGravity() {
        return (Gravity.CENTER);
    }
}
