/*
 * Shows OrgVO rows for multiple selection and tracks the chosen items in a map keyed by code. Each
 * bind checks the radio button when the row's code is a key, and tapping the row toggles that key
 * and redraws. selectAll adds every listed item, and the owner can read the map back or replace
 * it.
 */
package com.galbevel.opo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.OrgVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectTargetAdapter extends BaseAdapter<SelectTargetAdapter.ViewHolder> {
    private List<OrgVO> list = new ArrayList<>();
    /**
     * Keyed by code, so two items with the same code count as one selection and the last one put
     * wins. HashMap also accepts a null code as a key.
     */
    private Map<String, OrgVO> selectOrgs = new HashMap<>();

    public void setList(List<OrgVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<OrgVO> getList() {
        return list;
    }

    /**
     * Returns the live map, so changes made by the caller show up on the next redraw.
     */
    public Map<String, OrgVO> getSelectOrgs() {
        return selectOrgs;
    }

    /**
     * Replaces the map without calling notifyDataSetChanged, so visible rows keep their old checks
     * until they are bound again.
     */
    public void setSelectOrgs(Map<String, OrgVO> selectOrgs) {
        this.selectOrgs = selectOrgs;
    }

    /**
     * Adds to the existing selections instead of replacing them. Entries whose codes are not in
     * the current list stay in the map.
     */
    public void selectAll() {
        for (OrgVO orgVO : list) {
            selectOrgs.put(orgVO.getCode(), orgVO);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_select_target, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.codeTv.setText(list.get(position).getCode());
        holder.nameTv.setText(list.get(position).getName());

        holder.selectRb.setChecked(selectOrgs.containsKey(list.get(position).getCode()));

        holder.baseLl.setOnClickListener(v -> {
            // The row toggles on the code: clicking a selected row removes its code, and clicking
            // an unselected row stores this OrgVO under its code.
            if (selectOrgs.containsKey(list.get(position).getCode())) {
                selectOrgs.remove(list.get(position).getCode());
            } else {
                selectOrgs.put(list.get(position).getCode(), list.get(position));
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_rb)
        RadioButton selectRb;
        @BindView(R.id.code_tv)
        TextView codeTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.base_ll)
        LinearLayout baseLl;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }

    }

}
