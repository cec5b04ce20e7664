/*
 * Bundles the canvas, the container's shared paint and path, and the parent's and child's holders
 * that the tree view passes to a line for one parent-child pair. All values are set once in the
 * constructor.
 */
package com.dorvalin.treeview.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * What a line needs to draw itself between a parent's view and a child's view.
 */
public class DrawInfo {
    private final Canvas canvas;
    /**
     * The same Paint and Path go to every line in a draw pass, so a line must set each property it
     * uses.
     */
    private final Paint paint;
    private final Path path;
    /**
     * fromHolder is the parent's holder and toHolder is the child's.
     */
    private final TreeViewHolder<?> fromHolder;
    private final TreeViewHolder<?> toHolder;

    public DrawInfo(Canvas canvas, Paint paint, Path path, TreeViewHolder<?> fromHolder, TreeViewHolder<?> toHolder) {
        this.canvas = canvas;
        this.paint = paint;
        this.path = path;
        this.fromHolder = fromHolder;
        this.toHolder = toHolder;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public Paint getPaint() {
        return paint;
    }

    public Path getPath() {
        return path;
    }

    public TreeViewHolder<?> getFromHolder() {
        return fromHolder;
    }

    public TreeViewHolder<?> getToHolder() {
        return toHolder;
    }
}
