/*
 * Fills ImageListDialog's pager, close button, counter label and root layout from source by id,
 * throwing if any is missing or of another type. unbind releases them so the dialog keeps no
 * views. A second unbind throws IllegalStateException because target is already null.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class ImageListDialog_ViewBinding implements Unbinder {
  private ImageListDialog target;

  public ImageListDialog_ViewBinding(ImageListDialog target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
    target.picnumTv = Utils.findRequiredViewAsType(source, R.id.picnum_tv, "field 'picnumTv'", TextView.class);
    target.rlBase = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'rlBase'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImageListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.closeIv = null;
    target.picnumTv = null;
    target.rlBase = null;
  }
}
