/*
 * Backs a grid of workbench shortcut buttons with a list of WorkBenchVO entries, in add, delete or
 * plain mode as set at construction. getView draws each cell from the list and the mode flags and
 * wires its taps. A tap posts an event, reports the index to a MainButtonChangeListener, or opens
 * a web page or native screen. The drag methods move, hide and remove entries in that same list,
 * and the grid redraws from it on the next refresh.
 */
package com.galbevel.opo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.event.ToWorkBenchEvent;
import com.galbevel.opo.bean.vo.WorkBenchVO;
import com.galbevel.opo.listener.MainButtonChangeListener;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.message.NoticeManagerListActivity;
import com.galbevel.opo.ui.report.BusinessReportActivity;
import com.galbevel.opo.ui.task.TaskManagerListActivity;
import com.galbevel.opo.ui.tour.StoreTourListActivity;
import com.galbevel.opo.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainButtonAdapter extends android.widget.BaseAdapter implements DragGridBaseAdapter {

    /**
     * Backs every count, draw and click. setList stores the caller's list itself, so reorders and
     * removals made here change that list too.
     */
    private List<WorkBenchVO> list = new ArrayList<>();
    private Context mContext;
    /**
     * Index drawn invisible; the default of -1 matches no index, so no cell is hidden.
     */
    private int mHidePosition = -1;
    private MainButtonChangeListener mainButtonChangeListener;
    /**
     * When both flags are true, add mode decides how a cell is drawn and what a row tap does.
     */
    private boolean isAdd;
    private boolean isDel;
    private int position;

    public MainButtonAdapter(Context context, boolean isAdd, boolean isDel) {
        this.mContext = context;
        this.isAdd = isAdd;
        this.isDel = isDel;
    }

    public void setMainButtonChangeListener(MainButtonChangeListener mainButtonChangeListener) {
        this.mainButtonChangeListener = mainButtonChangeListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setList(List<WorkBenchVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<WorkBenchVO> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Reuses a recycled cell together with the holder kept in its tag. A new cell is inflated
        // only when none is given, and its holder is stored in the tag for later reuse.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_main_button, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // INVISIBLE rather than GONE keeps the hidden cell's space, so neighbouring cells keep
        // their places.
        if (i == mHidePosition) { //隐藏占位
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // The 'more' entry ignores its own icon and name and shows a fixed icon and label instead.
        if (list.get(i).isMore()) {
            holder.iconIv.setImageResource(R.mipmap.icon_more);
            holder.titleTv.setText("查看更多");
        } else {
            Glide.with(mContext).load(list.get(i).getIcon()).into(holder.iconIv);
            holder.titleTv.setText(list.get(i).getName());
        }
        // Every branch sets both icon visibility and background, because a recycled cell still
        // carries the state of its previous item.
        if (isAdd) {
            holder.addOrDeleteIv.setImageResource(R.mipmap.icon_add);
            if (list.get(i).isSelected()) { //如果已经在主页面上显示了,就不在编辑页面显示
                holder.addOrDeleteIv.setVisibility(View.GONE);
                holder.baseLl.setBackgroundResource(R.drawable.background_workbench);
            } else {//否则只显示添加按钮
                holder.addOrDeleteIv.setVisibility(View.VISIBLE);
                holder.baseLl.setBackgroundColor(mContext.getResources().getColor(R.color.noneColor, null));
            }
        } else {
            if (isDel) { //只显示删除按钮
                holder.addOrDeleteIv.setVisibility(View.VISIBLE);
                holder.addOrDeleteIv.setImageResource(R.mipmap.icon_delete);
                holder.baseLl.setBackgroundResource(R.drawable.background_workbench);
            } else { //都不显示
                holder.addOrDeleteIv.setVisibility(View.GONE);
                holder.baseLl.setBackgroundColor(mContext.getResources().getColor(R.color.noneColor, null));
            }
        }

        holder.baseLl.setOnClickListener(view1 -> {
            // This listener is set again on each draw, so it acts on this call's index i. A 'more'
            // entry posts the event in every mode, before the edit checks.
            if (list.get(i).isMore()) { //进入工作台
                EventBus.getDefault().post(new ToWorkBenchEvent());
                return;
            }
            // In edit modes a row tap never navigates. In delete mode it does nothing, since
            // removal goes through the icon.
            if (isAdd || isDel) { //编辑情况，不跳转,而是加减按钮触发事件
                if (mainButtonChangeListener == null) {
                    return;
                }
                if (isAdd) {
                    if (!list.get(i).isSelected()) { //没加过才可以添加到主页面
                        mainButtonChangeListener.onAdd(i);
                    }
                }
            } else { //正常情况则可以跳转
                // An isApp of "0" opens the entry's SSO page in WebActivity together with its
                // code. Any other value looks up a native screen by code, and a code with no case
                // here does nothing.
                if ("0".equals(list.get(i).getIsApp())) {
                    WebActivity.startWithCode(mContext, list.get(i).getSsoUrl(), list.get(i).getCode());
                } else {
                    switch (list.get(i).getCode()) {
                        case "operate_report": //经营看板
                            Intent intentReport = new Intent(mContext, BusinessReportActivity.class);
                            mContext.startActivity(intentReport);
                            Utils.buryPoint("operate_report");
                            break;
                        case "task_push": //任务推送
                            Intent taskPush = new Intent(mContext, TaskManagerListActivity.class);
                            mContext.startActivity(taskPush);
                            Utils.buryPoint("task_push");
                            break;
                        case "notice": //通知公告
                            Intent intentNotice = new Intent(mContext, NoticeManagerListActivity.class);
                            intentNotice.putExtra("isEdit", true);
                            mContext.startActivity(intentNotice);
                            Utils.buryPoint("notice");
                            break;
                        case "shop_tour":
                            Intent intentTour = new Intent(mContext, StoreTourListActivity.class);
                            mContext.startActivity(intentTour);
                            Utils.buryPoint("shop_tour");
                            break;
                    }
                }
            }
        });

        // The icon acts only in delete mode; in add mode, adding goes through the row tap.
        holder.addOrDeleteIv.setOnClickListener(view1 -> {
            if (mainButtonChangeListener == null) {
                return;
            }
            if (isDel) {
                mainButtonChangeListener.onDel(i); //删除触发事件
            }
        });

        return view;
    }

    /**
     * Swaps two entries in place, so both move: [A,B,C] with exchange(0,2) gives [C,B,A]. Unlike
     * reorderItems, it refreshes the grid itself.
     */
    public void exchange(int dragPosition, int dropPosition) {
        WorkBenchVO workBenchVO1 = list.get(dragPosition);
        WorkBenchVO workBenchVO2 = list.get(dropPosition);
        list.set(dragPosition, workBenchVO2);
        list.set(dropPosition, workBenchVO1);
        notifyDataSetChanged();
    }

    /**
     * Moves one entry to newPosition by adjacent swaps, shifting the entries in between by one
     * place. For example, [A,B,C,D] with old 1 and new 3 swaps (1,2) and then (2,3), giving
     * [A,C,D,B]; the final set writes B where the swaps already put it. No refresh happens here,
     * so the grid redraws only on a later notifyDataSetChanged, such as the one in setHideItem.
     */
    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        WorkBenchVO temp = list.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        list.set(newPosition, temp);
    }

    @Override
    public void setHideItem(int hidePosition) {
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int id) {
        list.remove(id);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.icon_iv)
        ImageView iconIv;
        @BindView(R.id.add_or_delete_iv)
        ImageView addOrDeleteIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.base_ll)
        LinearLayout baseLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
