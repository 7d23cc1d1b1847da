/*
 * Shows the current user's work-history records as a vertical stack of UserInfoWorkView rows
 * inside listLl, and lets the user add blank rows or remove rows. initData fetches the records for
 * the logged-in staff id and adds one row per record. The add button appends a row holding an
 * empty WorkHistoryVO. viewList keeps the same rows in the same order as listLl's children, and
 * each row's position equals its index. onSelect relies on that to remove a row and then renumber
 * the rest, and getViewList hands the current rows to callers.
 */
package com.galbevel.opo.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.list.WorkHistoryListResp;
import com.galbevel.opo.bean.vo.WorkHistoryVO;
import com.galbevel.opo.listener.OnSelectItemListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseFragment;
import com.galbevel.opo.ui.view.login.UserInfoWorkView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：个人信息 - 工作经历<br>
 */
public class UserinfoWorkFragment extends BaseFragment implements View.OnClickListener, OnSelectItemListener {
    @BindView(R.id.list_ll)
    LinearLayout listLl;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Kept in step with listLl's children: entry i is child i and carries position i.
     */
    private List<UserInfoWorkView> viewList = new ArrayList<>();

    @Override
    public void bindListener() {
        addTv.setOnClickListener(this);
    }

    public List<UserInfoWorkView> getViewList() {
        return viewList;
    }

    @Override
    public void initData() {
        // Both the list and the container are cleared so a repeated initData rebuilds the rows
        // instead of appending duplicates.
        viewList = new ArrayList<>();
        listLl.removeAllViews();

        Map<String, String> params = new HashMap<>();
        // The numeric staff id is turned into a string by concatenating it with an empty string.
        params.put("staff_id", AppApplication.getInstance().getUser_2().getStaffId() + "");
        // Status 1 fills one row per returned record. Any other status only shows the message, and
        // a failed request leaves the list empty and shows a notice.
        getDataFromServer(Request.Method.POST, ServerUrl.getWorkHistoryListUrl, params, WorkHistoryListResp.class, response -> {
            if (response.getStatus() == 1) {
                for (WorkHistoryVO workHistoryVO : response.getData()) {
                    addView(workHistoryVO);
                }
            } else {
                showToast(response.getMsg());
            }
        }, error -> {
            showToast("工作经历加载失败，请重试");
        });

    }

    /**
     * Adds a blank row backed by a new, empty WorkHistoryVO when the add button is tapped.
     */
    private void addView() {
        UserInfoWorkView userInfoWorkView = new UserInfoWorkView(mContext);
        userInfoWorkView.setWorkHistoryVO(new WorkHistoryVO());
        viewList.add(userInfoWorkView);
        userInfoWorkView.setOnSelectItemListener(this);
        // The position is the row's index after appending, so a third row gets 2.
        userInfoWorkView.setPosition(viewList.size() - 1);
        listLl.addView(userInfoWorkView);
    }

    private void addView(WorkHistoryVO workHistoryVO) {
        UserInfoWorkView userInfoWorkView = new UserInfoWorkView(mContext);
        userInfoWorkView.setWorkHistoryVO(workHistoryVO);
        viewList.add(userInfoWorkView);
        userInfoWorkView.setOnSelectItemListener(this);
        userInfoWorkView.setPosition(viewList.size() - 1);
        listLl.addView(userInfoWorkView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info_work;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_tv:
                addView();
                break;
            default:
                break;
        }
    }

    /**
     * Called by a row with its own position. The view is removed first because it is looked up
     * through viewList.get(position), which needs the entry still present. Example: with rows 0, 1
     * and 2, removing 1 leaves two rows, which the loop renumbers to 0 and 1 so later removals hit
     * the right row.
     */
    @Override
    public void onSelect(int position) {
        listLl.removeView(viewList.get(position));
        viewList.remove(position);

        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setPosition(i);
        }
    }
}
