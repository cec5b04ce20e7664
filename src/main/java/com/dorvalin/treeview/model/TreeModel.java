/*
 * Keeps the root of a tree and lists its nodes by a depth-first walk. addNode only links the
 * children through NodeModel.
 */
package com.dorvalin.treeview.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree of NodeModels under one root.
 */
public class TreeModel<T> {
    private final NodeModel<T> rootNode;

    public TreeModel(NodeModel<T> rootNode) {
        this.rootNode = rootNode;
    }

    public NodeModel<T> getRootNode() {
        return rootNode;
    }

    @SafeVarargs
    public final void addNode(NodeModel<T> parent, NodeModel<T>... children) {
        parent.addChildNodes(children);
    }

    /** Every node, each parent before its children. */
    public List<NodeModel<T>> getAllNodes() {
        // Example: root A with children B and D, where B has child C, gives A, B, C, D.
        List<NodeModel<T>> nodes = new ArrayList<>();
        collect(rootNode, nodes);
        return nodes;
    }

    private void collect(NodeModel<T> node, List<NodeModel<T>> nodes) {
        nodes.add(node);
        // Recursion goes as deep as the tree is tall.
        for (NodeModel<T> child : node.getChildNodes()) {
            collect(child, nodes);
        }
    }
}
