/*
 * Connects MainMessageView's five child views to its public fields. The constructor looks up each
 * id in the source view and assigns the typed view to the field; unbind clears the fields again
 * and may run only once per binding.
 */
package com.galbevel.opo.ui.view.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.component.sticky.RoundNumber;

public class MainMessageView_ViewBinding implements Unbinder {
  private MainMessageView target;

  public MainMessageView_ViewBinding(MainMessageView target) {
    // Uses the row itself as the search root, so ids are looked up inside the row's own inflated
    // layout.
    this(target, target);
  }

  public MainMessageView_ViewBinding(MainMessageView target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is absent or the view is not of the requested
    // class, so a layout change breaks here rather than later with a null field.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.titleTv =  Utils.findRequiredViewAsType(source,  R.id.title_tv,    "field 'titleTv'",    TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", RoundNumber.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw instead of silently repeating.
    MainMessageView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iconIv = null;
    target.titleTv = null;
    target.descTv = null;
    target.timeTv = null;
    target.numTv = null;
  }
}
