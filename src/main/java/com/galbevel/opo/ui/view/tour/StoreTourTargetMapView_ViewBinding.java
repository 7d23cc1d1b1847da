/*
 * Attaches StoreTourTargetMapView's six annotated fields to the views with matching ids, and
 * clears them again. Binding looks up each id in the source view as a required view of the field's
 * type. unbind forgets the target and sets the fields back to null. It throws if the binding was
 * already cleared.
 */
package com.galbevel.opo.ui.view.tour;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class StoreTourTargetMapView_ViewBinding implements Unbinder {
  private StoreTourTargetMapView target;

  public StoreTourTargetMapView_ViewBinding(StoreTourTargetMapView target) {
    // The target doubles as the source view, so lookups search its own hierarchy.
    this(target, target);
  }

  public StoreTourTargetMapView_ViewBinding(StoreTourTargetMapView target, View source) {
    this.target = target;

    // Required lookups fail at bind time if the layout lacks the id or holds a different view
    // type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.title1_tv, "field 'title1Tv'", TextView.class);
    target.num1Tv = Utils.findRequiredViewAsType(source, R.id.num1_tv, "field 'num1Tv'", TextView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.title2_tv, "field 'title2Tv'", TextView.class);
    target.num2Tv = Utils.findRequiredViewAsType(source, R.id.num2_tv, "field 'num2Tv'", TextView.class);
    target.dialogLl = Utils.findRequiredViewAsType(source, R.id.dialog_ll, "field 'dialogLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreTourTargetMapView target = this.target;
    // A second unbind throws, because the target was set to null on the first call.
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
