/*
 * Connects the task editing screen's views to EditTaskActivity's fields by resource id and clears
 * them on unbind. It implements Unbinder directly with no parent binding, so every field is looked
 * up here. These are the toolbar controls, the rich text editor and its settings view, the title
 * and start and end time rows, target and category pickers, four radio groups with two buttons
 * each, the send-time row, the file upload list, and the submit and review buttons. Each typed
 * lookup fails, naming the quoted field, if the id is missing or the view has a different type.
 */
package com.galbevel.opo.ui.task;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.MyRadioGroup;
import com.galbevel.opo.ui.view.RichEditorSettingView;

import jp.wasabeef.richeditor.RichEditor;

public class EditTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind; unbind checks it to reject a repeated call.
   */
  private EditTaskActivity target;

  public EditTaskActivity_ViewBinding(EditTaskActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditTaskActivity_ViewBinding(EditTaskActivity target, View source) {
    // With no parent binding, target is stored before any lookup runs.
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightLl = Utils.findRequiredViewAsType(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'", LinearLayout.class);
    // The editor is the rich editor library's RichEditor, and its settings view is a separate
    // custom view from the app's ui.view package.
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    target.richEdithorSettingView = Utils.findRequiredViewAsType(source, R.id.rich_edithor_setting_view, "field 'richEdithorSettingView'", RichEditorSettingView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.startTimeLl = Utils.findRequiredViewAsType(source, R.id.start_time_ll, "field 'startTimeLl'", LinearLayout.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.endTimeLl = Utils.findRequiredViewAsType(source, R.id.end_time_ll, "field 'endTimeLl'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.noSelectTargetTv = Utils.findRequiredViewAsType(source, R.id.no_select_target_tv, "field 'noSelectTargetTv'", TextView.class);
    target.cateTv = Utils.findRequiredViewAsType(source, R.id.cate_tv, "field 'cateTv'", TextView.class);
    target.cateLl = Utils.findRequiredViewAsType(source, R.id.cate_ll, "field 'cateLl'", LinearLayout.class);
    // Each radio group is the app's MyRadioGroup, bound separately from its two RadioButtons,
    // which are looked up on their own ids.
    target.targetRg = Utils.findRequiredViewAsType(source, R.id.target_rg, "field 'targetRg'", MyRadioGroup.class);
    target.targetAllRb = Utils.findRequiredViewAsType(source, R.id.target_all_rb, "field 'targetAllRb'", RadioButton.class);
    target.targetOneRb = Utils.findRequiredViewAsType(source, R.id.target_one_rb, "field 'targetOneRb'", RadioButton.class);
    target.noCheckRb = Utils.findRequiredViewAsType(source, R.id.no_check_rb, "field 'noCheckRb'", RadioButton.class);
    target.checkRb = Utils.findRequiredViewAsType(source, R.id.check_rb, "field 'checkRb'", RadioButton.class);
    target.checkRg = Utils.findRequiredViewAsType(source, R.id.check_rg, "field 'checkRg'", MyRadioGroup.class);
    target.noWatermarkRb = Utils.findRequiredViewAsType(source, R.id.no_watermark_rb, "field 'noWatermarkRb'", RadioButton.class);
    target.watermarkRb = Utils.findRequiredViewAsType(source, R.id.watermark_rb, "field 'watermarkRb'", RadioButton.class);
    target.watermarkRg = Utils.findRequiredViewAsType(source, R.id.watermark_rg, "field 'watermarkRg'", MyRadioGroup.class);
    target.noSendNowRb = Utils.findRequiredViewAsType(source, R.id.no_send_now_rb, "field 'noSendNowRb'", RadioButton.class);
    target.sendNowRb = Utils.findRequiredViewAsType(source, R.id.send_now_rb, "field 'sendNowRb'", RadioButton.class);
    target.sendNowRg = Utils.findRequiredViewAsType(source, R.id.send_now_rg, "field 'sendNowRg'", MyRadioGroup.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    // The send-time divider is found without a type check, so any view with this id is accepted.
    target.sendTimeLine = Utils.findRequiredView(source, R.id.send_time_line, "field 'sendTimeLine'");
    target.sendTimeTv = Utils.findRequiredViewAsType(source, R.id.send_time_tv, "field 'sendTimeTv'", TextView.class);
    target.sendTimeLl = Utils.findRequiredViewAsType(source, R.id.send_time_ll, "field 'sendTimeLl'", LinearLayout.class);
    target.fileUploadBtn = Utils.findRequiredViewAsType(source, R.id.file_upload_btn, "field 'fileUploadBtn'", Button.class);
    // The file list is a second RecyclerView with its own id, separate from listView.
    target.fileListView = Utils.findRequiredViewAsType(source, R.id.file_list_view, "field 'fileListView'", RecyclerView.class);
    target.reviewBtn = Utils.findRequiredViewAsType(source, R.id.review_btn, "field 'reviewBtn'", Button.class);
  }

  @Override
  public void unbind() {
    EditTaskActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a new binding needs a matching line in
    // both places.
    target.backIv = null;
    target.toolbarTitle = null;
    target.toolbarRightImg = null;
    target.toolbarRightText = null;
    target.toolbarRightLl = null;
    target.editor = null;
    target.richEdithorSettingView = null;
    target.scrollView = null;
    target.titleEt = null;
    target.startTimeTv = null;
    target.startTimeLl = null;
    target.endTimeTv = null;
    target.endTimeLl = null;
    target.listView = null;
    target.noSelectTargetTv = null;
    target.cateTv = null;
    target.cateLl = null;
    target.targetRg = null;
    target.targetAllRb = null;
    target.targetOneRb = null;
    target.noCheckRb = null;
    target.checkRb = null;
    target.checkRg = null;
    target.noWatermarkRb = null;
    target.watermarkRb = null;
    target.watermarkRg = null;
    target.noSendNowRb = null;
    target.sendNowRb = null;
    target.sendNowRg = null;
    target.submitBtn = null;
    target.sendTimeLine = null;
    target.sendTimeTv = null;
    target.sendTimeLl = null;
    target.fileUploadBtn = null;
    target.fileListView = null;
    // No parent unbind follows, since this class has no parent binding to release.
    target.reviewBtn = null;
  }
}
