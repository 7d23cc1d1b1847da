/*
 * Looks up the avatar, gender icon, name and tag group views of a visit-record row by id and
 * stores them in the holder; unbind nulls them all. Lookups throw at construction if an id is
 * missing or a view has another type, and a second unbind throws because target is then null.
 */
package com.galbevel.opo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.R;
import com.galbevel.opo.component.taggroup.TagGroup;

public class NoticeVisitRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; nulled by unbind to mark the bindings as cleared.
     */
    private NoticeVisitRecordAdapter.ViewHolder target;

    public NoticeVisitRecordAdapter$ViewHolder_ViewBinding(NoticeVisitRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", SimpleDraweeView.class);
        target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        // The tag group must be the project's TagGroup class in the layout, or the typed lookup
        // fails.
        target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", TagGroup.class);
    }

    @Override
    public void unbind() {
        NoticeVisitRecordAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarIv = null;
        target.sexIv = null;
        target.nameTv = null;
        target.tagGroup = null;
    }
}
