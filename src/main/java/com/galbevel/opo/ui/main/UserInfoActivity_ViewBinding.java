/*
 * Binds the activity's view fields. The constructor looks up each required view by id in the given
 * root, which defaults to the window's decor view, and casts it to the field's type. Unbind clears
 * every field and may run only once.
 */
package com.galbevel.opo.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.XHViewPager;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set while bindings are live; null marks them as cleared.
   */
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // A missing view or wrong type fails here, and the quoted field name shows up in the error.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightLl = Utils.findRequiredViewAsType(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'", LinearLayout.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", RelativeLayout.class);
    target.step1Tv = Utils.findRequiredViewAsType(source, R.id.step1_tv, "field 'step1Tv'", TextView.class);
    target.step2Tv = Utils.findRequiredViewAsType(source, R.id.step2_tv, "field 'step2Tv'", TextView.class);
    target.step3Tv = Utils.findRequiredViewAsType(source, R.id.step3_tv, "field 'step3Tv'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", XHViewPager.class);
    target.lastBtn = Utils.findRequiredViewAsType(source, R.id.last_btn, "field 'lastBtn'", Button.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds view references after unbind.
    target.backIv = null;
    target.toolbarTitle = null;
    target.toolbarRightImg = null;
    target.toolbarRightText = null;
    target.toolbarRightLl = null;
    target.toolbarLl = null;
    target.step1Tv = null;
    target.step2Tv = null;
    target.step3Tv = null;
    target.viewPager = null;
    target.lastBtn = null;
    target.nextBtn = null;
    target.submitBtn = null;
  }
}
