package com.dorvalin.treeview.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One node of a tree: its value, its parent (null for the root or a removed node) and its children
 * in order.
 */
public class NodeModel<T> {
    private final T value;
    private NodeModel<T> parentNode;
    private final List<NodeModel<T>> childNodes = new ArrayList<>();

    public NodeModel(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public NodeModel<T> getParentNode() {
        return parentNode;
    }

    public List<NodeModel<T>> getChildNodes() {
        return Collections.unmodifiableList(childNodes);
    }

    @SafeVarargs
    public final void addChildNodes(NodeModel<T>... children) {
        for (NodeModel<T> child : children) {
            child.parentNode = this;
            childNodes.add(child);
        }
    }

    /** Detaches the child, and its subtree with it. */
    public void removeChildNode(NodeModel<?> child) {
        if (childNodes.remove(child)) {
            child.parentNode = null;
        }
    }

    /** True when this node is the given node or lies below it. */
    public boolean isInSubtreeOf(NodeModel<?> node) {
        for (NodeModel<T> n = this; n != null; n = n.parentNode) {
            if (n == node) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "NodeModel{" + value + "}";
    }
}
