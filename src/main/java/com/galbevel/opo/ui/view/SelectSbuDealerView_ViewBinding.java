/*
 * Fills the seven widget fields of SelectSbuDealerView by looking up each resource id under a
 * source view and casting it to the declared type, and sets them back to null on unbind. The
 * one-argument constructor uses the target view itself as the lookup root. Every lookup is a
 * required one, so a missing id or a different widget type fails during construction instead of
 * leaving a null field.
 */
package com.galbevel.opo.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class SelectSbuDealerView_ViewBinding implements Unbinder {
  private SelectSbuDealerView target;

  public SelectSbuDealerView_ViewBinding(SelectSbuDealerView target) {
    this(target, target);
  }

  public SelectSbuDealerView_ViewBinding(SelectSbuDealerView target, View source) {
    this.target = target;

    target.sbuTv = Utils.findRequiredViewAsType(source, R.id.sbu_tv, "field 'sbuTv'", TextView.class);
    target.sbuArrowIv = Utils.findRequiredViewAsType(source, R.id.sbu_arrow_iv, "field 'sbuArrowIv'", ImageView.class);
    target.sbuLl = Utils.findRequiredViewAsType(source, R.id.sbu_ll, "field 'sbuLl'", LinearLayout.class);
    target.dealerTv = Utils.findRequiredViewAsType(source, R.id.dealer_tv, "field 'dealerTv'", TextView.class);
    target.dealerArrowIv = Utils.findRequiredViewAsType(source, R.id.dealer_arrow_iv, "field 'dealerArrowIv'", ImageView.class);
    target.dealerLl = Utils.findRequiredViewAsType(source, R.id.dealer_ll, "field 'dealerLl'", LinearLayout.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectSbuDealerView target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbuTv = null;
    target.sbuArrowIv = null;
    target.sbuLl = null;
    target.dealerTv = null;
    target.dealerArrowIv = null;
    target.dealerLl = null;
    target.baseLl = null;
  }
}
