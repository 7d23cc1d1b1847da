/*
 * Looks up the comment fragment's twelve views in an inflated layout and stores them in the
 * fragment's fields: nine rating views, a remark edit text, a picture grid and a scroll view.
 * Unbind clears those fields again. The constructor must run against a view tree that contains
 * every listed id. Unbind may run only once per binding, and afterwards the fragment holds no
 * references to these views.
 */
package com.galbevel.opo.ui.tour;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.XHGridView;
import com.galbevel.opo.ui.view.tour.TourStoreCommentView;

/**
 * Holds the fragment only between construction and unbind. A null target marks the binding as
 * spent.
 */
public class StoreTourCommentFragment_ViewBinding implements Unbinder {
  private StoreTourCommentFragment target;

  /**
   * Each lookup throws if the id is absent or the view found is not the requested type, and the
   * quoted field name appears in that error. So a layout without, say, pic_gv stops binding at
   * that line instead of leaving a null field to fail later.
   */
  public StoreTourCommentFragment_ViewBinding(StoreTourCommentFragment target, View source) {
    this.target = target;

    target.comment1View = Utils.findRequiredViewAsType(source, R.id.comment1_view, "field 'comment1View'", TourStoreCommentView.class);
    target.comment2View = Utils.findRequiredViewAsType(source, R.id.comment2_view, "field 'comment2View'", TourStoreCommentView.class);
    target.comment3View = Utils.findRequiredViewAsType(source, R.id.comment3_view, "field 'comment3View'", TourStoreCommentView.class);
    target.comment4View = Utils.findRequiredViewAsType(source, R.id.comment4_view, "field 'comment4View'", TourStoreCommentView.class);
    target.comment5View = Utils.findRequiredViewAsType(source, R.id.comment5_view, "field 'comment5View'", TourStoreCommentView.class);
    target.comment6View = Utils.findRequiredViewAsType(source, R.id.comment6_view, "field 'comment6View'", TourStoreCommentView.class);
    target.comment7View = Utils.findRequiredViewAsType(source, R.id.comment7_view, "field 'comment7View'", TourStoreCommentView.class);
    target.comment8View = Utils.findRequiredViewAsType(source, R.id.comment8_view, "field 'comment8View'", TourStoreCommentView.class);
    target.comment9View = Utils.findRequiredViewAsType(source, R.id.comment9_view, "field 'comment9View'", TourStoreCommentView.class);
    target.otherDetailEt = Utils.findRequiredViewAsType(source, R.id.other_detail_et, "field 'otherDetailEt'", EditText.class);
    target.picGv = Utils.findRequiredViewAsType(source, R.id.pic_gv, "field 'picGv'", XHGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    StoreTourCommentFragment target = this.target;
    // Clearing this.target before nulling the fields means a second unbind call hits this check
    // and throws, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the fragment outlive its view hierarchy without keeping those
    // views reachable.
    target.comment1View = null;
    target.comment2View = null;
    target.comment3View = null;
    target.comment4View = null;
    target.comment5View = null;
    target.comment6View = null;
    target.comment7View = null;
    target.comment8View = null;
    target.comment9View = null;
    target.otherDetailEt = null;
    target.picGv = null;
    target.scrollView = null;
  }
}
