/*
 * Holds the data of one day cell in the date grid: its label text, its Calendar, an optional
 * holiday label, and the today and clickable flags read by ChooseDateRecyclerAdapter. The booleans
 * default to false, so a new cell is neither today nor clickable until those flags are set.
 */
package com.galbevel.opo.component.calendar;

import java.util.Calendar;

/**
 * One day cell; an empty dayOfMonth is a blank cell before the 1st.
 */
public class DateOfDayBean {
    private String dayOfMonth;
    private Calendar calendar;
    private String holidayText;
    private boolean today;
    private boolean canClick;

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public String getHolidayText() {
        return holidayText;
    }

    public void setHolidayText(String holidayText) {
        this.holidayText = holidayText;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }
}
