/*
 * Shows one task's detail for a manager: a header with title, time range, author and a read-only
 * progress bar, then four paged lists of the people assigned to it, grouped by status. initData
 * builds the four list pages once, and each onResume calls getinfo, which fetches the task and
 * fills in the header, the tab labels and the progress bar from the same response. The stored task
 * id extra is the key for every request and for the screen it opens. A delete action, shown only
 * when the task's node code matches the current organisation's code, removes the task after
 * confirmation and closes the screen.
 */
package com.galbevel.opo.ui.task;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.MainPageAdapter;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.TaskResp;
import com.galbevel.opo.bean.vo.TaskInfoVO;
import com.galbevel.opo.component.tab.ViewPagerIndicator;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.DensityUtil;
import com.galbevel.opo.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskDetailDealerActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.task_progress_sb)
    SeekBar taskProgressSb;
    @BindView(R.id.toolbar_ll)
    LinearLayout toolbarLl;
    @BindView(R.id.horizontal_scrollview)
    ViewPagerIndicator horizontalScrollview;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.from_tv)
    TextView fromTv;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.to_detail_tv)
    TextView toDetailTv;
    @BindView(R.id.delete_ll)
    LinearLayout deleteLl;


    /**
     * Pages of the ViewPager in tab order; they pair by index with the labels in tvTabs.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until the first successful detail response, since the labels carry counts from
     * the server.
     */
    String[] tvTabs;


    /**
     * Latest task detail from getinfo, replaced on every resume.
     */
    private TaskInfoVO infoVO;


    @Override
    public void bindListener() {
        // The bar only displays progress, so the user cannot drag it.
        taskProgressSb.setEnabled(false);
        backIv.setOnClickListener(this);
        toDetailTv.setOnClickListener(this);
        deleteLl.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // All four lists use task type 3 with the same task id and differ only by tab code; the
        // codes 3, 5, 2, 1 match, in order, the completed, pending review, unable to complete and
        // not completed labels built in getinfo.
        fragments.add(new TaskListFragment(3, 3, null, getIntent().getStringExtra("id")));
        fragments.add(new TaskListFragment(3, 5, null, getIntent().getStringExtra("id")));
        fragments.add(new TaskListFragment(3, 2, null, getIntent().getStringExtra("id")));
        fragments.add(new TaskListFragment(3, 1, null, getIntent().getStringExtra("id")));

        viewPager.setAdapter(new MainPageAdapter(getSupportFragmentManager(), fragments));
    }

    /**
     * Posts the task id with is_higher set to "1" and, on status 1, fills the header, tabs and
     * progress bar; any other status only shows the server message, and network failures show one
     * of two fixed toasts.
     */
    private void getinfo() {
        Map<String, String> parameters = new HashMap<>();//创建map对象
        parameters.put("id", getIntent().getStringExtra("id"));
        parameters.put("is_higher", "1");
        getDataFromServer(Request.Method.POST, ServerUrl.taskManagerDetailUrl, parameters, TaskResp.class, resp -> {
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
            } else {
                infoVO = resp.getData();

                // The delete action is only ever switched to visible here, so it stays in its
                // layout state unless the task belongs to the current organisation.
                if (infoVO.getUser_node_code().equals(AppApplication.getInstance().getOrg().getCode())) {
                    deleteLl.setVisibility(View.VISIBLE);
                }

                // Each label appends its count from the response, for example a finish_user of "4"
                // gives the completed tab the text 已完成（4）.
                tvTabs = new String[]{"已完成（" + infoVO.getFinish_user() + "）", "待审核（" + infoVO.getNot_check_user() + "）", "无法完成（" + infoVO.getNot_finish_user() + "）", "未完成（" + infoVO.getNot_finish() + "）"};
                horizontalScrollview.setSelectTextColor(mContext.getResources().getColor(R.color.blue));
                horizontalScrollview.setUnSelectTextColor(mContext.getResources().getColor(R.color.hintColor));
                horizontalScrollview.cursor.setImageResource(R.drawable.background_blue_cursor);
                // Runs on every successful response, so the indicator picks up fresh counts each
                // time the screen resumes.
                horizontalScrollview.setParams(0, -DensityUtil.dip2px(mContext, 40), tvTabs, viewPager, true);
                horizontalScrollview.cursor.setVisibility(View.INVISIBLE);

                toolbarTitle.setText(infoVO.getTitle());
                titleTv.setText(infoVO.getTitle());
                // Start and end times are read as seconds and multiplied by 1000 to make the
                // milliseconds that Date expects, then shown as a "start~end" range.
                timeTv.setText(DateUtil.dateToString(new Date(infoVO.getStart_time() * 1000), "yyyy-MM-dd HH:mm") + "~" + DateUtil.dateToString(new Date(infoVO.getEnd_time() * 1000), "yyyy-MM-dd HH:mm"));
                fromTv.setText(infoVO.getAuth_name());
                // Max and secondary progress are both the total assignee count and progress is the
                // finished count, so a total of "20" with "5" finished fills a quarter of the bar;
                // a count that is not an integer string makes parseInt throw.
                taskProgressSb.setMax(Integer.parseInt(infoVO.getTotal_user()));
                taskProgressSb.setSecondaryProgress(Integer.parseInt(infoVO.getTotal_user()));
                taskProgressSb.setProgress(Integer.parseInt(infoVO.getFinish_user()));
            }
        }, error -> {
            //响应错误
            if (error instanceof NoConnectionError) {
                showToast("网络不稳定，请切换网络后再试");
            } else {
                showToast("接口异常，请稍后再试");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_detail_dealer;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.to_detail_tv:
                // Opens the full task detail in manager mode for the same task id.
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                intent.putExtra("isManagerView", true);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.putExtra("isManager", true);
                startActivity(intent);
                break;
            case R.id.delete_ll:

                // Nothing is sent until the user confirms; the dialog is shown on the fragment
                // manager of whichever activity the application reports as current.
                AlertDialog.build("提示", "确定要删除当前任务吗？", new AlertListener() {
                    @Override
                    public void onConfirm() {
                        Map<String, String> parameters = new HashMap<>();//创建map对象
                        // The delete request sends is_draft "2" with the task id.
                        parameters.put("is_draft", "2");
                        parameters.put("task_id", getIntent().getStringExtra("id"));
                        getDataFromServer(Request.Method.POST, ServerUrl.taskDeleteUrl, parameters, BaseResp.class, resp -> {
                            if (resp.getStatus() != 1) {
                                showToast(resp.getMsg());
                            } else {
                                showSuccessToast("删除成功");
                                // After a successful delete the screen closes, since the task it
                                // shows no longer exists.
                                finish();
                            }
                        }, error -> {
                            //响应错误
                            if (error instanceof NoConnectionError) {
                                showToast("网络不稳定，请切换网络后再试");
                            } else {
                                showToast("接口异常，请稍后再试");
                            }
                        });

                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
                break;

        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.darkMode(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once at setup refreshes counts and progress whenever the user
        // comes back, for example from the task detail screen.
        getinfo();

    }
}
