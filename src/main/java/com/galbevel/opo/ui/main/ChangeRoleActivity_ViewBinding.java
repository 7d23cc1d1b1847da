/*
 * Butter Knife binding for ChangeRoleActivity. The constructor looks up the four views by id in
 * the source view, which by default is the window's decor view. It stores them in the activity's
 * fields and fails if one is missing or of the wrong type. unbind nulls those fields and the
 * target reference, so it can run only once.
 */
package com.galbevel.opo.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class ChangeRoleActivity_ViewBinding implements Unbinder {
  private ChangeRoleActivity target;

  public ChangeRoleActivity_ViewBinding(ChangeRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeRoleActivity_ViewBinding(ChangeRoleActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangeRoleActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.listView = null;
    target.submitBtn = null;
    target.baseLl = null;
  }
}
