/*
 * Binds the tour edit activity's eleven views into its fields from an inflated layout and clears
 * them on unbind. These are the back icon, toolbar title, toolbar right-hand text and container,
 * three step indicators, the view pager, and the previous, next and submit buttons. The binding is
 * single-use: after unbind, the activity holds none of these views.
 */
package com.galbevel.opo.ui.tour;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.XHViewPager;
import com.galbevel.opo.ui.view.tour.TourStepView;

public class StoreTourEditActivity_ViewBinding implements Unbinder {
  private StoreTourEditActivity target;

  /**
   * Uses the window's decor view as the search root, so it only succeeds once the activity's
   * layout has been set as its content. Before that, the first required lookup throws.
   */
  public StoreTourEditActivity_ViewBinding(StoreTourEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, if its id is missing or the view has another type. So a
   * layout change that drops an id fails here rather than at first use.
   */
  public StoreTourEditActivity_ViewBinding(StoreTourEditActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightLl = Utils.findRequiredViewAsType(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'", LinearLayout.class);
    target.storeInfoTsv = Utils.findRequiredViewAsType(source, R.id.store_info_tsv, "field 'storeInfoTsv'", TourStepView.class);
    target.storePicTsv = Utils.findRequiredViewAsType(source, R.id.store_pic_tsv, "field 'storePicTsv'", TourStepView.class);
    target.storeCommentTsv = Utils.findRequiredViewAsType(source, R.id.store_comment_tsv, "field 'storeCommentTsv'", TourStepView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", XHViewPager.class);
    target.lastBtn = Utils.findRequiredViewAsType(source, R.id.last_btn, "field 'lastBtn'", Button.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    StoreTourEditActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity keeps no references to these views, so they can be collected with
    // the window's view tree.
    target.backIv = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightLl = null;
    target.storeInfoTsv = null;
    target.storePicTsv = null;
    target.storeCommentTsv = null;
    target.viewPager = null;
    target.lastBtn = null;
    target.nextBtn = null;
    target.submitBtn = null;
  }
}
