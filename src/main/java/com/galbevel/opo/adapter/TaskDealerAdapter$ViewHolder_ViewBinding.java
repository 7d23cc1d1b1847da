/*
 * Puts the four row views of a TaskDealerAdapter.ViewHolder into its fields, finding each by
 * resource id and checking its type. unbind nulls them so the holder drops its references to the
 * row. The constructor throws if any of the views cannot be found.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class TaskDealerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskDealerAdapter.ViewHolder target;

  public TaskDealerAdapter$ViewHolder_ViewBinding(TaskDealerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.dealerTv = Utils.findRequiredViewAsType(source, R.id.dealer_tv, "field 'dealerTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskDealerAdapter.ViewHolder target = this.target;
    // Clearing target first means only the first unbind call succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.dealerTv = null;
    target.timeTv = null;
    target.baseLl = null;
  }
}
