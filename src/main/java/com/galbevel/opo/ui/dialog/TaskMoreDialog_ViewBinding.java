/*
 * Links TaskMoreDialog's two buttons and base_ll container to an inflated layout, and clears them
 * again. Each lookup requires the id with the named type. unbind nulls the three fields and can
 * succeed only once.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class TaskMoreDialog_ViewBinding implements Unbinder {
  private TaskMoreDialog target;

  public TaskMoreDialog_ViewBinding(TaskMoreDialog target, View source) {
    this.target = target;

    target.draftBtn = Utils.findRequiredViewAsType(source, R.id.draft_btn, "field 'draftBtn'", Button.class);
    target.exportBtn = Utils.findRequiredViewAsType(source, R.id.export_btn, "field 'exportBtn'", Button.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskMoreDialog target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draftBtn = null;
    target.exportBtn = null;
    target.baseLl = null;
  }
}
