/*
 * Connects a workbench group row's title, button grid and divider to a
 * WorkBenchAdapter.ViewHolder, and clears them in unbind, which may run only once.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.XHGridView;

public class WorkBenchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkBenchAdapter.ViewHolder target;

  public WorkBenchAdapter$ViewHolder_ViewBinding(WorkBenchAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.btnGv = Utils.findRequiredViewAsType(source, R.id.btn_gv, "field 'btnGv'", XHGridView.class);
    // The divider is fetched as a plain View, so no cast is needed.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @Override
  public void unbind() {
    WorkBenchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.titleTv = null;
    target.btnGv = null;
    target.lineView = null;
  }
}
