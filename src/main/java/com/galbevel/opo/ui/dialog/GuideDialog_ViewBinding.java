/*
 * Connects GuideDialog's view fields to its inflated layout and releases them again. The
 * constructor looks up each view by its id in source and stores it in the matching field of
 * target. unbind drops the target and sets every one of those fields back to null, so the dialog
 * holds no views after teardown. A binder can be unbound once.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.R;

public class GuideDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks a binder that was already released.
   */
  private GuideDialog target;

  public GuideDialog_ViewBinding(GuideDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. A layout change that removes or retypes one of these views therefore fails here
    // rather than later in initData. The quoted field name goes into that error message.
    target.guide1Iv = Utils.findRequiredViewAsType(source, R.id.guide1_iv, "field 'guide1Iv'", ImageView.class);
    target.guide2Iv = Utils.findRequiredViewAsType(source, R.id.guide2_iv, "field 'guide2Iv'", ImageView.class);
    target.guide3Iv = Utils.findRequiredViewAsType(source, R.id.guide3_iv, "field 'guide3Iv'", ImageView.class);
    target.guide4Iv = Utils.findRequiredViewAsType(source, R.id.guide4_iv, "field 'guide4Iv'", ImageView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
    target.finishBtn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'finishBtn'", Button.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", RelativeLayout.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", SimpleDraweeView.class);
    target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.org_name_tv, "field 'orgNameTv'", TextView.class);
    target.org2NameTv = Utils.findRequiredViewAsType(source, R.id.org_2_name_tv, "field 'org2NameTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'jobTv'", TextView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.storeInfoLl = Utils.findRequiredViewAsType(source, R.id.store_info_ll, "field 'storeInfoLl'", LinearLayout.class);
    target.guide1Ll = Utils.findRequiredViewAsType(source, R.id.guide1_ll, "field 'guide1Ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideDialog target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guide1Iv = null;
    target.guide2Iv = null;
    target.guide3Iv = null;
    target.guide4Iv = null;
    target.nextBtn = null;
    target.finishBtn = null;
    target.baseLl = null;
    target.avatarIv = null;
    target.orgNameTv = null;
    target.org2NameTv = null;
    target.jobTv = null;
    target.nicknameTv = null;
    target.storeInfoLl = null;
    target.guide1Ll = null;
  }
}
