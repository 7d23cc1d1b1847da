/*
 * Binds the toolbar, list, selector, search and empty-state views of StoreTourListActivity, on top
 * of the fields its base class binds, and clears them again. The constructor runs the base binding
 * first, then looks up each view by id under the root. unbind clears these fields before handing
 * over to the base unbind.
 */
package com.galbevel.opo.ui.tour;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.BaseListActivity_ViewBinding;
import com.galbevel.opo.ui.view.SelectSbuDealerView;

/**
 * Extends the base list binding, so a single binder covers both this activity's fields and the
 * inherited ones.
 */
public class StoreTourListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private StoreTourListActivity target;

  public StoreTourListActivity_ViewBinding(StoreTourListActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public StoreTourListActivity_ViewBinding(StoreTourListActivity target, View source) {
    // The base fields are bound before this class's own; a lookup failure there stops everything
    // below.
    super(target, source);

    this.target = target;

    // A missing id or wrong view class makes the lookup throw, naming the quoted field.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightLl = Utils.findRequiredViewAsType(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'", LinearLayout.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.sbuDealerSelectView = Utils.findRequiredViewAsType(source, R.id.sbu_dealer_select_view, "field 'sbuDealerSelectView'", SelectSbuDealerView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.clearIv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreTourListActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.toolbarTitle = null;
    target.toolbarRightImg = null;
    target.toolbarRightText = null;
    target.toolbarRightLl = null;
    target.toolbarLl = null;
    target.listView = null;
    target.sbuDealerSelectView = null;
    target.searchEt = null;
    target.clearIv = null;
    target.noDataLl = null;

    // The base unbind runs last, after this class's fields are cleared, and releases the inherited
    // ones.
    super.unbind();
  }
}
