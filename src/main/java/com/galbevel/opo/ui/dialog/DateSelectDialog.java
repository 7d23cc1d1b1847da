/*
 * Shows a bottom sheet with a date or date-and-time picker and reports the picked value as text. A
 * factory method stores the initial date, format, title, optional start and end limits and the
 * listener. initData then parses the initial date into the picker and applies the limits, and
 * bindListener keeps dateStr in step with every picker change. A submit click hands dateStr to the
 * listener, so if the picker is never moved the listener gets the initial date string unchanged.
 * Only the exact format "yyyy-MM-dd" selects date-only mode; any other format shows hour and
 * minute as well.
 */
package com.galbevel.opo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.listener.OnTimeSelectListener;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import top.defaults.view.DateTimePickerView;

/**
* @Description 日期选择提示框
*/

public class DateSelectDialog extends BaseDialog {


    @BindView(R.id.cancel_btn)
    Button cancelBtn;

    @BindView(R.id.submit_btn)
    Button submitBtn;


    @BindView(R.id.datePickerView)
    DateTimePickerView datePickerView;


    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Receives the chosen text on submit. It may be null, and then submit only dismisses.
     */
    private OnTimeSelectListener onTimeSelectListener;

    /**
     * Current selection as text. It is seeded with initDate and overwritten on each picker change,
     * and it is the value that submit reports.
     */
    private String dateStr;

    /**
     * Parsed with format in initData to place the picker. It is never empty after a factory runs,
     * because an empty value is replaced by the current time.
     */
    private String initDate;

    private String title;
    /**
     * Compared by exact equality with "yyyy-MM-dd", both in initData and in the picker callback,
     * to choose between date-only and date-time mode.
     */
    private String format;

    /**
     * Optional bounds for the picker. They are parsed with "yyyy-MM-dd" in date-only mode and with
     * "yyyy-MM-dd HH:mm" otherwise, whatever format holds. Null or empty leaves that side
     * unbounded.
     */
    private String startDate;

    private String endDate;


    /**
     * Fixes the date-time pattern, so the picker shows hours and minutes.
     */
    public static DateSelectDialog newInstance(String initDate, String title, OnTimeSelectListener onTimeSelectListener) {
        return DateSelectDialog.newInstance(initDate, "yyyy-MM-dd HH:mm", title, onTimeSelectListener);
    }

    /**
     * Like the three-argument form, but with a preset title string.
     */
    public static DateSelectDialog newInstance(String initDate, OnTimeSelectListener onTimeSelectListener) {
        return DateSelectDialog.newInstance(initDate, "yyyy-MM-dd HH:mm", "请选择时间", onTimeSelectListener);
    }

    /**
     * Sets no start or end date, so the picker is left unbounded.
     */
    public static DateSelectDialog newInstance(String initDate, String format, String title, OnTimeSelectListener onTimeSelectListener) {
        DateSelectDialog dialog = new DateSelectDialog();
        // An empty initial date becomes the current time written with the same format, so the
        // parse in initData uses a matching pattern.
        if (StringUtils.isEmpty(initDate)) {
            initDate = DateUtil.getCurrentDateString(format);
        }
        dialog.format = format;
        dialog.initDate = initDate;
        dialog.dateStr = initDate;
        dialog.title = title;
        dialog.onTimeSelectListener = onTimeSelectListener;
        dialog.setOutCancel(true);
        dialog.setAnimStyle(R.style.AnimationBottom);
        dialog.setDimAmout(0.2f);
        return dialog;
    }


