package com.galbevel.opo.ui;

import android.os.Bundle;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Paged list screen over the SmartRefreshLayout R.id.refreshLayout: a pull loads page 1 and
 * load-more the page after the current one. getlist stores the page and ends the indicator with
 * finishRefresh or finishRefreshLoadMore when its answer comes.
 */
public abstract class BaseListActivity extends BaseActivity {
    protected SmartRefreshLayout refreshLayout;
    protected int page = 1;

    public abstract void getlist(int page) throws Exception;

    /**
     * Pull-to-refresh and load-more.
     */
    public boolean isRefresh() {
        return true;
    }

    /**
     * Refreshes once when the screen opens.
     */
    public boolean isInitRefresh() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout.setEnableRefresh(isRefresh());
        refreshLayout.setEnableLoadMore(isRefresh());
        refreshLayout.setOnRefreshListener(layout -> load(1));
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        if (isRefresh() && isInitRefresh()) refreshLayout.autoRefresh();
    }

    private void load(int page) {
        try {
            getlist(page);
        } catch (Exception e) {
            e.printStackTrace();
            if (page == 1) refreshLayout.finishRefresh(false);
            else refreshLayout.finishLoadMore(false);
        }
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    public void finishRefreshLoadMore() {
        refreshLayout.finishLoadMore();
    }
}
