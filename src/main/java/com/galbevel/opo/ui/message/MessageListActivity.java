/*
 * Paged list of notifications for one notifyType, taken from the launching intent. The value
 * "order" selects the order-reminder title and any other value selects the system-message title.
 * initData wires a vertical RecyclerView to a MessageAdapter, and getlist fetches ten items per
 * page and either replaces or extends the shared list. The toolbar action asks for confirmation,
 * marks every notification of that type as read on the server, and then updates the local items to
 * match.
 */
package com.galbevel.opo.ui.message;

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
import com.galbevel.opo.adapter.MessageAdapter;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.list.NotifyListResp;
import com.galbevel.opo.bean.vo.NotifyVO;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseListActivity;
import com.galbevel.opo.ui.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageListActivity extends BaseListActivity implements View.OnClickListener {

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
    private MessageAdapter adapter;
    /**
     * Items currently shown. The first page replaces this list, later pages append to it, and
     * mark-all-read changes its items in place.
     */
    private List<NotifyVO> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
        toolbarRightLl.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if ("order".equals(getIntent().getStringExtra("notifyType"))) {
            toolbarTitle.setText("订单提醒");
        } else {
            toolbarTitle.setText("系统消息");
        }
        toolbarRightText.setText("全部已读");
        toolbarRightLl.setVisibility(View.VISIBLE);
        toolbarRightText.setVisibility(View.VISIBLE);
        adapter = new MessageAdapter();
        listView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.toolbar_right_ll:
                AlertDialog.build("提示", "确定要设置所有消息已读吗？", new AlertListener() {
                    @Override
                    public void onConfirm() {
                        // notifyType goes into the query string of a GET request. The list request
                        // uses the same extra, so only notifications of that type are marked.
                        getDataFromServer(Request.Method.GET, ServerUrl.readAllNotifyUrl + "?notifyType=" + getIntent().getStringExtra("notifyType"), BaseResp.class, resp -> {
                            if (resp.getStatus() != 1) {
                                showToast(resp.getMsg());
                                return;
                            }
                            // On success the local items are flagged as read instead of reloading
                            // them, and the adapter is given the list again so it redraws.
                            for (NotifyVO vo : list) {
                                vo.setIsRead(1);
                            }
                            adapter.setList(list);
                        }, er -> {
                            // A missing connection gets a hint to switch networks, and every other
                            // error gets a generic service-error toast.
                            if (er instanceof NoConnectionError) {
                                showToast("网络不稳定，请切换网络后再试");
                            } else {
                                showToast("接口异常，请稍后再试");
                            }
                        });

                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    public void getlist(int page) throws Exception {
        // Page 1 counts as a refresh and any other page as a load-more. Every response path ends
        // the matching indicator for that page.
        this.page = page;
        JSONObject postParams = new JSONObject();
        postParams.put("pageSize", 10);
        postParams.put("pageNum", page);
        postParams.put("notifyType", getIntent().getStringExtra("notifyType"));
        getDataFromServer(ServerUrl.getNotifyListUrl, postParams, NotifyListResp.class, resp -> {
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
                // The indicator is stopped even when the server rejects the request, so refresh or
                // load-more does not keep spinning.
                if (page == 1) {
                    finishRefresh();
                } else {
                    finishRefreshLoadMore();
                }
                return;
            }
            if (page == 1) {
                // Page 1 replaces the list with the response's own list, and later pages append to
                // it. For example, 10 items on page 1 plus 7 on page 2 gives 17 rows.
                list = resp.getData();
                finishRefresh();
            } else {
                list.addAll(resp.getData());
                finishRefreshLoadMore();
            }
            adapter.setList(list);

            // The empty view replaces the list whenever the accumulated list has no rows after
            // this response.
            if (list.size() == 0) {
                noDataLl.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                noDataLl.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }, er -> {
            // A transport failure also ends the matching indicator and shows a generic
            // query-failure toast. The rows already shown stay unchanged.
            if (page == 1) {
                finishRefresh();
            } else {
                finishRefreshLoadMore();
            }
            showToast("查询消息列表异常");
        });
    }
}
