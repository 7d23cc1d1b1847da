/*
 * Fills the view fields of a TagListActivity with views found in its layout by resource id, and
 * clears them again in unbind. It sits on top of the base list binding, so the parent's fields are
 * bound before these and released after them.
 */
package com.galbevel.opo.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.BaseListActivity_ViewBinding;

public class TagListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Kept until unbind; null afterwards, which marks the bindings as released.
   */
  private TagListActivity target;

  public TagListActivity_ViewBinding(TagListActivity target) {
    // Views are searched under the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TagListActivity_ViewBinding(TagListActivity target, View source) {
    // The superclass binds its own fields first, before these lookups.
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and the description
    // string names the field in that error, so the layout must hold all eight views.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightLl = Utils.findRequiredViewAsType(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'", LinearLayout.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TagListActivity target = this.target;
    // A second unbind call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.toolbarTitle = null;
    target.toolbarRightImg = null;
    target.toolbarRightText = null;
    target.toolbarRightLl = null;
    target.toolbarLl = null;
    target.listView = null;
    target.noDataLl = null;

    // The base fields are released only after this class's own.
    super.unbind();
  }
}
