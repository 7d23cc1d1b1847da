/*
 * Shows NatureVO names as a single-choice menu, with the selection kept as an index in selectPos.
 * selectPos starts at -1, so no row is highlighted at first. Clicking a row calls setSelectPos,
 * which passes that NatureVO to the listener and then redraws every row.
 */
package com.galbevel.opo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.NatureVO;
import com.galbevel.opo.listener.OnItemSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SelectRoleTypeAdapter extends BaseAdapter<SelectRoleTypeAdapter.ViewHolder> {

    private List<NatureVO> list = new ArrayList<>();
    private int selectPos = -1;
    public OnItemSelectListener<NatureVO> onItemSelectListener;

    /**
     * Callers may also use this to preselect a row. When a listener is set, selectPos must be a
     * valid index into the current list because list.get runs on it. The listener is notified even
     * if that position was already selected.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        if (onItemSelectListener != null)
            onItemSelectListener.onSelect(list.get(selectPos));
        notifyDataSetChanged();
    }

    public void setList(List<NatureVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnItemSelectListener<NatureVO> onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_select_role_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleTv.setText(list.get(position).getName());

        holder.baseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectPos(position);
            }
        });

        // With selectPos at -1 no position matches, so every row takes the unselected style.
        if (selectPos == position) {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.baseLl.setBackgroundResource(R.color.lineColor);
        } else {
            // INVISIBLE hides the indicator but keeps its space, so row layout does not shift when
            // the selection moves.
            holder.lineView.setVisibility(View.INVISIBLE);
            holder.baseLl.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.line_view)
        View lineView;
        @BindView(R.id.base_ll)
        LinearLayout baseLl;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }

    }

}
