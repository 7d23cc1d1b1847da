/*
 * Shows a centered title-and-message dialog, with dim amount 0, that closes itself two seconds
 * after initData runs, or at once when the back layout is tapped. newInstance keeps the strings in
 * fields until initData writes them to the bound views and posts message 1 with a 2000 ms delay.
 * The handler dismisses on any message, and dismiss first drops a pending message 1.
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

public class ToastDialog extends BaseDialog {

    public static ToastDialog newInstance(String title, String content){
        ToastDialog dialog = new ToastDialog();
        dialog.title = title;
        dialog.content = content;
        dialog.setOutCancel(true);
        dialog.setDimAmout(0);
        return dialog;
    }

    @BindView(R.id.base_back_ll)
    LinearLayout baseBackLl;

    @BindView(R.id.tvcontent)
    TextView tvcontent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String title, content;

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
        return R.layout.view_toast;
    }

    @Override
    public void initData() {
        tvTitle.setText(title);
        tvcontent.setText(content);
        // The 2000 ms timer uses what=1, the same code that dismiss removes, so the two must
        // change together.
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
        // Cancelling the timer first means a tap-close does not leave a queued message that would
        // call dismiss a second time later.
        mHandler.removeMessages(1);
        super.dismiss();
    }

    @Override
    protected int getGravity() {
        return (Gravity.CENTER);
    }
}
