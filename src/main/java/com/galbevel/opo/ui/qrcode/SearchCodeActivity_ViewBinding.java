/*
 * Connects the nine view fields of a SearchCodeActivity, toolbar, code input, search button and
 * result text, to views found by resource id, and clears them again in unbind.
 */
package com.galbevel.opo.ui.qrcode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class SearchCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until the first unbind; null afterwards, which marks the binding as
   * released.
   */
  private SearchCodeActivity target;

  public SearchCodeActivity_ViewBinding(SearchCodeActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchCodeActivity_ViewBinding(SearchCodeActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the id is missing or the view has
    // another class.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightLl = Utils.findRequiredViewAsType(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'", LinearLayout.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", RelativeLayout.class);
    // The activity reads and prefills this field, so it must be an EditText in the layout.
    target.jihuoEt = Utils.findRequiredViewAsType(source, R.id.jihuo_et, "field 'jihuoEt'", EditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
    target.verifyTv = Utils.findRequiredViewAsType(source, R.id.verify_tv, "field 'verifyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchCodeActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.toolbarTitle = null;
    target.toolbarRightImg = null;
    target.toolbarRightText = null;
    target.toolbarRightLl = null;
    target.toolbarLl = null;
    // Clearing the input and result fields releases the activity's hold on the layout's views.
    target.jihuoEt = null;
    target.searchBtn = null;
    target.verifyTv = null;
  }
}
