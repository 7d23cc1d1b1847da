/*
 * Fills the nine view fields of UserInfoWorkView by looking up their ids in a source view, and
 * sets them back to null on unbind. After unbind the view's fields are null, so touching them then
 * would throw.
 */
package com.galbevel.opo.ui.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class UserInfoWorkView_ViewBinding implements Unbinder {
  private UserInfoWorkView target;

  /**
   * The view is its own source, so the ids are looked up among its own children.
   */
  public UserInfoWorkView_ViewBinding(UserInfoWorkView target) {
    this(target, target);
  }

  public UserInfoWorkView_ViewBinding(UserInfoWorkView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class. The
    // quoted text names the field in that error.
    target.companyEt = Utils.findRequiredViewAsType(source, R.id.company_et, "field 'companyEt'", EditText.class);
    target.deptEt = Utils.findRequiredViewAsType(source, R.id.dept_et, "field 'deptEt'", EditText.class);
    target.jobpostEt = Utils.findRequiredViewAsType(source, R.id.jobpost_et, "field 'jobpostEt'", EditText.class);
    target.startDateTv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'startDateTv'", TextView.class);
    // The date rows are bound as LinearLayout because they are the click targets, while the
    // TextViews inside them only show the dates.
    target.startDateLl = Utils.findRequiredViewAsType(source, R.id.start_date_ll, "field 'startDateLl'", LinearLayout.class);
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.end_date_tv, "field 'endDateTv'", TextView.class);
    target.endDateLl = Utils.findRequiredViewAsType(source, R.id.end_date_ll, "field 'endDateLl'", LinearLayout.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    target.delTv = Utils.findRequiredViewAsType(source, R.id.del_tv, "field 'delTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoWorkView target = this.target;
    // Bindings can be cleared only once. A second unbind throws, because the target was already
    // set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyEt = null;
    target.deptEt = null;
    target.jobpostEt = null;
    target.startDateTv = null;
    target.startDateLl = null;
    target.endDateTv = null;
    target.endDateLl = null;
    target.remarkEt = null;
    target.delTv = null;
  }
}
