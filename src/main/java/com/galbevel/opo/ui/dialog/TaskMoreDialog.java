/*
 * Shows a menu anchored to the top, with a drafts entry and an optional export toggle. The export
 * button flips the static TaskManagerListActivity.isExport flag and posts TaskExportEvent, so that
 * activity and this dialog share one flag. initData reads the flag to choose between the export
 * and cancel-export labels. Each of the three click targets dismisses the dialog.
 */
package com.galbevel.opo.ui.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.bean.event.TaskExportEvent;
import com.galbevel.opo.ui.task.DraftsActivity;
import com.galbevel.opo.ui.task.TaskManagerListActivity;

import org.greenrobot.eventbus.EventBus;

public class TaskMoreDialog extends BaseDialog {
    @BindView(R.id.draft_btn)
    Button draftBtn;
    @BindView(R.id.export_btn)
    Button exportBtn;
    @BindView(R.id.base_ll)
    LinearLayout baseLl;

    /**
     * Defaults to false, so the no-argument factory leaves the export button hidden.
     */
    private boolean isShowExport = false;

    public static TaskMoreDialog newInstance() {
        TaskMoreDialog truckDialog = new TaskMoreDialog();
        truckDialog.setOutCancel(true);
        truckDialog.setDimAmout(0.3f);
        return truckDialog;
    }

    public static TaskMoreDialog newInstance(boolean isShowExport) {
        TaskMoreDialog truckDialog = new TaskMoreDialog();
        truckDialog.setOutCancel(true);
        truckDialog.setDimAmout(0.3f);
        truckDialog.isShowExport = isShowExport;
        return truckDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_more;
    }

    @Override
    protected int getGravity() {
        return Gravity.TOP;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_ll:
                dismiss();
                break;
            case R.id.draft_btn:
                // The activity starts from mContext before dismiss runs.
                startActivity(new Intent(mContext, DraftsActivity.class));
                dismiss();
                break;
            case R.id.export_btn:
                // The flag flips before the event is posted, so subscribers already see the new
                // value; false becomes true, and the next dialog shows the cancel-export label.
                TaskManagerListActivity.isExport = !TaskManagerListActivity.isExport;
                EventBus.getDefault().post(new TaskExportEvent());
                dismiss();
                break;
        }
    }


    @Override
    public void bindListener() {
        baseLl.setOnClickListener(this);
        draftBtn.setOnClickListener(this);
        exportBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (isShowExport) {
            exportBtn.setVisibility(View.VISIBLE);
        } else {
            exportBtn.setVisibility(View.GONE);
        }
        // Runs whether or not the button is visible, so the label always matches the shared flag.
        if (TaskManagerListActivity.isExport) {
            exportBtn.setText("取消导出");
        } else {
            exportBtn.setText("导出");
        }
    }
}
