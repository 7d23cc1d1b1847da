/*
 * Renders task progress rows, one per TaskInfoVO. The adapter-wide taskType chooses the status
 * style and each item's cate_id chooses the icon. Each row shows the title joined with the auth
 * name, a deadline, and a progress bar plus text counting finished users against total users. When
 * canSelect is true the row shows a radio icon and taps toggle that item's select flag; otherwise
 * taps open TaskDetailDealerActivity with the item's id.
 */
package com.galbevel.opo.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.TaskInfoVO;
import com.galbevel.opo.ui.task.TaskDetailDealerActivity;
import com.galbevel.opo.utils.AnimationUtils;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskProgressAdapter extends BaseAdapter<TaskProgressAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_iv)
        ImageView selectIv;
        @BindView(R.id.icon_iv)
        ImageView iconIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.desc_tv)
        TextView descTv;
        @BindView(R.id.arrow_iv)
        ImageView arrowIv;
        @BindView(R.id.status_circle_view)
        View statusCircleView;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.status_ll)
        LinearLayout statusLl;
        @BindView(R.id.base_ll)
        LinearLayout baseLl;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private List<TaskInfoVO> list = new ArrayList<>();
    private boolean canSelect; //是否可选中
    /**
     * Fixed at construction: 1, 2 and 3 pick the doing, ended and not-started styles. Any other
     * value leaves the icon and status views as the recycled row last had them.
     */
    private int taskType;

    public TaskProgressAdapter(boolean canSelect, int taskType) {
        this.canSelect = canSelect;
        this.taskType = taskType;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
        notifyDataSetChanged();
    }

    public void setList(List<TaskInfoVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_area, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // Both branches set visibility, because RecyclerView reuses holders and a row bound in one
        // mode may be shown again in the other.
        if (canSelect) {
            viewHolder.selectIv.setVisibility(View.VISIBLE);
            viewHolder.arrowIv.setVisibility(View.VISIBLE);
            if (list.get(i).isSelect()) {
                viewHolder.selectIv.setImageResource(R.drawable.icon_radio_select_blue);
            } else {
                viewHolder.selectIv.setImageResource(R.drawable.icon_radio_unselect);
            }
        } else {
            viewHolder.selectIv.setVisibility(View.GONE);
            viewHolder.arrowIv.setVisibility(View.GONE);
        }
        switch (taskType) {
            case 1: // 进行中
                if ("1".equals(list.get(i).getCate_id())) {
                    viewHolder.iconIv.setImageResource(R.drawable.icon_task_status_doing);
                } else {
                    viewHolder.iconIv.setImageResource(R.drawable.icon_task_status_doing_fankui);
                }
                viewHolder.statusTv.setTextColor(mContext.getResources().getColor(R.color.lightOrange, null));
                viewHolder.statusTv.setText("进行中");
                viewHolder.statusLl.setBackgroundResource(R.drawable.background_task_status_5);
                // Clears whatever animation the dot already has before starting flicker, since
                // this holder may have been bound before.
                AnimationUtils.clearAnimation(viewHolder.statusCircleView);
                AnimationUtils.flicker(viewHolder.statusCircleView);
                viewHolder.statusCircleView.setVisibility(View.VISIBLE);
                break;
            case 2: // 已结束
                if ("1".equals(list.get(i).getCate_id())) {
                    viewHolder.iconIv.setImageResource(R.drawable.icon_task_status_4);
                } else {
                    viewHolder.iconIv.setImageResource(R.drawable.icon_task_status_4_fankui);
                }
                viewHolder.statusTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                viewHolder.statusTv.setText("已结束");
                viewHolder.statusLl.setBackgroundResource(R.drawable.background_task_status_4);
                viewHolder.statusCircleView.setVisibility(View.GONE);
                break;
            case 3:
                if ("1".equals(list.get(i).getCate_id())) {
                    viewHolder.iconIv.setImageResource(R.mipmap.icon_notice_tongbao);
                } else {
                    viewHolder.iconIv.setImageResource(R.drawable.icon_task_status_1_fankui);
                }
                viewHolder.statusTv.setTextColor(mContext.getResources().getColor(R.color.hintColor, null));
                viewHolder.statusTv.setText("未开始");
                viewHolder.statusLl.setBackgroundResource(R.drawable.background_task_status_1);
                viewHolder.statusCircleView.setVisibility(View.GONE);
                break;
        }
        // Title and auth name are joined with no separator.
        viewHolder.titleTv.setText(list.get(i).getTitle() + list.get(i).getAuth_name());
        // end_time is taken as seconds and multiplied by 1000 for Date's milliseconds, e.g.
        // 1,700,000,000 becomes 1,700,000,000,000, and the deadline label is appended to the
        // formatted text.
        viewHolder.timeTv.setText(DateUtil.dateToString(new Date(1000 * list.get(i).getEnd_time()), "yyyy/MM/dd HH:mm") + "截止");
        // Counts arrive as strings; parseInt throws NumberFormatException on null or non-numeric
        // values.
        int total_user = Integer.parseInt(list.get(i).getTotal_user());
        int finish_user = Integer.parseInt(list.get(i).getFinish_user());
        viewHolder.progress.setMax(total_user);
        viewHolder.progress.setProgress(finish_user);
        // A zero total would make the float division yield NaN or infinity, so the rate is printed
        // as 0. Otherwise 1F forces float division, e.g. 3 of 8 gives 37.5, which is passed to
        // Utils.setDecimal with 1.
        if (total_user == 0) {
            viewHolder.descTv.setText("区域已完成:" + finish_user + "   区域完成率" + 0 + "%");
        } else {
            viewHolder.descTv.setText("区域已完成:" + finish_user + "   区域完成率" + Utils.setDecimal(1F * finish_user / total_user * 100, 1) + "%");
        }
        // In select mode the tap flips the flag on the item in the caller's list, so the caller
        // sees the change, then redraws every row to refresh the radio icon.
        viewHolder.baseLl.setOnClickListener(v -> {
            if (canSelect) {
                list.get(i).setSelect(!list.get(i).isSelect());
                notifyDataSetChanged();
            } else {
                Intent intent = new Intent(mContext, TaskDetailDealerActivity.class);
                intent.putExtra("id", list.get(i).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
