/*
 * Looks up the thirteen views of a NoticeAdapter.ViewHolder in an inflated notice card and assigns
 * them to its fields, then clears every one in unbind. The constructor runs once per card, when
 * the holder binds itself. A second unbind call fails with IllegalStateException.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.R;

public class NoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeAdapter.ViewHolder target;

  public NoticeAdapter$ViewHolder_ViewBinding(NoticeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails at once, with an error naming the field, if the id is missing
    // from the layout or the view has another type. A broken layout therefore shows up as soon as
    // a card is inflated.
    target.avatarSv = Utils.findRequiredViewAsType(source, R.id.avatar_sv, "field 'avatarSv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    // This view must be a Fresco SimpleDraweeView, since the adapter hands it an image URI to
    // load.
    target.picTv = Utils.findRequiredViewAsType(source, R.id.pic_tv, "field 'picTv'", SimpleDraweeView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.toTopTv = Utils.findRequiredViewAsType(source, R.id.to_top_tv, "field 'toTopTv'", TextView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
    target.viewNumLl = Utils.findRequiredViewAsType(source, R.id.view_num_ll, "field 'viewNumLl'", LinearLayout.class);
    target.viewNumIv = Utils.findRequiredViewAsType(source, R.id.view_num_iv, "field 'viewNumIv'", ImageView.class);
    target.viewNumTv = Utils.findRequiredViewAsType(source, R.id.view_num_tv, "field 'viewNumTv'", TextView.class);
    // The unread marker needs no type check, because only its visibility is set.
    target.unreadView = Utils.findRequiredView(source, R.id.unread_view, "field 'unreadView'");
    target.playIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'playIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarSv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.picTv = null;
    target.titleTv = null;
    target.toTopTv = null;
    target.tagTv = null;
    target.baseLl = null;
    target.viewNumLl = null;
    target.viewNumIv = null;
    target.viewNumTv = null;
    target.unreadView = null;
    target.playIv = null;
  }
}
