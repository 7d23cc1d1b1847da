/*
 * Shows a single-choice list of SelectItem rows. Each row shows its name, greys out disabled items
 * and marks the row whose id equals the current selection with a blue radio icon. A click on an
 * enabled row stores that item through setSelectItem, which redraws every row. The click then
 * reports the row position to the listener, if one is set.
 */
package com.galbevel.opo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbevel.opo.R;
import com.galbevel.opo.listener.OnSelectItemListener;
import com.galbevel.opo.model.SelectItem;

import java.util.ArrayList;
import java.util.List;

public class SelectAdapter extends BaseAdapter<SelectAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setList is called. setList keeps the caller's
     * list object as it is.
     */
    private List<SelectItem> list = new ArrayList<>();
    /**
     * Selection is matched by id rather than by reference. Another SelectItem object with the same
     * non-null id also shows as selected, and a null id matches no row.
     */
    private SelectItem selectItem;
    private OnSelectItemListener onSelectItemListener;

    public void setList(List<SelectItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectItem(SelectItem selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.contentTv.setText(list.get(position).getName());

        // The colour is set on every bind because holders are reused. Without this, a recycled row
        // could keep the hint colour of a disabled item it showed before.
        holder.contentTv.setTextColor(mContext.getResources().getColor(list.get(position).isDisabled() ? R.color.hintColor : R.color.textColor));

        holder.baseLl.setOnClickListener(v -> {
            // Clicks on disabled rows change neither the selection nor the listener.
            if (list.get(position).isDisabled()) return;
            setSelectItem(list.get(position));
            if (onSelectItemListener != null)
                onSelectItemListener.onSelect(position);
        });

        if (selectItem != null && selectItem.getId() != null && selectItem.getId().equals(list.get(position).getId())) {
            holder.selectIv.setImageResource(R.drawable.icon_radio_select_blue);
        } else {
            holder.selectIv.setImageResource(R.drawable.icon_unselect);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.select_iv)
        ImageView selectIv;
        @BindView(R.id.base_ll)
        LinearLayout baseLl;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

}
