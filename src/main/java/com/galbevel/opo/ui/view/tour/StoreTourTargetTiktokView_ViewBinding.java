/*
 * Finds the six child views of a StoreTourTargetTiktokView by resource id and assigns them to its
 * fields, then clears them on unbind. A binding object can be unbound once.
 */
package com.galbevel.opo.ui.view.tour;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class StoreTourTargetTiktokView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws.
   */
  private StoreTourTargetTiktokView target;

  public StoreTourTargetTiktokView_ViewBinding(StoreTourTargetTiktokView target) {
    this(target, target);
  }

  public StoreTourTargetTiktokView_ViewBinding(StoreTourTargetTiktokView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.title1_tv, "field 'title1Tv'", TextView.class);
    target.num1Tv = Utils.findRequiredViewAsType(source, R.id.num1_tv, "field 'num1Tv'", TextView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.title2_tv, "field 'title2Tv'", TextView.class);
    target.num2Tv = Utils.findRequiredViewAsType(source, R.id.num2_tv, "field 'num2Tv'", TextView.class);
    target.dialogLl = Utils.findRequiredViewAsType(source, R.id.dialog_ll, "field 'dialogLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreTourTargetTiktokView target = this.target;
    // Detaching first makes repeated calls fail.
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
