/*
 * Looks up the image and delete views of a resume row by id and stores them in the holder, then
 * nulls both on unbind. A missing or wrongly typed view fails at construction, and a second unbind
 * throws.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.R;

public class ResumeAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here means the bindings are gone.
     */
    private ResumeAdapter.ViewHolder target;

    public ResumeAdapter$ViewHolder_ViewBinding(ResumeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'imgIv'", SimpleDraweeView.class);
        target.delIv = Utils.findRequiredViewAsType(source, R.id.del_iv, "field 'delIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        ResumeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before the views ensures that any later call hits the guard above.
        this.target = null;

        target.imgIv = null;
        target.delIv = null;
    }
}
