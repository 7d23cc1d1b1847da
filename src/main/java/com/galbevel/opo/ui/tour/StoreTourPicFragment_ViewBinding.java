/*
 * Looks up the fragment's two grid views by id in the inflated view and assigns them to its
 * fields. unbind clears those fields again and may run only once.
 */
package com.galbevel.opo.ui.tour;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.XHGridView;

public class StoreTourPicFragment_ViewBinding implements Unbinder {
  private StoreTourPicFragment target;

  public StoreTourPicFragment_ViewBinding(StoreTourPicFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from source or if the view found there is not an XHGridView.
    target.mainPicGv = Utils.findRequiredViewAsType(source, R.id.main_pic_gv, "field 'mainPicGv'", XHGridView.class);
    target.otherPicGv = Utils.findRequiredViewAsType(source, R.id.other_pic_gv, "field 'otherPicGv'", XHGridView.class);
  }

  @Override
  public void unbind() {
    StoreTourPicFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainPicGv = null;
    target.otherPicGv = null;
  }
}
