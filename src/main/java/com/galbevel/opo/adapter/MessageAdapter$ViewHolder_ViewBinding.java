/*
 * Looks up the five views of a MessageAdapter.ViewHolder in an inflated message row, assigns them
 * to its fields, and clears them again in unbind. The constructor runs once per row, when the
 * holder binds itself. unbind may run only once; a second call throws IllegalStateException.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder target;

  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The unread marker is used only as a plain View, so it is looked up without a type check.
    target.unreadV = Utils.findRequiredView(source, R.id.unread_v, "field 'unreadV'");
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.unreadV = null;
    target.timeTv = null;
    target.descTv = null;
    target.baseLl = null;
  }
}
