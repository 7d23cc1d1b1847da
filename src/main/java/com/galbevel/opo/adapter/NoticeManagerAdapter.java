/*
 * Shows notices in a RecyclerView, one row each with title, image, pin marker, category tag and
 * visit count, plus controls to edit, delete and open the visit record. setList swaps in the whole
 * list and redraws. A confirmed delete posts the notice id with status "0" to the server and drops
 * the notice locally only when the reply status is 1. mContext, getDataFromServer and the toast
 * helpers come from BaseAdapter.
 */
package com.galbevel.opo.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.vo.NoticeVO;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.ui.message.AddNoticeActivity;
import com.galbevel.opo.ui.message.NoticeVisitRecordActivity;
import com.galbevel.opo.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeManagerAdapter extends BaseAdapter<NoticeManagerAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before setList runs; setList replaces this reference
     * rather than copying into it.
     */
    private List<NoticeVO> list = new ArrayList<>();

    /**
     * Keeps the caller's list itself, so a successful delete also removes the item from the
     * caller's list.
     */
    public void setList(List<NoticeVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public NoticeManagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_manager, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NoticeManagerAdapter.ViewHolder holder,
                                 int position) {

        // Each listener reads list.get(position) at click time with the position captured here;
        // the full refresh after a delete rebinds every row, so these positions are renewed.
        holder.editIv.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AddNoticeActivity.class);
            intent.putExtra("id",list.get(position).getId());
            mContext.startActivity(intent);
        });
        // The confirm dialog is shown on the fragment manager of the application's current
        // activity, not through mContext.
        holder.deleteIv.setOnClickListener(v-> AlertDialog.build("提示", "确定要删除这条公告吗？", new AlertListener() {
            @Override
            public void onConfirm() {
                HashMap<String,String> map = new HashMap<>();
                // The notice object is captured before the request so the later removal goes by
                // equality, not by an index that may have shifted while the request was pending.
                NoticeVO notice = list.get(position);
                map.put("id",notice.getId());
                // Deletion is sent to the save endpoint with status "0" rather than through a
                // separate delete call.
                map.put("status","0");
                getDataFromServer(Request.Method.POST, ServerUrl.saveNoticeManagerUrl,map, BaseResp.class, resp -> {
                    // Only status 1 counts as success; any other status shows the server's
                    // message. The error callback is empty, so a failed request leaves the row in
                    // place with no message.
                    if (resp.getStatus() == 1) {
                        showSuccessToast("删除成功");
                        list.remove(notice);
                        notifyDataSetChanged();
                    } else {
                        showToast(resp.getMsg());
                    }
                }, e -> {
                });

            }

            @Override
            public void onCancel() {

            }
        }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager()));
        holder.titleTv.setText(list.get(position).getTitle());
        // The image field is parsed as a URI directly, without a URL check.
        holder.picTv.setImageURI(Uri.parse(list.get(position).getImgs()));
        // Only is_top equal to "1" shows the pin label, and null also hides it. Both branches are
        // needed because recycled holders keep the visibility from an earlier row.
        if("1".equals(list.get(position).getIs_top())){
            holder.toTopTv.setVisibility(View.VISIBLE);
        }else{
            holder.toTopTv.setVisibility(View.GONE);
        }
        // A category "News" is shown as "#News". An empty name sets empty text so that a recycled
        // row does not keep an old tag.
        if(StringUtils.isEmpty(list.get(position).getCatename())){
            holder.tagTv.setText("");
        }else{
            holder.tagTv.setText("#"+list.get(position).getCatename());
        }
        holder.viewNumTv.setText(list.get(position).getVisit_num());
        // Tapping the count area opens the visit record and passes the notice id and the current
        // count as readNum.
        holder.viewNumLl.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NoticeVisitRecordActivity.class);
            intent.putExtra("id",list.get(position).getId());
            intent.putExtra("readNum",list.get(position).getVisit_num());
            mContext.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor, which runs the generated binding
     * that looks each view up by id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pic_tv)
        SimpleDraweeView picTv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.to_top_tv)
        TextView toTopTv;
        @BindView(R.id.tag_tv)
        TextView tagTv;
        @BindView(R.id.view_num_ll)
        LinearLayout viewNumLl;
        @BindView(R.id.edit_iv)
        ImageView editIv;
        @BindView(R.id.delete_iv)
        ImageView deleteIv;
        @BindView(R.id.view_num_iv)
        ImageView viewNumIv;
        @BindView(R.id.view_num_tv)
        TextView viewNumTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
