/*
 * Runs the screen for creating or editing a task: a title, start and end times, a category, three
 * yes/no options, an optional send time, rich-text content, recipients and file attachments.
 * initData fetches the draft and category list and fills the form. Listeners copy each edit into
 * the shared taskInfoVO, and check() enables the preview button once the required fields are
 * present. Recipients arrive as a List<NatureVO> through onSelectTarget, and attachments come from
 * the file picker launched in onPermissionAccess and are uploaded in onActivityResult. save(1)
 * stores a draft with no checks, while save(2) validates every field before posting the same
 * parameter map.
 */
package com.galbevel.opo.ui.task;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.SelectedTargetAdapter;
import com.galbevel.opo.adapter.TaskFileAdapter;
import com.galbevel.opo.bean.event.OnTargetDelEvent;
import com.galbevel.opo.bean.event.OnTaskCreateEvent;
import com.galbevel.opo.bean.resp.AddTaskResp;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.TaskResp;
import com.galbevel.opo.bean.vo.CateVO;
import com.galbevel.opo.bean.vo.FileUploadVO;
import com.galbevel.opo.bean.vo.JobpostVO;
import com.galbevel.opo.bean.vo.NatureVO;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.bean.vo.TaskInfoVO;
import com.galbevel.opo.bean.vo.TaskSelectJobVO;
import com.galbevel.opo.bean.vo.TaskSelectNatureVO;
import com.galbevel.opo.helper.EmojiExcludeFilter;
import com.galbevel.opo.model.SelectItem;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseCheckPermissionActivity;
import com.galbevel.opo.ui.dialog.DateSelectDialog;
import com.galbevel.opo.ui.dialog.EditorDialog;
import com.galbevel.opo.ui.dialog.SelectDialog;
import com.galbevel.opo.ui.view.MyRadioGroup;
import com.galbevel.opo.ui.view.RichEditorSettingView;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.FileUtils;
import com.galbevel.opo.utils.FileUtils2;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.UploadUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditTaskActivity extends BaseCheckPermissionActivity implements View.OnClickListener {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_ll)
    LinearLayout toolbarRightLl;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.start_time_ll)
    LinearLayout startTimeLl;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.end_time_ll)
    LinearLayout endTimeLl;
    @BindView(R.id.cate_tv)
    TextView cateTv;
    @BindView(R.id.cate_ll)
    LinearLayout cateLl;
    @BindView(R.id.check_rb)
    RadioButton checkRb;
    @BindView(R.id.no_check_rb)
    RadioButton noCheckRb;
    @BindView(R.id.check_rg)
    MyRadioGroup checkRg;
    @BindView(R.id.watermark_rb)
    RadioButton watermarkRb;
    @BindView(R.id.no_watermark_rb)
    RadioButton noWatermarkRb;
    @BindView(R.id.watermark_rg)
    MyRadioGroup watermarkRg;
    @BindView(R.id.send_now_rb)
    RadioButton sendNowRb;
    @BindView(R.id.no_send_now_rb)
    RadioButton noSendNowRb;
    @BindView(R.id.send_now_rg)
    MyRadioGroup sendNowRg;
    @BindView(R.id.send_time_tv)
    TextView sendTimeTv;
    @BindView(R.id.send_time_ll)
    LinearLayout sendTimeLl;
    @BindView(R.id.send_time_line)
    View sendTimeLine;
    @BindView(R.id.rich_edithor_setting_view)
    RichEditorSettingView richEdithorSettingView;
    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.target_all_rb)
    RadioButton targetAllRb;
    @BindView(R.id.target_one_rb)
    RadioButton targetOneRb;
    @BindView(R.id.target_rg)
    MyRadioGroup targetRg;
    @BindView(R.id.no_select_target_tv)
    TextView noSelectTargetTv;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.file_upload_btn)
    Button fileUploadBtn;
    @BindView(R.id.file_list_view)
    RecyclerView fileListView;
    @BindView(R.id.review_btn)
    Button reviewBtn;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * Lists one summary row per selected job, built by onSelectTarget; the full nature tree is
     * handed to it as well.
     */
    private SelectedTargetAdapter adapter;
    /**
     * Renders fileUploadVOS; setList is called again after each change to the list, so new rows
     * appear.
     */
    private TaskFileAdapter taskFileAdapter;
    /**
     * Set only by the upload button, so a permission grant opens the file picker only when the
     * user asked to pick a file.
     */
    private boolean isSelectFile = false;
    /**
     * Form state shared by every listener, dialog callback and save(). Lambdas read the field each
     * time, so after initData replaces the object they write into the new one. Flags use 1 for yes
     * and 2 for no; times are seconds since the epoch.
     */
    private TaskInfoVO taskInfoVO = new TaskInfoVO();
    private List<CateVO> cateVOS = new ArrayList<>();
    /**
     * Recipient tree (nature → job → org codes) that save() serialises into select_object when
     * all_select is 2.
     */
    private List<NatureVO> natureVOS = new ArrayList<>();
    /**
     * Display rows derived from natureVOS; only its size decides whether the list or the "no
     * target" prompt is shown.
     */
    private List<OrgVO> orgVOS = new ArrayList<>();
    /**
     * Attachments in the order they were added; always sent as a JSON array, which is "[]" when
     * the list is empty.
     */
    private List<FileUploadVO> fileUploadVOS = new ArrayList<>();
    /**
     * Lock object for the check-and-set on isSubmiting in save().
     */
    private String submitSyncObj = "submitSyncObj";
    /**
     * True from the moment save() passes its guard until a validation return, a request callback
     * or an error callback clears it; it blocks a second submit while one is in flight.
     */
    private boolean isSubmiting = false;

    /**
     * Wires clicks to onClick and attaches listeners that mirror each radio group, the title and
     * the editor content into taskInfoVO.
     */
    @Override
    public void bindListener() {
        richEdithorSettingView.actionFullscreen.setOnClickListener(this);
        backIv.setOnClickListener(this);
        fileUploadBtn.setOnClickListener(this);
        // Touching the scroll area hides the soft keyboard when a view has focus. Both paths
        // return false so the touch still scrolls.
        scrollView.setOnTouchListener((v, event) -> {
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    return false;
                }
            }
            return false;
        });
        startTimeLl.setOnClickListener(this);
        endTimeLl.setOnClickListener(this);
        sendTimeLl.setOnClickListener(this);
        noSelectTargetTv.setOnClickListener(this);
        listView.setOnClickListener(this);
        toolbarRightLl.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        cateLl.setOnClickListener(this);
        // all_select 1 means every recipient and hides the target views; 2 means chosen
        // recipients, and it shows either the chosen list or the prompt to pick some.
        targetRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.target_all_rb:
                    taskInfoVO.setAll_select(1);
                    listView.setVisibility(View.GONE);
                    noSelectTargetTv.setVisibility(View.GONE);
                    break;
                case R.id.target_one_rb:
                    taskInfoVO.setAll_select(2);
                    // With nothing chosen yet, the prompt is shown instead of an empty list;
                    // tapping it opens SelectTargetActivity.
                    if (orgVOS.size() == 0) {
                        noSelectTargetTv.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        noSelectTargetTv.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        });
        // Maps the radio choice to is_check: 1 for the checked option, 2 for the other; the
        // watermark group below uses the same 1/2 rule.
        checkRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.no_check_rb:
                    taskInfoVO.setIs_check(2);
                    break;
                case R.id.check_rb:
                    taskInfoVO.setIs_check(1);
                    break;
            }
        });
        watermarkRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.no_watermark_rb:
                    taskInfoVO.setIs_watermark(2);
                    break;
                case R.id.watermark_rb:
                    taskInfoVO.setIs_watermark(1);
                    break;
            }
        });
        // Choosing "not now" (2) reveals the send-time row that save() then requires; "now" (1)
        // hides it again. An earlier send_time is kept in taskInfoVO either way.
        sendNowRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.no_send_now_rb:
                    taskInfoVO.setIs_send_now(2);
                    sendTimeLl.setVisibility(View.VISIBLE);
                    sendTimeLine.setVisibility(View.VISIBLE);
                    break;
                case R.id.send_now_rb:
                    taskInfoVO.setIs_send_now(1);
                    sendTimeLl.setVisibility(View.GONE);
                    sendTimeLine.setVisibility(View.GONE);
                    break;
            }
        });
        titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the trimmed text from the field instead of the callback argument, so a
                // title of only spaces is stored as empty and keeps the preview disabled.
                taskInfoVO.setTitle(titleEt.getText().toString().trim());
                check();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        editor.setOnTextChangeListener(text -> {
            // Strip surrogate and other-symbol characters (emoji) from the content
            List<Character> chars = new ArrayList<>();
            boolean has = false;
            for (char c : text.toCharArray()) {
                chars.add(c);
            }
            // Walks backwards so that removing index i does not shift the indexes still to be
            // visited. For example, in "a" + surrogate pair + "b" both surrogate chars (indexes 2
            // and 1) are removed and "ab" remains.
            for (int i = chars.size() - 1; i >= 0; i--) {
                int ty = Character.getType(chars.get(i));
                switch (ty) {
                    case Character.OTHER_SYMBOL:
                    case Character.SURROGATE:
                        chars.remove(i);
                        has = true;
                        break;
                }
            }
            char[] cs = new char[chars.size()];
            for (int i = 0; i < chars.size(); i++)
                cs[i] = chars.get(i);
            String str = new String(cs);

            // The editor is rewritten only when something was stripped, so ordinary typing does
            // not reset the editor's content.
            if (has)
                editor.setHtml(str);

            // Stores the editor's current HTML rather than str, so the saved content reflects
            // whatever the editor holds after any rewrite.
            taskInfoVO.setContent(editor.getHtml());
            check();
        });
        reviewBtn.setOnClickListener(this);
        // Stops parent views such as the scroll view from claiming the gesture, so the editor can
        // scroll its own content. Returning false lets the editor still handle the touch.
        editor.setOnTouchListener((v, event) -> {
            editor.requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    /**
     * Enables and colours the preview button only when the title, start time, end time and content
     * are all set. Category, the flags and recipients are not needed for a preview. Send time is
     * not checked here either, which is why its dialog callback does not call check().
     */
    private void check() {
        if (StringUtils.isEmpty(taskInfoVO.getTitle())
                || taskInfoVO.getStart_time() == null
                || taskInfoVO.getEnd_time() == null
                || StringUtils.isEmpty(taskInfoVO.getContent())) {
            reviewBtn.setClickable(false);
            reviewBtn.setBackgroundResource(R.drawable.round5dp_grey);
            reviewBtn.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
        } else {
            reviewBtn.setClickable(true);
            reviewBtn.setBackgroundResource(R.drawable.round5dp_blue);
            reviewBtn.setTextColor(mContext.getResources().getColor(R.color.white, null));
        }
    }

    /**
     * Sets up the toolbar, the editor and both lists, then asks the server for the form data. A
     * non-empty "id" extra turns this into editing: the returned task is written into every
     * widget.
     */
    @Override
    public void initData() {
        toolbarTitle.setText("发布任务");
        toolbarRightText.setText("存草稿");
        toolbarRightText.setVisibility(View.VISIBLE);
        reviewBtn.setClickable(false);

        // setFilters replaces the whole filter array, so any length or other filter declared for
        // this field in the layout no longer applies.
        titleEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(50)});

        editor.setEditorHeight(200);
        editor.setEditorFontSize(14);
        editor.setEditorFontColor(mContext.getResources().getColor(R.color.textColor));
        editor.setPadding(10, 10, 10, 10);
        editor.setBackgroundColor(mContext.getResources().getColor(R.color.grey));
        editor.setPlaceholder("请输入任务内容");
        editor.setInputEnabled(true);
        editor.getSettings().setJavaScriptEnabled(true);
        richEdithorSettingView.setRichEditor(editor);
        // Starts the editor empty; the content listener fires only on later edits or when a loaded
        // draft's HTML is set.
        editor.setHtml("");

        fileListView.setHasFixedSize(true);
        fileListView.setNestedScrollingEnabled(false);
        taskFileAdapter = new TaskFileAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        fileListView.setLayoutManager(mLayoutManager);
        fileListView.setAdapter(taskFileAdapter);
        // The adapter is bound to the same list instance that uploads and loaded attachments
        // append to.
        taskFileAdapter.setList(fileUploadVOS);

        adapter = new SelectedTargetAdapter();
        listView.setNestedScrollingEnabled(false);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(mLayoutManager);
        listView.setAdapter(adapter);

        showLoading("加载中");
        Map<String, String> params = new HashMap<>();
        // Without an id the request carries no parameters and only the category list is used from
        // the response.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("id")))
            params.put("id", getIntent().getStringExtra("id"));
        getDataFromServer(Request.Method.POST, ServerUrl.addTaskUrl, params, AddTaskResp.class, (Response.Listener<AddTaskResp>) resp -> {
            closeLoadling();
            if (resp.getStatus() == 1) {
                // A response without info falls back to an empty task, so the later getters return
                // null instead of failing.
                taskInfoVO = resp.getData().getInfo();
                if (taskInfoVO == null)
                    taskInfoVO = new TaskInfoVO();
                cateVOS = resp.getData().getCate_list();
                // The form is filled only when editing; a new task keeps the defaults and just
                // gains the category list.
                if (!StringUtils.isEmpty(getIntent().getStringExtra("id"))) {
                    if (!StringUtils.isEmpty(taskInfoVO.getTitle()))
                        titleEt.setText(taskInfoVO.getTitle());
                    if (taskInfoVO.getStart_time() != null) {
                        startTimeTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                        // Server times are in seconds and Date wants milliseconds. For example, 90
                        // becomes 90 × 1000L = 90000 ms, and the L keeps the product in long
                        // arithmetic.
                        startTimeTv.setText(DateUtil.dateToString(new Date(taskInfoVO.getStart_time() * 1000L), "yyyy-MM-dd HH:mm"));
                    }
                    if (taskInfoVO.getEnd_time() != null) {
                        endTimeTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                        endTimeTv.setText(DateUtil.dateToString(new Date(taskInfoVO.getEnd_time() * 1000L), "yyyy-MM-dd HH:mm"));
                    }
                    if (taskInfoVO.getCate_id() != null) {
                        // Finds the category label by id. The loop does not stop at a match, so if
                        // ids repeat the last match wins.
                        for (CateVO cateVO : cateVOS)
                            if (cateVO.getId().equals(taskInfoVO.getCate_id())) {
                                cateTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                                cateTv.setText(cateVO.getName());
                            }
                    }
                    // Any value other than 1 selects the "no" button. Setting checked state may
                    // fire the group listeners, which write the same value back.
                    if (taskInfoVO.getIs_check() != null) {
                        if (taskInfoVO.getIs_check() == 1) {
                            checkRb.setChecked(true);
                            noCheckRb.setChecked(false);
                        } else {
                            checkRb.setChecked(false);
                            noCheckRb.setChecked(true);
                        }
                    }
                    if (taskInfoVO.getIs_watermark() != null) {
                        if (taskInfoVO.getIs_watermark() == 1) {
                            watermarkRb.setChecked(true);
                            noWatermarkRb.setChecked(false);
                        } else {
                            watermarkRb.setChecked(false);
                            noWatermarkRb.setChecked(true);
                        }
                    }
                    if (taskInfoVO.getIs_send_now() != null) {
                        if (taskInfoVO.getIs_send_now() == 1) {
                            sendNowRb.setChecked(true);
                            noSendNowRb.setChecked(false);
                        } else {
                            sendNowRb.setChecked(false);
                            noSendNowRb.setChecked(true);
                        }
                        // Visibility follows the same rule as the send-now listener: only 2 (not
                        // now) shows the send-time row.
                        if (taskInfoVO.getIs_send_now() == 1) {
                            sendTimeLl.setVisibility(View.GONE);
                            sendTimeLine.setVisibility(View.GONE);
                        } else {
                            sendTimeLl.setVisibility(View.VISIBLE);
                            sendTimeLine.setVisibility(View.VISIBLE);
                        }
                        // The send time is shown only for a scheduled task (2) that actually has
                        // one.
                        if (taskInfoVO.getIs_send_now() == 2 && taskInfoVO.getSend_time() != null)
                            sendTimeTv.setText(DateUtil.dateToString(new Date(taskInfoVO.getSend_time() * 1000L), "yyyy-MM-dd HH:mm"));
                    }
                    if (!StringUtils.isEmpty(taskInfoVO.getContent()))
                        editor.setHtml(taskInfoVO.getContent());
                    if (taskInfoVO.getAll_select() != null) {
                        if (taskInfoVO.getAll_select() == 1) {
                            targetAllRb.setChecked(true);
                            targetOneRb.setChecked(false);
                        } else {
                            targetAllRb.setChecked(false);
                            targetOneRb.setChecked(true);
                            // Rebuilds the recipient tree from the server form. Every job listed
                            // is marked selected, and is_all 1 marks "all orgs" for that job.
                            natureVOS = new ArrayList<>();
                            for (TaskSelectNatureVO selectNatureVO : taskInfoVO.getSelect_object()) {
                                NatureVO natureVO = new NatureVO();
                                natureVO.setId(selectNatureVO.getNature_id());
                                natureVO.setName(selectNatureVO.getNature_name());
                                List<JobpostVO> jobpostVOS = new ArrayList<>();
                                for (TaskSelectJobVO job : selectNatureVO.getData()) {
                                    JobpostVO jobpostVO = new JobpostVO();
                                    jobpostVO.setId(job.getJob_id());
                                    jobpostVO.setSelectAll(job.getIs_all() == 1);
                                    jobpostVO.setSelect(true);
                                    jobpostVO.setJobName(job.getJob_name());
                                    // A per-job list that shadows the orgVOS field; it holds only
                                    // this job's org codes.
                                    List<OrgVO> orgVOS = new ArrayList<>();
                                    // node_codes is a comma list. "A,B" gives two OrgVO entries,
                                    // and an empty string gives one entry with an empty code.
                                    for (String code : job.getNode_codes().split(",")) {
                                        OrgVO orgVO = new OrgVO();
                                        orgVO.setCode(code);
                                        orgVO.setSelect(true);
                                        orgVOS.add(orgVO);
                                    }
                                    jobpostVO.setOrgVOS(orgVOS);
                                    jobpostVOS.add(jobpostVO);
                                }
                                natureVO.setJobpostVOS(jobpostVOS);
                                natureVOS.add(natureVO);
                            }
                            // Called directly rather than through the event bus, so the summary
                            // rows and visibility update at once.
                            onSelectTarget(natureVOS);
                        }
                    }
                    // attachment is a JSON array of objects. Each one is mapped by Gson to
                    // FileUploadVO and appended to the existing list, not used in its place.
                    if (!StringUtils.isEmpty(taskInfoVO.getAttachment())) {
                        try {
                            JSONArray jsonArray = new JSONArray(taskInfoVO.getAttachment());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // On a JSONException the items parsed so far stay in the list, but
                                // the adapter refresh below is skipped.
                                FileUploadVO fileUploadVO = new Gson().fromJson(jsonArray.optJSONObject(i).toString(), FileUploadVO.class);
                                fileUploadVOS.add(fileUploadVO);
                            }
                            taskFileAdapter.setList(fileUploadVOS);
                            if (fileUploadVOS.size() > 0)
                                fileListView.setVisibility(View.VISIBLE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Re-evaluates the preview button now that title, times and content may all
                    // have been loaded.
                    check();
                }
            }else {
                showToast(resp.getMsg());
            }
        }, error -> {
            closeLoadling();
            // A missing connection gets its own message; every other failure gets a generic error
            // toast.
            if (error instanceof NoConnectionError)
                showToast("网络不稳定，请切换网络后再试");
            else
                showToast("接口异常，请稍后再试");
        });
    }

    /**
     * Loads task detail for the "id" extra and fills the form the same way as initData, without a
     * loading dialog. Category labels come from cateVOS, so they resolve only if the category list
     * has already been loaded.
     */
    private void getinfo() {
        Map<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        getDataFromServer(Request.Method.POST, ServerUrl.taskManagerDetailUrl, params, TaskResp.class, resp -> {
            if(resp.getStatus() == 1){
                taskInfoVO = resp.getData();
                if(!StringUtils.isEmpty(taskInfoVO.getTitle()))
                    titleEt.setText(taskInfoVO.getTitle());
                if (taskInfoVO.getStart_time() != null) {
                    startTimeTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                    startTimeTv.setText(DateUtil.dateToString(new Date(taskInfoVO.getStart_time() * 1000L), "yyyy-MM-dd HH:mm"));
                }
                if (taskInfoVO.getEnd_time() != null) {
                    endTimeTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                    endTimeTv.setText(DateUtil.dateToString(new Date(taskInfoVO.getEnd_time() * 1000L), "yyyy-MM-dd HH:mm"));
                }
                if (taskInfoVO.getCate_id() != null) {
                    for (CateVO cateVO : cateVOS)
                        if (cateVO.getId().equals(taskInfoVO.getCate_id())) {
                            cateTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                            cateTv.setText(cateVO.getName());
                        }
                }
                if (taskInfoVO.getIs_check() != null) {
                    // Flags here are compared as "1" strings, while the send-time visibility below
                    // compares the same getter with ints.
                    if ("1".equals(taskInfoVO.getIs_check())) {
                        checkRb.setChecked(true);
                        noCheckRb.setChecked(false);
                    } else {
                        checkRb.setChecked(false);
                        noCheckRb.setChecked(true);
                    }
                }
                if (taskInfoVO.getIs_watermark() != null) {
                    if ("1".equals(taskInfoVO.getIs_watermark())) {
                        watermarkRb.setChecked(true);
                        noWatermarkRb.setChecked(false);
                    } else {
                        watermarkRb.setChecked(false);
                        noWatermarkRb.setChecked(true);
                    }
                }
                if (taskInfoVO.getIs_send_now() != null) {
                    if ("1".equals(taskInfoVO.getIs_send_now())) {
                        sendNowRb.setChecked(true);
                        noSendNowRb.setChecked(false);
                    } else {
                        sendNowRb.setChecked(false);
                        noSendNowRb.setChecked(true);
                    }
                    if (taskInfoVO.getIs_send_now() == 1) {
                        sendTimeLl.setVisibility(View.GONE);
                        sendTimeLine.setVisibility(View.GONE);
                    } else {
                        sendTimeLl.setVisibility(View.VISIBLE);
                        sendTimeLine.setVisibility(View.VISIBLE);
                    }
                    if (taskInfoVO.getIs_send_now() == 2 && taskInfoVO.getSend_time() != null)
                        sendTimeTv.setText(DateUtil.dateToString(new Date(taskInfoVO.getSend_time() * 1000L), "yyyy-MM-dd HH:mm"));
                }
                if (!StringUtils.isEmpty(taskInfoVO.getContent()))
                    editor.setHtml(taskInfoVO.getContent());
                if (taskInfoVO.getAll_select() != null) {
                    if (taskInfoVO.getAll_select() == 1) {
                        targetAllRb.setChecked(true);
                        targetOneRb.setChecked(false);
                    } else {
                        targetAllRb.setChecked(false);
                        targetOneRb.setChecked(true);
                        natureVOS = new ArrayList<>();
                        for (TaskSelectNatureVO selectNatureVO : taskInfoVO.getSelect_object()) {
                            NatureVO natureVO = new NatureVO();
                            natureVO.setId(selectNatureVO.getNature_id());
                            natureVO.setName(selectNatureVO.getNature_name());
                            List<JobpostVO> jobpostVOS = new ArrayList<>();
                            for (TaskSelectJobVO job : selectNatureVO.getData()) {
                                JobpostVO jobpostVO = new JobpostVO();
                                jobpostVO.setId(job.getJob_id());
                                jobpostVO.setSelectAll(job.getIs_all() == 1);
                                jobpostVO.setSelect(true);
                                jobpostVO.setJobName(job.getJob_name());
                                List<OrgVO> orgVOS = new ArrayList<>();
                                for (String code : job.getNode_codes().split(",")) {
                                    OrgVO orgVO = new OrgVO();
                                    orgVO.setCode(code);
                                    orgVO.setSelect(true);
                                    orgVOS.add(orgVO);
                                }
                                jobpostVO.setOrgVOS(orgVOS);
                                jobpostVOS.add(jobpostVO);
                            }
                            natureVO.setJobpostVOS(jobpostVOS);
                            natureVOS.add(natureVO);
                        }
                        onSelectTarget(natureVOS);
                    }
                }
                if(!StringUtils.isEmpty(taskInfoVO.getAttachment())){
                    try {
                        JSONArray jsonArray = new JSONArray(taskInfoVO.getAttachment());
                        for(int i = 0; i < jsonArray.length(); i++){
                            FileUploadVO fileUploadVO = new Gson().fromJson(jsonArray.optJSONObject(i).toString(), FileUploadVO.class);
                            fileUploadVOS.add(fileUploadVO);
                        }
                        taskFileAdapter.setList(fileUploadVOS);
                        if(fileUploadVOS.size() > 0)
                            fileListView.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                check();
            }else
                showToast(resp.getMsg());
        }, error -> {
            if (error instanceof NoConnectionError)
                showToast("网络不稳定，请切换网络后再试");
            else
                showToast("接口异常，请稍后再试");
        });
    }

    /**
     * Posts the form. is_draft 1 saves a draft with no validation; 2 publishes, and every required
     * field is checked first in the order shown, stopping at the first gap with a toast. Every
     * early return clears isSubmiting so the user can try again.
     */
    private void save(int is_draft) {
        // Only the check-and-set is locked; the rest runs unlocked, and the flag is later cleared
        // in the request callbacks.
        synchronized (submitSyncObj) {
            if (isSubmiting) {
                return;
            } else
                isSubmiting = true;
        }
        if (is_draft == 2) {
            // The title is read from the field, not from taskInfoVO, so publishing sees exactly
            // what is on screen.
            if (StringUtils.isEmpty(titleEt.getText().toString().trim())) {
                isSubmiting = false;
                showToast("请先输入标题");
                return;
            }
            if (taskInfoVO.getStart_time() == null) {
                isSubmiting = false;
                showToast("请先选择开始时间");
                return;
            }
            if (taskInfoVO.getEnd_time() == null) {
                isSubmiting = false;
                showToast("请先选择结束时间");
                return;
            }
            if (taskInfoVO.getCate_id() == null) {
                isSubmiting = false;
                showToast("请先选择类型");
                return;
            }
            if (taskInfoVO.getIs_check() == null) {
                isSubmiting = false;
                showToast("请先选择是否需要审核");
                return;
            }
            if (taskInfoVO.getIs_watermark() == null) {
                isSubmiting = false;
                showToast("请先选择是否需要水印");
                return;
            }
            if (taskInfoVO.getIs_send_now() == null) {
                isSubmiting = false;
                showToast("请先选择是否立即发送");
                return;
            }
            // A send time is required only when publishing is scheduled (is_send_now 2).
            if (taskInfoVO.getIs_send_now() == 2
                    && taskInfoVO.getSend_time() == null) {
                isSubmiting = false;
                showToast("请先选择发送时间");
                return;
            }
            if (StringUtils.isEmpty(editor.getHtml())) {
                isSubmiting = false;
                showToast("请先输入任务内容");
                return;
            }
            if (taskInfoVO.getAll_select() == null) {
                isSubmiting = false;
                showToast("请先选择接收对象");
                return;
            }
        }
        // From here on, any return has to close this loading dialog as well as clear isSubmiting.
        showLoading("提交中");
        Map<String, String> params = new HashMap<>();
        // Sending the id updates the existing task; without it the request has no id field.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("id")))
            params.put("id", getIntent().getStringExtra("id"));
        params.put("title", titleEt.getText().toString().trim());
        // Optional fields are added only when set, so a draft can be saved with just a title,
        // which may even be empty.
        params.put("is_draft", is_draft + "");
        if (taskInfoVO.getStart_time() != null)
            params.put("start_time", taskInfoVO.getStart_time() + "");
        if (taskInfoVO.getEnd_time() != null)
            params.put("end_time", taskInfoVO.getEnd_time() + "");
        if (taskInfoVO.getCate_id() != null)
            params.put("cate_id", taskInfoVO.getCate_id() + "");
        if (taskInfoVO.getIs_check() != null)
            params.put("is_check", taskInfoVO.getIs_check() + "");
        if (taskInfoVO.getIs_watermark() != null)
            params.put("is_watermark", taskInfoVO.getIs_watermark() + "");
        if (taskInfoVO.getIs_send_now() != null) {
            params.put("is_send_now", taskInfoVO.getIs_send_now() + "");
            if (taskInfoVO.getIs_send_now() == 2
                    && taskInfoVO.getSend_time() != null)
                params.put("send_time", taskInfoVO.getSend_time() + "");
        }
        // Content is read from the editor itself, so edits made through the fullscreen dialog are
        // included.
        if (!StringUtils.isEmpty(editor.getHtml()))
            params.put("content", editor.getHtml());
        if (taskInfoVO.getAll_select() != null) {
            params.put("all_select", taskInfoVO.getAll_select() + "");
            if (taskInfoVO.getAll_select() == 2) {
                Log.i("save", new Gson().toJson(natureVOS));
                // Builds select_object as [{nature_id, data:[{is_all, nature_id, job_id,
                // node_codes}]}] from the selected jobs only.
                JSONArray object = new JSONArray();
                for (NatureVO natureVO : natureVOS) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("nature_id", natureVO.getId() + "");
                        jsonObject.put("data", new JSONArray());
                        for (JobpostVO jobpostVO : natureVO.getJobpostVOS()) {
                            if (!jobpostVO.isSelect())
                                continue;
                            JSONObject obj = new JSONObject();
                            // is_all here is 1 or 0, unlike the 1/2 flags on the task itself.
                            obj.put("is_all", jobpostVO.isSelectAll() ? 1 : 0);
                            obj.put("nature_id", natureVO.getId());
                            obj.put("job_id", jobpostVO.getId());
                            String orgcode = "";
                            // For a job with all orgs, node_codes stays "". Otherwise the codes
                            // are joined with commas: codes A then B give "A,B".
                            if (!jobpostVO.isSelectAll()) {
                                for (OrgVO orgVO : jobpostVO.getOrgVOS()) {
                                    if (StringUtils.isEmpty(orgcode))
                                        orgcode = orgVO.getCode();
                                    else
                                        orgcode += "," + orgVO.getCode();
                                }
                                // A partly selected job whose codes join to an empty string is
                                // left out of data.
                                if (StringUtils.isEmpty(orgcode))
                                    continue;
                            }
                            obj.put("node_codes", orgcode);
                            jsonObject.getJSONArray("data").put(obj);
                        }
                        // A nature with no surviving jobs is dropped entirely, so it never sends
                        // an empty data array.
                        if (jsonObject.getJSONArray("data").length() == 0)
                            continue;
                        object.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                params.put("select_object", object.toString());
                // Publishing with recipients set to "chosen" but none surviving the filtering
                // above is refused after the loading dialog has already been shown.
                if (is_draft == 2
                        && object.length() == 0) {
                    isSubmiting = false;
                    closeLoadling();
                    showToast("请先选择接收对象");
                    return;
                }
            }
        }
        // Attachments are always sent, including "[]" when there are none.
        params.put("attachment", new Gson().toJson(fileUploadVOS));
        getDataFromServer(Request.Method.POST, ServerUrl.saveTaskUrl, params, BaseResp.class, resp -> {
            // Cleared before the status check, so both success and failure allow another submit.
            isSubmiting = false;
            closeLoadling();

            if (resp.getStatus() == 1) {
                if (is_draft == 2) {
                    showSuccessToast("发布成功");
                    // Other screens hear about the new task through OnTaskCreateEvent. When this
                    // screen was opened with the isDraft extra, the activity before it is closed
                    // too, then this one finishes.
                    EventBus.getDefault().post(new OnTaskCreateEvent());
                    if (getIntent().getBooleanExtra("isDraft", false))
                        AppApplication.getInstance().finishLastActivity();
                    finish();
                } else {
                    showSuccessToast("保存成功");
                }
            } else {
                showToast(resp.getMsg());
            }
        }, error -> {
            isSubmiting = false;
            closeLoadling();
            if (error instanceof NoConnectionError)
                showToast("网络不稳定，请切换网络后再试");
            else
                showToast("接口异常，请稍后再试");
        });
    }

    /**
     * Handles the picker result from request code 1: it resolves a file path, rejects large files
     * and unsupported extensions, then uploads the file and adds it to the attachment list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("SelectPhotoDialog", "onActivityResult");
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Nothing happens when the picker returns no URI, and the loading dialog has
                    // not been shown yet at that point.
                    Uri uri = data.getData();
                    if (uri != null) {
                        showLoading("上传中");
                        // Every failure branch below must close the loading dialog shown just
                        // above.
                        String filepath = FileUtils2.getFilePathForN(mContext, uri);
                        Log.i("filepath", " = " + filepath);

                        // The limit is 1024 × 1024 × 10 = 10,485,760 bytes.
                        if (FileUtils.getFileSizes(new File(filepath)) > 1024 * 1024 * 10) {
                            closeLoadling();
                            showToast("请上传10M以内的文件");
                            return;
                        }
                        // The name is taken after the last "/", so "/a/b/clip.mp4" gives
                        // "clip.mp4".
                        String filename = filepath.substring(filepath.lastIndexOf("/") + 1);
                        // The extension is the text after the last "."; "clip.mp4" gives "mp4". A
                        // name without a dot uses the whole name. Matching is case-sensitive, so
                        // "JPG" falls to the unsupported branch.
                        switch (filename.substring(filename.lastIndexOf(".") + 1)) {
                            case "mp4":
                            case "mpg":
                            case "flv":
                            case "swf":
                            case "avi":
                            case "mid":
                            case "rm":
                            case "rmvb":
                            case "asf":
                            case "wmv":
                            case "wma":
                            case "wav":
                            case "bmp":
                            case "jpg":
                            case "jpeg":
                            case "png":
                            case "gif":
                            case "pdf":
                                // The callback closes the loading dialog first. A non-1 status
                                // ends silently with no entry added; on success an entry with the
                                // local file name and the returned preview URL is appended.
                                UploadUtils uploadUtils = new UploadUtils(ServerUrl.UPLOAD, resp -> {
                                    closeLoadling();
                                    if(resp.getStatus() != 1) {
                                        return;
                                    }
                                    fileListView.setVisibility(View.VISIBLE);
                                    FileUploadVO fileUploadVO = new FileUploadVO();
                                    fileUploadVO.setFilename(filename);
                                    fileUploadVO.setUrl(resp.getData().getPreview_url());
                                    fileUploadVOS.add(fileUploadVO);
                                    taskFileAdapter.setList(fileUploadVOS);
                                });
                                uploadUtils.postRequest(filepath);
                                break;
                            default:
                                closeLoadling();
                                showToast("该文件不支持上传，仅能上传图片、视频或PDF文件");
                                break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Routes every click registered in bindListener to its action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.toolbar_right_ll:
                // The toolbar action saves a draft (1); the submit button publishes (2).
                save(1);
                break;
            case R.id.file_upload_btn:
                isSelectFile = true;
                // The flag is set before the permission request so that onPermissionAccess knows
                // to open the picker.
                verifyStoragePermissions(true);
                break;
            case R.id.cate_ll:
                // Builds picker items from the loaded categories, using ids as strings, and
                // preselects the current category when its id matches.
                List<SelectItem> selectItems = new ArrayList<>();
                SelectItem selectedItem = null;
                for (CateVO cateVO : cateVOS) {
                    SelectItem item = new SelectItem(cateVO.getId() + "", cateVO.getName());
                    selectItems.add(item);
                    if (taskInfoVO.getCate_id() != null
                            && taskInfoVO.getCate_id().equals(cateVO.getId() + ""))
                        selectedItem = item;
                }
                SelectItem finalSelectedItem1 = selectedItem;
                // The chosen item's id string is stored as cate_id, and the label turns to the
                // normal text colour.
                SelectDialog.newInstance(selectItems, finalSelectedItem1, index -> {
                    cateTv.setText(selectItems.get(index).getName());
                    cateTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                    taskInfoVO.setCate_id(selectItems.get(index).getId());
                }).show(getSupportFragmentManager());
                break;
            case R.id.start_time_ll:
                // Opens the date picker prefilled with the current start time, or "" if none. The
                // chosen "yyyy-MM-dd HH:mm" string is parsed and stored in seconds, so values are
                // whole minutes, each a multiple of 60.
                DateSelectDialog.newInstance(taskInfoVO.getStart_time() == null ? "" : DateUtil.dateToString(new Date(taskInfoVO.getStart_time() * 1000L), "yyyy-MM-dd HH:mm"), "请选择任务开始时间", dateString -> {
                    startTimeTv.setText(dateString);
                    startTimeTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                    taskInfoVO.setStart_time(DateUtil.stringToDate(dateString, "yyyy-MM-dd HH:mm").getTime() / 1000L);
                    check();
                }).show(getSupportFragmentManager());
                break;
            case R.id.end_time_ll:
                DateSelectDialog.newInstance(taskInfoVO.getEnd_time() == null ? "" : DateUtil.dateToString(new Date(taskInfoVO.getEnd_time() * 1000L), "yyyy-MM-dd HH:mm"), "请选择任务结束时间", dateString -> {
                    endTimeTv.setText(dateString);
                    endTimeTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                    taskInfoVO.setEnd_time(DateUtil.stringToDate(dateString, "yyyy-MM-dd HH:mm").getTime() / 1000L);
                    check();
                }).show(getSupportFragmentManager());
                break;
            case R.id.send_time_ll:
                // Same as the start-time dialog but with no title, and without check(), since send
                // time does not affect the preview button.
                DateSelectDialog.newInstance(taskInfoVO.getSend_time() == null ? "" : DateUtil.dateToString(new Date(taskInfoVO.getSend_time() * 1000L), "yyyy-MM-dd HH:mm"), dateString -> {
                    sendTimeTv.setText(dateString);
                    sendTimeTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                    taskInfoVO.setSend_time(DateUtil.stringToDate(dateString, "yyyy-MM-dd HH:mm").getTime() / 1000L);
                }).show(getSupportFragmentManager());
                break;
            case R.id.no_select_target_tv:
            case R.id.list_view:
                // The chosen recipients come back as a List<NatureVO> event handled by
                // onSelectTarget.
                startActivity(new Intent(mContext, SelectTargetActivity.class));
                break;
            case R.id.submit_btn:
                save(2);
                break;
            case R.id.review_btn:
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                intent.putExtra("isReview", true);
                // The editor HTML and attachment list are copied into taskInfoVO first, so the
                // preview screen receives the current state serialised as JSON.
                taskInfoVO.setContent(editor.getHtml());
                taskInfoVO.setAttachment(new Gson().toJson(fileUploadVOS));
                intent.putExtra("taskInfoVO", new Gson().toJson(taskInfoVO));
                startActivity(intent);
                break;
            case R.id.action_fullscreen:
                // Opens the fullscreen editor on the current HTML and writes its second returned
                // string back into the inline editor.
                EditorDialog.newInstance(editor.getHtml(), (uploadContent, savaContent) -> editor.setHtml(savaContent)).show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    /**
     * Receives the recipient tree from the event bus or from a direct call. It stores the tree and
     * builds one summary row per selected job, labelled "全部" (all) or "部分" (part) plus the nature
     * name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTarget(List<NatureVO> natureVOS) {
        this.natureVOS = natureVOS;
        // A new list each time, so rows from an earlier selection never linger.
        orgVOS = new ArrayList<>();
        for (NatureVO natureVO : natureVOS) {
            for (JobpostVO jobpostVO : natureVO.getJobpostVOS()) {
                if (!jobpostVO.isSelect())
                    continue;
                // Both branches leave the code empty; only the label prefix tells all-org jobs
                // from partial ones.
                if (jobpostVO.isSelectAll()) {
                    OrgVO orgVO = new OrgVO();
                    orgVO.setCode("");
                    orgVO.setName("全部" + natureVO.getName());
                    orgVO.setJobName(jobpostVO.getJobName());
                    orgVOS.add(orgVO);
                } else {
                    OrgVO orgVO = new OrgVO();
                    orgVO.setCode("");
                    orgVO.setName("部分" + natureVO.getName());
                    orgVO.setJobName(jobpostVO.getJobName());
                    orgVOS.add(orgVO);
                }
            }
        }
        // With no selected jobs, the prompt to choose recipients is shown instead of the list.
        if (orgVOS.size() == 0) {
            listView.setVisibility(View.GONE);
            noSelectTargetTv.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            noSelectTargetTv.setVisibility(View.GONE);
        }
        // The adapter gets the rows and the tree together.
        adapter.setList(orgVOS, this.natureVOS);
    }

    /**
     * Refreshes only the list-versus-prompt visibility, from the size of orgVOS as it stands when
     * the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetDel(OnTargetDelEvent onTargetDelEvent) {
        if (orgVOS.size() == 0) {
            noSelectTargetTv.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noSelectTargetTv.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_edit;
    }

    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    @Override
    public boolean isInitCheck() {
        return false;
    }

    /**
     * Only storage read access is requested, and only for picking attachments.
     */
    @Override
    protected String[] getPermission() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * Opens a chooser for any file type, using request code 1, which onActivityResult handles.
     * When no app can handle the intent, a toast is shown instead.
     */
    @Override
    public void onPermissionAccess(boolean isInit) {
        if (isSelectFile) {
            Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
            getAlbum.setType("*/*");
            getAlbum.addCategory(Intent.CATEGORY_DEFAULT);
            getAlbum.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivityForResult(Intent.createChooser(getAlbum, "请选择文件"), 1);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
                showToast("请安装文件管理器");
            }
            // Reset so that a later grant does not reopen the picker without a new tap on the
            // upload button.
            isSelectFile = false;
        }
    }

    /**
     * Refusing storage access closes the whole screen, along with any unsaved edits.
     */
    @Override
    public void onPermissionDenied() {
        finish();
    }
}
