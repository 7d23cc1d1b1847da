/*
 * Shows OrgVO stores in a RecyclerView, each row with a cover image, name, code and an e-shop
 * marker. Tapping a row starts StoreTargetActivity for that store. Callers replace the data with
 * setList or append to it with addList, and both redraw every row. mContext is inherited from
 * BaseAdapter and is used to start the activity.
 */
package com.galbevel.opo.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.ui.tour.StoreTargetActivity;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class StoreTourAdapter extends BaseAdapter<StoreTourAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before any setList call.
     */
    private List<OrgVO> list = new ArrayList<>();

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * on the next bind.
     */
    public void setList(List<OrgVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<OrgVO> getList() {
        return list;
    }

    /**
     * Appends into whichever list is current, including one passed to setList, so that list must
     * accept addAll.
     */
    public void addList(List<OrgVO> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_tour,
                parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.storeNameTv.setText(list.get(position).getName());
        holder.shopnoTv.setText(list.get(position).getCode());
        // An empty cover URL binds a null URI so a recycled holder drops the previous store's
        // cover instead of showing it for this one.
        if (!StringUtils.isEmpty(list.get(position).getCoverUrl())) {
            holder.coverIv.setImageURI(Uri.parse(Utils.checkUrl(list.get(position).getCoverUrl())));
        } else {
            holder.coverIv.setImageURI((Uri) null);
        }
        // The marker shows only when getIsEShop is exactly 1; any other value hides it and frees
        // its space.
        if (list.get(position).getIsEShop() == 1) {
            holder.isShopTv.setVisibility(View.VISIBLE);
        } else {
            holder.isShopTv.setVisibility(View.GONE);
        }

        // The listener is re-set on every bind so a recycled row opens its current store; it
        // passes the code as "shopno" and the name as "shopName".
        holder.baseLl.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, StoreTargetActivity.class);
            intent.putExtra("shopno", list.get(position).getCode());
            intent.putExtra("shopName", list.get(position).getName());
            mContext.startActivity(intent);
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover_iv)
        SimpleDraweeView coverIv;
        @BindView(R.id.store_name_tv)
        TextView storeNameTv;
        @BindView(R.id.shopno_tv)
        TextView shopnoTv;
        @BindView(R.id.is_shop_tv)
        TextView isShopTv;
        @BindView(R.id.base_ll)
        RelativeLayout baseLl;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
