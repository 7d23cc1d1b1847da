/*
 * Lists the chosen OrgVO targets next to the NatureVO tree they were picked from. Deleting a row
 * unsets the select flag on matching OrgVO objects in the tree's job posts and removes the row.
 * Once the list becomes empty, it posts OnTargetDelEvent on the default EventBus. Tapping a row
 * opens SelectTargetActivity with the whole tree serialised to JSON, so the picker sees flags
 * already cleared by deletions.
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

import com.blankj.utilcode.util.ActivityUtils;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.event.OnTargetDelEvent;
import com.galbevel.opo.bean.vo.JobpostVO;
import com.galbevel.opo.bean.vo.NatureVO;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.ui.task.SelectTargetActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectedTargetAdapter extends BaseAdapter<SelectedTargetAdapter.ViewHolder> {

    /**
     * Both lists are the caller's objects. Deleting a row removes it from this list and changes
     * flags inside natureVOS in place.
     */
    private List<OrgVO> list = new ArrayList<>();
    private List<NatureVO> natureVOS = new ArrayList<>();

    public void setList(List<OrgVO> list, List<NatureVO> natureVOS) {
        this.list = list;
        this.natureVOS = natureVOS;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_selected_target, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.codeTv.setText(list.get(position).getCode());
        holder.nameTv.setText(list.get(position).getName());
        // Concatenation wraps the job name in 【】 brackets, so a null job name shows as 【null】.
        holder.jobTv.setText("【" + list.get(position).getJobName() + "】");

        holder.deleteIv.setOnClickListener(v -> {
            // Checks every OrgVO in every job post of every nature, so a target that appears under
            // several job posts is unselected in each of them.
            for (NatureVO natureVO : natureVOS) {
                for (JobpostVO jobpostVO : natureVO.getJobpostVOS()) {
                    List<OrgVO> orgVOS = jobpostVO.getOrgVOS();
                    for (OrgVO orgVO : orgVOS) {
                        if (orgVO.getId() == list.get(position).getId())
                            orgVO.setSelect(false);
                    }
                }
            }

            list.remove(position);

            // The event fires only when this deletion empties the list, not on later redraws of an
            // empty list.
            if (list.size() == 0)
                EventBus.getDefault().post(new OnTargetDelEvent());

            notifyDataSetChanged();
        });

        holder.baseLl.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SelectTargetActivity.class);
            // The tree goes into the extra natureVOS as a JSON string, so the new screen works on
            // its own deserialised objects, not on these.
            intent.putExtra("natureVOS", new Gson().toJson(natureVOS));
            ActivityUtils.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.code_tv)
        TextView codeTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.job_tv)
        TextView jobTv;
        @BindView(R.id.delete_iv)
        ImageView deleteIv;
        @BindView(R.id.base_ll)
        LinearLayout baseLl;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }

    }

}
