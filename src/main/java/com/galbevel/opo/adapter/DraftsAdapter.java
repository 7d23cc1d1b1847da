/*
 * Lists saved task drafts in the item_task row layout shared with TaskAdapter, showing title,
 * creation time and a fixed "草稿" status. A row tap opens EditTaskActivity for that draft.
 */
package com.galbevel.opo.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.TaskInfoVO;
import com.galbevel.opo.ui.task.EditTaskActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Task drafts in TaskAdapter's rows; a tap reopens the draft in the task editor.
 */
public class DraftsAdapter extends BaseAdapter<TaskAdapter.ViewHolder> {
    private List<TaskInfoVO> list = new ArrayList<>();

    public void setList(List<TaskInfoVO> list) {
        this.list = list;
        // Stored by reference; a null list would fail in getItemCount.
        notifyDataSetChanged();
    }

    @Override
    public TaskAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(TaskAdapter.ViewHolder holder, int position) {
        TaskInfoVO vo = list.get(position);
        holder.titleTv.setText(vo.getTitle());
        holder.timeTv.setText(vo.getCreate_time());
        // Every row here is a draft, so the status text is fixed.
        holder.statusTv.setText("草稿");
        holder.baseLl.setOnClickListener(v -> {
            // mContext is the page that was on top when this adapter was built, not necessarily
            // the one on top at tap time.
            Intent intent = new Intent(mContext, EditTaskActivity.class);
            // The editor loads the draft by this id.
            intent.putExtra("id", vo.getId());
            // EditTaskActivity also closes this list once the draft is published.
            intent.putExtra("isDraft", true);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
