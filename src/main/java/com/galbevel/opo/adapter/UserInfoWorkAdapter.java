/*
 * Supplies rows for a RecyclerView of work-history entries, inflating item_user_info_work for each
 * and binding its input and date views through ButterKnife. The number of rows follows the list
 * passed to setList.
 */
package com.galbevel.opo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.WorkHistoryVO;

import java.util.ArrayList;
import java.util.List;

public class UserInfoWorkAdapter extends BaseAdapter<UserInfoWorkAdapter.ViewHolder> {
    private List<WorkHistoryVO> list = new ArrayList<>();

    public UserInfoWorkAdapter() {
    }


    /**
     * Stores the caller's list object and does not refresh the view, so a caller replacing the
     * list while rows are shown must notify the adapter itself.
     */
    public void setList(List<WorkHistoryVO> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_info_work, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields from the view passed to
     * the constructor, so the fields are set before the holder is returned.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.company_et)
        EditText companyEt;
        @BindView(R.id.dept_et)
        EditText deptEt;
        @BindView(R.id.jobpost_et)
        EditText jobpostEt;
        @BindView(R.id.start_date_tv)
        TextView startDateTv;
        @BindView(R.id.start_date_ll)
        LinearLayout startDateLl;
        @BindView(R.id.end_date_tv)
        TextView endDateTv;
        @BindView(R.id.end_date_ll)
        LinearLayout endDateLl;
        @BindView(R.id.remark_et)
        EditText remarkEt;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
