/*
 * Drives a form for creating or editing a notice: a title, cover image, send time, tag, pin-to-top
 * flag, and either rich-text content or an uploaded video. initData first loads every notice tag.
 * If an "id" extra was passed, it then calls getinfo to fill the form from the server. Otherwise
 * it starts from an empty NoticeVO. Listeners and pickers write user choices into the shared
 * noticeVO. The submit button checks the fields in a fixed order, builds the request parameters
 * from noticeVO and the editor, and posts them once at a time, guarded by isSubmiting.
 */
package com.galbevel.opo.ui.message;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.NoConnectionError;
import com.bumptech.glide.Glide;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.NoticeResp;
import com.galbevel.opo.bean.resp.list.NoticeTagListResp;
import com.galbevel.opo.bean.vo.NoticeTagVO;
import com.galbevel.opo.bean.vo.NoticeVO;
import com.galbevel.opo.helper.EmojiExcludeFilter;
import com.galbevel.opo.model.SelectItem;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseCheckPermissionActivity;
import com.galbevel.opo.ui.dialog.DateSelectDialog;
import com.galbevel.opo.ui.dialog.EditorDialog;
import com.galbevel.opo.ui.dialog.SelectDialog;
import com.galbevel.opo.ui.dialog.SelectPhotoDialog;
import com.galbevel.opo.ui.view.MyRadioGroup;
import com.galbevel.opo.ui.view.RichEditorSettingView;
import com.galbevel.opo.utils.ContentUriUtil;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.UploadUtils;
import com.jackwang.ioscheck.IOSSwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

