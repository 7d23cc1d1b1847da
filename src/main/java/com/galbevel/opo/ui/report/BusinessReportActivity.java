/*
 * Shows business report records for the current organization as a paged vertical list, with a back
 * button in the toolbar. The base list activity asks for pages through getlist. getlist posts the
 * shop code and page number, then replaces the held list on page 1 or appends to it on later
 * pages, and passes it to the adapter. Both callbacks stop the indicator for that page and show
 * either the list or the empty-state view, based on how many records are held.
 */
package com.galbevel.opo.ui.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.BusinessReportAdapter;
import com.galbevel.opo.bean.resp.list.BusinessRecordListResp;
import com.galbevel.opo.bean.vo.BusinessRecordVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusinessReportActivity extends BaseListActivity implements View.OnClickListener {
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
    private BusinessReportAdapter adapter;
    /**
     * Records held across all loaded pages. Page 1 swaps in the server's list and later pages
     * append to it.
     */
    private List<BusinessRecordVO> list=new ArrayList<>();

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
        toolbarTitle.setText("运营报告");
        baseLl.setBackgroundResource(R.color.grey);
        adapter=new BusinessReportAdapter();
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
        // The page is kept in the inherited field, but the callbacks below test the captured
        // parameter instead.
        this.page=page;
        HashMap<String, String> params = new HashMap<>();
        // The shop code comes from the organization held by the application instance, and the page
        // size is fixed at 10.
        params.put("shopNo", AppApplication.getInstance().getOrg().getCode());
        params.put("pageNo", page + "");
        params.put("pageSize", "10");
        getDataFromServer(Request.Method.POST, ServerUrl.getBusinessReportListUrl, params, BusinessRecordListResp.class, resp -> {
            // Page 1 ends pull-to-refresh and any later page ends load-more, so the indicator
            // stops on every outcome.
            if (page == 1) finishRefresh();
            else finishRefreshLoadMore();
            // Any status other than 1 is a failure: the server message is toasted, and the list,
            // adapter and empty view are left unchanged.
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
            } else {
                // For example, loading pages 1 then 2 of 10 records each leaves 20 records.
                // Refreshing page 1 afterwards drops back to 10.
                if (page == 1) {
                    list = resp.getData();
                } else {
                    list.addAll(resp.getData());
                }
                adapter.setList(list);
                if (list.size() == 0) {
                    noDataLl.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    noDataLl.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        }, error -> {
            // On a request error, visibility is recomputed from records already held. A failed
            // load-more keeps earlier pages showing, while a failed first load with nothing held
            // shows the empty view.
            if (page == 1) finishRefresh();
            else finishRefreshLoadMore();
            if (list.size() == 0) {
                noDataLl.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                noDataLl.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        });
    }
}
