/*
 * Connects TaskListFragment's list, empty-state and export button views to their fields, after the
 * parent binding has connected the views of BaseListFragment. Each view must exist under the given
 * root with its expected type, or lookup fails. unbind clears these fields first, then hands over
 * to the parent unbind, and a second call throws.
 */
package com.galbevel.opo.ui.task;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.BaseListFragment_ViewBinding;

public class TaskListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private TaskListFragment target;

  @UiThread
  public TaskListFragment_ViewBinding(TaskListFragment target, View source) {
    // The parent binding runs first so the inherited views are set before these.
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.exportBtn = Utils.findRequiredViewAsType(source, R.id.export_btn, "field 'exportBtn'", Button.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.buttonLl = Utils.findRequiredViewAsType(source, R.id.button_ll, "field 'buttonLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.exportBtn = null;
    target.noDataLl = null;
    target.cancelBtn = null;
    target.buttonLl = null;

    // The parent's fields are cleared last, after this class's own.
    super.unbind();
  }
}
