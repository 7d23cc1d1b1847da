/*
 * Workbench screen that loads entries from the server, fills a grid of common applications and
 * groups the remaining entries by type name into sections of a vertical RecyclerView. A horizontal
 * tab strip has one tab per section, and the two stay in sync both ways. Tapping a tab scrolls the
 * list through smoothMoveToPosition. Scrolling by hand picks the tab from the visible positions,
 * but this is ignored while isSmoothMove is set. Data reloads on pull-to-refresh through getlist
 * and on ChangeWorkBenchEvent or ChangeRoleEvent, which arrive on the main thread. The settings
 * area opens SettingWorkBenchActivity.
 */
package com.galbevel.opo.ui.main;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Request;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.MainButtonAdapter;
import com.galbevel.opo.adapter.WorkBenchAdapter;
import com.galbevel.opo.bean.event.ChangeRoleEvent;
import com.galbevel.opo.bean.event.ChangeWorkBenchEvent;
import com.galbevel.opo.bean.resp.list.WorkBenchListResp;
import com.galbevel.opo.bean.vo.WorkBenchGroupVO;
import com.galbevel.opo.bean.vo.WorkBenchVO;
import com.galbevel.opo.component.tab.ViewPagerIndicator;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseListFragment;
import com.galbevel.opo.ui.view.XHGridView;
import com.galbevel.opo.utils.DensityUtil;
import com.galbevel.opo.utils.StatusBarUtil;
import com.galbevel.opo.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：工作台<br>
 */
