package com.galbevel.opo.component.calendar;

/**
 * One cell of the date grid: viewType 1 is a month title (a String), 2 a day (a DateOfDayBean).
 */
public class ChooseDateBean {
    private int viewType;
    private Object viewContent;

    public ChooseDateBean(int viewType, Object viewContent) {
        this.viewType = viewType;
        this.viewContent = viewContent;
    }

    public int getViewType() {
        return viewType;
    }

    public Object getViewContent() {
        return viewContent;
    }
}
