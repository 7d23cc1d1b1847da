/*
 * Looks up the name, time and base views of a notice-tag row by id and stores them in the holder,
 * then nulls them on unbind. The lookups fail at once if an id is missing or has the wrong type. A
 * second unbind throws because target is already null.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class NoticeTagAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; this doubles as the marker that bindings were cleared.
     */
    private NoticeTagAdapter.ViewHolder target;

    public NoticeTagAdapter$ViewHolder_ViewBinding(NoticeTagAdapter.ViewHolder target, View source) {
        this.target = target;

        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NoticeTagAdapter.ViewHolder target = this.target;
        // Guard against a double unbind, which would otherwise silently re-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;
        target.timeTv = null;
        target.baseLl = null;
    }
}
