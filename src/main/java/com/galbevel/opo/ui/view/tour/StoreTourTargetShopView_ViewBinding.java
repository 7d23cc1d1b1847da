/*
 * Finds the ten child views of a StoreTourTargetShopView by resource id and writes them into its
 * fields, then clears those fields on unbind. The one-argument constructor searches the target's
 * own view tree. The two-argument form searches a separate source view. unbind may run only once
 * for each binding object.
 */
package com.galbevel.opo.ui.view.tour;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class StoreTourTargetShopView_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind and null afterwards, which is how a second unbind call
   * is detected.
   */
  private StoreTourTargetShopView target;

  public StoreTourTargetShopView_ViewBinding(StoreTourTargetShopView target) {
    this(target, target);
  }

  public StoreTourTargetShopView_ViewBinding(StoreTourTargetShopView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source tree or the view has another type,
    // so the layout must contain all ten ids with these widget types.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.title1_tv, "field 'title1Tv'", TextView.class);
    target.num1Tv = Utils.findRequiredViewAsType(source, R.id.num1_tv, "field 'num1Tv'", TextView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.title2_tv, "field 'title2Tv'", TextView.class);
    target.num2Tv = Utils.findRequiredViewAsType(source, R.id.num2_tv, "field 'num2Tv'", TextView.class);
    target.title3Tv = Utils.findRequiredViewAsType(source, R.id.title3_tv, "field 'title3Tv'", TextView.class);
    target.num3Tv = Utils.findRequiredViewAsType(source, R.id.num3_tv, "field 'num3Tv'", TextView.class);
    target.title4Tv = Utils.findRequiredViewAsType(source, R.id.title4_tv, "field 'title4Tv'", TextView.class);
    target.num4Tv = Utils.findRequiredViewAsType(source, R.id.num4_tv, "field 'num4Tv'", TextView.class);
    target.dialogLl = Utils.findRequiredViewAsType(source, R.id.dialog_ll, "field 'dialogLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreTourTargetShopView target = this.target;
    // Clearing the reference before nulling the fields makes a repeated call throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.title1Tv = null;
    target.num1Tv = null;
    target.title2Tv = null;
    target.num2Tv = null;
    target.title3Tv = null;
    target.num3Tv = null;
    target.title4Tv = null;
    target.num4Tv = null;
    target.dialogLl = null;
  }
}
