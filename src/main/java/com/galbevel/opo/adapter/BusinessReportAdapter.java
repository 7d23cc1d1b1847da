/*
 * Shows monthly sales records in the item_message row layout shared with MessageAdapter: the month
 * is the title and units sold plus sales amount form the description, e.g. "销量：12    销售额：3400".
 * setList swaps the backing list and redraws every row.
 */
package com.galbevel.opo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.BusinessRecordVO;

import java.util.ArrayList;
import java.util.List;

/**
 * A store's monthly sales reports in MessageAdapter's rows: month, units sold and sales amount.
 */
public class BusinessReportAdapter extends BaseAdapter<MessageAdapter.ViewHolder> {
    private List<BusinessRecordVO> list = new ArrayList<>();

    public void setList(List<BusinessRecordVO> list) {
        // Stored by reference; a null list would fail in getItemCount.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageAdapter.ViewHolder holder, int position) {
        BusinessRecordVO vo = list.get(position);
        // Records have no read state, so the unread marker is always hidden.
        holder.unreadV.setVisibility(View.GONE);
        holder.titleTv.setText(vo.getMonth());
        holder.descTv.setText("销量：" + vo.getSaleAmount() + "    销售额：" + vo.getSalePrice());
        // Cleared explicitly so that no time text shows on a report row.
        holder.timeTv.setText("");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
