/*
 * Connects DateSelectDialog's four view fields to the views with matching ids in source, and
 * clears them again in unbind. findRequiredViewAsType fails when a view is missing or has another
 * type, so the layout must contain all four ids.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

import top.defaults.view.DateTimePickerView;

public class DateSelectDialog_ViewBinding implements Unbinder {
  private DateSelectDialog target;

  public DateSelectDialog_ViewBinding(DateSelectDialog target, View source) {
    this.target = target;

    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.datePickerView = Utils.findRequiredViewAsType(source, R.id.datePickerView, "field 'datePickerView'", DateTimePickerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DateSelectDialog target = this.target;
    // unbind works only once: the target is cleared here, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the views.
    target.cancelBtn = null;
    target.submitBtn = null;
    target.datePickerView = null;
    target.titleTv = null;
  }
}
