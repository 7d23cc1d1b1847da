package com.galbevel.opo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Fragment counterpart of BaseListActivity, with load-more switched on its own.
 */
public abstract class BaseListFragment extends BaseFragment {
    protected SmartRefreshLayout refreshLayout;
    protected int page = 1;

    public abstract void getlist(int page) throws Exception;

    public boolean isRefresh() {
        return true;
    }

    public boolean isInitRefresh() {
        return true;
    }

    public boolean isLoadMore() {
        return isRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        refreshLayout.setEnableRefresh(isRefresh());
        refreshLayout.setEnableLoadMore(isLoadMore());
        refreshLayout.setOnRefreshListener(layout -> load(1));
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        if (isRefresh() && isInitRefresh()) refreshLayout.autoRefresh();
        return root;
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
