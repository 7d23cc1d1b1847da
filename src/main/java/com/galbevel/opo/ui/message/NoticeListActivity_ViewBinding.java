/*
 * Binds the notice list screen's views into the fields of NoticeListActivity, on top of the
 * bindings made by BaseListActivity_ViewBinding. The constructor lets the parent bind first from
 * the same root, then looks up each view by id and assigns it cast to its class. unbind clears
 * these fields and then hands over to the parent's unbind. The activity's content view must be set
 * before binding, and a second unbind throws.
 */
package com.galbevel.opo.ui.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.component.tab.ViewPagerIndicator;
import com.galbevel.opo.ui.BaseListActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 公告列表ViewBinding
 */
public class NoticeListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Typed as NoticeListActivity so the subclass fields can be reached. It becomes null after
   * unbind, which marks this binding as cleared.
   */
  private NoticeListActivity target;

  public NoticeListActivity_ViewBinding(NoticeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
    // The parent binds its own views first, using the same activity and root.
    super(target, source);

    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes ButterKnife throw,
    // so the layout must contain each id listed here.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightLl = Utils.findRequiredViewAsType(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'", LinearLayout.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", RelativeLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.horizontalScrollview = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'horizontalScrollview'", ViewPagerIndicator.class);
    target.clearIv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoticeListActivity target = this.target;
    // Throws on a repeated call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.toolbarTitle = null;
    target.toolbarRightImg = null;
    target.toolbarRightText = null;
    target.toolbarRightLl = null;
    target.toolbarLl = null;
    target.searchEt = null;
    target.listView = null;
    target.refreshLayout = null;
    target.horizontalScrollview = null;
    target.clearIv = null;
    target.noDataLl = null;

    // The parent's cleanup runs last, after this class has cleared its own fields, which reverses
    // the order used in the constructor.
    super.unbind();
  }
}
