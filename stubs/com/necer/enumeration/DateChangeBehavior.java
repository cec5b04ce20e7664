package com.necer.enumeration;

/** Replacement for the calendar library: what made the date change. */
public enum DateChangeBehavior {
    /** The date the calendar starts on. */
    INITIALIZE,
    /** A date the user picked. */
    CLICK,
    /** The user paged to another month. */
    PAGE
}
