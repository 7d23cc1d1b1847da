/*
 * Connects the annotated view fields of NoticeVisitRecordActivity to the views with matching ids,
 * and clears them on unbind. The parent binding is set up before these fields are assigned and
 * torn down after they are cleared. unbind refuses a second call.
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
import com.galbevel.opo.ui.BaseListActivity_ViewBinding;

public class NoticeVisitRecordActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private NoticeVisitRecordActivity target;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public NoticeVisitRecordActivity_ViewBinding(NoticeVisitRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeVisitRecordActivity_ViewBinding(NoticeVisitRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; the field name string
    // labels the error when the view is missing or has another type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightLl = Utils.findRequiredViewAsType(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'", LinearLayout.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", RelativeLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.clearIv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoticeVisitRecordActivity target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.toolbarTitle = null;
    target.toolbarRightImg = null;
    target.toolbarRightText = null;
    target.toolbarRightLl = null;
    target.toolbarLl = null;
    target.searchEt = null;
    target.clearIv = null;
    target.listView = null;
    target.noDataLl = null;

    // The parent's bindings are cleared after this class's fields.
    super.unbind();
  }
}
