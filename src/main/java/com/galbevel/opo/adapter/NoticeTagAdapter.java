/*
 * Lists notice tags, one row each with its name and creation date. Tapping a row opens
 * AddTagActivity with that tag's id, so existing tags are edited on the same screen that adds
 * them. setList replaces the backing list with the caller's own list and redraws every row.
 */
package com.galbevel.opo.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.NoticeTagVO;
import com.galbevel.opo.ui.message.AddTagActivity;

import java.util.ArrayList;
import java.util.List;

public class NoticeTagAdapter extends BaseAdapter<NoticeTagAdapter.ViewHolder> {

    /**
     * Empty until setList runs, so the list shows no rows.
     */
    private List<NoticeTagVO> list = new ArrayList<>();

    public void setList(List<NoticeTagVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public NoticeTagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_tag, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NoticeTagAdapter.ViewHolder holder,
                                 int position) {

        // The listener is set on every bind because holders are recycled; the click reads the item
        // at the position captured at bind time.
        holder.baseLl.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AddTagActivity.class);
            intent.putExtra("id",list.get(position).getId());
            mContext.startActivity(intent);
        });
        holder.nameTv.setText(list.get(position).getName());
        // The creation date is shown exactly as the value object holds it, with no formatting
        // here.
        holder.timeTv.setText(list.get(position).getCreate_date());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.base_ll)
        LinearLayout baseLl;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
