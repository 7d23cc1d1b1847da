/*
 * Binds the report screen's toolbar, list and empty-state views to the activity's fields by
 * resource id, and clears them again on unbind. The base list binding runs first in the
 * constructor, and its unbind runs last. Each lookup fails, naming the quoted field, if the view
 * is missing or has another type.
 */
package com.galbevel.opo.ui.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.BaseListActivity_ViewBinding;

public class BusinessReportActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private BusinessReportActivity target;

  public BusinessReportActivity_ViewBinding(BusinessReportActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessReportActivity_ViewBinding(BusinessReportActivity target, View source) {
    // The parent binding looks up its own views before any of this class's lookups.
    super(target, source);

    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightLl = Utils.findRequiredViewAsType(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'", LinearLayout.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessReportActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set; a field added there needs a matching null here.
    target.backIv = null;
    target.toolbarTitle = null;
    target.toolbarRightImg = null;
    target.toolbarRightText = null;
    target.toolbarRightLl = null;
    target.toolbarLl = null;
    target.listView = null;
    target.noDataLl = null;
    target.baseLl = null;

    // The parent's unbind runs after this class's fields are cleared, which is the reverse of the
    // constructor order.
    super.unbind();
  }
}
