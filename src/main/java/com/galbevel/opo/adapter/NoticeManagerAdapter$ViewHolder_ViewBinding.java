/*
 * Fills the nine view fields of a notice-list row holder with views found by id in the row, and
 * empties them again on unbind. The constructor does every lookup at once and fails if any id is
 * missing or has another type. unbind may run only once, because it nulls the stored target and a
 * second call throws.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.R;

public class NoticeManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; unbind sets this to null, which is how a repeated unbind is
     * detected.
     */
    private NoticeManagerAdapter.ViewHolder target;

    public NoticeManagerAdapter$ViewHolder_ViewBinding(NoticeManagerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.editIv = Utils.findRequiredViewAsType(source, R.id.edit_iv, "field 'editIv'", ImageView.class);
        target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
        // picTv is looked up and typed as a SimpleDraweeView even though its name ends in Tv, so
        // the layout view must be that type.
        target.picTv = Utils.findRequiredViewAsType(source, R.id.pic_tv, "field 'picTv'", SimpleDraweeView.class);
        target.toTopTv = Utils.findRequiredViewAsType(source, R.id.to_top_tv, "field 'toTopTv'", TextView.class);
        target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
        target.viewNumLl = Utils.findRequiredViewAsType(source, R.id.view_num_ll, "field 'viewNumLl'", LinearLayout.class);
        target.viewNumIv = Utils.findRequiredViewAsType(source, R.id.view_num_iv, "field 'viewNumIv'", ImageView.class);
        target.viewNumTv = Utils.findRequiredViewAsType(source, R.id.view_num_tv, "field 'viewNumTv'", TextView.class);
    }

    @Override
    public void unbind() {
        NoticeManagerAdapter.ViewHolder target = this.target;
        // Reading target into a local before nulling the field lets the clearing below proceed
        // after the guard.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.editIv = null;
        target.deleteIv = null;
        target.picTv = null;
        target.toTopTv = null;
        target.tagTv = null;
        target.viewNumLl = null;
        target.viewNumIv = null;
        target.viewNumTv = null;
    }
}
