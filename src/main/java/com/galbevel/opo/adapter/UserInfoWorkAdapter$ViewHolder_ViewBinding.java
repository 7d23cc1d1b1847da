/*
 * Connects the eight views of a work-history row to a UserInfoWorkAdapter.ViewHolder: three text
 * inputs, two date labels with their containers, and a remark input. It disconnects them on
 * request. The constructor must run before any holder field is used, and unbind may be called only
 * once.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class UserInfoWorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserInfoWorkAdapter.ViewHolder target;

  public UserInfoWorkAdapter$ViewHolder_ViewBinding(UserInfoWorkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the named class. The quoted
    // field name is used in the error if the view is missing.
    target.companyEt = Utils.findRequiredViewAsType(source, R.id.company_et, "field 'companyEt'", EditText.class);
    target.deptEt = Utils.findRequiredViewAsType(source, R.id.dept_et, "field 'deptEt'", EditText.class);
    target.jobpostEt = Utils.findRequiredViewAsType(source, R.id.jobpost_et, "field 'jobpostEt'", EditText.class);
    target.startDateTv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'startDateTv'", TextView.class);
    target.startDateLl = Utils.findRequiredViewAsType(source, R.id.start_date_ll, "field 'startDateLl'", LinearLayout.class);
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.end_date_tv, "field 'endDateTv'", TextView.class);
    target.endDateLl = Utils.findRequiredViewAsType(source, R.id.end_date_ll, "field 'endDateLl'", LinearLayout.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
  }

  @Override
  public void unbind() {
    UserInfoWorkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail at the check above, while the
    // holder's views are released for collection.
    this.target = null;

    target.companyEt = null;
    target.deptEt = null;
    target.jobpostEt = null;
    target.startDateTv = null;
    target.startDateLl = null;
    target.endDateTv = null;
    target.endDateLl = null;
    target.remarkEt = null;
  }
}
