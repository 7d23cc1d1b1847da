/*
 * Five NumberPickers hold the date fields; a wheel's change rebuilds the date, capping the day at
 * the month's length, then update clamps it between start and end and resets every wheel's range.
 * Without a bound, years span 100 either side; minute wheel counts intervals, so value 3 at
 * interval 15 is 45.
 */
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

// Stand-in for DateTimePickerView: wheels for year, month, day, hour and minute (type 3: date only);
// a turned wheel reports the selected date, kept between the start and end dates.
public class DateTimePickerView extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private final NumberPicker[] pickers = new NumberPicker[5];
    private Calendar selected = Calendar.getInstance(), start, end;
    private int minutesInterval = 1;
    private OnSelectedDateChangedListener listener;

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < pickers.length; i++) {
            pickers[i] = new NumberPicker(context);
            pickers[i].setOnValueChangedListener(this);
            addView(pickers[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        pickers[4].setFormatter(v -> String.format(Locale.getDefault(), "%02d", v * minutesInterval));
        update();
    }

    public void setType(int type) {
        pickers[3].setVisibility(type == 3 ? GONE : VISIBLE);
        pickers[4].setVisibility(type == 3 ? GONE : VISIBLE);
    }

    public void setSelectedDate(Calendar date) {
        selected = (Calendar) date.clone();
        update();
    }

    public void setStartDate(Calendar date) {
        start = date;
        update();
    }

    public void setEndDate(Calendar date) {
        end = date;
        update();
    }

    public void setMinutesInterval(int minutesInterval) {
        this.minutesInterval = minutesInterval;
        update();
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int y = pickers[0].getValue(), m = pickers[1].getValue() - 1;
        int d = Math.min(pickers[2].getValue(), new GregorianCalendar(y, m, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
        selected = new GregorianCalendar(y, m, d, pickers[3].getValue(), pickers[4].getValue() * minutesInterval);
        update();
        if (listener != null) listener.onSelectedDateChanged((Calendar) selected.clone());
    }

    private void update() {
        if (start != null && selected.before(start)) selected = (Calendar) start.clone();
        if (end != null && selected.after(end)) selected = (Calendar) end.clone();
        int year = selected.get(Calendar.YEAR);
        set(0, start != null ? start.get(Calendar.YEAR) : year - 100, end != null ? end.get(Calendar.YEAR) : year + 100, year);
        set(1, 1, 12, selected.get(Calendar.MONTH) + 1);
        set(2, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        set(3, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        set(4, 0, 59 / minutesInterval, selected.get(Calendar.MINUTE) / minutesInterval);
    }

    private void set(int i, int min, int max, int value) {
        pickers[i].setMinValue(min);
        pickers[i].setMaxValue(max);
        pickers[i].setValue(value);
    }
}