//发布/编辑公告
public class AddNoticeActivity extends BaseCheckPermissionActivity implements View.OnClickListener {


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
    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.img_iv)
    ImageView imgIv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.tag_tv)
    TextView tagTv;
    @BindView(R.id.tag_ll)
    LinearLayout tagLl;
    @BindView(R.id.to_top_sb)
    IOSSwitchButton toTopSb;
    @BindView(R.id.content_type_rb)
    RadioButton contentTypeRb;
    @BindView(R.id.video_type_rb)
    RadioButton videoTypeRb;
    @BindView(R.id.type_rg)
    MyRadioGroup typeRg;
    @BindView(R.id.rich_edithor_setting_view)
    RichEditorSettingView richEdithorSettingView;
    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.video_iv)
    ImageView videoIv;
    @BindView(R.id.has_upload_iv)
    ImageView hasUploadIv;
    @BindView(R.id.video_rl)
    RelativeLayout videoRl;
    @BindView(R.id.video_ll)
    LinearLayout videoLl;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.to_top_ll)
    LinearLayout toTopLl;
    @BindView(R.id.to_top_view)
    View toTopView;
    /**
     * The notice being built or edited, created only in the tag-load callback or in getinfo. The
     * listeners that write to it therefore depend on that first load having finished.
     */
    private NoticeVO noticeVO;

    /**
     * Every tag from the tag-list request. The picker dialog and getinfo both read it to map a
     * cate_id to a display name.
     */
    private List<NoticeTagVO> noticeTagVOS;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_notice;
    }

    @Override
    public void bindListener() {
        richEdithorSettingView.actionFullscreen.setOnClickListener(this);
        // Any touch on the scroll view hides the soft keyboard if a view has focus. It returns
        // false so the touch still scrolls normally.
        scrollView.setOnTouchListener((view, motionEvent) -> {
            if (AddNoticeActivity.this.getCurrentFocus() == null) {
                return false;
            }
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager == null) {
                return false;
            }
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), 0);
            return false;
        });
        backIv.setOnClickListener(this);
        tagLl.setOnClickListener(this);
        timeLl.setOnClickListener(this);
        imgIv.setOnClickListener(this);
        videoIv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // Type "1" means rich-text content and type "2" means video. Each choice shows its own
        // input section and hides the other, so only the matching value is sent at submit time.
        typeRg.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.content_type_rb:
                    noticeVO.setType("1");
                    contentLl.setVisibility(View.VISIBLE);
                    videoLl.setVisibility(View.GONE);
                    break;
                case R.id.video_type_rb:
                    noticeVO.setType("2");
                    contentLl.setVisibility(View.GONE);
                    videoLl.setVisibility(View.VISIBLE);
                    break;
            }
        });
        // The switch state is stored as the string "1" or "0", the form in which is_top is later
        // sent.
        toTopSb.setSwitchListener(e -> {
            if (e) {
                noticeVO.setIs_top("1");
            } else {
                noticeVO.setIs_top("0");
            }
        });
        //过滤代理对字符（19）和其他符号（28），即去掉 emoji
        editor.setOnTextChangeListener(text -> {
            // Copies the text into a list of chars so that individual chars can be dropped.
            // Character type 19 is SURROGATE and 28 is OTHER_SYMBOL.
            List<Character> list = new ArrayList();
            char[] chars = text.toCharArray();

            int changed = 0;
            for (char c : chars) {
                list.add(c);
            }

            // Walks backwards so that removing index i does not shift any index still to be
            // visited. For example, "a😀" holds 'a' plus two surrogate chars; both surrogates are
            // removed, leaving "a".
            for (int i = list.size() - 1; i >= 0; --i) {
                int category = Character.getType(list.get(i).charValue());
                if (category == 19 || category == 28) {
                    list.remove(i);
                    changed = 1;
                }
            }

            char[] out = new char[list.size()];

            for (int i = 0; i < list.size(); ++i) {
                out[i] = list.get(i).charValue();
            }

            String text1 = new String(out);
            // The editor is rewritten only when something was removed. If setHtml reports a change
            // again, the cleaned text has nothing left to strip, so changed stays 0 and no further
            // write happens.
            if (changed != 0) {
                editor.setHtml(text1);
            }
        });

        editor.setOnTouchListener((v, event) -> {
            // Stops parent views, such as the scroll view, from intercepting touches while the
            // editor is being dragged or scrolled.
            editor.requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    @Override
    public void initData() {
        titleEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(50)});
        // The pin-to-top row and its divider stay visible only when the current organisation's
        // nature code is "master". For any other organisation, is_top can only come from loaded
        // data.
        if (!"master".equals(AppApplication.getInstance().getOrg().getNatureCode())){
            toTopLl.setVisibility(View.GONE);
            toTopView.setVisibility(View.GONE);
        }
        toolbarTitle.setText("发布公告");

        editor.setEditorHeight(200);
        editor.setEditorFontSize(14);
        editor.setEditorFontColor(mContext.getResources().getColor(R.color.textColor));
        editor.setPadding(10, 10, 10, 10);
        editor.setBackgroundColor(mContext.getResources().getColor(R.color.grey));
        editor.setPlaceholder("请输入新闻内容");
        editor.setInputEnabled(true);
        // RichEditor is WebView-based and does its formatting through JavaScript, so scripting is
        // switched on before content is set.
        editor.getSettings().setJavaScriptEnabled(true);
        editor.setHtml("");
        richEdithorSettingView.setRichEditor(editor);

        // This loading indicator is closed by whichever path ends the load: the new-notice branch,
        // getinfo's callbacks, or the error handler below.
        showLoading("加载中");

        HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        // A page size of Integer.MAX_VALUE requests all tags in a single page.
        params.put("page_size", "2147483647");

        // Tags are fetched before the notice details because getinfo needs noticeTagVOS to turn
        // the notice's cate_id into a name. Any non-1 status or network error closes the screen.
        getDataFromServer(Request.Method.POST, ServerUrl.getNoticeTagListUrl, params, NoticeTagListResp.class, resp -> {
            if (resp.getStatus() == 1) {
                noticeTagVOS = resp.getData();
                // A missing or empty "id" extra means a new notice; a present one means editing an
                // existing notice.
                if (StringUtils.isEmpty(getIntent().getStringExtra("id"))) {
                    closeLoadling();
                    noticeVO = new NoticeVO();
                } else {
                    getinfo(getIntent().getStringExtra("id"));
                }
            } else {
                closeLoadling();
                showToast(resp.getMsg());
                finish();
            }
        }, e -> {
            closeLoadling();
            if (e instanceof NoConnectionError) {
                showToast("网络不稳定，请切换网络后再试");
            } else {
                showToast("接口异常，请稍后再试");
            }
            finish();
        });
    }

    /**
     * Loads one notice by id, replaces noticeVO with the server copy, and fills every form field
     * from it. It closes the loading indicator that initData opened. Failure shows a toast and
     * finishes the activity.
     */
    private void getinfo(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        getDataFromServer(Request.Method.POST, ServerUrl.getNoticeInfoUrl, params, NoticeResp.class, resp -> {
            closeLoadling();
            if (resp.getStatus() == 1) {
                noticeVO = resp.getData();

                titleEt.setText(noticeVO.getTitle());
                Glide.with(mContext).load(noticeVO.getImgs()).into(imgIv);
                // Clears the placeholder padding so that the loaded cover image fills the view.
                imgIv.setPadding(0, 0, 0, 0);
                // The server time is stored in DATETIME_PATTERN24H but shown to minute precision,
                // the same pattern the date dialog and submit use.
                timeTv.setText(DateUtil.stringToString(noticeVO.getSend_time(),
                        DateUtil.DATETIME_PATTERN24H, "yyyy-MM-dd HH:mm"));
                timeTv.setTextColor(mContext.getResources().getColor(R.color.textColor));

                // Linear search for the tag whose id equals cate_id. If none matches, the tag
                // label keeps its placeholder.
                for (NoticeTagVO noticeTagVO : noticeTagVOS) {
                    if (noticeVO.getCate_id().equals(noticeTagVO.getId())) {
                        tagTv.setText(noticeTagVO.getName());
                        tagTv.setTextColor(mContext.getResources().getColor(R.color.textColor,null));
                        break;
                    }
                }

                if (noticeVO.getIs_top().equals("1")) {
                    // Drives the switch through its click handler so it shows as on for a pinned
                    // notice, whose is_top is already "1".
                    toTopSb.onClick(null);
                }

                // Any type other than "1" is treated as video. A video that has already been
                // uploaded is marked with the uploaded indicator.
                if (noticeVO.getType().equals("1")) {
                    contentTypeRb.setChecked(true);
                    videoTypeRb.setChecked(false);
                    contentLl.setVisibility(View.VISIBLE);
                    editor.setHtml(noticeVO.getContent());
                } else {
                    contentTypeRb.setChecked(false);
                    videoTypeRb.setChecked(true);
                    videoLl.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(noticeVO.getVideo())) {
                        hasUploadIv.setVisibility(View.VISIBLE);
                        videoIv.setImageResource(R.drawable.background_notice_video);
                    }
                }
            } else {
                showToast(resp.getMsg());
                finish();
            }
        }, e -> {
            closeLoadling();
            if (e instanceof NoConnectionError) {
                showToast("网络不稳定，请切换网络后再试");
            } else {
                showToast("接口异常，请稍后再试");
            }
            finish();
        });
    }

    /**
     * Lock object and flag that let only one submit run at a time. The flag is cleared on every
     * validation failure and in both request callbacks.
     */
    private String submitSyncObj = "submitSyncObj";
    private boolean isSubmiting = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_fullscreen:
                // The text the dialog returns as resultX replaces the editor's HTML.
                EditorDialog.newInstance(editor.getHtml(), (resultY, resultX) -> editor.setHtml(resultX))
                        .show(getSupportFragmentManager());
                break;
            case R.id.video_iv:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*"); //选择视频
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // Request code 1 is the value onActivityResult checks to recognise a video
                    // pick.
                    startActivityForResult(Intent.createChooser(intent, "请选择文件"), 1);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                    showToast("请安装文件管理器");
                }
                break;

            case R.id.back_iv:
                finish();
                break;
            case R.id.tag_ll:
                List<SelectItem> list = new ArrayList<>();
                for (NoticeTagVO noticeTagVO : noticeTagVOS) {
                    list.add(new SelectItem(noticeTagVO.getId(), noticeTagVO.getName()));
                }
                // The select items are built in the same order as noticeTagVOS, so the returned
                // position indexes straight into that list.
                SelectDialog.newInstance(list, null, position -> {
                    noticeVO.setCate_id(noticeTagVOS.get(position).getId());
                    tagTv.setText(noticeTagVOS.get(position).getName());
                    tagTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                }).show(getSupportFragmentManager());
                break;
            case R.id.time_ll:
                // Seeds the date dialog with the current send time reformatted to "yyyy-MM-dd
                // HH:mm". The chosen time is stored in that same format.
                DateSelectDialog.newInstance(DateUtil.stringToString(
                        noticeVO.getSend_time(), DateUtil.DATETIME_PATTERN24H, "yyyy-MM-dd HH:mm"),
                        time -> {
                            noticeVO.setSend_time(time);
                            timeTv.setText(noticeVO.getSend_time());
                            timeTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                        }).show(getSupportFragmentManager());
                break;
            case R.id.img_iv:
                SelectPhotoDialog.newInstance(pathEntity -> {
                    noticeVO.setImgs(pathEntity.getPreview_url());
                    Glide.with(mContext).load(pathEntity.getPreview_url()).into(imgIv);
                }).show(getSupportFragmentManager());
                break;
            case R.id.submit_btn:
                // Check-and-set is done under the lock so that a second tap arriving while a
                // submit is running returns at once.
                synchronized (submitSyncObj) {
                    if (isSubmiting) {
                        return;
                    }

                    isSubmiting = true;
                }

                // The checks run in this order and the first failure shows its toast. A content
                // notice needs non-empty editor HTML; a video notice needs an uploaded video URL.
                if (StringUtils.isEmpty(titleEt.getText().toString().trim())) {
                    isSubmiting = false;
                    showToast("请先填写公告标题");
                    return;
                }

                if (StringUtils.isEmpty(noticeVO.getImgs())) {
                    isSubmiting = false;
                    showToast("请先设置封面");
                    return;
                }

                if (StringUtils.isEmpty(noticeVO.getSend_time())) {
                    isSubmiting = false;
                    showToast("请先设置发布时间");
                    return;
                }

                if (StringUtils.isEmpty(noticeVO.getType())) {
                    isSubmiting = false;
                    showToast("请先设置图文/视频类别");
                    return;
                }

                if (noticeVO.getType().equals("1") && StringUtils.isEmpty(editor.getHtml())) {
                    isSubmiting = false;
                    showToast("请先设置图文内容");
                    return;
                }

                if ("2".equals(noticeVO.getType()) && StringUtils.isEmpty(noticeVO.getVideo())) {
                    isSubmiting = false;
                    showToast("请先设置视频");
                    return;
                }

                if (StringUtils.isEmpty(noticeVO.getCate_id())) {
                    isSubmiting = false;
                    showToast("请先设置公告标签");
                    return;
                }

                HashMap<String, String> params = new HashMap<>();
                // Sending the id makes the save update the existing notice. Without an id, a new
                // one is created.
                if (!StringUtils.isEmpty(getIntent().getStringExtra("id"))) {
                    params.put("id", getIntent().getStringExtra("id"));
                }
        
                params.put("title", titleEt.getText().toString().trim());
                params.put("imgs", noticeVO.getImgs());
                // Converts the minute-precision send time to Unix seconds; for example,
                // 1700000000123 ms becomes "1700000000".
                params.put("send_time", (DateUtil.stringToDate(noticeVO.getSend_time(), "yyyy-MM-dd HH:mm").getTime() / 1000) + "");
                params.put("cate_id", noticeVO.getCate_id());
                params.put("is_top", noticeVO.getIs_top());
                params.put("status", "2");
                params.put("type", noticeVO.getType());
                // Only the field matching the type is sent: HTML for "1", the video URL otherwise.
                if ("1".equals(noticeVO.getType())){
                    params.put("content", editor.getHtml());
                }else {
                    params.put("video", noticeVO.getVideo());
                }

                showLoading("提交中");

                // The screen closes only on status 1. On a server error or network error the form
                // stays open with its data, so the user can submit again.
                getDataFromServer(Request.Method.POST, ServerUrl.saveNoticeManagerUrl, params, BaseResp.class, resp -> {
                    isSubmiting = false;
                    closeLoadling();
                    if (resp.getStatus() == 1) {
                        showSuccessToast("发布成功");
                        finish();
                    } else {
                        showToast(resp.getMsg());
                    }
                }, e -> {
                    isSubmiting = false;
                    closeLoadling();
                    if (e instanceof NoConnectionError) {
                        showToast("网络不稳定，请切换网络后再试");
                    } else {
                        showToast("接口异常，请稍后再试");
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("SelectPhotoDialog", "onActivityResult");
        // Only a successful result for request code 1, the video chooser, is handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                //选择视频返回
                Uri uri = data.getData();
                if (uri != null) {
                    showLoading("上传中");
                    // Resolves the content Uri to a file path, because the upload takes a path.
                    // The last "/" segment is the file name; for example, "/sdcard/a/clip.mp4"
                    // gives "clip.mp4".
                    String filePath = ContentUriUtil.getPath(this, uri);
                    Log.i("filepath", " = " + filePath);
                    String fileName = filePath.split("/")[filePath.split("/").length - 1];
                    // On status 1 the uploaded video's preview URL becomes the notice's video and
                    // the uploaded indicator is shown. Any other status only closes the loading
                    // indicator.
                    new UploadUtils(ServerUrl.UPLOAD, response -> {
                        closeLoadling();
                        if (response.getStatus() == 1) {
                            noticeVO.setVideo(response.getData().getPreview_url());
                            hasUploadIv.setVisibility(View.VISIBLE);
                            videoIv.setImageResource(R.drawable.background_notice_video);
                        }
                    }).postRequest(filePath);
                }
            }
        }
    }

    @Override
    protected String[] getPermission() {
        // Camera and storage read access requested for photo and video picking.
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    public void onPermissionAccess(boolean isGrant) {

    }

    @Override
    public void onPermissionDenied() {
        // Without these permissions the screen cannot be used, so it closes.
        finish();
    }
}
