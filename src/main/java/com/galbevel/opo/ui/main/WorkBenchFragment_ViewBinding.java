/*
 * ButterKnife binding for WorkBenchFragment. It lets the BaseListFragment binding bind its own
 * views first, then looks up this fragment's eight views. In unbind it sets them to null before
 * handing over to the parent's unbind.
 */
package com.galbevel.opo.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.component.tab.ViewPagerIndicator;
import com.galbevel.opo.ui.BaseListFragment_ViewBinding;
import com.galbevel.opo.ui.view.XHGridView;

public class WorkBenchFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private WorkBenchFragment target;

  public WorkBenchFragment_ViewBinding(WorkBenchFragment target, View source) {
    // The parent binding runs first, so the base class's fields are set before this fragment's.
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.navLl = Utils.findRequiredViewAsType(source, R.id.nav_ll, "field 'navLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.settingIv = Utils.findRequiredViewAsType(source, R.id.setting_iv, "field 'settingIv'", ImageView.class);
    target.settingLl = Utils.findRequiredViewAsType(source, R.id.setting_ll, "field 'settingLl'", LinearLayout.class);
    target.btnGv = Utils.findRequiredViewAsType(source, R.id.btn_gv, "field 'btnGv'", XHGridView.class);
    target.horizontalScrollview = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'horizontalScrollview'", ViewPagerIndicator.class);
  }

  @Override
  public void unbind() {
    WorkBenchFragment target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.navLl = null;
    target.titleTv = null;
    target.descTv = null;
    target.settingIv = null;
    target.settingLl = null;
    target.btnGv = null;
    target.horizontalScrollview = null;

    // The parent's fields are cleared last, after this fragment's own references.
    super.unbind();
  }
}
