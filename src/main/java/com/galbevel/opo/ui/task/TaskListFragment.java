/*
 * Shows one paged, pull-to-refresh list of tasks, in one of three modes picked by a task type
 * number: 1 and 2 use their own adapters and the task list endpoint, and any other value uses the
 * dealer adapter and the per-task detail endpoint with a task id. The type, tab and task id go
 * into the fragment's arguments and are read back in initData, which picks the adapter; getlist
 * then posts the filters and feeds the accumulated rows to that adapter. In mode 2 an export flag
 * held in TaskManagerListActivity, announced through TaskExportEvent, shows selection and export
 * buttons, and the export button sends the selected ids and downloads the resulting spreadsheet.
 */
package com.galbevel.opo.ui.task;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.TaskAdapter;
import com.galbevel.opo.adapter.TaskDealerAdapter;
import com.galbevel.opo.adapter.TaskProgressAdapter;
import com.galbevel.opo.bean.event.TaskExportEvent;
import com.galbevel.opo.bean.resp.list.TaskListResp;
import com.galbevel.opo.bean.vo.TaskInfoVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseListFragment;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.DownloadUtils;
import com.galbevel.opo.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TaskListFragment extends BaseListFragment implements View.OnClickListener {

    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.export_btn)
    Button exportBtn;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.button_ll)
    LinearLayout buttonLl;

    /**
     * For the system when it restores the page: taskType, tab and taskId come back from the
     * arguments, and searchEt stays null.
     */
    public TaskListFragment() {
    }

    /**
     * Without a task id, the list mode must not be 3, since mode 3 sends the task id as its "id"
     * parameter.
     */
    public TaskListFragment(int taskType, int tab, EditText searchEt) {
        this(taskType, tab, searchEt, null);
    }

    /**
     * The values are kept in fields and in a Bundle; initData reads them back from the Bundle.
     */
    public TaskListFragment(int taskType, int tab, EditText searchEt, String taskId) {
        this.taskType = taskType;
        this.tab = tab;
        this.searchEt = searchEt;
        this.taskId = taskId;
        Bundle arguments = new Bundle();
        arguments.putInt("taskType", taskType);
        arguments.putInt("tab", tab);
        arguments.putString("taskId", taskId);
        setArguments(arguments);
    }

    /**
     * Rows from every loaded page; page 1 replaces it and later pages append, so the export button
     * sees all loaded rows.
     */
    private List<TaskInfoVO> list = new ArrayList<>();

    /**
     * 1 and 2 choose their own adapters; any other value, as used by TaskDetailDealerActivity with
     * 3, uses the dealer adapter.
     */
    private int taskType;
    private int tab;

    private TaskAdapter taskAdapter;
    private TaskProgressAdapter taskProgressAdapter;
    private TaskDealerAdapter taskDealerAdapter;
    private EditText searchEt;
    private String taskId;


    /**
     * Turned on because onExportStateChange subscribes to TaskExportEvent.
     */
    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    @Override
    public boolean isRefresh() {
        return true;
    }

    /**
     * Loading is started from onResume instead.
     */
    @Override
    public boolean isInitRefresh() {
        return false;
    }

    @Override
    public void bindListener() {
        cancelBtn.setOnClickListener(this);
        exportBtn.setOnClickListener(this);

    }


    @Override
    public void initData() {
        taskType = getArguments().getInt("taskType");
        tab = getArguments().getInt("tab");
        taskId = getArguments().getString("taskId");
        // Only the adapter for the current type is created, and getlist and onExportStateChange
        // must use that same type to pick it.
        if (taskType == 1) {
            taskAdapter = new TaskAdapter(tab);
            listView.setNestedScrollingEnabled(false);
            LinearLayoutManager manager1 = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
            listView.setLayoutManager(manager1);
            listView.setAdapter(taskAdapter);
        } else if (taskType == 2) {
            taskProgressAdapter = new TaskProgressAdapter(false, tab);
            listView.setNestedScrollingEnabled(false);
            LinearLayoutManager manager1 = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
            listView.setLayoutManager(manager1);
            listView.setAdapter(taskProgressAdapter);
        } else {
            taskDealerAdapter = new TaskDealerAdapter(tab);
            listView.setNestedScrollingEnabled(false);
            LinearLayoutManager manager1 = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
            listView.setLayoutManager(manager1);
            listView.setAdapter(taskDealerAdapter);
        }


    }


    @Override
    public void getlist(int page) throws Exception {

        // Saves the requested page in the inherited page field before the request.
        this.page = page;
        Map<String, String> parameters = new HashMap<>();//创建map对象
        parameters.put("type", taskType + "");
        parameters.put("tab", tab + "");
        parameters.put("page", page + "");//page
        // Ten rows per page.
        parameters.put("per_page", "10");
        if (taskType == 3) {
            parameters.put("is_higher", "1");
        }
        // The keyword is sent only when a search box was given and holds text after trimming;
        // restored fragments and the dealer lists have no search box.
        if (searchEt != null && !StringUtils.isEmpty(searchEt.getText().toString().trim())) {
            parameters.put("keyword", searchEt.getText().toString().trim());
        }

        String url = ServerUrl.getTaskListUrl;

        // Mode 3 sends the task id and switches to the per-task endpoint, so one task's assignees
        // are listed instead of tasks.
        if (taskType == 3) {
            parameters.put("id", taskId);
            url = ServerUrl.taskDetailAjaxUrl;
        }
        getDataFromServer(Request.Method.POST, url, parameters, TaskListResp.class, resp -> {


            // Both the success and error paths stop the refresh or load-more indicator, chosen by
            // whether this was page 1.
            if (page == 1) {
                finishRefresh();
            } else {
                finishRefreshLoadMore();
            }


            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
            } else {
                if (page == 1) {
                    list = new ArrayList<>();
                }
                list.addAll(resp.getData());
                if (taskType == 1) {
                    taskAdapter.setList(list);
                } else if (taskType == 2) {
                    taskProgressAdapter.setList(list);
                } else {
                    taskDealerAdapter.setList(list);
                }

                // The empty view replaces the list only when no rows have been loaded at all, so
                // an empty later page keeps the rows already shown.
                if (list.size() == 0) {
                    noDataLl.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    noDataLl.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        }, error -> {
            //响应错误
            if (page == 1) {
                finishRefresh();
            } else {
                finishRefreshLoadMore();
            }
            if (error instanceof NoConnectionError) {
                showToast("网络不稳定，请切换网络后再试");
            } else {
                showToast("接口异常，请稍后再试");
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }


    @SuppressLint("LongLogTag")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExportStateChange(TaskExportEvent message) {
        Log.i("onExportStateChange", "onExportStateChange");
        // Only the progress mode supports selection; other modes ignore the event.
        if (taskType == 2) {
            taskProgressAdapter.setCanSelect(TaskManagerListActivity.isExport);
            if (TaskManagerListActivity.isExport) {
                buttonLl.setVisibility(View.VISIBLE);
            } else {
                buttonLl.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                TaskManagerListActivity.isExport = false;
                EventBus.getDefault().post(new TaskExportEvent());
                break;
            case R.id.export_btn:
                // Joins the ids of selected rows with commas, for example selected ids 7 and 9
                // give "7,9".
                String ids = "";
                for (TaskInfoVO infoVO : list) {
                    if (!infoVO.isSelect()) {
                        continue;
                    }
                    if (StringUtils.isEmpty(ids)) {
                        ids = infoVO.getId();
                    } else {
                        ids = ids + "," + infoVO.getId();
                    }
                }

                // With no row selected nothing is sent.
                if (StringUtils.isEmpty(ids)) {
                    showToast("请先勾选任务");
                    return;
                }

                Map<String, String> parameters = new HashMap<>();//创建map对象
                parameters.put("task_ids", ids);
                String filename = "区域内任务";
                // Tabs 0, 1 and 2 add a not started, in progress or ended suffix; any other tab
                // keeps the base name.
                switch (tab) {
                    case 0:
                        filename = "区域内任务";
                        filename += "_未开始";
                        break;
                    case 1:
                        filename = "区域内任务";
                        filename += "_进行中";
                        break;
                    case 2:
                        filename = "区域内任务";
                        filename += "_已结束";
                        break;
                }

                // A second-level timestamp and the .xlsx extension follow, so repeated exports get
                // distinct names.
                filename += DateUtil.getCurrentDateString("yyyy_MM_dd_HH_mm_ss");
                filename += ".xlsx";
                String finalFilename = filename;
                getDataFromServer(Request.Method.POST, ServerUrl.exportTaskUrl, parameters, JSONObject.class, resp -> {

                    // A status other than 1 ends the export silently, leaving export mode on.
                    if (resp.optInt("status") != 1) {
                        return;
                    }

                    // The response's data string is the download source; after the file is saved
                    // under opo/excel/, export mode is turned off and the event is posted so the
                    // buttons and selection are hidden again.
                    DownloadUtils div = new DownloadUtils(resp.optString("data"), response -> {
                        showSuccessToast("导出成功,文件路径：opo/excel/" + finalFilename, 3000);
                        TaskManagerListActivity.isExport = false;
                        EventBus.getDefault().post(new TaskExportEvent());
                    });
                    div.getRequest(new HashMap<>(), "opo/excel/", finalFilename);
                }, error -> {
                    if (error instanceof NoConnectionError) {
                        showToast("网络不稳定，请切换网络后再试");
                    } else {
                        showToast("接口异常，请稍后再试");
                    }
                });

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A refresh starts on each resume, so the list is reloaded whenever the page comes back
        // into view.
        refreshLayout.autoRefresh();
    }
}
