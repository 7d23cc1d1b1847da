/*
 * Binds MessageListActivity's toolbar, list and empty-state views from the layout and releases
 * them on unbind. It extends the base list binding, so the parent constructor binds the inherited
 * fields first. The parent's unbind runs only after this class has cleared its own fields.
 */
package com.galbevel.opo.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.BaseListActivity_ViewBinding;

public class MessageListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private MessageListActivity target;

  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    // The superclass binds the inherited fields with the same root before this class binds its
    // own.
    super(target, source);

    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightLl = Utils.findRequiredViewAsType(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'", LinearLayout.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // A second unbind throws here, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.toolbarTitle = null;
    target.toolbarRightImg = null;
    target.toolbarRightText = null;
    target.toolbarRightLl = null;
    target.toolbarLl = null;
    target.listView = null;
    target.noDataLl = null;

    // The parent's unbind is called last, after this class's fields are cleared, so a repeated
    // call is rejected by the guard above before it reaches the parent.
    super.unbind();
  }
}
