package com.dorvalin.treeview.layout;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.dorvalin.treeview.line.BaseLine;
import com.dorvalin.treeview.model.NodeModel;

import java.util.Map;

/**
 * Places the measured node views of a tree; the spaces are given in dp.
 */
public abstract class TreeLayoutManager {
    protected final int spaceParentToChild;
    protected final int spacePeerToPeer;
    private final BaseLine line;

    protected TreeLayoutManager(Context context, int spaceParentToChild, int spacePeerToPeer, BaseLine line) {
        float density = context.getResources().getDisplayMetrics().density;
        this.spaceParentToChild = Math.round(spaceParentToChild * density);
        this.spacePeerToPeer = Math.round(spacePeerToPeer * density);
        this.line = line;
    }

    /** The line drawn where the adapter picks none. */
    public BaseLine getLine() {
        return line;
    }

    /** Lays out the view of every node below root, from (0, 0), and returns the tree's size. */
    public abstract Point performLayout(NodeModel<?> root, Map<NodeModel<?>, View> views);
}