public class WorkBenchFragment extends BaseListFragment implements View.OnClickListener {
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.nav_ll)
    LinearLayout navLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.setting_iv)
    ImageView settingIv;
    @BindView(R.id.setting_ll)
    LinearLayout settingLl;
    @BindView(R.id.btn_gv)
    XHGridView btnGv;
    @BindView(R.id.horizontal_scrollview)
    ViewPagerIndicator horizontalScrollview;

    /**
     * One group per run of consecutive entries with the same type name; adapter position i matches
     * tab i.
     */
    List<WorkBenchGroupVO> list = new ArrayList<>();
    private WorkBenchAdapter adapter;
    /**
     * Target section saved when it lies below the last visible item; the scroll listener uses it
     * once scrolling stops.
     */
    private int mToPosition;
    private boolean mShouldScroll;
    private Handler handler = new Handler();

    private List<WorkBenchVO> workBenchVOS = new ArrayList<>();
    /**
     * One tab label per group; null until the first successful load.
     */
    String[] tags = null;
    private MainButtonAdapter mainButtonAdapter;
    /**
     * Set while a tab-driven scroll runs, so onScrolled does not change the selected tab during
     * it.
     */
    private boolean isSmoothMove = false;

    @Override
    public void bindListener() {
        settingLl.setOnClickListener(this);

        horizontalScrollview.setOnSelectItemListener(position -> smoothMoveToPosition(position));

        // 滑动时根据可见的分组同步顶部标签
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second step for a target below the screen: once smoothScrollToPosition has
                // brought it into view and scrolling is idle, the move runs again and takes the
                // visible-item branch, which lines the target up with the top.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mToPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView,  int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("RecyleView","dy:"+dy);
                if (isSmoothMove) {
                    return;
                }
                // Scrolling toward the start. Example: with items 3 to 6 visible and more content
                // above, tab 4 is selected. With two or fewer items visible, or at the very top,
                // the top item's tab 3 is selected.
                if (dy < 0) {//向上滑动
                    int topPosition = listView.getChildLayoutPosition(listView.getChildAt(0));

                    int lastPosition = listView.getChildLayoutPosition(listView.getChildAt(listView.getChildCount() - 1));
                    if (lastPosition - topPosition > 1 && recyclerView.canScrollVertically(-1)) {
                        if (horizontalScrollview.getCurrTabPosition() != topPosition + 1) {
                            horizontalScrollview.onPageSelected(topPosition + 1);
                        }
                    } else {
                        if (horizontalScrollview.getCurrTabPosition() != topPosition) {
                            horizontalScrollview.onPageSelected(topPosition);
                        }
                    }
                }else if(dy > 0){//向下滑动
                    // Scrolling toward the end. Example: with items 3 to 6 visible and more below,
                    // tab 5 is selected. At the bottom, tab 6 is selected, so the last section can
                    // become current.
                    int topPosition = listView.getChildLayoutPosition(listView.getChildAt(0));
                    int lastPosition = listView.getChildLayoutPosition(listView.getChildAt(listView.getChildCount() - 1));
                    if (lastPosition - topPosition> 1  && recyclerView.canScrollVertically(1)) {
                        if (horizontalScrollview.getCurrTabPosition() != lastPosition - 1) {
                            horizontalScrollview.onPageSelected(lastPosition - 1);
                        }
                    } else {
                        if (horizontalScrollview.getCurrTabPosition() != lastPosition ) {
                            horizontalScrollview.onPageSelected(lastPosition);
                        }
                    }
                }

            }
        });
    }

    /**
     * Three cases. If the target is above the first visible item, smoothScrollToPosition brings it
     * into view. If it is visible, the list scrolls by the target child's top offset so it reaches
     * the top; for example, with items 2 to 5 visible and target 4, child index 2 is used. If it
     * is below, the list scrolls it into view and leaves the final alignment to
     * onScrollStateChanged.
     */
    private void smoothMoveToPosition(int mToPosition) {
        isSmoothMove = true;
        int topPosition = listView.getChildLayoutPosition(listView.getChildAt(0));
        int lastPosition = listView.getChildLayoutPosition(listView.getChildAt(listView.getChildCount() - 1));
        if (mToPosition < topPosition) {
            listView.smoothScrollToPosition(mToPosition);
        } else if (mToPosition <= lastPosition) {
            int movePosition = mToPosition - topPosition;
            // Guards against a child index outside the views currently laid out.
            if (movePosition >= 0 && movePosition < listView.getChildCount()) {
                int top = listView.getChildAt(movePosition).getTop();
                listView.smoothScrollBy(0, top);
            }
        } else {
            listView.smoothScrollToPosition(mToPosition);
            //当要置顶的项在当前显示的最后一项的后面时，设置此变量，表示此项已经滑到屏幕中间了，在RecyclerView的Scroll事件到来后作相应的操作就行了
            this.mToPosition = mToPosition;
            mShouldScroll = true;
        }
        // The flag is cleared after a fixed 600 ms, whether or not the scroll has finished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isSmoothMove = false;
            }
        },600);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_workbench;
    }

    @Override
    public void initData() {
        //修改状态栏高度
        navLl.setPadding(0,StatusBarUtil.getStatusBarHeight(mContext),0,0);

        adapter = new WorkBenchAdapter();
        adapter.setList(list);
        listView.setNestedScrollingEnabled(false);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(mLayoutManager);
        listView.setAdapter(adapter);

        mainButtonAdapter = new MainButtonAdapter(mContext, false, false);
        btnGv.setAdapter(mainButtonAdapter);
        // Tints the settings icon with the blue colour resource.
        settingIv.setColorFilter(mContext.getResources().getColor(R.color.blue, null));

        initWorkBench();
    }

    private void initWorkBench() {
        // finishRefresh runs first in both callbacks, so the refresh indicator stops on success,
        // on a server status error and on a network error.
        getDataFromServer(Request.Method.POST, ServerUrl.getWorkBenchListUrl, WorkBenchListResp.class, response -> {
            finishRefresh();
            if (response.getStatus() == 1) {
                mainButtonAdapter.setList(response.getData().getCommonApplication());

                workBenchVOS = response.getData().getWorkbenchData();
                list = new ArrayList<>();
                String title = "";
                WorkBenchGroupVO workBenchGroupVO = null;
                // A new group starts whenever the type name differs from the previous entry's, so
                // types A, A, B, A give three groups. Because title starts empty, the first entry
                // always opens a group, and so does every entry whose type name is empty.
                for (WorkBenchVO workBenchVO : response.getData().getWorkbenchData()) {
                    if (StringUtils.isEmpty(title) || !title.equals(workBenchVO.getTypeName())) {
                        title = workBenchVO.getTypeName();
                        if (workBenchGroupVO != null) {
                            list.add(workBenchGroupVO);
                        }
                        workBenchGroupVO = new WorkBenchGroupVO(title, false, false, false, false);
                    }
                    workBenchGroupVO.getList().add(workBenchVO);
                }
                // Flushes the last open group; an empty data list leaves list empty and produces
                // no tabs.
                if (workBenchGroupVO != null) {
                    list.add(workBenchGroupVO);
                }
                // On a reload, with tabs already present, the first tab is selected before the
                // labels are replaced.
                if (tags != null && tags.length > 0) {
                    horizontalScrollview.onPageSelected(0);
                }
                tags = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    // Each label is the first entry's type name, which is also the group's title.
                    tags[i] = list.get(i).getList().get(0).getTypeName();
                }
                horizontalScrollview.setSelectTextColor(mContext.getResources().getColor(R.color.textColor));
                horizontalScrollview.setUnSelectTextColor(mContext.getResources().getColor(R.color.hintColor));
                horizontalScrollview.setParams(DensityUtil.dip2px(mContext, 20), 0, tags, null, false, R.drawable.background_cursor_blue);
                adapter.setList(list);
            } else if (response.getStatus() != 301) {
                showToast(response.getMsg());
            }
        }, error -> {
            finishRefresh();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkBenchChange(ChangeWorkBenchEvent event) {
        initWorkBench();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoleChange(ChangeRoleEvent event) {
        initWorkBench();
    }

    @Override
    public boolean isInitRefresh() {
        // Returns false because initData already starts the first load by calling initWorkBench.
        return false;
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }

    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_ll:
                startActivity(new Intent(mContext, SettingWorkBenchActivity.class));
                break;
        }
    }

    @Override
    public void getlist(int mPage) throws Exception {
        initWorkBench();
    }
}
