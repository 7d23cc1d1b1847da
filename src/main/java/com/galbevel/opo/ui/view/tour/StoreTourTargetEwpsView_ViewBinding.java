/*
 * Binds the six views of StoreTourTargetEwpsView by id and releases them again. The constructors
 * assign each required lookup to the target's field, and unbind drops the stored target and nulls
 * all six fields.
 */
package com.galbevel.opo.ui.view.tour;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class StoreTourTargetEwpsView_ViewBinding implements Unbinder {
  private StoreTourTargetEwpsView target;

  /**
   * Searches the view itself, so the view must already hold its inflated layout.
   */
  public StoreTourTargetEwpsView_ViewBinding(StoreTourTargetEwpsView target) {
    this(target, target);
  }

  public StoreTourTargetEwpsView_ViewBinding(StoreTourTargetEwpsView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, naming the field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.title1_tv, "field 'title1Tv'", TextView.class);
    target.num1Tv = Utils.findRequiredViewAsType(source, R.id.num1_tv, "field 'num1Tv'", TextView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.title2_tv, "field 'title2Tv'", TextView.class);
    target.num2Tv = Utils.findRequiredViewAsType(source, R.id.num2_tv, "field 'num2Tv'", TextView.class);
    target.dialogLl = Utils.findRequiredViewAsType(source, R.id.dialog_ll, "field 'dialogLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreTourTargetEwpsView target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.title1Tv = null;
    target.num1Tv = null;
    target.title2Tv = null;
    target.num2Tv = null;
    target.dialogLl = null;
  }
}
