package com.dorvalin.treeview.line;

/**
 * A solid grey curve.
 */
public class SmoothLine extends BaseLine {
    public SmoothLine() {
        super(0xFF9E9E9E, 4);
    }
}
