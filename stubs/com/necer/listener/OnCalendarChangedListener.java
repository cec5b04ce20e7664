package com.necer.listener;

import com.necer.enumeration.DateChangeBehavior;

import java.time.LocalDate;

/** Replacement for the calendar library: reports each date change, month counted from 1. */
public interface OnCalendarChangedListener {
    void onCalendarChange(int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
