/*
 * Renders ChooseDateBean cells as centred TextViews, showing month titles as plain text and day
 * cells with a today or holiday label, and keeps the selected range as two adapter positions.
 * onBindViewHolder colours cells from those positions, while onDayClick changes them and redraws
 * the list. When a range is finished, the listener receives both Calendars and both positions.
 */
package com.galbevel.opo.component.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevel.opo.R;
import com.galbevel.opo.utils.DensityUtil;
import com.galbevel.opo.utils.StringUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Month titles and day cells of ChooseDateDialog. The first tap on a clickable day starts a range,
 * the next one on or after it ends the range and reports it; a tap before the start, or after a
 * finished range, starts again.
 */
public class ChooseDateRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ChooseDateBean> mData;
    /**
     * -1 means unset; the range compares list indexes, not Calendars.
     */
    private int startPosition = -1;
    private int endPosition = -1;
    private ChooseDateDialog.OnChooseDateCompletedListener dateCompleteListener;

    public ChooseDateRecyclerAdapter(Context context, List<ChooseDateBean> data) {
        mContext = context;
        mData = data;
    }

    public void setDateCompleteListener(ChooseDateDialog.OnChooseDateCompletedListener dateCompleteListener) {
        this.dateCompleteListener = dateCompleteListener;
    }

    /**
     * Neither setter redraws, so call them before the list is shown or follow them with
     * notifyDataSetChanged.
     */
    public void setStartPosition(int position) {
        startPosition = position;
    }

    public void setEndPosition(int position) {
        endPosition = position;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setGravity(Gravity.CENTER);
        // Titles get 12dp of vertical padding and every other view type gets 6dp.
        int pad = DensityUtil.dip2px(mContext, viewType == 1 ? 12 : 6);
        tv.setPadding(0, pad, 0, pad);
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        Object content = mData.get(position).getViewContent();
        // Non-day content is cast to String, so content of any other type throws
        // ClassCastException.
        if (!(content instanceof DateOfDayBean)) {
            tv.setText((String) content);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
            return;
        }
        DateOfDayBean day = (DateOfDayBean) content;
        // Today's label takes priority over the holiday text; for example, day 5 shows 5, or 5
        // with 今天 on a second line.
        String sub = day.isToday() ? "今天" : day.getHolidayText();
        tv.setText(StringUtils.isEmpty(sub) ? day.getDayOfMonth() : day.getDayOfMonth() + "\n" + sub);
        boolean picked = position == startPosition || position == endPosition;
        // Shading the cells in between needs both ends set; a cell exactly at an end is coloured
        // blue instead.
        boolean inRange = startPosition != -1 && endPosition != -1 && position > startPosition && position < endPosition;
        tv.setBackgroundColor(picked ? ContextCompat.getColor(mContext, R.color.blue)
                : inRange ? ContextCompat.getColor(mContext, R.color.lineColor) : Color.TRANSPARENT);
        tv.setTextColor(picked ? Color.WHITE : ContextCompat.getColor(mContext, day.isCanClick() ? R.color.textColor : R.color.hintColor));
        // Clearing the listener on days that cannot be clicked stops a recycled view from keeping
        // an earlier day's click.
        tv.setOnClickListener(day.isCanClick() ? v -> onDayClick(position) : null);
    }

    private void onDayClick(int position) {
        // With start at 10, a tap on 7 restarts the range at 7, a tap on 10 closes a one-day
        // range, and a tap on 12 closes the range 10 to 12.
        if (startPosition == -1 || endPosition != -1 || position < startPosition) {
            startPosition = position;
            endPosition = -1;
        } else {
            endPosition = position;
            if (dateCompleteListener != null)
                dateCompleteListener.onChooseDateCompleted(calendarAt(startPosition), calendarAt(endPosition), startPosition, endPosition);
        }
        // The old and new endpoints and everything between them may change colour, so the whole
        // list is rebound.
        notifyDataSetChanged();
    }

    private Calendar calendarAt(int position) {
        // The cast is unchecked, so position must hold a day cell.
        return ((DateOfDayBean) mData.get(position).getViewContent()).getCalendar();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
