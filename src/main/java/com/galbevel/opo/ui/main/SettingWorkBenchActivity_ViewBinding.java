/*
 * Connects SettingWorkBenchActivity's view fields to the views in its layout and releases them
 * again. The constructor looks up each field's id under the given root view, which defaults to the
 * window's decor view, and Utils.findRequiredViewAsType fails with an exception naming the field
 * if a view is missing or of the wrong type. unbind clears every field and the stored target, so a
 * second call throws instead of doing nothing.
 */
package com.galbevel.opo.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.component.tab.ViewPagerIndicator;
import com.galbevel.opo.ui.view.DragGridView;

public class SettingWorkBenchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private SettingWorkBenchActivity target;

  @UiThread
  public SettingWorkBenchActivity_ViewBinding(SettingWorkBenchActivity target) {
    // Searches the whole window, so any view with a matching id in the activity's hierarchy is
    // picked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingWorkBenchActivity_ViewBinding(SettingWorkBenchActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarRightLl = Utils.findRequiredViewAsType(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.btnGv = Utils.findRequiredViewAsType(source, R.id.btn_gv, "field 'btnGv'", DragGridView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.horizontalScrollview = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'horizontalScrollview'", ViewPagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingWorkBenchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the activity is no longer referenced from here.
    this.target = null;

    target.backIv = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarLl = null;
    target.listView = null;
    target.toolbarRightImg = null;
    target.toolbarRightLl = null;
    target.titleTv = null;
    target.btnGv = null;
    target.descTv = null;
    target.horizontalScrollview = null;
  }
}
