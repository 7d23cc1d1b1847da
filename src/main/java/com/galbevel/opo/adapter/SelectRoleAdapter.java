/*
 * Lists OrgVO entries as selectable role cards, with one selected at a time. Each bind styles the
 * card from the item's own isSelect flag: a blue card without shadow and with white name text when
 * selected, otherwise a white card with a grey shadow. Tapping a card clears the flag on every
 * item, sets it on the tapped one and redraws all rows. The selection therefore lives in the OrgVO
 * objects, which the caller shares.
 */
package com.galbevel.opo.adapter;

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

import cn.enjoytoday.shadow.ShadowLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.utils.DensityUtil;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectRoleAdapter extends BaseAdapter<SelectRoleAdapter.ViewHolder> {

    /**
     * Holds the caller's list object, so select flags changed by clicks are written into the
     * caller's OrgVO instances.
     */
    private List<OrgVO> list = new ArrayList<>();

    public void setList(List<OrgVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_select_role, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches set the background, tag colours, name colour and radio icon, and adjust
        // the shadow config. Holders are recycled, so any property left out would keep the styling
        // of the previous item.
        if (list.get(position).isSelect()) {
            holder.backLl.setBackgroundResource(R.drawable.round10dp_blue);
            // Zero blur and zero offset, together with the noneColor resource, turn the drop
            // shadow off for the selected card.
            holder.shadow.getShadowConfig().setBlurRadius(0.0F);
            holder.shadow.getShadowConfig().setYOffset(0.0F);
            holder.shadow.getShadowConfig().setShadowColorRes(R.color.noneColor);

            holder.jobTv.setBackgroundResource(R.drawable.background_tag_5dp_grey);
            holder.jobTv.setTextColor(mContext.getResources().getColor(R.color.blue, null));

            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.white, null));

            holder.selectIv.setImageResource(R.drawable.icon_radio_select);
        } else {
            holder.backLl.setBackgroundResource(R.drawable.round10dp_white);
            holder.shadow.getShadowConfig().setShadowColorRes(R.color.grey);
            // Blur and offset are both 5 dp passed through DensityUtil.dip2px with the adapter
            // context before being handed to the shadow config.
            holder.shadow.getShadowConfig().setBlurRadius(DensityUtil.dip2px(mContext, 5.0F));
            holder.shadow.getShadowConfig().setYOffset(DensityUtil.dip2px(mContext, 5.0F));

            holder.jobTv.setBackgroundResource(R.drawable.frame2dp_blue);
            holder.jobTv.setTextColor(mContext.getResources().getColor(R.color.blue, null));

            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
            holder.selectIv.setImageResource(R.drawable.icon_radio_unselect);
        }

        //	头像处理
        if (StringUtils.isEmpty(list.get(position).getUserImage())) {
            // An empty image string sets Uri.EMPTY, so a recycled view does not keep the previous
            // row's avatar. A non-empty string goes through Utils.checkUrl before it is parsed.
            holder.avatarSv.setImageURI(Uri.EMPTY);
        } else {
            holder.avatarSv.setImageURI(Uri.parse(Utils.checkUrl(list.get(position).getUserImage())));
        }

        holder.nameTv.setText(list.get(position).getName());
        // The tag view is made visible on every bind, so the code text always shows, including for
        // a recycled holder.
        holder.jobTv.setVisibility(View.VISIBLE);
        holder.jobTv.setText(list.get(position).getCode());

        holder.backLl.setOnClickListener(v -> {
            for (OrgVO orgVO : list) {
                orgVO.setSelect(false);
            }
            list.get(position).setSelect(true);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_sv)
        SimpleDraweeView avatarSv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.job_tv)
        TextView jobTv;
        @BindView(R.id.select_iv)
        ImageView selectIv;
        @BindView(R.id.back_ll)
        LinearLayout backLl;
        @BindView(R.id.shadow)
        ShadowLayout shadow;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }

    }

}
