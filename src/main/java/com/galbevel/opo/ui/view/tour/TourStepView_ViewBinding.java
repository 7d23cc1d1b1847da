/*
 * Finds the five child views of a TourStepView by resource id and stores them in its public
 * fields, then nulls them on unbind. Each binding object can be unbound only once.
 */
package com.galbevel.opo.ui.view.tour;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class TourStepView_ViewBinding implements Unbinder {
  /**
   * Set until unbind, null afterwards.
   */
  private TourStepView target;

  public TourStepView_ViewBinding(TourStepView target) {
    this(target, target);
  }

  public TourStepView_ViewBinding(TourStepView target, View source) {
    this.target = target;

    // Any id absent from the source tree, or bound to another widget type, makes construction
    // throw.
    target.stepTv = Utils.findRequiredViewAsType(source, R.id.step_tv, "field 'stepTv'", TextView.class);
    target.stepIv = Utils.findRequiredViewAsType(source, R.id.step_iv, "field 'stepIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", RelativeLayout.class);
    target.triangleIv = Utils.findRequiredViewAsType(source, R.id.triangle_iv, "field 'triangleIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    TourStepView target = this.target;
    // Detaching before clearing makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepTv = null;
    target.stepIv = null;
    target.titleTv = null;
    target.baseLl = null;
    target.triangleIv = null;
  }
}
