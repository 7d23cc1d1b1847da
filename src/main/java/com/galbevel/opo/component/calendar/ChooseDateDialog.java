/*
 * Shows a bottom dialog for picking a date range from a grid calendar of 24 months, starting one
 * year back. initData fills mData once with month headers, blank padding cells and day cells. It
 * hands that list to ChooseDateRecyclerAdapter in a seven-column grid and scrolls near the middle.
 * The adapter reports each selection through a listener that stores positions and calendars in
 * this dialog's fields, and submit forwards them to the caller's listener only when both ends are
 * set. Since mData and the positions are fields, showing the dialog again reuses the list and
 * restores the earlier selection.
 */
package com.galbevel.opo.component.calendar;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.dialog.BaseDialog;
import com.galbevel.opo.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class ChooseDateDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Receives the chosen range as both calendars plus their positions in mData.
     */
    public interface OnChooseDateCompletedListener {
        void onChooseDateCompleted(Calendar startCalendar, Calendar endCalendar, int startPosition, int endPosition);
    }

    private OnChooseDateCompletedListener chooseDateCompletedListener;
    /**
     * Flat list mixing view type 1 month headers with type 2 day or blank cells; built once and
     * kept across initData calls.
     */
    private ArrayList<ChooseDateBean> mData=new ArrayList<>();
    private ChooseDateRecyclerAdapter mChooseRecyclerAdapter;
    private GridLayoutManager layoutManager;

    @BindView(R.id.choose_date_recycler_view)
    RecyclerView mDateRecyclerView;

    @BindView(R.id.cancel_tv)
    TextView cancelTv;

    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * -1 in either position means no complete range has been chosen; onClick and initData check
     * both.
     */
    private int mStartPosition = -1;//开始位置
    private int mEndPosition = -1;//结束位置
    private Calendar startCalendar;
    private Calendar endCalendar;

    /**
     * Presets dismissal on an outside tap, a 0.3 background dim and the bottom slide animation;
     * the listener can be replaced later through the setter.
     */
    public static ChooseDateDialog newInstance(OnChooseDateCompletedListener dateCompletedListener) {
        ChooseDateDialog chooseDateDialog = new ChooseDateDialog();
        chooseDateDialog.setOutCancel(true);//点击外部空白处消失
        chooseDateDialog.setDimAmout(0.3f);//背景变暗程度
        chooseDateDialog.setAnimStyle(R.style.AnimationBottom);//弹出动画
        chooseDateDialog.chooseDateCompletedListener = dateCompletedListener;
        return chooseDateDialog;
    }

    public void setChooseDateCompletedListener(OnChooseDateCompletedListener chooseDateCompletedListener) {
        this.chooseDateCompletedListener = chooseDateCompletedListener;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_date;
    }

    @Override
    public void bindListener() {
        cancelTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
            mChooseRecyclerAdapter = new ChooseDateRecyclerAdapter(getActivity(), mData);
            // Keeps the adapter's latest selection so that submit and a later initData can use it;
            // nothing is forwarded to the caller here.
            mChooseRecyclerAdapter.setDateCompleteListener((startCalendar, endCalendar, startPosition, endPosition) -> {
                    mStartPosition = startPosition;
                    mEndPosition = endPosition;
                    this.startCalendar = startCalendar;
                    this.endCalendar = endCalendar;
            });
            // Seven columns, one per weekday; header items take the whole row through the span
            // lookup below.
            layoutManager = new GridLayoutManager(getActivity(), 7);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 月份标题占满一整行
                    return mChooseRecyclerAdapter.getItemViewType(position) == 1 ? layoutManager.getSpanCount() : 1;
                }
            });
            mDateRecyclerView.setAdapter(mChooseRecyclerAdapter);
            mDateRecyclerView.setLayoutManager(layoutManager);
            mDateRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Builds only when empty, so a second initData on the same instance reuses the list
        // instead of appending another 24 months.
        if (mData != null && mData.size() <= 0) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.add(Calendar.YEAR,-1);
            startCalendar.get(Calendar.DAY_OF_MONTH);
            Calendar todayCalendar = Calendar.getInstance();
            // Clickability threshold: day cells strictly later than this instant, one year before
            // now, are enabled.
            todayCalendar.add(Calendar.YEAR,-1);
            // Each pass emits one month as a header, leading blanks, then every day; the day
            // loop's last add moves startCalendar into the next month.
            for (int i = 0; i < 24; i++) {
                startCalendar.set(Calendar.DAY_OF_MONTH, 1);
                int maxDayInMonth = 0;
                // Header text joins the year with the 1-based month, since Calendar.MONTH is
                // 0-based.
                mData.add(new ChooseDateBean(1, (startCalendar.get(Calendar.YEAR) + "年" + (startCalendar.get(Calendar.MONTH) + 1) + "月")));
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekDay - 1 blanks put
                // day 1 in its column with Sunday first; a month starting on Wednesday (4) gets 3
                // blanks.
                int weekDay = startCalendar.get(Calendar.DAY_OF_WEEK);
                for (int j = 1; j < weekDay; j++) {
                    DateOfDayBean bean = new DateOfDayBean();
                    bean.setDayOfMonth("");
                    mData.add(new ChooseDateBean(2, bean));
                }
               // Passes the 1-based month; for example, February 2024 yields 29.
               maxDayInMonth = getDayCountByYearAndMonth(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH)+1);
                for (int j = 0; j < maxDayInMonth; j++) {
                    DateOfDayBean dateOfDayBean = new DateOfDayBean();
                    dateOfDayBean.setDayOfMonth(String.valueOf(startCalendar.get(Calendar.DAY_OF_MONTH)));
                    // Cloned because startCalendar keeps changing and each cell needs its own
                    // fixed date.
                    dateOfDayBean.setCalendar((Calendar) startCalendar.clone());
                    // Fixed-date labels keyed by 0-based month and day; a date that matches none
                    // gets no holiday text.
                    if (startCalendar.get(Calendar.MONTH) == 0 && startCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
                        dateOfDayBean.setHolidayText("元旦节");
                    }
                    if (startCalendar.get(Calendar.MONTH) == 1 && startCalendar.get(Calendar.DAY_OF_MONTH) == 14) {
                        dateOfDayBean.setHolidayText("情人节");
                    }
                    if (startCalendar.get(Calendar.MONTH) == 2 && startCalendar.get(Calendar.DAY_OF_MONTH) == 8) {
                        dateOfDayBean.setHolidayText("妇女节");
                    }
                    if (startCalendar.get(Calendar.MONTH) == 2 && startCalendar.get(Calendar.DAY_OF_MONTH) == 12) {
                        dateOfDayBean.setHolidayText("植树节");
                    }
                    if (startCalendar.get(Calendar.MONTH) == 3 && startCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
                        dateOfDayBean.setHolidayText("愚人节");
                    }
                    if (startCalendar.get(Calendar.MONTH) == 4 && startCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
                        dateOfDayBean.setHolidayText("劳动节");
                    }
                    if (startCalendar.get(Calendar.MONTH) == 4 && startCalendar.get(Calendar.DAY_OF_MONTH) == 4) {
                        dateOfDayBean.setHolidayText("青年节");
                    }
                    if (startCalendar.get(Calendar.MONTH) == 5 && startCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
                        dateOfDayBean.setHolidayText("儿童节");
                    }
                    if (startCalendar.get(Calendar.MONTH) == 6 && startCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
                        dateOfDayBean.setHolidayText("建党节");
                    }
                    if (startCalendar.get(Calendar.MONTH) == 7 && startCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
                        dateOfDayBean.setHolidayText("建军节");
                    }
                    if (startCalendar.get(Calendar.MONTH) == 8 && startCalendar.get(Calendar.DAY_OF_MONTH) == 10) {
                        dateOfDayBean.setHolidayText("教师节");
                    }
                    if (startCalendar.get(Calendar.MONTH) == 9 && startCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
                        dateOfDayBean.setHolidayText("国庆节");
                    }
                    if (startCalendar.get(Calendar.MONTH) == 10 && startCalendar.get(Calendar.DAY_OF_MONTH) == 22) {
                        dateOfDayBean.setHolidayText("感恩节");
                    }
                    if (startCalendar.get(Calendar.MONTH) == 11 && startCalendar.get(Calendar.DAY_OF_MONTH) == 25) {
                        dateOfDayBean.setHolidayText("圣诞节");
                    }
                    // Today is matched on formatted yyyy-MM-dd text, ignoring the time of day, and
                    // is always made clickable.
                    if (DateUtil.dateToString(startCalendar.getTime(), "yyyy-MM-dd").equals(DateUtil.getCurrentDateString("yyyy-MM-dd"))) {
                        dateOfDayBean.setToday(true);
                        dateOfDayBean.setCanClick(true);
                    }
                    if (startCalendar.after(todayCalendar)) {
                        dateOfDayBean.setCanClick(true);
                    }
                    mData.add(new ChooseDateBean(2, dateOfDayBean));
                    startCalendar.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
        }
        // Reapplies a selection stored from an earlier showing so the adapter highlights it again.
        if (mStartPosition != -1 && mEndPosition != -1) {
            mChooseRecyclerAdapter.setStartPosition(mStartPosition);
            mChooseRecyclerAdapter.setEndPosition(mEndPosition);
        }
        mChooseRecyclerAdapter.notifyDataSetChanged();
        // Aims at roughly the middle of the 24 months, around the current month; the +7 moves one
        // week row further.
        MoveToPosition(layoutManager, mDateRecyclerView, (mData.size()/2)+7);

    }

    @Override
    public void onResume() {
        super.onResume();
        // When a selection is stored, reopening jumps to its start instead.
        if (mStartPosition != -1) {
            //数据滚动到开始选择的位置
            mDateRecyclerView.scrollToPosition(mStartPosition);
        }
    }

    /**
     * month is 1-based, and leap years follow the Gregorian rule, so February 2000 gives 29 and
     * February 1900 gives 28; any other value, out-of-range months included, falls to 30.
     */
    private int getDayCountByYearAndMonth(int year, int month) {
        int dayCount;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayCount = 31;
                break;
            case 2:
                if ((year % 400 == 0) || (year % 100 != 0 && year % 4 == 0)) {
                    dayCount = 29;//闰年2月
                } else {
                    dayCount = 28;
                }
                break;
            default:
                dayCount = 30;
                break;
        }
        return dayCount;
    }

    /**
     * 比较两个时间是否是同一天
     */
    private boolean compareTowCalendarIsSameDay(Calendar oneDate, Calendar otherDate) {
        // Compares only the day, month and year fields, so different times on the same date match;
        // a null on either side gives false.
        if (oneDate != null && otherDate != null) {
            return (oneDate.get(Calendar.DAY_OF_MONTH) == otherDate.get(Calendar.DAY_OF_MONTH))
                    && (oneDate.get(Calendar.MONTH) == otherDate.get(Calendar.MONTH))
                    && (oneDate.get(Calendar.YEAR) == otherDate.get(Calendar.YEAR));
        } else {
            return false;
        }
    }

    /**
     * 根据Calendar获取对应在集合中对应的索引
     */
    private int getPositionByCalendar(Calendar date) {
        // Linear scan that returns the first day cell on the same date, or -1 when none matches,
        // the date is null or the list is empty; header items fail the type check and are skipped.
        if (date != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                Object viewContent = mData.get(i).getViewContent();
                if (viewContent != null && viewContent instanceof DateOfDayBean) {
                    DateOfDayBean currentDate = (DateOfDayBean) viewContent;
                    if (compareTowCalendarIsSameDay(date, currentDate.getCalendar())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.submit_tv:
                // Submitting an incomplete range still dismisses, just without the callback.
                if (chooseDateCompletedListener != null && mStartPosition != -1 && mEndPosition != -1) {
                    chooseDateCompletedListener.onChooseDateCompleted(startCalendar,endCalendar,mStartPosition,mEndPosition);
                }
                dismiss();
                break;
        }
    }
    /**
     * Items above or below the visible window are jumped to with scrollToPosition, while a visible
     * item is scrolled up until it sits at the top. Before layout, both lookups return -1
     * (NO_POSITION), so the last branch handles that case.
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem){
            mRecyclerView.scrollToPosition(n);
        }else if ( n <= lastItem ){
            // The child index is relative to the first visible item; with first 10 and n 13 it
            // reads child 3, whose top offset is the distance to scroll.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        }else{
            mRecyclerView.scrollToPosition(n);
        }
    }
}
