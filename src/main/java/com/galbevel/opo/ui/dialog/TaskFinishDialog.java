/*
 * Lets a user report a task as finished or not finished, with optional notes and up to nine
 * pictures, and sends the report to the server. The factory stores the task id, the state code and
 * a task type. initData colours the state label and attaches the picture adapter. onClick checks
 * the pictures, builds the POST parameters and sends them through getDataFromServer. A response
 * with status 1 posts OnTaskFinishEvent on EventBus and dismisses; any other outcome leaves the
 * dialog open for another try.
 */
package com.galbevel.opo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.StoreTourPicAdapter;
import com.galbevel.opo.bean.event.OnTaskFinishEvent;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.vo.StoreTourPicVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.view.XHGridView;
import com.galbevel.opo.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class TaskFinishDialog extends BaseDialog {

    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.desc_et)
    EditText descEt;
    @BindView(R.id.pic_gv)
    XHGridView picGv;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * These codes go to the server as status. initData treats every value other than FINISH as not
     * finished, so any state besides 3 gets the red label.
     */
    public static final int NOT_FINISH = 2;
    public static final int FINISH = 3;

    private String taskId;
    private int state;

    private StoreTourPicAdapter adapter;
    private String taskType;

    /**
     * dismiss is called only by cancel and by a successful submit, so a failed request keeps the
     * notes and pictures for a retry.
     */
    public static TaskFinishDialog newInstance(String taskId, int state, String taskType) {
        TaskFinishDialog taskFinishDialog = new TaskFinishDialog();
        taskFinishDialog.taskId = taskId;
        taskFinishDialog.taskType = taskType;
        taskFinishDialog.state = state;
        taskFinishDialog.setOutCancel(false);
        taskFinishDialog.setDimAmout(0.3f);
        taskFinishDialog.setAnimStyle(R.style.AnimationBottom);
        return taskFinishDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_finish;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initData() {
        if (state == FINISH) {
            stateTv.setText("已完成");
            stateTv.setTextColor(mContext.getResources().getColor(R.color.green, null));
        } else {
            stateTv.setText("无法完成");
            stateTv.setTextColor(mContext.getResources().getColor(R.color.red, null));
        }
        adapter = new StoreTourPicAdapter(mContext, 1);
        // Caps the grid at nine pictures; the submit check and the payload both read the adapter's
        // list.
        adapter.setMaxPic(9);
        picGv.setAdapter(adapter);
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
                // Pictures are required unless taskType is exactly "1". Because the constant is
                // compared with taskType, a null type also requires pictures.
                if (!"1".equals(taskType) && adapter.getList().size() == 0) {
                    showToast("请先上传图片");
                    return;
                }
                showLoading("提交中");
                Map<String, String> param = new HashMap<>();
                param.put("id", taskId);
                // The int is sent as its decimal text, e.g. FINISH becomes "3".
                param.put("status", "" + state);
                // Notes are trimmed, and notes of only whitespace are left out instead of being
                // sent empty.
                if (!StringUtils.isEmpty(descEt.getText().toString().trim())) {
                    param.put("content", descEt.getText().toString().trim());
                }

                // The two arrays are filled in the adapter's order, so index i of pic and
                // file_title describe the same picture; two pictures give pic ["u1","u2"] and
                // file_title ["t1","t2"].
                JSONArray imgUrlList = new JSONArray();
                JSONArray titleList = new JSONArray();
                for (StoreTourPicVO storeTourPicVO : adapter.getList()) {
                    imgUrlList.put(storeTourPicVO.getImgUrl());
                    titleList.put(storeTourPicVO.getTitle());
                }
                // With no pictures, which only type "1" allows, both keys are still sent, as "[]".
                param.put("pic", imgUrlList.toString());
                param.put("file_title", titleList.toString());

                getDataFromServer(Request.Method.POST, ServerUrl.taskFinishUrl, param, BaseResp.class, response -> {
                    closeLoadling();
                    // Status 1 is the only success; otherwise the server's message is shown and
                    // the dialog stays open.
                    if (response.getStatus() != 1) {
                        showToast(response.getMsg());
                        return;
                    }
                    showSuccessToast("提交成功");
                    EventBus.getDefault().post(new OnTaskFinishEvent());
                    dismiss();
                }, error -> {
                    closeLoadling();
                    // NoConnectionError gets a switch-network hint and every other Volley error a
                    // generic message.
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
