/*
 * Lists TaskInfoVO tasks in a RecyclerView. taskType, fixed at construction, chooses the status
 * label, text colour and background, and the icon family, for every row. A row's category only
 * chooses between two icons within that family. Each row shows the title joined to the auth name
 * and the deadline; tapping it starts TaskDetailActivity for that task with the current
 * organisation's nature id and code.
 */
package com.galbevel.opo.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.TaskInfoVO;
import com.galbevel.opo.ui.task.TaskDetailActivity;
import com.galbevel.opo.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskAdapter extends BaseAdapter<TaskAdapter.ViewHolder> {
    private List<TaskInfoVO> list = new ArrayList<>();
    /**
     * Only 1 to 5 are handled; the switch has no default branch, so any other value leaves the
     * icon and status as the layout or an earlier bind left them.
     */
    private int taskType;

    public TaskAdapter(int taskType) {
        this.taskType = taskType;
    }

    /**
     * Keeps the caller's list reference and redraws all rows.
     */
    public void setList(List<TaskInfoVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task,
                parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Labels by case: 1 unprocessed, 2 cannot be completed, 3 completed, 4 expired, 5 awaiting
        // review. getColor with a Theme argument needs API level 23 or higher.
        switch (taskType) {
            case 1:
                // "1".equals also copes with a null cate_id, which falls to the other icon instead
                // of throwing.
                if ("1".equals(list.get(position).getCate_id())) {
                    holder.iconIv.setImageResource(R.mipmap.icon_notice_tongbao);
                } else {
                    holder.iconIv.setImageResource(R.drawable.icon_task_status_1_fankui);
                }
                holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                holder.statusTv.setText("未处理");
                holder.statusTv.setBackgroundResource(R.drawable.background_task_status_1);
                break;
            case 2:
                if ("1".equals(list.get(position).getCate_id())) {
                    holder.iconIv.setImageResource(R.drawable.icon_task_status_2);
                } else {
                    holder.iconIv.setImageResource(R.drawable.icon_task_status_2_fankui);
                }
                holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.red, null));
                holder.statusTv.setText("无法完成");
                holder.statusTv.setBackgroundResource(R.drawable.background_task_status_2);
                break;
            case 3:
                if ("1".equals(list.get(position).getCate_id())) {
                    holder.iconIv.setImageResource(R.drawable.icon_task_status_3);
                } else {
                    holder.iconIv.setImageResource(R.drawable.icon_task_status_3_fankui);
                }
                holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.green, null));
                holder.statusTv.setText("已完成");
                holder.statusTv.setBackgroundResource(R.drawable.background_task_status_3);
                break;
            case 4:
                if ("1".equals(list.get(position).getCate_id())) {
                    holder.iconIv.setImageResource(R.drawable.icon_task_status_4);
                } else {
                    holder.iconIv.setImageResource(R.drawable.icon_task_status_4_fankui);
                }
                holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                holder.statusTv.setText("已过期");
                holder.statusTv.setBackgroundResource(R.drawable.background_task_status_4);
                break;
            case 5:
                if ("1".equals(list.get(position).getCate_id())) {
                    holder.iconIv.setImageResource(R.drawable.icon_task_status_5);
                } else {
                    holder.iconIv.setImageResource(R.drawable.icon_task_status_5_fankui);
                }
                holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.lightOrange, null));
                holder.statusTv.setText("待审核");
                holder.statusTv.setBackgroundResource(R.drawable.background_task_status_5);
                break;
        }

        // The two strings are joined with no separator; a null auth name would appear as the text
        // "null".
        holder.titleTv.setText(list.get(position).getTitle()+list.get(position).getAuth_name());
        // End time is in seconds; the 1000L factor makes the product a long, so a value such as
        // 3,000,000 becomes 3,000,000,000 ms without overflowing an int. The text is followed by a
        // suffix meaning "deadline".
        holder.timeTv.setText(DateUtil.dateToString(new Date(list.get(position).getEnd_time() * 1000L),
                "yyyy/MM/dd HH:mm") + "截止");

        // The organisation's nature id and code are read when the row is tapped, not when it is
        // bound; isShowProgress is always false from this list.
        holder.baseLl.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, TaskDetailActivity.class);
            intent.putExtra("id", list.get(position).getTask_id());
            intent.putExtra("send_nature_id", AppApplication.getInstance().getOrg().getNatureId());
            intent.putExtra("send_node_code", AppApplication.getInstance().getOrg().getCode());
            intent.putExtra("isShowProgress", false);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_iv)
        ImageView iconIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.base_ll)
        LinearLayout baseLl;

        /**
         * Binding happens once per holder, when it is created; later binds reuse the found views.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
