package com.dorvalin.treeview;

import com.dorvalin.treeview.model.NodeModel;

/**
 * Changes the tree shown by a GysoTreeView; each change shows at once.
 */
public class TreeViewEditor {
    private final GysoTreeView treeView;

    TreeViewEditor(GysoTreeView treeView) {
        this.treeView = treeView;
    }

    @SafeVarargs
    public final <T> void addChildNodes(NodeModel<T> parent, NodeModel<T>... children) {
        parent.addChildNodes(children);
        treeView.refresh();
    }

    /** Removes the node with its subtree; the root, having no parent, stays. */
    public void removeNode(NodeModel<?> node) {
        NodeModel<?> parent = node.getParentNode();
        if (parent != null) {
            parent.removeChildNode(node);
            treeView.refresh();
        }
    }

    /** Brings the tree back to the middle of the view. */
    public void focusMidLocation() {
        treeView.focusMidLocation();
    }

    /** In drag mode a node dragged onto another moves under it. */
    public void requestMoveNodeByDragging(boolean enable) {
        treeView.setDragMode(enable);
    }
}
