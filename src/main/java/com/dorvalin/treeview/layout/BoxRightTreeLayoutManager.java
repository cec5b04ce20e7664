package com.dorvalin.treeview.layout;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.dorvalin.treeview.line.BaseLine;
import com.dorvalin.treeview.model.NodeModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The root at the left; the children of each node in a column to its right, spaceParentToChild
 * away, spacePeerToPeer apart, the column centred on its parent.
 */
public class BoxRightTreeLayoutManager extends TreeLayoutManager {

    public BoxRightTreeLayoutManager(Context context, int spaceParentToChild, int spacePeerToPeer, BaseLine line) {
        super(context, spaceParentToChild, spacePeerToPeer, line);
    }

    @Override
    public Point performLayout(NodeModel<?> root, Map<NodeModel<?>, View> views) {
        Map<NodeModel<?>, Integer> blocks = new HashMap<>();
        int height = blockHeight(root, views, blocks);
        int width = place(root, 0, 0, views, blocks);
        return new Point(width, height);
    }

    /** The height of a node's subtree: its own view or its children's column, the taller. */
    private int blockHeight(NodeModel<?> node, Map<NodeModel<?>, View> views, Map<NodeModel<?>, Integer> blocks) {
        for (NodeModel<?> child : node.getChildNodes()) {
            blockHeight(child, views, blocks);
        }
        int block = Math.max(views.get(node).getMeasuredHeight(), columnHeight(node, blocks));
        blocks.put(node, block);
        return block;
    }

    /** The height of the children's column, from their subtree heights. */
    private int columnHeight(NodeModel<?> node, Map<NodeModel<?>, Integer> blocks) {
        int column = 0;
        for (NodeModel<?> child : node.getChildNodes()) {
            column += blocks.get(child) + spacePeerToPeer;
        }
        return Math.max(0, column - spacePeerToPeer);
    }

    /** Places the subtree in its block from (left, top) and returns its right edge. */
    private int place(NodeModel<?> node, int left, int top, Map<NodeModel<?>, View> views, Map<NodeModel<?>, Integer> blocks) {
        View view = views.get(node);
        int block = blocks.get(node);
        int viewTop = top + (block - view.getMeasuredHeight()) / 2;
        int right = left + view.getMeasuredWidth();
        view.layout(left, viewTop, right, viewTop + view.getMeasuredHeight());

        int childLeft = right + spaceParentToChild;
        int childTop = top + (block - columnHeight(node, blocks)) / 2;
        int treeRight = right;
        for (NodeModel<?> child : node.getChildNodes()) {
            treeRight = Math.max(treeRight, place(child, childLeft, childTop, views, blocks));
            childTop += blocks.get(child) + spacePeerToPeer;
        }
        return treeRight;
    }
}
