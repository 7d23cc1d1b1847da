/*
 * Shows NotifyVO messages in a RecyclerView, each row with an unread marker, title, content and
 * creation time. A row tap does two independent things. For an unread message it asks the server,
 * through the inherited getDataFromServer, to mark it read. It also opens the message's target: a
 * web page, or the task detail screen when the attach string names TASK_DETAIL. Navigation does
 * not wait for the server reply.
 */
package com.galbevel.opo.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.vo.NotifyVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.task.TaskDetailActivity;
import com.galbevel.opo.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseAdapter<MessageAdapter.ViewHolder> {

    private List<NotifyVO> list=new ArrayList<>();


    public void setList(List<NotifyVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // INVISIBLE keeps the marker's space, so titles line up whether a message is read or not.
        if(list.get(position).getIsRead()==0){
            holder.unreadV.setVisibility(View.VISIBLE);
        }else{
            holder.unreadV.setVisibility(View.INVISIBLE);
        }
        holder.titleTv.setText(list.get(position).getTitle());
        holder.descTv.setText(list.get(position).getContent());
        holder.timeTv.setText(list.get(position).getCreateTime());
        holder.baseLl.setOnClickListener(view -> {
            // Only unread messages send the request. The local flag flips to 1 and the row redraws
            // only when the reply's status is 1, and a failed request changes nothing.
            if(list.get(position).getIsRead()==0) {
                HashMap map = new HashMap<>();
                // The numeric id is sent as a string parameter.
                map.put("id", "" + list.get(position).getId());
                getDataFromServer(Request.Method.GET, ServerUrl.readNotifyUrl, map, BaseResp.class, resp -> {
                    if (resp.getStatus() == 1) {
                        list.get(position).setIsRead(1);
                        notifyDataSetChanged();
                    }
                }, error->{});
            }
            //获取跳转的地址
            if("URL".equals(list.get(position).getType())){
                // A URL message with an empty redirect stops here, after the read request has
                // already been sent.
                if(StringUtils.isEmpty(list.get(position).getRedirect())){
                    return;
                }
                WebActivity.startDline(mContext,list.get(position).getRedirect());
            }else {
                // Any other type reads its target from attach; without a reactCode of TASK_DETAIL,
                // nothing opens.
                Map<String, String> map = new HashMap<>();
                if(!StringUtils.isEmpty(list.get(position).getAttach())) {
                    // attach is a query-like string; a part without '=' maps to "". E.g.
                    // "reactCode=TASK_DETAIL&id=7" gives reactCode→TASK_DETAIL and id→7; a
                    // repeated key keeps its last value.
                    String attachs[] = list.get(position).getAttach().split("&");
                    for (String str : attachs) {
                        String[] kv = str.split("=", 2);
                        map.put(kv[0], kv.length > 1 ? kv[1] : "");
                    }
                }
                if ("TASK_DETAIL".equals(map.get("reactCode"))) { //打开任务详情
                    Intent taskDetail = new Intent(mContext, TaskDetailActivity.class);
                    // The task id is passed as the string taken from attach, along with the nature
                    // id and code of the application's current org.
                    taskDetail.putExtra("id", map.get("id"));
                    taskDetail.putExtra("send_nature_id", AppApplication.getInstance().getOrg().getNatureId());
                    taskDetail.putExtra("send_node_code", AppApplication.getInstance().getOrg().getCode());
                    mContext.startActivity(taskDetail);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the five views of a message row, which ButterKnife fills in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.unread_v)
        View unreadV;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.desc_tv)
        TextView descTv;
        @BindView(R.id.base_ll)
        LinearLayout baseLl;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


}
