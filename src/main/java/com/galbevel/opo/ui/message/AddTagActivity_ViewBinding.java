/*
 * Connects AddTagActivity's annotated view fields to the inflated layout and detaches them again.
 * The constructor looks up each view by id under the given root and assigns it with a type check,
 * so a missing or wrongly typed view fails at bind time. unbind clears every field and may be
 * called only once.
 */
package com.galbevel.opo.ui.message;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class AddTagActivity_ViewBinding implements Unbinder {
  private AddTagActivity target;

  public AddTagActivity_ViewBinding(AddTagActivity target) {
    // With no explicit root, the views are searched under the activity window's decor view, which
    // covers the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public AddTagActivity_ViewBinding(AddTagActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightLl = Utils.findRequiredViewAsType(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'", LinearLayout.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", RelativeLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    AddTagActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was already cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once binding ends.
    target.backIv = null;
    target.toolbarTitle = null;
    target.toolbarRightImg = null;
    target.toolbarRightText = null;
    target.toolbarRightLl = null;
    target.toolbarLl = null;
    target.nameEt = null;
    target.submitBtn = null;
  }
}
