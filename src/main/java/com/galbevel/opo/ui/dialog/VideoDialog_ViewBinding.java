/*
 * Looks up the close icon and the VideoView by id in the inflated view and stores them on the
 * VideoDialog. unbind drops the target and nulls both fields, and a second unbind throws
 * IllegalStateException.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoDialog_ViewBinding implements Unbinder {
  private VideoDialog target;

  @UiThread
  public VideoDialog_ViewBinding(VideoDialog target, View source) {
    this.target = target;

    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
    // The lookup checks the view's class, so video_view in the layout must be this VideoView type.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.videoView = null;
  }
}
