/*
 * Binds the twenty-three views of StoreTargetActivity: the toolbar group, the twelve indicator
 * views, the date labels with their tappable row, and the start and search buttons. The
 * constructor finds each view by id under a root and writes it into the activity's package-visible
 * field of the same name. Lookups go through Utils.findRequiredViewAsType, which fails at once if
 * an id is missing from the layout or the view found has another class, so every custom indicator
 * view type must match its layout entry. unbind nulls every field the constructor set, and the
 * binding cannot be reused after that.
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
import com.galbevel.opo.ui.view.tour.StoreTourTargetAppView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetB2BView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetClubView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetEwpsView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetInventoryView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetMapView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetQrcodeView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetSalesView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetShop2View;
import com.galbevel.opo.ui.view.tour.StoreTourTargetShopView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetStudyView;
import com.galbevel.opo.ui.view.tour.StoreTourTargetTiktokView;

public class StoreTargetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; its null value then marks this binding as cleared.
   */
  private StoreTargetActivity target;

  public StoreTargetActivity_ViewBinding(StoreTargetActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StoreTargetActivity_ViewBinding(StoreTargetActivity target, View source) {
    this.target = target;

    // The toolbar views are bound first; the activity uses backIv for its click listener and
    // toolbarTitle for the screen title.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightLl = Utils.findRequiredViewAsType(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'", LinearLayout.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", RelativeLayout.class);
    // Each indicator view is looked up as its own custom class, so changing a layout entry to a
    // different view type breaks binding here rather than later at use.
    target.inventoryView = Utils.findRequiredViewAsType(source, R.id.inventory_view, "field 'inventoryView'", StoreTourTargetInventoryView.class);
    target.qrcodeView = Utils.findRequiredViewAsType(source, R.id.qrcode_view, "field 'qrcodeView'", StoreTourTargetQrcodeView.class);
    target.appView = Utils.findRequiredViewAsType(source, R.id.app_view, "field 'appView'", StoreTourTargetAppView.class);
    target.clubView = Utils.findRequiredViewAsType(source, R.id.club_view, "field 'clubView'", StoreTourTargetClubView.class);
    target.ewpsView = Utils.findRequiredViewAsType(source, R.id.ewps_view, "field 'ewpsView'", StoreTourTargetEwpsView.class);
    target.b2bView = Utils.findRequiredViewAsType(source, R.id.b2b_view, "field 'b2bView'", StoreTourTargetB2BView.class);
    target.shopView = Utils.findRequiredViewAsType(source, R.id.shop_view, "field 'shopView'", StoreTourTargetShopView.class);
    target.shop2View = Utils.findRequiredViewAsType(source, R.id.shop2_view, "field 'shop2View'", StoreTourTargetShop2View.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", StoreTourTargetMapView.class);
    target.studyView = Utils.findRequiredViewAsType(source, R.id.study_view, "field 'studyView'", StoreTourTargetStudyView.class);
    // The button, labels and date row bound here are the controls the activity wires in
    // bindListener and writes in its date callback.
    target.startBtn = Utils.findRequiredViewAsType(source, R.id.start_btn, "field 'startBtn'", Button.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.dateLl = Utils.findRequiredViewAsType(source, R.id.date_ll, "field 'dateLl'", LinearLayout.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
    target.salesView = Utils.findRequiredViewAsType(source, R.id.sales_view, "field 'salesView'", StoreTourTargetSalesView.class);
    target.tiktokView = Utils.findRequiredViewAsType(source, R.id.tiktok_view, "field 'tiktokView'", StoreTourTargetTiktokView.class);
  }

  @Override
  public void unbind() {
    StoreTargetActivity target = this.target;
    // A second unbind reaches this check after the field was cleared and throws, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field, in the same order as the constructor, leaves the activity with no
    // references to views of the old layout.
    target.backIv = null;
    target.toolbarTitle = null;
    target.toolbarRightImg = null;
    target.toolbarRightText = null;
    target.toolbarRightLl = null;
    target.toolbarLl = null;
    target.inventoryView = null;
    target.qrcodeView = null;
    target.appView = null;
    target.clubView = null;
    target.ewpsView = null;
    target.b2bView = null;
    target.shopView = null;
    target.shop2View = null;
    target.mapView = null;
    target.studyView = null;
    target.startBtn = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.dateLl = null;
    target.searchBtn = null;
    target.salesView = null;
    target.tiktokView = null;
  }
}
