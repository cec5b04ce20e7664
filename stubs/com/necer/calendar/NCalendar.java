package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * Small replacement for the calendar library, which is not served: shows one month itself, a header
 * with the month and previous/next controls above a grid of the month's days (weeks from Monday),
 * and reports the month shown at start, each page to another month and each picked day.
 */
public class NCalendar extends LinearLayout {
    private final TextView monthLabel;
    private final GridLayout days;
    private LocalDate selected = LocalDate.now();
    private OnCalendarChangedListener listener;

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        monthLabel = new TextView(context);
        monthLabel.setGravity(Gravity.CENTER);
        header.addView(pageButton("<", -1));
        header.addView(monthLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(pageButton(">", 1));
        addView(header);
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days);
        showMonth();
    }

    /** Reports the date shown now, then every later change. */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        report(DateChangeBehavior.INITIALIZE);
    }

    /** Pages by whole months; the selected day keeps its number where the new month has it. */
    private Button pageButton(String text, int months) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> select(selected.plusMonths(months), DateChangeBehavior.PAGE));
        return button;
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        selected = date;
        showMonth();
        report(behavior);
    }

    private void showMonth() {
        monthLabel.setText(YearMonth.from(selected).toString());
        days.removeAllViews();
        for (DayOfWeek weekday : DayOfWeek.values()) {
            days.addView(cell(weekday.getDisplayName(TextStyle.NARROW, Locale.getDefault())));
        }
        LocalDate first = selected.withDayOfMonth(1);
        for (int blank = 1; blank < first.getDayOfWeek().getValue(); blank++) {
            days.addView(cell(""));
        }
        for (int day = 1; day <= selected.lengthOfMonth(); day++) {
            LocalDate date = first.withDayOfMonth(day);
            TextView cell = cell(String.valueOf(day));
            cell.setOnClickListener(v -> select(date, DateChangeBehavior.CLICK));
            if (date.equals(selected)) {
                cell.setBackgroundColor(0xFFBBDEFB);
            }
            days.addView(cell);
        }
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        cell.setLayoutParams(params);
        return cell;
    }

    private void report(DateChangeBehavior behavior) {
        if (listener != null) {
            listener.onCalendarChange(selected.getYear(), selected.getMonthValue(), selected, behavior);
        }
    }
}
