/*
 * Binds and clears the ten view fields of StoreTourTargetQrcodeView. The constructor looks up each
 * id under source and casts it to the field's type. unbind nulls every field and drops the target,
 * so it works once; a second call throws IllegalStateException.
 */
package com.galbevel.opo.ui.view.tour;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.CircleProgressView;

public class StoreTourTargetQrcodeView_ViewBinding implements Unbinder {
  private StoreTourTargetQrcodeView target;

  public StoreTourTargetQrcodeView_ViewBinding(StoreTourTargetQrcodeView target) {
    // Uses the view itself as the root under which its ids are looked up.
    this(target, target);
  }

  public StoreTourTargetQrcodeView_ViewBinding(StoreTourTargetQrcodeView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field description is used in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircleProgressView.class);
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.title1_tv, "field 'title1Tv'", TextView.class);
    target.num1Tv = Utils.findRequiredViewAsType(source, R.id.num1_tv, "field 'num1Tv'", TextView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.title2_tv, "field 'title2Tv'", TextView.class);
    target.num2Tv = Utils.findRequiredViewAsType(source, R.id.num2_tv, "field 'num2Tv'", TextView.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
    target.dialogLl = Utils.findRequiredViewAsType(source, R.id.dialog_ll, "field 'dialogLl'", LinearLayout.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.whyIv = Utils.findRequiredViewAsType(source, R.id.why_iv, "field 'whyIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoreTourTargetQrcodeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a repeated unbind trips the null check above
    // instead of touching the fields again.
    this.target = null;

    target.titleTv = null;
    target.progressView = null;
    target.title1Tv = null;
    target.num1Tv = null;
    target.title2Tv = null;
    target.num2Tv = null;
    target.baseLl = null;
    target.dialogLl = null;
    target.numTv = null;
    target.whyIv = null;
  }
}
