/*
 * Connects StoreTourTargetInventoryView's annotated fields to views in its layout, and releases
 * them again. The constructor looks up each id in the source view, casts the result to the field's
 * type and stores it on the target. unbind forgets the target and sets the same fifteen fields
 * back to null. Binding must happen after the layout is inflated, because every lookup is
 * required. unbind may be called only once.
 */
package com.galbevel.opo.ui.view.tour;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.segmentcontrolview.library.SegmentControlView;

import com.galbevel.opo.R;

public class StoreTourTargetInventoryView_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind. A null here marks the binding as already cleared.
   */
  private StoreTourTargetInventoryView target;

  public StoreTourTargetInventoryView_ViewBinding(StoreTourTargetInventoryView target) {
    // Uses the target itself as the source, so ids are searched within the view's own hierarchy.
    this(target, target);
  }

  public StoreTourTargetInventoryView_ViewBinding(StoreTourTargetInventoryView target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, fails at bind time with
    // the quoted field name in the message.
    target.searchTypeSc = Utils.findRequiredViewAsType(source, R.id.search_type_sc, "field 'searchTypeSc'", SegmentControlView.class);
    target.dialogLl = Utils.findRequiredViewAsType(source, R.id.dialog_ll, "field 'dialogLl'", LinearLayout.class);
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.title1_tv, "field 'title1Tv'", TextView.class);
    target.num1Tv = Utils.findRequiredViewAsType(source, R.id.num1_tv, "field 'num1Tv'", TextView.class);
    target.title1RightTv = Utils.findRequiredViewAsType(source, R.id.title1_right_tv, "field 'title1RightTv'", TextView.class);
    target.num1RightTv = Utils.findRequiredViewAsType(source, R.id.num1_right_tv, "field 'num1RightTv'", TextView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.title2_tv, "field 'title2Tv'", TextView.class);
    target.num2Tv = Utils.findRequiredViewAsType(source, R.id.num2_tv, "field 'num2Tv'", TextView.class);
    target.title3Tv = Utils.findRequiredViewAsType(source, R.id.title3_tv, "field 'title3Tv'", TextView.class);
    target.num3Tv = Utils.findRequiredViewAsType(source, R.id.num3_tv, "field 'num3Tv'", TextView.class);
    target.title4Tv = Utils.findRequiredViewAsType(source, R.id.title4_tv, "field 'title4Tv'", TextView.class);
    target.num4Tv = Utils.findRequiredViewAsType(source, R.id.num4_tv, "field 'num4Tv'", TextView.class);
    target.title5Tv = Utils.findRequiredViewAsType(source, R.id.title5_tv, "field 'title5Tv'", TextView.class);
    target.num5Tv = Utils.findRequiredViewAsType(source, R.id.num5_tv, "field 'num5Tv'", TextView.class);
    target.stockTimeTv = Utils.findRequiredViewAsType(source, R.id.stock_time_tv, "field 'stockTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreTourTargetInventoryView target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later call hits the check above.
    this.target = null;

    // Drops every view reference, so the host no longer holds its views after unbinding.
    target.searchTypeSc = null;
    target.dialogLl = null;
    target.title1Tv = null;
    target.num1Tv = null;
    target.title1RightTv = null;
    target.num1RightTv = null;
    target.title2Tv = null;
    target.num2Tv = null;
    target.title3Tv = null;
    target.num3Tv = null;
    target.title4Tv = null;
    target.num4Tv = null;
    target.title5Tv = null;
    target.num5Tv = null;
    target.stockTimeTv = null;
  }
}
