package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Small replacement for the calendar library, which is not served: shows a month through
 * android.widget.CalendarView, where the user changes date and month, and reports each change.
 */
public class NCalendar extends FrameLayout implements CalendarView.OnDateChangeListener {
    private final CalendarView calendarView;
    private OnCalendarChangedListener listener;

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendarView = new CalendarView(context);
        calendarView.setOnDateChangeListener(this);
        addView(calendarView);
    }

    /** Reports the date shown now, then every later change. */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        LocalDate shown = Instant.ofEpochMilli(calendarView.getDate()).atZone(ZoneId.systemDefault()).toLocalDate();
        listener.onCalendarChange(shown.getYear(), shown.getMonthValue(), shown, DateChangeBehavior.INITIALIZE);
    }

    /** CalendarView counts months from 0. */
    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        if (listener != null) {
            listener.onCalendarChange(year, month + 1, LocalDate.of(year, month + 1, dayOfMonth), DateChangeBehavior.CLICK);
        }
    }
}
