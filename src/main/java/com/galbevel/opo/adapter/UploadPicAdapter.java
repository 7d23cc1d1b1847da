/*
 * Feeds a list of StoreTourPicVO items to an Android list or grid, one picture cell per item.
 * Tapping a cell opens SelectPhotoDialog, and the chosen photo's preview URL is written back into
 * the list before the whole adapter is refreshed. The mode given at construction decides the
 * layout: in one, cells are fixed titled slots that only get filled; in the other, the list grows
 * and ends in an add cell.
 */
package com.galbevel.opo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.StoreTourPicVO;
import com.galbevel.opo.ui.dialog.SelectPhotoDialog;
import com.galbevel.opo.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadPicAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    private int mode = 0;   // 0: fixed titled slots, 1: free list with an extra "add" slot
    private  int type;
    private List<StoreTourPicVO> list = new ArrayList<>();

    public UploadPicAdapter(Context context,int mode) {
        this.mContext = context;
        this.mode = mode;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the caller's list object itself, so the dialog callbacks below edit that same list.
     */
    public void setList(List<StoreTourPicVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(mode == 0){
            return list.size();
        }else{
            // In mode 1 one extra cell follows the items. For example, three pictures give a count
            // of four, with the add cell at position 3.
            return list.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tour_store_pic, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set again on every call because a recycled row may now show a different
        // position. Each lambda captures the position of this call.
        holder.noPicLl.setOnClickListener(view ->{
            SelectPhotoDialog.newInstance(result -> {
                if(mode == 0){
                    list.get(position).setImgUrl(result.getPreview_url());
                }else{
                    // In mode 1 the tapped placeholder is the add cell, so a pick appends a new
                    // item, which also raises getCount by one.
                    list.add(new StoreTourPicVO("",result.getPreview_url()));
                }
                 notifyDataSetChanged();
            }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
        });
        holder.picIv.setOnClickListener(view ->{
            SelectPhotoDialog.newInstance(result -> {
                list.get(position).setImgUrl(result.getPreview_url());
                notifyDataSetChanged();
            }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
        });
        // The add cell has no list item, so it must be tested before list.get(position), which
        // would be out of range at position == list.size().
        if(mode == 1 && position == list.size()){
            holder.noPicLl.setVisibility(View.VISIBLE);
            holder.picIv.setVisibility(View.GONE);
        }else if (StringUtils.isEmpty(list.get(position).getImgUrl())) {
            holder.noPicLl.setVisibility(View.VISIBLE);
            holder.picIv.setVisibility(View.GONE);
        } else {
            holder.noPicLl.setVisibility(View.GONE);
            holder.picIv.setVisibility(View.VISIBLE);
            holder.picIv.setImageURI(Uri.parse(list.get(position).getImgUrl()));
        }
        // Returns early so the title code below never indexes past the end of the list.
        if(mode == 1 && position == list.size()){
            return convertView;
        }
        if(mode == 0){
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleTv.setText(list.get(position).getTitle());
        }else{
            holder.titleTv.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.pic_title_tv)
        TextView picTitleTv;
        @BindView(R.id.no_pic_ll)
        LinearLayout noPicLl;
        @BindView(R.id.pic_iv)
        SimpleDraweeView picIv;
        @BindView(R.id.title_tv)
        TextView titleTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
