package com.dorvalin.treeview.line;

import android.graphics.DashPathEffect;
import android.graphics.PathEffect;

/**
 * A dashed curve in the given colour and width.
 */
public class DashLine extends BaseLine {
    public DashLine(int color, int width) {
        super(color, width);
    }

    @Override
    protected PathEffect pathEffect(int width) {
        return new DashPathEffect(new float[]{width * 3, width * 2}, 0);
    }
}
