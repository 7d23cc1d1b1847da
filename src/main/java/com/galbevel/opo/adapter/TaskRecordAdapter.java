/*
 * Shows a task's completion log entries, one row per CheckLog. Each row has a completed or
 * cannot-complete marker from log_status, an optional review badge from check_status, the creation
 * time and log text, an optional reviewer comment, and a grid of attached pictures. setList keeps
 * the caller's list and redraws every row. Each bind builds a fresh TaskPicShowAdapter from the
 * item's picture URLs for that row's grid.
 */
package com.galbevel.opo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.CheckLog;
import com.galbevel.opo.bean.vo.StoreTourPicVO;
import com.galbevel.opo.ui.view.XHGridView;

import java.util.ArrayList;
import java.util.List;

public class TaskRecordAdapter extends BaseAdapter<TaskRecordAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.state_iv)
        ImageView stateIv;
        @BindView(R.id.state_tv)
        TextView stateTv;
        @BindView(R.id.review_state_tv)
        TextView reviewStateTv;
        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.finish_desc_tv)
        TextView finishDescTv;
        @BindView(R.id.pic_gv)
        XHGridView picGv;
        @BindView(R.id.review_tv)
        TextView reviewTv;
        @BindView(R.id.review_ll)
        LinearLayout reviewLl;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private List<CheckLog> list = new ArrayList<>();

    public void setList(List<CheckLog> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_finish_record, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // Only log_status 2 counts as unable to complete; every other value, including 0, shows
        // the green confirmed marker.
        if (list.get(i).getLog_status() == 2) {
            viewHolder.stateIv.setImageResource(R.drawable.icon_delete_red);
            viewHolder.stateTv.setText("无法完成");
        } else {
            viewHolder.stateIv.setImageResource(R.drawable.icon_radio_select_green);
            viewHolder.stateTv.setText("确认完成");
        }
        // check_status 1, 2 and 3 show the pending, rejected and approved badges, and only the
        // rejected badge is red. Any other value hides the badge. Every branch sets visibility, so
        // a recycled row never keeps an old badge.
        if (list.get(i).getCheck_status() == 1) {
            viewHolder.reviewStateTv.setVisibility(View.VISIBLE);
            viewHolder.reviewStateTv.setText("待审核");
            viewHolder.reviewStateTv.setTextColor(mContext.getResources().getColor(R.color.green, null));
            viewHolder.reviewStateTv.setBackgroundResource(R.drawable.frame2dp_green);
        } else if (list.get(i).getCheck_status() == 2) {
            viewHolder.reviewStateTv.setVisibility(View.VISIBLE);
            viewHolder.reviewStateTv.setText("已驳回");
            viewHolder.reviewStateTv.setTextColor(mContext.getResources().getColor(R.color.red, null));
            viewHolder.reviewStateTv.setBackgroundResource(R.drawable.frame2dp_red);
        } else if (list.get(i).getCheck_status() == 3) {
            viewHolder.reviewStateTv.setVisibility(View.VISIBLE);
            viewHolder.reviewStateTv.setText("审核通过");
            viewHolder.reviewStateTv.setTextColor(mContext.getResources().getColor(R.color.green, null));
            viewHolder.reviewStateTv.setBackgroundResource(R.drawable.frame2dp_green);
        } else {
            viewHolder.reviewStateTv.setVisibility(View.GONE);
        }
        viewHolder.dateTv.setText(list.get(i).getCreate_time());
        viewHolder.finishDescTv.setText(list.get(i).getLog_content());
        // The review block appears only when a nested CheckLog exists, and it shows that nested
        // entry's check_content.
        if (list.get(i).getCheckLog() == null) {
            viewHolder.reviewLl.setVisibility(View.GONE);
        } else {
            viewHolder.reviewLl.setVisibility(View.VISIBLE);
            viewHolder.reviewTv.setText(list.get(i).getCheckLog().getCheck_content());
        }
        // A null picture collection leaves the grid with an empty adapter, not the previous row's
        // pictures. Each URL is wrapped with an empty string as the first argument.
        List<StoreTourPicVO> picList = new ArrayList<>();
        if (list.get(i).getPic() != null) {
            for (String url : list.get(i).getPic()) {
                picList.add(new StoreTourPicVO("", url));
            }
        }
        // A new adapter on every bind stops pictures from carrying over between recycled rows.
        TaskPicShowAdapter taskPicShowAdapter = new TaskPicShowAdapter(mContext);
        taskPicShowAdapter.setList(picList);
        viewHolder.picGv.setAdapter(taskPicShowAdapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
