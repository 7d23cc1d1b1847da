/*
 * Hosts the task management screen: a toolbar, a shared search box and a pager of
 * TaskManagerFragment pages. A draggable add label opens EditTaskActivity when tapped. initData
 * picks the layout by the organization's nature code. A non-master org gets two pages (types 1 and
 * 2) with a visible tab strip, and a master org gets only type 2 with no tabs. Searching, clearing
 * the search and switching pages all reload the current page through getlist, and a task-created
 * event moves the pager to index 1. The drag handler and onClick share the screen size, the
 * touch-down point and the clickormove flag.
 */
package com.galbevel.opo.ui.task;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.MainPageAdapter;
import com.galbevel.opo.bean.event.OnTaskCreateEvent;
import com.galbevel.opo.component.tab.ViewPagerIndicator;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.ui.dialog.TaskMoreDialog;
import com.galbevel.opo.utils.DensityUtil;
import com.galbevel.opo.utils.StatusBarUtil;
import com.galbevel.opo.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskManagerListActivity extends BaseActivity implements View.OnClickListener {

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


    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.horizontal_scrollview)
    ViewPagerIndicator horizontalScrollview;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.clear_iv)
    ImageView clearIv;

    private List<Fragment> fragmentList;

    /**
     * Static, so every instance of this screen shares it; initData resets it to false each time it
     * runs.
     */
    public static boolean isExport;
    @BindView(R.id.nav_view)
    View navView;
    @BindView(R.id.main_rl)
    RelativeLayout mainRl;
    @BindView(R.id.base_rl)
    RelativeLayout baseRl;
    @BindView(R.id.add_tv)
    TextView addTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
        toolbarRightLl.setOnClickListener(this);
        clearIv.setOnClickListener(this);
        addTv.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page is cast to TaskManagerFragment without a guard, so fragmentList must
                // hold only that type.
                TaskManagerFragment fragmentTemp = (TaskManagerFragment) fragmentList.get(position);
                fragmentTemp.getlist();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Handles the keyboard's search action: hide the keyboard, then reload the current page.
        // Returning true consumes the action, and false leaves default handling in place.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // With no focused view there is no window token to hide the keyboard with, so the
                // action is left unhandled.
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
                TaskManagerFragment fragment = (TaskManagerFragment) fragmentList.get(viewPager.getCurrentItem());
                fragment.getlist();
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
        // Lets the user drag the add label. Each move follows the finger by the change since the
        // last event, and the down point is kept so a tap can be told from a drag on release.
        addTv.setOnTouchListener(new View.OnTouchListener() {
            int lastX;
            int lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        downX = lastX;
                        downY = lastY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: last raw X 300 and now 310 give disX 10, so a label spanning
                        // left 50 to right 150 moves to 60 to 160.
                        int disX = (int) event.getRawX() - lastX;
                        int disY = (int) event.getRawY() - lastY;
                        int l = v.getLeft() + disX;
                        int t = v.getTop() + disY;
                        int r = v.getRight() + disX;
                        int b = v.getBottom() + disY;
                        // Each edge is clamped to the screen while keeping the view's size. If l
                        // comes out at -8 for a 100px-wide view, l becomes 0 and r becomes 100.
                        if (l < 0) {
                            l = 0;
                            r = l + v.getWidth();
                        }
                        if (r > screenWidth) {
                            r = screenWidth;
                            l = r - v.getWidth();
                        }
                        if (t < 0) {
                            t = 0;
                            b = t + v.getHeight();
                        }
                        if (b > screenHeight) {
                            b = screenHeight;
                            t = b - v.getHeight();
                        }
                        v.layout(l, t, r, b);
                        // The last position is updated only after layout, so the next move is
                        // measured from here.
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    // This listener runs before the view's own touch handling, so clickormove is
                    // already set when onClick reads it.
                    case MotionEvent.ACTION_UP:
                        int offX = (int) (event.getRawX() - downX);
                        int offY = (int) (event.getRawY() - downY);
                        // Example: down at (200, 400) and up at (203, 397) gives offsets 3 and -3,
                        // which is a click. Up at (220, 400) gives 20, which is a drag.
                        if (Math.abs(offX) <= 5 && Math.abs(offY) <= 5) {   //抬起时位移不超过5像素视为点击
                            clickormove = true;
                        } else {
                            clickormove = false;
                        }
                }
                return false;  //不要拦截事件，这样Button的OnClick()才有效；
            }
        });

    }

    /**
     * Screen size in pixels, used as the drag bounds and filled in by initData.
     */
    private int screenWidth;//手机屏幕宽度
    private int screenHeight;//手机屏幕高度
    private int downX, downY;
    /**
     * Starts true, so a click with no recorded touch still opens the editor.
     */
    private boolean clickormove = true;   //点击事件还是移动事件的标识

    @Override
    public void initData() {
        //获取手机分辨率
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Sizes the placeholder view to the status bar height.
        navView.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mContext);
        isExport = false;
        toolbarTitle.setText("任务管理");

        addTv.setText("发布\n任务");
        // Any code other than exactly "master", including null, takes the two-page branch.
        if (!"master".equals(AppApplication.getInstance().getOrg().getNatureCode())) {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mainRl.getLayoutParams();
            // The top margin here is the status bar height plus 80dp, against 40dp in the master
            // branch.
            params1.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext) + DensityUtil.dip2px(mContext, 80), 0, 0);

            horizontalScrollview.setSelectTextColor(mContext.getResources().getColor(R.color.white));
            horizontalScrollview.setUnSelectTextColor(mContext.getResources().getColor(R.color.textGreyColor));
            // Labels map by index to the pages added below: index 0 is type 1 and index 1 is type
            // 2.
            horizontalScrollview.setParams(0, -DensityUtil.dip2px(mContext, 60), new String[]{"需要我处理的任务", "下级处理的任务"}, viewPager, true);

            fragmentList = new ArrayList<>();
            //2.添加Fragment
            fragmentList.add(new TaskManagerFragment(1, searchEt));//我的任务
            fragmentList.add(new TaskManagerFragment(2, searchEt));//下级处理的任务
            //3.ViewPager设置Adapter
            viewPager.setAdapter(new MainPageAdapter(getSupportFragmentManager(), fragmentList));

        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTop.getLayoutParams();
            params.setMargins(0, 0, 0, DensityUtil.dip2px(mContext, 10));

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mainRl.getLayoutParams();
            params1.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext) + DensityUtil.dip2px(mContext, 40), 0, 0);

            // With a single page, the tab strip is hidden.
            horizontalScrollview.setVisibility(View.GONE);

            fragmentList = new ArrayList<>();
            //2.添加Fragment
            fragmentList.add(new TaskManagerFragment(2, searchEt));//下级处理的任务
            //3.ViewPager设置Adapter
            viewPager.setAdapter(new MainPageAdapter(getSupportFragmentManager(), fragmentList));
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_tv:
                // A drag leaves clickormove false, so lifting the finger after moving the label
                // does not open the editor.
                if (clickormove)
                    startActivity(new Intent(mContext, EditTaskActivity.class));
                break;
            case R.id.clear_iv:
                // Emptying the box fires the text watcher, which hides the clear icon, and then
                // the current page reloads.
                searchEt.setText("");
                TaskManagerFragment fragmentTemp = (TaskManagerFragment) fragmentList.get(viewPager.getCurrentItem());
                fragmentTemp.getlist();
                break;
            case R.id.toolbar_right_ll:
                // The dialog gets true on the second page or for a master org, and false
                // otherwise.
                TaskMoreDialog.newInstance(viewPager.getCurrentItem() == 1 || "master".equals(AppApplication.getInstance().getOrg().getNatureCode())).show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.darkMode(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskCreate(OnTaskCreateEvent event) {
        // Switches to index 1. The master layout has only one page, and ViewPager clamps this to
        // index 0.
        viewPager.setCurrentItem(1, true);
    }
}
