package com.dorvalin.treeview.line;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.view.View;

import com.dorvalin.treeview.adapter.DrawInfo;

/**
 * A line from a parent's right edge to a child's left edge, through their vertical centres, drawn as
 * a smooth curve in its colour and width.
 */
public abstract class BaseLine {
    private final int color;
    private final int width;

    protected BaseLine(int color, int width) {
        this.color = color;
        this.width = width;
    }

    public void draw(DrawInfo drawInfo) {
        Paint paint = drawInfo.getPaint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setPathEffect(pathEffect(width));
        View from = drawInfo.getFromHolder().getView();
        View to = drawInfo.getToHolder().getView();
        float startX = from.getRight();
        float startY = (from.getTop() + from.getBottom()) / 2f;
        float endX = to.getLeft();
        float endY = (to.getTop() + to.getBottom()) / 2f;
        float midX = (startX + endX) / 2f;
        Path path = drawInfo.getPath();
        path.reset();
        path.moveTo(startX, startY);
        path.cubicTo(midX, startY, midX, endY, endX, endY);
        drawInfo.getCanvas().drawPath(path, paint);
    }

    /** Solid by default. */
    protected PathEffect pathEffect(int width) {
        return null;
    }
}
