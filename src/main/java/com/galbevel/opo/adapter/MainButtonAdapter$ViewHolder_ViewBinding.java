/*
 * Fills the four view fields of a MainButtonAdapter.ViewHolder from an inflated grid cell, and
 * clears them again in unbind. ButterKnife finds this class by the holder's class name when the
 * holder binds itself. The constructor runs once per cell view, and unbind may run only once after
 * it.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class MainButtonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainButtonAdapter.ViewHolder target;

  public MainButtonAdapter$ViewHolder_ViewBinding(MainButtonAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.addOrDeleteIv = Utils.findRequiredViewAsType(source, R.id.add_or_delete_iv, "field 'addOrDeleteIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainButtonAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.addOrDeleteIv = null;
    target.titleTv = null;
    target.baseLl = null;
  }
}
