/*
 * Shows the current user's to-do tasks as five swipeable status pages. Each page is a
 * TaskListFragment of type 1 with its own status code and the shared search box. initData builds
 * the pages and hands them, with the labels, to the pager and tab strip. Page changes, the
 * keyboard search action, clearing the search and every onResume reload the visible page with
 * getlist(1). Each reload prints and swallows any exception, so a failed reload leaves the page
 * unchanged.
 */
package com.galbevel.opo.ui.task;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.adapter.MainPageAdapter;
import com.galbevel.opo.component.tab.ViewPagerIndicator;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.utils.StatusBarUtil;
import com.galbevel.opo.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskTodoActivity extends BaseActivity implements View.OnClickListener {




    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.horizontal_scrollview)
    ViewPagerIndicator horizontalScrollview;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.search_et)
    EditText searchEt;

    /**
     * Labels line up by index with the pages built in initData.
     */
    String[] tvTabs = new String[]{"未处理", "待审核", "已完成", "无法完成", "已过期"};
    List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_todo_task;
    }

    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
        clearIv.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    ((TaskListFragment) fragments.get(viewPager.getCurrentItem())).getlist(1);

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

        // The search key hides the keyboard and reloads the current page; returning true consumes
        // the action.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Without a focused view there is no window token, so the action is left
                // unhandled.
                if (getCurrentFocus() == null) {
                    return false;
                }
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) {
                    return false;
                }
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), 0);
                try {
                    ((TaskListFragment) fragments.get(viewPager.getCurrentItem())).getlist(1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box holds text.
                if (!StringUtils.isEmpty(searchEt.getText().toString())) {
                    clearIv.setVisibility(View.VISIBLE);

                } else {
                    clearIv.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        toolbarTitle.setText("待处理任务");

        fragments = new ArrayList<>();
        // Status codes run 1, 5, 3, 2, 4 across the pages to follow the label order, so both lists
        // must be reordered together.
        fragments.add(new TaskListFragment(1, 1, searchEt));
        fragments.add(new TaskListFragment(1, 5, searchEt));
        fragments.add(new TaskListFragment(1, 3, searchEt));
        fragments.add(new TaskListFragment(1, 2, searchEt));
        fragments.add(new TaskListFragment(1, 4, searchEt));

        viewPager.setAdapter(new MainPageAdapter(getSupportFragmentManager(), fragments));
        horizontalScrollview.setSelectTextColor(mContext.getResources().getColor(R.color.blue));
        horizontalScrollview.setUnSelectTextColor(mContext.getResources().getColor(R.color.hintColor));
        horizontalScrollview.setParams(0, 0, tvTabs, viewPager, true, R.drawable.background_cursor_blue);
        // The cursor is hidden, so only text color marks the selected tab.
        horizontalScrollview.cursor.setVisibility(View.INVISIBLE);//隐藏
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.clear_iv:
                // Empties the box and hides the icon, then reloads the current page, which was
                // given this same search box.
                searchEt.setText("");
                clearIv.setVisibility(View.GONE);
                try {
                    ((TaskListFragment) fragments.get(viewPager.getCurrentItem())).getlist(1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the visible page every time the screen comes back. If this runs before initData
        // fills fragments, the exception is caught and printed.
        try {
            ((TaskListFragment) fragments.get(viewPager.getCurrentItem())).getlist(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.darkMode(this);

    }
}
