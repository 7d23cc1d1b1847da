/*
 * Connects each @BindView field of AddNoticeActivity to its view by looking up the view ID in a
 * source view, and clears them again on unbind. The single-argument constructor uses the
 * activity's window decor view as the source, so the layout must already be set. The lookups use
 * the required-view helpers, which check that each ID is present and, apart from the last, cast it
 * to the field's type. The string passed with each lookup names the field, for use in an error
 * message. unbind may run only once: it nulls every field and throws if it is called again.
 */
package com.galbevel.opo.ui.message;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.MyRadioGroup;
import com.galbevel.opo.ui.view.RichEditorSettingView;
import com.jackwang.ioscheck.IOSSwitchButton;

import jp.wasabeef.richeditor.RichEditor;

public class AddNoticeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null on unbind, which marks the bindings as
   * cleared.
   */
  private AddNoticeActivity target;

  public AddNoticeActivity_ViewBinding(AddNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNoticeActivity_ViewBinding(AddNoticeActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightLl = Utils.findRequiredViewAsType(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'", LinearLayout.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
    target.imgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'imgIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
    target.tagLl = Utils.findRequiredViewAsType(source, R.id.tag_ll, "field 'tagLl'", LinearLayout.class);
    target.toTopSb = Utils.findRequiredViewAsType(source, R.id.to_top_sb, "field 'toTopSb'", IOSSwitchButton.class);
    target.contentTypeRb = Utils.findRequiredViewAsType(source, R.id.content_type_rb, "field 'contentTypeRb'", RadioButton.class);
    target.videoTypeRb = Utils.findRequiredViewAsType(source, R.id.video_type_rb, "field 'videoTypeRb'", RadioButton.class);
    target.typeRg = Utils.findRequiredViewAsType(source, R.id.type_rg, "field 'typeRg'", MyRadioGroup.class);
    target.richEdithorSettingView = Utils.findRequiredViewAsType(source, R.id.rich_edithor_setting_view, "field 'richEdithorSettingView'", RichEditorSettingView.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.video_iv, "field 'videoIv'", ImageView.class);
    target.hasUploadIv = Utils.findRequiredViewAsType(source, R.id.has_upload_iv, "field 'hasUploadIv'", ImageView.class);
    target.videoRl = Utils.findRequiredViewAsType(source, R.id.video_rl, "field 'videoRl'", RelativeLayout.class);
    target.videoLl = Utils.findRequiredViewAsType(source, R.id.video_ll, "field 'videoLl'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.toTopLl = Utils.findRequiredViewAsType(source, R.id.to_top_ll, "field 'toTopLl'", LinearLayout.class);
    // This field is declared as a plain View, so the untyped lookup is used and no cast is needed.
    target.toTopView = Utils.findRequiredView(source, R.id.to_top_view, "field 'toTopView'");
  }

  @Override
  public void unbind() {
    AddNoticeActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast. Nulling each view field
    // lets the activity drop its references to the views.
    this.target = null;

    target.backIv = null;
    target.toolbarTitle = null;
    target.toolbarRightImg = null;
    target.toolbarRightText = null;
    target.toolbarRightLl = null;
    target.titleEt = null;
    target.imgIv = null;
    target.timeTv = null;
    target.timeLl = null;
    target.tagTv = null;
    target.tagLl = null;
    target.toTopSb = null;
    target.contentTypeRb = null;
    target.videoTypeRb = null;
    target.typeRg = null;
    target.richEdithorSettingView = null;
    target.editor = null;
    target.contentLl = null;
    target.videoIv = null;
    target.hasUploadIv = null;
    target.videoRl = null;
    target.videoLl = null;
    target.scrollView = null;
    target.submitBtn = null;
    target.llTop = null;
    target.toTopLl = null;
    target.toTopView = null;
  }
}
