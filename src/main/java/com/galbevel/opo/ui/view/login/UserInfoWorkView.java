/*
 * Edits one work-history entry, with its position given by the caller. setWorkHistoryVO fills the
 * widgets from a WorkHistoryVO. From then on, text watchers write every edit back into that same
 * object, so the VO is the live model and check() validates it rather than the widgets. The two
 * date rows open pickers, each bounded by the other date. The delete text asks for confirmation
 * and then hands the position to the listener. Until a VO is set, watchers and clicks do nothing.
 */
package com.galbevel.opo.ui.view.login;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.WorkHistoryVO;
import com.galbevel.opo.helper.EmojiExcludeFilter;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.listener.OnSelectItemListener;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.ui.dialog.DateSelectDialog;
import com.galbevel.opo.ui.view.BaseLView;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.StringUtils;

/**
 * 编辑用户信息-工作经历-L层
 */
public class UserInfoWorkView extends BaseLView implements View.OnClickListener {

    @BindView(R.id.company_et)
    EditText companyEt;
    @BindView(R.id.dept_et)
    EditText deptEt;
    @BindView(R.id.jobpost_et)
    EditText jobpostEt;
    @BindView(R.id.start_date_tv)
    TextView startDateTv;
    @BindView(R.id.start_date_ll)
    LinearLayout startDateLl;
    @BindView(R.id.end_date_tv)
    TextView endDateTv;
    @BindView(R.id.end_date_ll)
    LinearLayout endDateLl;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.del_tv)
    TextView delTv;

    /**
     * Edited in place. getWorkHistoryVO returns this same object, so the caller sees every change.
     */
    private WorkHistoryVO workHistoryVO;
    /**
     * Sent back to the listener on delete, so the caller must keep it in step with the item's
     * place in its list.
     */
    private int position;//当前item位置
    private OnSelectItemListener onSelectItemListener;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    public void setWorkHistoryVO(WorkHistoryVO workHistoryVO) {
        // The VO is assigned before the setText calls, so the watchers are already active and
        // write the trimmed text back. For example, a company of " Acme " leaves the VO holding
        // "Acme".
        this.workHistoryVO = workHistoryVO;
        // Empty values are skipped, so those widgets keep their current text and color.
        if(!StringUtils.isEmpty(workHistoryVO.getCompany()))
            companyEt.setText(workHistoryVO.getCompany());
        if(!StringUtils.isEmpty(workHistoryVO.getDepartment()))
            deptEt.setText(workHistoryVO.getDepartment());
        if(!StringUtils.isEmpty(workHistoryVO.getJobpost()))
            jobpostEt.setText(workHistoryVO.getJobpost());
        if(!StringUtils.isEmpty(workHistoryVO.getStartDate())) {
            startDateTv.setText(workHistoryVO.getStartDate());
            // A date label changes to the normal text color only once it holds a real date.
            startDateTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
        }
        if(!StringUtils.isEmpty(workHistoryVO.getEndDate())) {
            endDateTv.setText(workHistoryVO.getEndDate());
            endDateTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
        }
        if(!StringUtils.isEmpty(workHistoryVO.getRemark()))
            remarkEt.setText(workHistoryVO.getRemark());
    }

    public WorkHistoryVO getWorkHistoryVO() {
        return workHistoryVO;
    }

    /**
     * 检查数据是否完整
     */
    public boolean check() {
        // Fields are checked in the order shown, and the first empty one shows its toast and
        // returns false. Remark is optional. The VO must already be set, because its getters are
        // called without a null check.
        if(StringUtils.isEmpty(workHistoryVO.getCompany())) {
            showToast("请先填写单位名称");
            return false;
        }
        if(StringUtils.isEmpty(workHistoryVO.getDepartment())) {
            showToast("请先填写工作经历部门");
            return false;
        }
        if(StringUtils.isEmpty(workHistoryVO.getJobpost())) {
            showToast("请先填写工作经历职务");
            return false;
        }
        if(StringUtils.isEmpty(workHistoryVO.getStartDate())) {
            showToast("请先设置工作经历起始时间");
            return false;
        }
        if(StringUtils.isEmpty(workHistoryVO.getEndDate())) {
            showToast("请先设置工作经历结束时间");
            return false;
        }
        return true;
    }

    public UserInfoWorkView(Context context) {
        super(context);
    }

    public UserInfoWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserInfoWorkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UserInfoWorkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_info_work;
    }

    @Override
    public void bindListener() {
        startDateLl.setOnClickListener(this);
        endDateLl.setOnClickListener(this);
        delTv.setOnClickListener(this);
        // Each watcher copies the field's whole trimmed text into the VO on every change. Edits
        // made before a VO is set are not recorded.
        companyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(workHistoryVO == null)
                    return;
                workHistoryVO.setCompany(companyEt.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        deptEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(workHistoryVO == null)
                    return;
                workHistoryVO.setDepartment(deptEt.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        jobpostEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(workHistoryVO == null)
                    return;
                workHistoryVO.setJobpost(jobpostEt.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(workHistoryVO == null)
                    return;
                workHistoryVO.setRemark(remarkEt.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    @Override
    public void initData() {
        // Each field gets its own EmojiExcludeFilter with the argument shown. setFilters replaces
        // any filters already on that field.
        remarkEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(200)});
        jobpostEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(20)});
        deptEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(20)});
        companyEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(30)});
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a VO has been set, because every branch reads or writes it.
        if(workHistoryVO == null)
            return;
        switch (view.getId()) {
            case R.id.start_date_ll:
                //设置起始时间时需要判断更改起始时间时，需要注意不能大于结束时间
                String currentDate = DateUtil.getCurrentDateString("yyyy-MM-dd");
                // The start picker runs from 1970-01-01 up to the end date, or up to today if no
                // end date is set. For example, with an end date of 2020-06-30 it offers
                // 1970-01-01 through 2020-06-30, so the start cannot fall after the end.
                String startTimestamp = !StringUtils.isEmpty(workHistoryVO.getEndDate()) ? workHistoryVO.getEndDate() : currentDate;//最大时间
                DateSelectDialog.newInstance(workHistoryVO.getStartDate(), "1970-01-01", startTimestamp,
                        "yyyy-MM-dd", "", date -> {
                            // The chosen date goes into both the VO and the label, so check() sees
                            // it without relying on a watcher.
                            workHistoryVO.setStartDate(date);
                            startDateTv.setText(date);
                            startDateTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                        }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
                break;
            case R.id.end_date_ll:
                //设置结束时间时需要判断更改结束时间时，需要注意不能小于起始时间
                String currentDate2 = DateUtil.getCurrentDateString("yyyy-MM-dd");
                // The end picker runs from the start date, or from 1970-01-01 if none is set, up
                // to today. For example, with a start date of 2018-03-01 it offers 2018-03-01
                // through today.
                String endTimestamp = !StringUtils.isEmpty(workHistoryVO.getStartDate()) ? workHistoryVO.getStartDate() : "1970-01-01";//最小时间
                DateSelectDialog.newInstance(workHistoryVO.getEndDate(), endTimestamp, currentDate2,
                        "yyyy-MM-dd", "", date -> {
                            workHistoryVO.setEndDate(date);
                            endDateTv.setText(date);
                            endDateTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                        }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
                break;
            case R.id.del_tv:
                // The dialogs are shown on the fragment manager of whatever activity
                // AppApplication reports as current.
                AlertDialog.build("提示", "确定要删除该条工作记录吗？", new AlertListener() {
                    @Override
                    public void onConfirm() {
                        // The view does not remove itself. It passes its position to the listener,
                        // which must remove the entry, and nothing happens if no listener is set.
                        if(onSelectItemListener != null) {
                            onSelectItemListener.onSelect(position);
                        }
                    }

                    @Override
                    public void onCancel() {}
                }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
                break;
        }
    }
}
