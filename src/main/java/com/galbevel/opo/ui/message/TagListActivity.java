/*
 * Shows the paged list of notice tags, with a toolbar action that opens AddTagActivity. getlist
 * posts the page with a page size of 10 and checks the response status. It then replaces or
 * extends the list it holds and hands that list to the adapter. onResume reloads page 1, so tags
 * added on the other screen appear on return.
 */
package com.galbevel.opo.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Request;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.NoticeTagAdapter;
import com.galbevel.opo.bean.resp.list.NoticeTagListResp;
import com.galbevel.opo.bean.vo.NoticeTagVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagListActivity extends BaseListActivity implements View.OnClickListener {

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

    private NoticeTagAdapter adapter;

    /**
     * Rows shown so far; page 1 takes the response's list and later pages append into it.
     */
    private List<NoticeTagVO> list = new ArrayList<>();


    @Override
    public void getlist(int page) throws Exception {

        this.page = page;

        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("page_size", 10 + "");

        getDataFromServer(Request.Method.POST, ServerUrl.getNoticeTagListUrl, params, NoticeTagListResp.class, resp -> {
            // The indicator is closed before the status check, so it stops even when an error
            // message is shown.
            if(page==1) finishRefresh();
            else finishRefreshLoadMore();

            //检查非法值
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
                return;
            }
            if(page==1) {

                // This same list object then receives later pages through addAll.
                list=resp.getData();

            } else {
                list.addAll(resp.getData());
            }


            // The full list goes to the adapter each time; an empty list swaps in the empty-state
            // layout.
            adapter.setList(list);
            if(list.size()==0){
                noDataLl.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }else{
                noDataLl.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }

        }, error -> {
            // A failed request only closes the indicator.
            if(page==1) finishRefresh();
            else finishRefreshLoadMore();
        });
    }


    @Override
    public void bindListener() {
        toolbarRightLl.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The right toolbar text is made visible here, and its container opens the add-tag screen
        // in onClick.
        toolbarRightText.setText("新增标签");
        toolbarRightText.setVisibility(View.VISIBLE);

        toolbarTitle.setText("标签管理");


        adapter = new NoticeTagAdapter();
        listView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

    }

    @Override
    public int getLayoutId() {
        // Uses the shared base list layout, which must contain every view id bound above.
        return R.layout.activity_base_list;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_ll:
                startActivity(new Intent(mContext, AddTagActivity.class));
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            getlist(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isInitRefresh() {
        // Keeps the base class's default.
        return super.isInitRefresh();
    }
}
