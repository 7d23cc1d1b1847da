/*
 * ButterKnife binding that fills UserinfoWorkFragment's three view fields from the inflated layout
 * and clears them again in unbind.
 */
package com.galbevel.opo.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class UserinfoWorkFragment_ViewBinding implements Unbinder {
  private UserinfoWorkFragment target;

  public UserinfoWorkFragment_ViewBinding(UserinfoWorkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view has another
    // type.
    target.listLl = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'listLl'", LinearLayout.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    UserinfoWorkFragment target = this.target;
    // A second unbind throws because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLl = null;
    target.addTv = null;
    target.scrollView = null;
  }
}
