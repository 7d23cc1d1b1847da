/*
 * Wires MainUpgradeDialog's four view fields to the views in its inflated layout and clears them
 * again on unbind. The constructor looks up each id under source and casts it. Butter Knife's
 * findRequiredViewAsType throws if an id is absent or holds a view of another type.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class MainUpgradeDialog_ViewBinding implements Unbinder {
  private MainUpgradeDialog target;

  public MainUpgradeDialog_ViewBinding(MainUpgradeDialog target, View source) {
    this.target = target;

    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.upgradeBtn = Utils.findRequiredViewAsType(source, R.id.upgrade_btn, "field 'upgradeBtn'", Button.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainUpgradeDialog target = this.target;
    // Because target is cleared before the fields, a second unbind call throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTv = null;
    target.cancelBtn = null;
    target.upgradeBtn = null;
    target.baseLl = null;
  }
}
