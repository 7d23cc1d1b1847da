/*
 * Binds and clears the fifteen view fields of StoreTourTargetSalesView. The constructor resolves
 * each id under source, checks its type and stores it on the target. unbind nulls them all after
 * dropping the target reference, so a second unbind throws IllegalStateException.
 */
package com.galbevel.opo.ui.view.tour;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class StoreTourTargetSalesView_ViewBinding implements Unbinder {
  private StoreTourTargetSalesView target;

  public StoreTourTargetSalesView_ViewBinding(StoreTourTargetSalesView target) {
    // Passes the view as both target and source, so ids are searched inside the view itself.
    this(target, target);
  }

  public StoreTourTargetSalesView_ViewBinding(StoreTourTargetSalesView target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or has the wrong type, naming the field
    // in the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.title1_tv, "field 'title1Tv'", TextView.class);
    target.num1Tv = Utils.findRequiredViewAsType(source, R.id.num1_tv, "field 'num1Tv'", TextView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.title2_tv, "field 'title2Tv'", TextView.class);
    target.num2Tv = Utils.findRequiredViewAsType(source, R.id.num2_tv, "field 'num2Tv'", TextView.class);
    target.title3Tv = Utils.findRequiredViewAsType(source, R.id.title3_tv, "field 'title3Tv'", TextView.class);
    target.num3Tv = Utils.findRequiredViewAsType(source, R.id.num3_tv, "field 'num3Tv'", TextView.class);
    target.title4Tv = Utils.findRequiredViewAsType(source, R.id.title4_tv, "field 'title4Tv'", TextView.class);
    target.num4Tv = Utils.findRequiredViewAsType(source, R.id.num4_tv, "field 'num4Tv'", TextView.class);
    target.title5Tv = Utils.findRequiredViewAsType(source, R.id.title5_tv, "field 'title5Tv'", TextView.class);
    target.num5Tv = Utils.findRequiredViewAsType(source, R.id.num5_tv, "field 'num5Tv'", TextView.class);
    target.dialogLl = Utils.findRequiredViewAsType(source, R.id.dialog_ll, "field 'dialogLl'", LinearLayout.class);
    // view_store_tour_5target is shared with StoreTourTargetShop2View, so it must contain
    // title1_right_tv, num1_right_tv and data1_right_ll for this binding to succeed, even though
    // the other view does not bind them.
    target.title1RightTv = Utils.findRequiredViewAsType(source, R.id.title1_right_tv, "field 'title1RightTv'", TextView.class);
    target.num1RightTv = Utils.findRequiredViewAsType(source, R.id.num1_right_tv, "field 'num1RightTv'", TextView.class);
    target.data1RightLl = Utils.findRequiredViewAsType(source, R.id.data1_right_ll, "field 'data1RightLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreTourTargetSalesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above reject any later unbind.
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
    target.title5Tv = null;
    target.num5Tv = null;
    target.dialogLl = null;
    target.title1RightTv = null;
    target.num1RightTv = null;
    target.data1RightLl = null;
  }
}
