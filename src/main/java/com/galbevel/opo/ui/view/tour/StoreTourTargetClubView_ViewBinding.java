/*
 * Binds the twelve views of StoreTourTargetClubView by id and releases them again. The constructor
 * looks up each view inside source and assigns it to the target's package-private field. unbind
 * clears the stored target first and then nulls every field, so the view holds no widget
 * references afterwards.
 */
package com.galbevel.opo.ui.view.tour;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class StoreTourTargetClubView_ViewBinding implements Unbinder {
  private StoreTourTargetClubView target;

  /**
   * Uses the view itself as the search root, so its layout must already be inflated into it when
   * this runs.
   */
  public StoreTourTargetClubView_ViewBinding(StoreTourTargetClubView target) {
    this(target, target);
  }

  public StoreTourTargetClubView_ViewBinding(StoreTourTargetClubView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the call throw, and
    // the message names the field.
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
  }

  @Override
  public void unbind() {
    StoreTourTargetClubView target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it before
    // touching the fields.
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
    target.title5Tv = null;
    target.num5Tv = null;
    target.dialogLl = null;
  }
}
