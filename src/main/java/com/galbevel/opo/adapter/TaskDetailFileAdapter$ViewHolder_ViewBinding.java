/*
 * Wires a TaskDetailFileAdapter.ViewHolder to its item layout: the constructor looks up the name
 * text, preview button and type icon by id and stores them in the holder's fields, and unbind
 * clears those fields so the holder no longer holds the views.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class TaskDetailFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskDetailFileAdapter.ViewHolder target;

  public TaskDetailFileAdapter$ViewHolder_ViewBinding(TaskDetailFileAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws at once, naming
    // the quoted field in the message.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.preview_btn, "field 'previewBtn'", Button.class);
    target.typeIv = Utils.findRequiredViewAsType(source, R.id.type_iv, "field 'typeIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskDetailFileAdapter.ViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind lands here and
    // throws; each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.previewBtn = null;
    target.typeIv = null;
  }
}
