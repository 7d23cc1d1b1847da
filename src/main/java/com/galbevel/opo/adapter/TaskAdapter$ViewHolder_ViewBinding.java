/*
 * Finds the five views of a TaskAdapter.ViewHolder row by resource id, checks each one's type and
 * assigns it to the holder. unbind clears them all so the holder no longer points at the row's
 * views. If a view is missing, the constructor throws and names the field in the message.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskAdapter.ViewHolder target;

  public TaskAdapter$ViewHolder_ViewBinding(TaskAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskAdapter.ViewHolder target = this.target;
    // Because target is nulled here, unbind can succeed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.titleTv = null;
    target.timeTv = null;
    target.statusTv = null;
    target.baseLl = null;
  }
}
