/*
 * Shows one group of task lists as swipeable pages under a tab strip, each page a TaskListFragment
 * built from the task type, a status code and the shared search box. initData reads the type back
 * from the arguments, builds matching tab labels and pages, and hands both to the pager and
 * indicator. After that, selecting a page, a getlist call from the owning screen, or a
 * task-created event refreshes or moves the visible page. Every page gets the same search box.
 */
package com.galbevel.opo.ui.task;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.adapter.MainPageAdapter;
import com.galbevel.opo.bean.event.OnTaskCreateEvent;
import com.galbevel.opo.component.tab.ViewPagerIndicator;
import com.galbevel.opo.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskManagerFragment extends BaseFragment {
    /**
     * Task-type codes; MINE_TASK gets five status pages, and any other value gets three.
     */
    public static final int MINE_TASK = 1;
    public static final int AREA_TASK = 2;
    public static final int DEALER_TASK = 3;

    private int taskType = MINE_TASK;
    private EditText searchEt;

    /**
     * For the system when it restores the page: the type comes back from the arguments, and
     * searchEt stays null.
     */
    public TaskManagerFragment() {
    }

    /**
     * Stores the type in the arguments as well as the field, so initData can read it back after
     * the system recreates the fragment.
     */
    public TaskManagerFragment(int taskType, EditText searchEt) {
        this.taskType = taskType;
        this.searchEt = searchEt;
        Bundle arguments = new Bundle();
        arguments.putInt("taskType", taskType);
        setArguments(arguments);
    }

    @BindView(R.id.horizontal_scrollview)
    ViewPagerIndicator horizontalScrollview;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Labels and pages are index-aligned, so label i names page i and the two must change
     * together.
     */
    String[] tvTabs;
    List<Fragment> fragments;


    @Override
    public void bindListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Refreshes the newly shown page with getlist(1); a failed cast or lookup is
                // printed and ignored, and the page stays as it was.
                try {
                    ((TaskListFragment) fragments.get(position)).getlist(1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Lets the parent screen reload whichever page is showing. If it runs before initData has
     * filled fragments, the exception is caught and printed.
     */
    public void getlist() {
        try {
            ((TaskListFragment) fragments.get(viewPager.getCurrentItem())).getlist(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // The argument overrides the field, so the constructor's type survives recreation.
        taskType = getArguments().getInt("taskType");
        if (taskType == MINE_TASK) {
            tvTabs = new String[]{"未处理", "待审核", "已完成", "无法完成", "已过期"};
        } else {
            tvTabs = new String[]{"未开始", "进行中", "已结束"};
        }
        fragments = new ArrayList<>();
        if (taskType == MINE_TASK) {
            // Status codes are not in numeric order: page 0 gets status 1, page 1 gets status 5,
            // and so on, following the label order above.
            fragments.add(new TaskListFragment(taskType, 1, searchEt));
            fragments.add(new TaskListFragment(taskType, 5, searchEt));
            fragments.add(new TaskListFragment(taskType, 3, searchEt));
            fragments.add(new TaskListFragment(taskType, 2, searchEt));
            fragments.add(new TaskListFragment(taskType, 4, searchEt));
        } else {
            // For other types the first tab shows status 3.
            fragments.add(new TaskListFragment(taskType, 3, searchEt));
            fragments.add(new TaskListFragment(taskType, 1, searchEt));
            fragments.add(new TaskListFragment(taskType, 2, searchEt));
        }
        viewPager.setAdapter(new MainPageAdapter(getChildFragmentManager(), fragments));
        horizontalScrollview.setSelectTextColor(mContext.getResources().getColor(R.color.blue));
        horizontalScrollview.setUnSelectTextColor(mContext.getResources().getColor(R.color.hintColor));
        horizontalScrollview.setParams(0, 0, tvTabs, viewPager, true, R.drawable.background_cursor_blue);
        // The cursor drawable is supplied above but hidden here, so only text color marks the
        // selected tab.
        horizontalScrollview.cursor.setVisibility(View.INVISIBLE);//隐藏
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_manager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskCreate(OnTaskCreateEvent event) {
        // Only the AREA_TASK instance jumps back to its first page, with animation, when a task is
        // created; MINE_TASK pages stay where they are.
        if (taskType == AREA_TASK)
            viewPager.setCurrentItem(0, true);
    }
}
