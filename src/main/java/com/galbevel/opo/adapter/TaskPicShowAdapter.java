/*
 * Grid of task pictures for viewing. setList also keeps the image URLs in list order, so the
 * position of a tapped cell is also its index into the URL list given to ImageListDialog.
 */
package com.galbevel.opo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galbevel.opo.AppApplication;
import com.galbevel.opo.bean.vo.StoreTourPicVO;
import com.galbevel.opo.ui.dialog.ImageListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only form of UploadPicAdapter's grid: no titles, no picking, and a tap opens the pictures
 * full screen at the tapped one.
 */
public class TaskPicShowAdapter extends UploadPicAdapter {
    private List<String> urls = new ArrayList<>();

    public TaskPicShowAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public void setList(List<StoreTourPicVO> list) {
        // Rebuilt on every setList, so the URLs always line up one-to-one with the new list.
        urls = new ArrayList<>();
        for (StoreTourPicVO vo : list) urls.add(vo.getImgUrl());
        super.setList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Relies on the superclass getView having stored its ViewHolder as the view's tag.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.titleTv.setVisibility(View.GONE);
        // Clears any listener the superclass may have set on the empty slot.
        holder.noPicLl.setOnClickListener(null);
        holder.picIv.setOnClickListener(v -> ImageListDialog.newInstance(urls, position)
                .show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager()));
        return view;
    }
}
