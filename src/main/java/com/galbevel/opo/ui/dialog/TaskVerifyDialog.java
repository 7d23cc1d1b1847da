/*
 * Sends a check result for a task, with optional notes, to the task check endpoint. The factory
 * stores the task id, two log ids and a state. onClick posts them through getDataFromServer. On
 * status 1 it shows one of two success messages chosen by the state, posts OnTaskFinishEvent on
 * EventBus and dismisses. A failed request leaves the dialog open with a network or generic
 * message.
 */
package com.galbevel.opo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.event.OnTaskFinishEvent;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TaskVerifyDialog extends BaseDialog {

    @BindView(R.id.desc_et)
    EditText descEt;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    private String taskId, check_log_id;
    private int state;
    private String log_id;

    /**
     * The arguments come as taskId, log_id, check_log_id, state. Swapping the two string ids would
     * send each under the other's key.
     */
    public static TaskVerifyDialog newInstance(String taskId, String log_id, String check_log_id, int state) {
        TaskVerifyDialog taskVerifyDialog = new TaskVerifyDialog();
        taskVerifyDialog.taskId = taskId;
        taskVerifyDialog.state = state;
        taskVerifyDialog.log_id = log_id;
        taskVerifyDialog.check_log_id = check_log_id;

        taskVerifyDialog.setOutCancel(false);
        taskVerifyDialog.setDimAmout(0.3f);
        taskVerifyDialog.setAnimStyle(R.style.AnimationBottom);
        return taskVerifyDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_verify;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        cancelBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                showLoading("提交中");
                Map<String, String> param = new HashMap<>();
                param.put("id", taskId);
                // state is sent unchanged as its decimal text; unlike TaskFinishDialog, nothing
                // limits it to known codes.
                param.put("status", "" + state);
                // The trimmed notes are sent only when non-empty.
                if (!StringUtils.isEmpty(descEt.getText().toString().trim())) {
                    param.put("content", descEt.getText().toString().trim());
                }

                param.put("log_id", log_id);
                // check_log_id goes to the server under the key now_check_log_id, while log_id
                // keeps its own name.
                param.put("now_check_log_id", check_log_id);

                getDataFromServer(Request.Method.POST, ServerUrl.taskCheckUrl, param, BaseResp.class, response -> {
                    closeLoadling();
                    if (response.getStatus() != 1) {
                        showToast(response.getMsg());
                        return;
                    }
                    // Only state 2 picks the first message; every other value, known or not, gets
                    // the second.
                    if (state == 2) {
                        showSuccessToast("驳回成功");
                    } else {
                        showSuccessToast("通过成功");
                    }
                    EventBus.getDefault().post(new OnTaskFinishEvent());
                    dismiss();
                }, error -> {
                    closeLoadling();
                    // NoConnectionError gets a switch-network hint and every other Volley error a
                    // generic message; the dialog stays open in both cases.
                    if (error instanceof NoConnectionError) {
                        showToast("网络不稳定，请切换网络后再试");
                    } else {
                        showToast("接口异常，请稍后再试");
                    }
                });
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }
}
