/*
 * Lists groups of workbench buttons in a RecyclerView, each row holding a title and a grid driven
 * by its own MainButtonAdapter. When a shared main MainButtonAdapter is set, each grid marks the
 * buttons whose codes already appear in its list, and the grid's add and delete callbacks edit
 * that list. Both adapters are then refreshed, so rebinding recomputes the marks.
 */
package com.galbevel.opo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.WorkBenchGroupVO;
import com.galbevel.opo.bean.vo.WorkBenchVO;
import com.galbevel.opo.listener.MainButtonChangeListener;
import com.galbevel.opo.ui.view.XHGridView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WorkBenchAdapter extends BaseAdapter<WorkBenchAdapter.ViewHolder> {
    private List<WorkBenchGroupVO> list = new ArrayList<>();
    /**
     * Optional. While it is null, selection marks are left unchanged and the add and delete
     * callbacks do nothing.
     */
    private MainButtonAdapter mainButtonAdapter;

    public void setMainButtonAdapter(MainButtonAdapter mainButtonAdapter) {
        this.mainButtonAdapter = mainButtonAdapter;
    }

    public void setList(List<WorkBenchGroupVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workbench_group, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleTv.setText(list.get(position).getTitle());
        // A new grid adapter is built on every bind from the group's add and delete flags.
        MainButtonAdapter btnAdapter = new MainButtonAdapter(mContext, list.get(position).isAdd(), list.get(position).isDel());
        if (mainButtonAdapter != null) {
            // Collects the main list's codes so each button is marked selected only if its code is
            // there. For example, main codes {A, B} mark button B and unmark button C.
            Set<String> codeSet = new HashSet<String>();
            List<WorkBenchVO> mainWorkList = mainButtonAdapter.getList();
            for (WorkBenchVO vo : mainWorkList) {
                codeSet.add(vo.getCode());
            }
            List<WorkBenchVO> workBenchList = list.get(position).getList();
            for (WorkBenchVO vo : workBenchList) {
                if (codeSet.contains(vo.getCode())) {
                    vo.setSelected(true);
                } else {
                    vo.setSelected(false);
                }
            }
        }
        btnAdapter.setList(list.get(position).getList());
        btnAdapter.setPosition(position);
        // The listener reads the group at this bind's position, and childPosition indexes that
        // group's button list.
        btnAdapter.setMainButtonChangeListener(new MainButtonChangeListener() {
            @Override
            public void onAdd(int childPosition) {
                if (mainButtonAdapter != null) {
                    List<WorkBenchVO> mainList = mainButtonAdapter.getList();
                    for (WorkBenchVO vo : mainList) {
                        // A button whose code is already in the main list is ignored, so no code
                        // is added twice.
                        if (vo.getCode().equals(list.get(position).getList().get(childPosition).getCode())) {
                            return;
                        }
                    }
                    // The main list holds at most seven buttons. With seven present, an eighth add
                    // shows a toast and changes nothing.
                    if (mainButtonAdapter.getList().size() >= 7) {
                        showToast("常用应用只能设置七个");
                        return;
                    }
                    mainButtonAdapter.getList().add(list.get(position).getList().get(childPosition));
                    mainButtonAdapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onDel(int childPosition) {
                if (mainButtonAdapter != null) {
                    String code = list.get(position).getList().get(childPosition).getCode();
                    List<WorkBenchVO> mainList = mainButtonAdapter.getList();
                    // Removes only the first entry with that code, which is enough since onAdd
                    // never stores a code twice.
                    for (int i = 0; i < mainList.size(); i++) {
                        if (mainList.get(i).getCode().equals(code)) {
                            mainList.remove(i);
                            break;
                        }
                    }
                    mainButtonAdapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                }
            }
        });
        holder.btnGv.setAdapter(btnAdapter);
        // The last group hides its divider line, and every other group shows it.
        if (list.size() - 1 == position) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.btn_gv)
        XHGridView btnGv;
        @BindView(R.id.line_view)
        View lineView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
