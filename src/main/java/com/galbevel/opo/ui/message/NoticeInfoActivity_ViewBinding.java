/*
 * Connects NoticeInfoActivity to the views of its layout. The constructor looks up each view by id
 * under a root view and stores it, cast to its class, in the activity's matching field, and unbind
 * clears those fields again. Binding must happen after the activity's content view is set, and
 * unbind may run only once for each binding.
 */
package com.galbevel.opo.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.XHWebView;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 公告详情->公告ViewBinding
 */
public class NoticeInfoActivity_ViewBinding implements Unbinder {
  private NoticeInfoActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be inflated or
   * every required lookup below fails.
   */
  public NoticeInfoActivity_ViewBinding(NoticeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeInfoActivity_ViewBinding(NoticeInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is not found under source or if the
    // view is not of the given class, and the quoted field name only labels that error.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightLl = Utils.findRequiredViewAsType(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'", LinearLayout.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", XHWebView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
    target.viewTv = Utils.findRequiredViewAsType(source, R.id.view_tv, "field 'viewTv'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    NoticeInfoActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so that after unbinding neither this
    // object nor the activity holds the views.
    this.target = null;

    target.backIv = null;
    target.toolbarTitle = null;
    target.toolbarRightImg = null;
    target.toolbarRightText = null;
    target.toolbarRightLl = null;
    target.toolbarLl = null;
    target.titleTv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.webView = null;
    target.tagTv = null;
    target.viewTv = null;
    target.videoView = null;
  }
}
