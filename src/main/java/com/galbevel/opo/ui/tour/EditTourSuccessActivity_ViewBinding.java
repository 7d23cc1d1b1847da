/*
 * Binds the eight views of EditTourSuccessActivity: toolbar parts plus the next and detail
 * buttons. The constructor finds each view by id under a root and writes it into the activity's
 * field, failing through Utils.findRequiredViewAsType if an id is missing or the view has another
 * type. unbind clears the same fields and may run only once.
 */
package com.galbevel.opo.ui.tour;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class EditTourSuccessActivity_ViewBinding implements Unbinder {
  private EditTourSuccessActivity target;

  public EditTourSuccessActivity_ViewBinding(EditTourSuccessActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, or
    // the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public EditTourSuccessActivity_ViewBinding(EditTourSuccessActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is missing, which
    // helps locate a layout mismatch.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightLl = Utils.findRequiredViewAsType(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'", LinearLayout.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", RelativeLayout.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
    target.detailBtn = Utils.findRequiredViewAsType(source, R.id.detail_btn, "field 'detailBtn'", Button.class);
  }

  @Override
  public void unbind() {
    EditTourSuccessActivity target = this.target;
    // The target field is nulled right after this check, so a repeated unbind throws rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so after unbind the activity no longer
    // holds references to these views.
    target.backIv = null;
    target.toolbarTitle = null;
    target.toolbarRightImg = null;
    target.toolbarRightText = null;
    target.toolbarRightLl = null;
    target.toolbarLl = null;
    target.nextBtn = null;
    target.detailBtn = null;
  }
}
