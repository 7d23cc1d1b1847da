/*
 * Lists job posts in the item_select_target row layout shared with SelectTargetAdapter. Each row
 * shows the job's check state, its name and a summary of its chosen orgs. Taps change the
 * JobpostVO objects themselves, so the caller's list holds the selection state.
 */
package com.galbevel.opo.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.JobpostVO;
import com.galbevel.opo.ui.dialog.SelectTargetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Job posts of the chosen nature in SelectTargetAdapter's rows. A row tap toggles the job; its
 * org text opens SelectTargetDialog, whose OnSelectOrgEvent the screen applies to the job.
 */
public class ChooseRoleAdapter extends BaseAdapter<SelectTargetAdapter.ViewHolder> {
    private List<JobpostVO> list = new ArrayList<>();

    /**
     * Stored by reference, so selection changes made by taps show up in the caller's list.
     */
    public void setList(List<JobpostVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public SelectTargetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectTargetAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_target, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectTargetAdapter.ViewHolder holder, int position) {
        JobpostVO vo = list.get(position);
        holder.selectRb.setChecked(vo.isSelect());
        holder.nameTv.setText(vo.getJobName());
        // "全部" when every org is selected; otherwise the count of orgVOS, e.g. three orgs gives
        // "已选3个".
        holder.codeTv.setText(vo.isSelectAll() ? "全部" : "已选" + vo.getOrgVOS().size() + "个");
        // Toggles the job in place, then redraws all rows.
        holder.baseLl.setOnClickListener(v -> {
            vo.setSelect(!vo.isSelect());
            notifyDataSetChanged();
        });
        // Passes null rather than the org list when the job selects all, and uses the page on top
        // at tap time to show the dialog.
        holder.codeTv.setOnClickListener(v -> SelectTargetDialog.newInstance(vo.getJobName(), vo.getNatureId(),
                vo.getNatureCode(), vo.getId(), vo.isSelectAll() ? null : vo.getOrgVOS())
                .show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
