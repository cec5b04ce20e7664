package com.dorvalin.treeview.listener;

import android.view.View;

import com.dorvalin.treeview.model.NodeModel;

/**
 * What the user does to the tree view as a whole.
 */
public interface TreeViewControlListener {
    /**
     * A pinch changed the scale. status is 1 at the maximum, -1 at the minimum, else 0; percent is
     * the scale in percent.
     */
    void onScaling(int status, int percent);

    /** In drag mode a node was dropped on another and moved under it. */
    void onDragMoveNodesHit(NodeModel<?> draggingNode, NodeModel<?> hittingNode, View draggingView, View hittingView);
}
