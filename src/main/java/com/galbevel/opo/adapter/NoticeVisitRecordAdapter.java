/*
 * Shows the people who visited a notice, one row each with avatar, name, gender icon and one tag
 * chip per organisation. Paging works through setList, which replaces the list, and addList, which
 * appends to it; both redraw all rows. getList exposes the live list, so callers share state with
 * the adapter.
 */
package com.galbevel.opo.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.NoticeVisitRecordVO;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.component.taggroup.Tag;
import com.galbevel.opo.component.taggroup.TagGroup;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NoticeVisitRecordAdapter  extends BaseAdapter<NoticeVisitRecordAdapter.ViewHolder> {

    /**
     * Starts empty; setList later stores the caller's list itself.
     */
    private List<NoticeVisitRecordVO> list = new ArrayList<>();

    public void setList(List<NoticeVisitRecordVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into whatever list setList last stored, so that list must accept additions; the
     * whole data set is redrawn, not only the new range.
     */
    public void addList(List<NoticeVisitRecordVO> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list; a caller that changes it must also notify the adapter.
     */
    public List<NoticeVisitRecordVO> getList() {
        return list;
    }

    @Override
    public NoticeVisitRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_visit_record, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NoticeVisitRecordAdapter.ViewHolder holder,
                                 int position) {

        // An empty image sets Uri.EMPTY so that a recycled row drops the previous person's avatar.
        // Other values first pass through Utils.checkUrl.
        if(StringUtils.isEmpty(list.get(position).getUserImage())){
            holder.avatarIv.setImageURI(Uri.EMPTY);
        }else{
            holder.avatarIv.setImageURI(Uri.parse(Utils.checkUrl(list.get(position).getUserImage())));
        }
        holder.nameTv.setText(list.get(position).getStaff_name());
        // Gender "0" shows the male icon; any other value, including null, shows the female icon.
        if("0".equals(list.get(position).getGender())){
            holder.sexIv.setImageResource(R.drawable.icon_male);
        }else{
            holder.sexIv.setImageResource(R.drawable.icon_female);
        }
        // A fresh tag list is built on each bind, one type-0 tag per organisation carrying its
        // main org name; two organisations give two chips.
        List<Tag> tags = new ArrayList<>();
        for(OrgVO orgVO:list.get(position).getOrg()){
            Tag tag = new Tag();
            tag.setType(0);
            tag.setTagText(orgVO.getMainOrgName());
            tags.add(tag);
        }
        holder.tagGroup.setTags(tags);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar_iv)
        SimpleDraweeView avatarIv;
        @BindView(R.id.sex_iv)
        ImageView sexIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.tag_group)
        TagGroup tagGroup;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
