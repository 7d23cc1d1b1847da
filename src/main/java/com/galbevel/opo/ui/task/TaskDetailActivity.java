/*
 * Shows one task's details (title, time range, sender, completion progress, HTML content,
 * attachments and review history) and lets the user submit it or, as a manager, review it.
 * initData prepares the attachment list, then picks a data source from intent extras: a preview
 * built from a JSON TaskInfoVO extra, getinfo for a manager view, or getRecordList otherwise. Both
 * network loaders fill the shared infoVO, and only getRecordList also fills finishVO and
 * checkLogs, which onClick needs before it will open the review dialog. The two action buttons
 * open TaskFinishDialog or TaskVerifyDialog with code 3 or 2. An OnTaskFinishEvent hides the
 * buttons and reloads, and long-pressing an image in the content offers to save it under
 * opo/download.
 */
package com.galbevel.opo.ui.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.TaskDetailFileAdapter;
import com.galbevel.opo.adapter.TaskRecordAdapter;
import com.galbevel.opo.bean.event.OnTaskFinishEvent;
import com.galbevel.opo.bean.resp.TaskRecordResp;
import com.galbevel.opo.bean.resp.TaskResp;
import com.galbevel.opo.bean.vo.CheckLog;
import com.galbevel.opo.bean.vo.FileUploadVO;
import com.galbevel.opo.bean.vo.TaskFinishVO;
import com.galbevel.opo.bean.vo.TaskInfoVO;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseCheckPermissionActivity;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.ui.dialog.TaskFinishDialog;
import com.galbevel.opo.ui.dialog.TaskVerifyDialog;
import com.galbevel.opo.ui.view.XHWebView;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.DownloadUtils;
import com.galbevel.opo.utils.FileUtils;
import com.galbevel.opo.utils.StatusBarUtil;
import com.galbevel.opo.utils.StringUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailActivity extends BaseCheckPermissionActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.from_tv)
    TextView fromTv;
    @BindView(R.id.task_progress_sb)
    SeekBar taskProgressSb;
    @BindView(R.id.toolbar_ll)
    LinearLayout toolbarLl;
    @BindView(R.id.record_lv)
    RecyclerView recordLv;
    @BindView(R.id.success_ll)
    LinearLayout successLl;
    @BindView(R.id.content_ll)
    XHWebView contentLl;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.not_finish_btn)
    Button notFinishBtn;
    @BindView(R.id.finish_btn)
    Button finishBtn;
    @BindView(R.id.button_ll)
    LinearLayout buttonLl;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.not_start_btn)
    Button notStartBtn;

    /**
     * Attachment adapter, created once in initData before any loader runs, so every reply only
     * swaps its list and flags instead of building a new adapter.
     */
    private TaskDetailFileAdapter adapter;
    /**
     * Rebuilt on each getRecordList reply that keeps at least one check log; it stays null while
     * no history has been shown.
     */
    private TaskRecordAdapter recordAdapter;
    /**
     * Task shown on screen, set by the review-mode parse in initData or by a successful load;
     * onClick reads its category id for the finish dialog.
     */
    private TaskInfoVO infoVO;
    /**
     * The current submission record from getRecordList, possibly null; getinfo and review mode
     * never set it, which keeps the manager review dialog from opening on those paths.
     */
    private TaskFinishVO finishVO;
    private List<FileUploadVO> fileUploadVOS = new ArrayList<>();

    /**
     * Top-level submissions with log status 2 or 3, each with its matching review attached;
     * onClick sends the id of the first one as the target of a manager review.
     */
    private List<CheckLog> checkLogs = new ArrayList<>();

    @Override
    protected void setStatusBar() {
        StatusBarUtil.darkMode(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    public void bindListener() {
        // The seek bar only displays progress, so user dragging is turned off.
        taskProgressSb.setEnabled(false);
        backIv.setOnClickListener(this);
        finishBtn.setOnClickListener(this);
        notFinishBtn.setOnClickListener(this);
    }

    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    /**
     * Posts the task id plus the sender nature id and node code from the intent to the record
     * endpoint, then fills the header, content, attachments and history from the reply and decides
     * which action buttons show. A status other than 1 only toasts the server message and leaves
     * all earlier state untouched.
     */
    private void getRecordList() {
        Map<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        params.put("send_nature_id", getIntent().getStringExtra("send_nature_id"));
        params.put("send_node_code", getIntent().getStringExtra("send_node_code"));
        getDataFromServer(Request.Method.POST, ServerUrl.taskRecordUrl, params, TaskRecordResp.class,
                (TaskRecordResp response) -> {
                    if (response.getStatus() != 1) {
                        showToast(response.getMsg());
                        return;
                    }
                    // Both fields are replaced on every successful reply; the list part may be
                    // null, which every later check allows for.
                    infoVO = response.getData().getTask_info();
                    finishVO = response.getData().getList();
                    toolbarTitle.setText(infoVO.getTitle());
                    titleTv.setText(infoVO.getTitle());
                    // Start and end times arrive in seconds and are scaled to milliseconds; the
                    // long literal makes the product long, so 1700000000 becomes 1700000000000 ms
                    // without int overflow.
                    timeTv.setText(DateUtil.dateToString(new Date(infoVO.getStart_time() * 1000L), "yyyy-MM-dd HH:mm")
                            + "~" + DateUtil.dateToString(new Date(infoVO.getEnd_time() * 1000L), "yyyy-MM-dd HH:mm"));
                    fromTv.setText(infoVO.getAuth_name());
                    // Counts arrive as strings and are parsed, so a non-numeric value throws
                    // NumberFormatException here. With total 20 and finished 5 the bar's max and
                    // secondary progress are 20 and its primary progress is 5.
                    taskProgressSb.setMax(Integer.parseInt(infoVO.getTotal_user()));
                    taskProgressSb.setSecondaryProgress(Integer.parseInt(infoVO.getTotal_user()));
                    taskProgressSb.setProgress(Integer.parseInt(infoVO.getFinish_user()));
                    // Prepends a device-width, non-zoomable viewport tag and a style that keeps
                    // paragraph whitespace and breaks long words, so the server HTML fits the
                    // screen width.
                    contentLl.loadDataWithBaseURL(null, "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no,viewport-fit=cover\"><style>p{white-space: pre-wrap;word-wrap: break-word;}</style>"
                            + infoVO.getContent(), "text/html", "utf-8", null);
                    // Before the start time only the not-started button shows; the finish and
                    // reject buttons are hidden.
                    if (infoVO.getStart_time() * 1000L > System.currentTimeMillis()) {
                        buttonLl.setVisibility(View.VISIBLE);
                        notStartBtn.setVisibility(View.VISIBLE);
                        finishBtn.setVisibility(View.GONE);
                        notFinishBtn.setVisibility(View.GONE);
                    } else {
                        // Once started, both action buttons are shown, and the branches below only
                        // decide whether their container is visible.
                        notStartBtn.setVisibility(View.GONE);
                        finishBtn.setVisibility(View.VISIBLE);
                        notFinishBtn.setVisibility(View.VISIBLE);
                        // Managers get no actions while a submission exists with a check status
                        // other than 1. Otherwise, up to the end time, the container shows only
                        // when the current org's nature id and code match the task's user nature
                        // id and node code, and then the buttons are relabelled for reject and
                        // approve with the reject button turned red. After the end time visibility
                        // is left as it was.
                        if (getIntent().getBooleanExtra("isManager", false)) {
                            if (response.getData().getList() != null
                                    && response.getData().getList().getCheck_status() != 1) {
                                buttonLl.setVisibility(View.GONE);
                            } else if (infoVO.getEnd_time() * 1000L >= System.currentTimeMillis()) {
                                if (AppApplication.getInstance().getOrg().getNatureId().equals(response.getData().getTask_info().getUser_nature_id())
                                        && AppApplication.getInstance().getOrg().getCode().equals(response.getData().getTask_info().getUser_node_code())) {
                                    buttonLl.setVisibility(View.VISIBLE);
                                    notFinishBtn.setBackgroundResource(R.drawable.round5dp_red);
                                    notFinishBtn.setText("驳回");
                                    finishBtn.setText("通过");
                                } else {
                                    buttonLl.setVisibility(View.GONE);
                                }
                            }
                        } else if (response.getData().getList() != null
                                && response.getData().getList().getLog_status() == 3) {
                            buttonLl.setVisibility(View.GONE);
                        } else if (response.getData().getList() != null
                                && response.getData().getList().getLog_status() == 2) {
                            buttonLl.setVisibility(View.GONE);
                        } else if (infoVO.getEnd_time() * 1000L >= System.currentTimeMillis()) {
                            buttonLl.setVisibility(View.VISIBLE);
                        }
                    }
                    // A fresh list on each reply keeps attachments from an earlier load out of
                    // this one.
                    fileUploadVOS = new ArrayList<>();
                    // An empty attachment string skips the adapter update entirely, so the adapter
                    // keeps whatever list it already had.
                    if (!StringUtils.isEmpty(infoVO.getAttachment())) {
                        try {
                            // The attachment field is a JSON array string; each element is
                            // re-serialized and mapped to FileUploadVO with Gson. A malformed
                            // string is only printed, and the adapter update below is skipped.
                            JSONArray jsonArray = new JSONArray(infoVO.getAttachment());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.optJSONObject(i);
                                FileUploadVO fileUploadVO = new Gson().fromJson(object.toString(),
                                        FileUploadVO.class);
                                fileUploadVOS.add(fileUploadVO);
                            }
                            // The watermark flag is set before the list so the adapter has it when
                            // the new rows are bound.
                            adapter.setIs_watermark(infoVO.getIs_watermark());
                            adapter.setList(fileUploadVOS);
                            if (fileUploadVOS.size() > 0) {
                                listView.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Rebuilt from scratch on each reply so onClick never reviews a submission
                    // from an older load.
                    checkLogs = new ArrayList<>();
                    if (response.getData().getList() != null) {
                        // Top-level submissions that were rejected or finished
                        for (CheckLog checkLog : response.getData().getList().getCheck_logs()) {
                            if ("0".equals(checkLog.getCheck_log_id())) {
                                if (checkLog.getLog_status() == 2 || checkLog.getLog_status() == 3) {
                                    checkLogs.add(checkLog);
                                }
                            }
                        }
                        // Attach each review entry to the submission it refers to
                        for (CheckLog checkLog : response.getData().getList().getCheck_logs()) {
                            if (!"0".equals(checkLog.getCheck_log_id())) {
                                for (CheckLog checkLog1 : checkLogs) {
                                    // Matching compares string ids against each kept submission.
                                    // When several reviews point at one submission the last in
                                    // server order wins, and reviews that point at a submission
                                    // not kept here are dropped.
                                    if (checkLog1.getId().equals(checkLog.getCheck_log_id())) {
                                        checkLog1.setCheckLog(checkLog);
                                        checkLog1.setCheck_status(checkLog.getCheck_status());
                                    }
                                }
                            }
                        }
                    }
                    // With no kept submissions the history section is hidden; otherwise a new
                    // adapter and layout manager are attached on every reply.
                    if (checkLogs.size() == 0) {
                        successLl.setVisibility(View.GONE);
                    } else {
                        successLl.setVisibility(View.VISIBLE);
                        recordAdapter = new TaskRecordAdapter();
                        recordAdapter.setList(checkLogs);
                        // Nested scrolling is off so this list scrolls together with the
                        // surrounding page instead of on its own.
                        recordLv.setNestedScrollingEnabled(false);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(
                                mContext, RecyclerView.VERTICAL, false);
                        recordLv.setLayoutManager(layoutManager);
                        recordLv.setAdapter(recordAdapter);
                    }
                }, error -> {
                    // Lost connectivity gets its own toast; every other error gets one generic
                    // message.
                    if (error instanceof NoConnectionError) {
                        showToast("网络不稳定，请切换网络后再试");
                        return;
                    }
                    showToast("接口异常，请稍后再试");
                });
    }

    /**
     * Sets up the attachment list first so the loaders can fill the adapter, then chooses the
     * source by intent extras: isReview wins over isManagerView, and getRecordList is the default.
     * Last, it installs a long-press handler that offers to save images from the content.
     */
    @Override
    public void initData() {
        // isShowProgress defaults to true, so the bar is hidden only when the caller passes false
        // explicitly.
        if (!getIntent().getBooleanExtra("isShowProgress", true)) {
            taskProgressSb.setVisibility(View.GONE);
        }
        toolbarTitle.setText("任务说明");
        listView.setVisibility(View.GONE);
        adapter = new TaskDetailFileAdapter();
        listView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                mContext, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        // Review mode shows a task passed in as JSON without any request: buttons and history stay
        // hidden, and the sender line is built from the current org's nature name and name instead
        // of the task's author.
        if (getIntent().getBooleanExtra("isReview", false)) {
            buttonLl.setVisibility(View.GONE);
            successLl.setVisibility(View.GONE);
            infoVO = new Gson().fromJson(getIntent().getStringExtra("taskInfoVO"),
                    TaskInfoVO.class);
            toolbarTitle.setText(infoVO.getTitle());
            titleTv.setText(infoVO.getTitle());
            timeTv.setText(DateUtil.dateToString(new Date(infoVO.getStart_time() * 1000L), "yyyy-MM-dd HH:mm")
                    + "~" + DateUtil.dateToString(new Date(infoVO.getEnd_time() * 1000L), "yyyy-MM-dd HH:mm"));
            fromTv.setText("【" + AppApplication.getInstance().getOrg().getNatureName() + "】" + AppApplication.getInstance().getOrg().getName());
            contentLl.loadDataWithBaseURL(null, "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no,viewport-fit=cover\"><style>p{white-space: pre-wrap;word-wrap: break-word;}</style>"
                    + infoVO.getContent(), "text/html", "utf-8", null);
            adapter.setIs_watermark(infoVO.getIs_watermark());
            // Only review mode marks attachments as encrypted; neither network loader sets this
            // flag.
            adapter.setIs_file_encrypt(1);
            if (!StringUtils.isEmpty(infoVO.getAttachment())) {
                try {
                    // listView was hidden above and becomes visible only after every element
                    // parses, so a JSON error leaves it hidden.
                    fileUploadVOS = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(infoVO.getAttachment());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        FileUploadVO fileUploadVO = new Gson().fromJson(object.toString(),
                                FileUploadVO.class);
                        fileUploadVOS.add(fileUploadVO);
                    }
                    adapter.setList(fileUploadVOS);
                    if (fileUploadVOS.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (getIntent().getBooleanExtra("isManagerView", false)) {
            getinfo();
        } else {
            getRecordList();
        }

        // The hit test reports what lay under the finger; only image hits offer saving. Returning
        // false leaves the long press unconsumed, so the WebView continues its own handling.
        contentLl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult result = contentLl.getHitTestResult();
                String url = result.getExtra();
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    AlertDialog.build("提示", "保存图片到本地", new AlertListener() {
                        @Override
                        public void onConfirm() {
                            // Anything that is not a data URI is downloaded through DownloadUtils
                            // into opo/download, named after the last path segment of the URL.
                            if (url.contains(";base64,")) {
                                // Inline data URI: decode it and write it to the download folder
                                String[] imageInfo = url.split(";base64,");
                                // The part before the marker has the form data:type/subtype, so
                                // splitting on ':' and '/' gives the subtype as the extension and
                                // the upper-cased type as the prefix; data:image/png gives IMAGE_,
                                // then the yyyyMMdd_HHmmss time, then .png.
                                String[] imageInfo2 = imageInfo[0].split(":");
                                String fileType = imageInfo2[1].split("/")[1];
                                String fileNamePreffix = imageInfo2[1].split("/")[0].toUpperCase();
                                String sampleSDTitleFormatBmp = "yyyyMMdd_HHmmss";

                                SimpleDateFormat mSDTitleFormat = new SimpleDateFormat(sampleSDTitleFormatBmp);
                                String defaultFileName = (new StringBuilder(String.valueOf(fileNamePreffix))).append("_")
                                        .append(mSDTitleFormat.format(new Date())).append(".").append(fileType)
                                        .toString();
                                // A null return from saveFileToGallery means the write failed, so
                                // no success toast is shown.
                                if (saveFileToGallery(mContext, imageInfo[1], defaultFileName) == null) {
                                    showToast("保存失败");
                                    return;
                                }
                                showToast("下载成功,文件地址：opo" + File.separator + "download" + File.separator + defaultFileName);
                            } else {
                                // The toast names the same folder and the segment after the last
                                // slash, so a URL ending in /pics/b.jpg reports b.jpg.
                                DownloadUtils.Listener response = responses -> showToast("下载成功,文件地址：opo" + "/download"
                                        + "/" + url.substring(url.lastIndexOf("/") + 1));
                                DownloadUtils downloadUtils = new DownloadUtils(url, response);
                                downloadUtils.getRequest("opo" + "/download" + "/",
                                        url.substring(url.lastIndexOf("/") + 1));
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(getSupportFragmentManager());
                }
                return false;
            }
        });
    }

    /**
     * Decodes base64 image data into opo/download under the SD path, creating the folder if
     * needed. The media scanner broadcast lets galleries see the new file. When writing fails the
     * failure is logged and null is returned.
     */
    private String saveFileToGallery(Context context, String base64Data, String fileName) {
        String storePath;
        // The folder layout here must match the path written in the success toast in initData.
        storePath = FileUtils.getSDPath(mContext) + File.separator + "opo" + File.separator + "download";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // storePath is reused to hold the full file path that is returned on success.
        storePath = appDir.getAbsolutePath() + File.separator + fileName;

        File vfile = new File(storePath);
        try {
            Log.e("VideoUtils", "开始保存");
            FileOutputStream fos = new FileOutputStream(vfile);
            // Base64.DEFAULT accepts the standard alphabet, including line breaks; input that
            // cannot be decoded throws IllegalArgumentException, which neither catch below
            // handles.
            fos.write(Base64.decode(base64Data, Base64.DEFAULT));
            fos.flush();
            fos.close();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(vfile);
            intent.setData(uri);
            context.sendBroadcast(intent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("VideoUtils", "保存失败:" + e.toString());
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("VideoUtils", "保存失败:" + e.toString());
            return null;
        }
        return storePath;
    }

    /**
     * Loads task detail for the manager view; with isManager it switches to the manager endpoint
     * and adds is_higher=1. The reply fills the same header, progress, content and attachments as
     * getRecordList, always hides the action buttons, and leaves finishVO and checkLogs unchanged.
     */
    private void getinfo() {
        Map<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        String url = ServerUrl.taskDetailUrl;
        if (getIntent().getBooleanExtra("isManager", false)) {
            url = ServerUrl.taskManagerDetailUrl;
            params.put("is_higher", "1");
        }
        getDataFromServer(Request.Method.POST, url, params, TaskResp.class,
                (TaskResp response) -> {
                    // A status other than 1 only toasts the server message, so the screen keeps
                    // whatever an earlier load showed.
                    if (response.getStatus() != 1) {
                        showToast(response.getMsg());
                        return;
                    }
                    infoVO = response.getData();

                    toolbarTitle.setText(infoVO.getTitle());
                    titleTv.setText(infoVO.getTitle());
                    timeTv.setText(DateUtil.dateToString(new Date(infoVO.getStart_time() * 1000L), "yyyy-MM-dd HH:mm")
                            + "~" + DateUtil.dateToString(new Date(infoVO.getEnd_time() * 1000L), "yyyy-MM-dd HH:mm"));
                    fromTv.setText(infoVO.getAuth_name());
                    taskProgressSb.setMax(Integer.parseInt(infoVO.getTotal_user()));
                    taskProgressSb.setSecondaryProgress(Integer.parseInt(infoVO.getTotal_user()));
                    taskProgressSb.setProgress(Integer.parseInt(infoVO.getFinish_user()));
                    contentLl.loadDataWithBaseURL(null, "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no,viewport-fit=cover\"><style>p{white-space: pre-wrap;word-wrap: break-word;}</style>"
                            + infoVO.getContent(), "text/html", "utf-8", null);
                    buttonLl.setVisibility(View.GONE);
                    fileUploadVOS = new ArrayList<>();
                    if (!StringUtils.isEmpty(infoVO.getAttachment())) {
                        try {
                            fileUploadVOS = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(infoVO.getAttachment());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.optJSONObject(i);
                                FileUploadVO fileUploadVO = new Gson().fromJson(object.toString(),
                                        FileUploadVO.class);
                                fileUploadVOS.add(fileUploadVO);
                            }
                            adapter.setIs_watermark(infoVO.getIs_watermark());
                            adapter.setList(fileUploadVOS);
                            if (fileUploadVOS.size() > 0) {
                                listView.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, error -> {
                    if (error instanceof NoConnectionError) {
                        showToast("网络不稳定，请切换网络后再试");
                        return;
                    }
                    showToast("接口异常，请稍后再试");
                });
    }

    @Override
    public boolean isInitCheck() {
        return false;
    }

    @Override
    public void onPermissionAccess(boolean first) {

    }

    @Override
    public void onPermissionDenied() {

    }

    /**
     * Both action buttons branch on isManager. Managers open TaskVerifyDialog with the task id,
     * the submission log id and the first kept check log's id; others open TaskFinishDialog with
     * the task's category id. The finish button passes 3 and the other button 2, the same status
     * codes the history filter keeps.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.finish_btn:
                if (getIntent().getBooleanExtra("isManager", false)) {
                    // With no loaded submission or no kept check log there is nothing to review,
                    // so the click does nothing; this also covers the getinfo and review paths,
                    // which do not set finishVO.
                    if (finishVO == null || checkLogs.isEmpty()) {
                        break;
                    }
                    TaskVerifyDialog.newInstance(getIntent().getStringExtra("id"),
                            finishVO.getLog_id(), checkLogs.get(0).getId(), 3)
                            .show(getSupportFragmentManager());
                } else {
                    // The category id comes from infoVO, set by the review-mode parse or by a
                    // successful load.
                    TaskFinishDialog.newInstance(getIntent().getStringExtra("id"), 3, infoVO.getCate_id())
                            .show(getSupportFragmentManager());
                }
                break;
            case R.id.not_finish_btn:
                if (getIntent().getBooleanExtra("isManager", false)) {
                    if (finishVO == null || checkLogs.isEmpty()) {
                        break;
                    }
                    TaskVerifyDialog.newInstance(getIntent().getStringExtra("id"),
                            finishVO.getLog_id(), checkLogs.get(0).getId(), 2)
                            .show(getSupportFragmentManager());
                } else {
                    TaskFinishDialog.newInstance(getIntent().getStringExtra("id"), 2, infoVO.getCate_id())
                            .show(getSupportFragmentManager());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it changes views. It hides the buttons at once, then reloads
     * so progress, status and history reflect the new submission or review; review mode has no
     * isManagerView extra, so it reloads through getRecordList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskFinish(OnTaskFinishEvent event) {
        buttonLl.setVisibility(View.GONE);
        if (getIntent().getBooleanExtra("isManagerView", false)) {
            getinfo();
        } else {
            getRecordList();
        }
    }
}