    /**
     * Same setup as the four-argument factory, plus the two bound strings read in initData.
     */
    public static DateSelectDialog newInstance(String initDate, String startDate, String endDate, String format, String title, OnTimeSelectListener onTimeSelectListener) {
        DateSelectDialog dialog = new DateSelectDialog();
        if (StringUtils.isEmpty(initDate)) {
            initDate = DateUtil.getCurrentDateString(format);
        }
        dialog.format = format;
        dialog.initDate = initDate;
        dialog.dateStr = initDate;
        dialog.title = title;
        dialog.startDate = startDate;
        dialog.endDate = endDate;
        dialog.onTimeSelectListener = onTimeSelectListener;
        dialog.setOutCancel(true);
        dialog.setAnimStyle(R.style.AnimationBottom);
        dialog.setDimAmout(0.2f);
        return dialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel closes the dialog without calling the listener.
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.submit_btn:
                if (onTimeSelectListener != null) {
                    // Passes the last text built by the picker callback, or initDate if the picker
                    // never changed.
                    onTimeSelectListener.onSelect(dateStr);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void bindListener() {
        cancelBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        // Rebuilds dateStr from the picker's Calendar with fixed dash patterns rather than with
        // format. MONTH is zero-based, so MONTH 0 and DATE 5 are written as "-01-05".
        datePickerView.setOnSelectedDateChangedListener(calendar -> {

            if (format.equals("yyyy-MM-dd")) {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                dateStr = String.format(Locale.getDefault(), "%d-%02d-%02d", year, month + 1, day);
            } else {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // In date-time mode the text adds two-digit 24-hour hour and minute, for example
                // hour 9 and minute 7 as " 09:07".
                dateStr = String.format(Locale.getDefault(), "%d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute);
            }
        });
    }

    @Override
    public void initData() {
        if (!StringUtils.isEmpty(title)) {
            titleTv.setText(title);
        }

        if (format.equals("yyyy-MM-dd")) {
            // 仅日期
            datePickerView.setType(3);
            // The parsed Date is split back into numbers through single-field formats. "MM" gives
            // a 1-based month, which is reduced by one because GregorianCalendar months start at
            // 0.
            Date date = DateUtil.stringToDate(initDate, format);
            int year = Integer.parseInt(DateUtil.dateToString(date, "yyyy"));
            int month = Integer.parseInt(DateUtil.dateToString(date, "MM"));
            int day = Integer.parseInt(DateUtil.dateToString(date, "dd"));
            datePickerView.setSelectedDate(new GregorianCalendar(year, month - 1, day));
            // Bounds are applied only after the initial selection has been set.
            if (!StringUtils.isEmpty(startDate)) {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(DateUtil.stringToDate(startDate, "yyyy-MM-dd"));
                datePickerView.setStartDate(startCalendar);
            }
            if (!StringUtils.isEmpty(endDate)) {
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(DateUtil.stringToDate(endDate, "yyyy-MM-dd"));
                datePickerView.setEndDate(endCalendar);
            }
        }
        else {
            // 日期加时间
            datePickerView.setType(2);
            // A one-minute step makes every minute selectable.
            datePickerView.setMinutesInterval(1);
            Date date = DateUtil.stringToDate(initDate, format);
            int year = Integer.parseInt(DateUtil.dateToString(date, "yyyy"));
            int month = Integer.parseInt(DateUtil.dateToString(date, "MM"));
            int day = Integer.parseInt(DateUtil.dateToString(date, "dd"));
            int hour = Integer.parseInt(DateUtil.dateToString(date, "HH"));
            int minute = Integer.parseInt(DateUtil.dateToString(date, "mm"));
            // Seconds are left at zero, since only hour and minute come from the initial text.
            datePickerView.setSelectedDate(new GregorianCalendar(year, month - 1, day, hour, minute));
            if (!StringUtils.isEmpty(startDate)) {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(DateUtil.stringToDate(startDate, "yyyy-MM-dd HH:mm"));
                datePickerView.setStartDate(startCalendar);
            }
            if (!StringUtils.isEmpty(endDate)) {
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(DateUtil.stringToDate(endDate, "yyyy-MM-dd HH:mm"));
                datePickerView.setEndDate(endCalendar);
            }
        }
    }

    @Override
    protected int getGravity() {
        // Anchors the sheet at the bottom of the screen, matching the bottom animation set in the
        // factories.
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_date_select;
    }
}
