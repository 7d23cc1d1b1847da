/*
 * Lists task drafts page by page in a vertical RecyclerView and reloads the first page every time
 * the screen resumes. getlist posts the page number with a page size of 10. On success, page 1
 * replaces the held list and later pages append to it, then the adapter receives the list and the
 * empty view is toggled. A failed request stops the matching refresh indicator and toasts a
 * message that depends on whether the connection was missing.
 */
package com.galbevel.opo.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.NoConnectionError;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.DraftsAdapter;
import com.galbevel.opo.bean.resp.list.TaskListResp;
import com.galbevel.opo.bean.vo.TaskInfoVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DraftsActivity extends BaseListActivity implements View.OnClickListener {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_ll)
    LinearLayout toolbarRightLl;
    @BindView(R.id.toolbar_ll)
    RelativeLayout toolbarLl;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    @BindView(R.id.base_ll)
    LinearLayout baseLl;
    private DraftsAdapter adapter;
    /**
     * Drafts held across loaded pages: reassigned on page 1 and appended to afterwards.
     */
    private List<TaskInfoVO> list=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("草稿箱");
        adapter=new DraftsAdapter();
        listView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public void getlist(int page) throws Exception {
        this.page=page;
        HashMap<String, String> params = new HashMap<>();
        // These parameters are named page and per_page, unlike the report screen's pageNo and
        // pageSize.
        params.put("page", page + "");
        params.put("per_page", "10");
        getDataFromServer(Request.Method.POST, ServerUrl.taskDraftListUrl, params, TaskListResp.class, resp -> {
            if (page == 1) finishRefresh();
            else finishRefreshLoadMore();
            // Any status other than 1 toasts the server message and leaves the shown list as it
            // was.
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
            } else {
                // For example, pages 1 and 2 of 10 drafts each give 20 rows. The reload from
                // onResume resets this to page 1.
                if (page == 1) {
                    list = resp.getData();
                } else {
                    list.addAll(resp.getData());
                }
                adapter.setList(list);
                if(list.size()==0){
                    listView.setVisibility(View.GONE);
                    noDataLl.setVisibility(View.VISIBLE);
                }else{
                    listView.setVisibility(View.VISIBLE);
                    noDataLl.setVisibility(View.GONE);
                }
            }
        }, error -> {
            if (page == 1) finishRefresh();
            else finishRefreshLoadMore();
            // A NoConnectionError gets a network message and any other error gets a generic
            // service message. The list and empty view are not changed.
            if (error instanceof NoConnectionError) {
                showToast("网络不稳定，请切换网络后再试");
            } else {
                showToast("接口异常，请稍后再试");
            }
        });
    }

    @Override
    public boolean isRefresh() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getlist declares Exception, so the call is wrapped and any failure is only printed.
        try {
            getlist(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
