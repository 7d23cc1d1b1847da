/*
 * Lists TaskInfoVO entries for a manager view in a RecyclerView. Each row shows the recipient
 * name, the sending node code and, when it is set, the time the task was dealt with. tab only
 * changes whether that time carries a "completed" suffix. Tapping a row starts TaskDetailActivity
 * with isManager set and with the row's own sending nature id and node code.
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
import com.galbevel.opo.bean.vo.TaskInfoVO;
import com.galbevel.opo.ui.task.TaskDetailActivity;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskDealerAdapter extends BaseAdapter<TaskDealerAdapter.ViewHolder> {
    private List<TaskInfoVO> list = new ArrayList<>();
    /**
     * Tab 1 shows the bare deal time; any other value appends a suffix meaning "completed".
     */
    private int tab;

    public TaskDealerAdapter(int tab) {
        this.tab = tab;
    }

    public void setList(List<TaskInfoVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_dealer,
                parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleTv.setText(list.get(position).getTo_name());
        holder.dealerTv.setText(list.get(position).getSend_node_code());
        // deal_time is a string of seconds; empty or "0" counts as not dealt with and leaves the
        // field blank. Otherwise, for example, "60" becomes 60,000 ms. Text that is not a number
        // makes Long.parseLong throw NumberFormatException.
        if (!StringUtils.isEmpty(list.get(position).getDeal_time()) && !"0".equals(list.get(position).getDeal_time())) {
            holder.timeTv.setText(DateUtil.dateToString(new Date(Long.parseLong(list.get(position).getDeal_time()) * 1000L),
                    "yyyy/MM/dd HH:mm:ss")+(tab==1?"":"完成"));
        } else {
            holder.timeTv.setText("");
        }
        // Unlike TaskAdapter, this passes the row's own send_nature_id and send_node_code, not the
        // current organisation's.
        holder.baseLl.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, TaskDetailActivity.class);
            intent.putExtra("id", list.get(position).getTask_id());
            intent.putExtra("isManager", true);
            intent.putExtra("send_nature_id", list.get(position).getSend_nature_id());
            intent.putExtra("send_node_code", list.get(position).getSend_node_code());
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.dealer_tv)
        TextView dealerTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.base_ll)
        LinearLayout baseLl;

        /**
         * Views are bound once per holder, when it is created, and reused on every later bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
