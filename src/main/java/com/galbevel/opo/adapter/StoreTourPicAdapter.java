/*
 * Drives a grid or list of photo cells backed by StoreTourPicVO entries. In mode 0 there is one
 * titled cell per entry, and picking a photo writes its preview URL into that entry. In mode 1 the
 * cells are a free list followed by a trailing add cell while fewer than maxPic entries exist;
 * picks append new entries and the delete icon removes them. Every change edits the list in place
 * and calls notifyDataSetChanged, which re-runs getView for all cells.
 */
package com.galbevel.opo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class StoreTourPicAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    private int mode = 0; //0: fixed titled slots  1: free list with add and delete
    /**
     * Caps the entries only in mode 1; with the default there is always an add cell.
     */
    private int maxPic = Integer.MAX_VALUE;
    private boolean hasPermission = true;
    private List<StoreTourPicVO> list = new ArrayList<>();

    private int type;

    public StoreTourPicAdapter(Context context, int mode) {
        mContext = context;
        this.mode = mode;
    }

    public void setMaxPic(int maxPic) {
        this.maxPic = maxPic;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public void setList(List<StoreTourPicVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<StoreTourPicVO> getList() {
        return list;
    }

    /**
     * Mode 1 adds one extra cell for adding photos until the cap is reached; for example, with
     * maxPic 3, two entries give 3 cells (the last one adds) and three entries give 3 cells with
     * no add cell. maxPic 0 never shows an add cell, because any size is at least 0.
     */
    @Override
    public int getCount() {
        if (mode == 0) {
            return list.size();
        } else {
            if (list.size() >= maxPic) {
                return list.size();
            } else {
                return list.size() + 1;
            }
        }
    }

    /**
     * Returns no item and id 0 for every position, so entries must be read through getList, not
     * through getItem.
     */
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
        // Recycled cells keep their ViewHolder in the view tag, so views are looked up only when a
        // cell is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tour_store_pic,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the first four cells (positions 0 to 3) in mode 0 show redTv; the else branch hides
        // it again on recycled cells.
        if (mode == 0 && position >= 0 && position <= 3) {
            holder.redTv.setVisibility(View.VISIBLE);
        } else {
            holder.redTv.setVisibility(View.GONE);
        }

        // Listeners are re-set on every getView because a recycled cell still carries listeners
        // that captured an earlier position.
        holder.noPicLl.setOnClickListener(v -> {
            // In mode 1 a full list shows a toast naming the limit and opens no dialog; maxPic 0
            // skips this check.
            if (mode == 1 && maxPic!=0 &&list.size() >= maxPic) {
                AppApplication.getInstance().getCurretActivity().showToast("最多只能上传" + maxPic + "张图片");
                return;
            }
            SelectPhotoDialog.newInstance(vo -> {
                // Mode 0 fills the tapped slot's existing entry, while mode 1 appends a new entry
                // built from the picked photo's name and preview URL with 11 as its third
                // argument.
                if (mode == 0) {
                    list.get(position).setImgUrl(vo.getPreview_url());
                } else {
                    list.add(new StoreTourPicVO(vo.getName(), vo.getPreview_url(), 11));
                }
                notifyDataSetChanged();
            }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
        });
        // Tapping a photo that is already shown replaces that entry's URL in either mode.
        holder.picIv.setOnClickListener(v -> {
            SelectPhotoDialog.newInstance(vo -> {
                list.get(position).setImgUrl(vo.getPreview_url());
                notifyDataSetChanged();
            }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
        });

        // The trailing add cell sits at position list.size(); testing for it first keeps list.get
        // from reading past the end.
        if (mode == 1 && position == list.size()) {
            holder.noPicLl.setVisibility(View.VISIBLE);
            holder.picRl.setVisibility(View.GONE);
        } else if (StringUtils.isEmpty(list.get(position).getImgUrl())) {
            holder.noPicLl.setVisibility(View.VISIBLE);
            holder.picRl.setVisibility(View.GONE);
        } else {
            holder.noPicLl.setVisibility(View.GONE);
            holder.picRl.setVisibility(View.VISIBLE);
            holder.picIv.setImageURI(Uri.parse(list.get(position).getImgUrl()));
        }

        // Mode 1 hides titles; the add cell gets no delete icon.
        if (mode == 1) {
            holder.titleTv.setVisibility(View.GONE);
            if (position == list.size()) {
                holder.delIv.setVisibility(View.GONE);
            } else {
                holder.delIv.setVisibility(View.VISIBLE);
                // Removing shifts the later entries down one place; the redraw re-runs getView, so
                // each listener then captures its cell's new position.
                holder.delIv.setOnClickListener(v -> {
                    list.remove(position);
                    notifyDataSetChanged();
                });
            }
        } else {
            // Mode 0 always shows the slot's title from its entry.
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleTv.setText(list.get(position).getTitle());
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
        @BindView(R.id.pic_rl)
        RelativeLayout picRl;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.del_iv)
        ImageView delIv;
        @BindView(R.id.red_tv)
        TextView redTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
