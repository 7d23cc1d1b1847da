/*
 * Butter Knife binding for TourStoreCommentView. The constructor looks up nine views by id under
 * the source view and stores them in the target's fields: title, description, detail input,
 * picture grid and five star images. unbind sets those fields back to null and drops the target. A
 * second unbind throws IllegalStateException.
 */
package com.galbevel.opo.ui.view.tour;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.XHGridView;

public class TourStoreCommentView_ViewBinding implements Unbinder {
  private TourStoreCommentView target;

  @UiThread
  public TourStoreCommentView_ViewBinding(TourStoreCommentView target) {
    // Uses the target view itself as the root that is searched for ids.
    this(target, target);
  }

  @UiThread
  public TourStoreCommentView_ViewBinding(TourStoreCommentView target, View source) {
    // Kept so unbind knows which object to clear and can detect a repeated call.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.detailEt = Utils.findRequiredViewAsType(source, R.id.detail_et, "field 'detailEt'", EditText.class);
    target.commentPicGv = Utils.findRequiredViewAsType(source, R.id.comment_pic_gv, "field 'commentPicGv'", XHGridView.class);
    // star1 to star5 are bound in order to ids star1 to star5.
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourStoreCommentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the exception above.
    this.target = null;

    // Nulling the fields releases the target's references to the views.
    target.titleTv = null;
    target.descTv = null;
    target.detailEt = null;
    target.commentPicGv = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
  }
}
