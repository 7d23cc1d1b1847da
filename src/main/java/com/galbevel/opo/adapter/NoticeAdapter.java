/*
 * Shows notice cards in a RecyclerView from a list of NoticeVO entries. Each bind sets the avatar
 * background by role, the unread marker, pin label, category tag, visit count, sender name, a
 * relative or full send time, the picture and the play icon. A tap opens NoticeInfoActivity for
 * the notice. It then updates the entry in place, marking it read and raising its visit count, so
 * the card redraws with the new values without a reload.
 */
package com.galbevel.opo.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.NoticeVO;
import com.galbevel.opo.ui.message.NoticeInfoActivity;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoticeAdapter extends BaseAdapter<NoticeAdapter.ViewHolder> {

    private List<NoticeVO> list = new ArrayList<>();

    public void setList(List<NoticeVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.baseLl.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, NoticeInfoActivity.class);
            intent.putExtra("id", list.get(position).getId());
            mContext.startActivity(intent);
            list.get(position).setRead_num(1);
            // Visit counts are kept as strings, so the count is parsed, raised and turned back
            // into text: "12" becomes "13".
            list.get(position).setVisit_num("" + (Integer.parseInt(list.get(position).getVisit_num()) + 1));
            notifyDataSetChanged();
        });
        // Only the role code "master" gets the first icon; any other value, including null, gets
        // the other one.
        if ("master".equals(list.get(position).getRoleCode())) {
            holder.avatarSv.setBackgroundResource(R.drawable.icon_notice_master);
        } else {
            holder.avatarSv.setBackgroundResource(R.drawable.icon_notice_dealer);
        }

        // GONE removes both the marker and its space once the entry counts as read.
        if (list.get(position).getRead_num() == 0) {
            holder.unreadView.setVisibility(View.VISIBLE);
        } else {
            holder.unreadView.setVisibility(View.GONE);
        }

        holder.titleTv.setText(list.get(position).getTitle());
        // An is_top of "1" shows the pin label; any other value hides it.
        if ("1".equals(list.get(position).getIs_top())) {
            holder.toTopTv.setVisibility(View.VISIBLE);
        } else {
            holder.toTopTv.setVisibility(View.GONE);
        }

        // An empty category clears the tag, so a recycled card drops its old text. Otherwise the
        // category gets a hash prefix, so news becomes #news.
        if (StringUtils.isEmpty(list.get(position).getCatename())) {
            holder.tagTv.setText("");
        } else {
            holder.tagTv.setText("#" + list.get(position).getCatename());
        }
        holder.viewNumTv.setText(list.get(position).getVisit_num());
        holder.nameTv.setText(list.get(position).getUser_node_name());

        // Every branch sets the time text, so a recycled card never shows a stale time.
        if (StringUtils.isEmpty(list.get(position).getSend_date())) {
            holder.timeTv.setText("");
        } else {
            Date date = DateUtil.stringToDate(list.get(position).getSend_date());
            // Dividing by 1000 gives the age in seconds. Under 60 gives the first label, under 300
            // the second, and anything older the full date and time. A notice sent 90 seconds ago
            // gets the second label, and a send date in the future gives a negative value, so it
            // gets the first.
            long millisecond = (System.currentTimeMillis() - date.getTime()) / 1000;
            if (millisecond < 60) {
                holder.timeTv.setText("一分钟以内");
            } else if (millisecond < 300) {
                holder.timeTv.setText("五分钟以内");
            } else {
                holder.timeTv.setText(DateUtil.dateToString(date, "yyyy-MM-dd HH:mm"));
            }
        }
        holder.picTv.setImageURI(Uri.parse(list.get(position).getImgs()));
        // A type of "1" hides the play icon; every other type shows it.
        if ("1".equals(list.get(position).getType())) {
            holder.playIv.setVisibility(View.GONE);
        } else {
            holder.playIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_sv)
        ImageView avatarSv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.pic_tv)
        SimpleDraweeView picTv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.to_top_tv)
        TextView toTopTv;
        @BindView(R.id.tag_tv)
        TextView tagTv;
        @BindView(R.id.base_ll)
        LinearLayout baseLl;
        @BindView(R.id.view_num_ll)
        LinearLayout viewNumLl;
        @BindView(R.id.view_num_iv)
        ImageView viewNumIv;
        @BindView(R.id.view_num_tv)
        TextView viewNumTv;
        @BindView(R.id.unread_view)
        View unreadView;
        @BindView(R.id.play_iv)
        ImageView playIv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
