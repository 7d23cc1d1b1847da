/*
 * Shows staff resume images in a list, each with a delete control. Delete asks for confirmation
 * and then removes the entry from the list locally. No server call is made here, so callers see
 * the change only through the list they passed to setList, which is stored without copying.
 */
package com.galbevel.opo.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.StaffResumeVO;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.ui.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ResumeAdapter extends BaseAdapter<ResumeAdapter.ViewHolder> {


    /**
     * Empty until setList runs.
     */
    private List<StaffResumeVO> list = new ArrayList<>();

    public void setList(List<StaffResumeVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ResumeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resume, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ResumeAdapter.ViewHolder holder,
                                 int position) {

        // The resume URL is parsed directly into the image view's URI.
        holder.imgIv.setImageURI(Uri.parse(list.get(position).getResumeUrl()));
        holder.delIv.setOnClickListener(v -> {

            // The dialog is shown on the current activity's fragment manager, taken from the
            // application singleton.
            AlertDialog.build("提示", "确定要删除这个简历吗？", new AlertListener() {
                @Override
                public void onConfirm() {
                    // Removes by index using the position captured at bind time; the full refresh
                    // rebinds every row, so later clicks see the updated positions.
                    list.remove(position);
                    notifyDataSetChanged();
                }

                @Override
                public void onCancel() {

                }
            }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());

        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_iv)
        SimpleDraweeView imgIv;
        @BindView(R.id.del_iv)
        ImageView delIv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
