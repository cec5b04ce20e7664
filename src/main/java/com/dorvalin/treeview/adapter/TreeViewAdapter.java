package com.dorvalin.treeview.adapter;

import android.view.ViewGroup;

import com.dorvalin.treeview.line.BaseLine;
import com.dorvalin.treeview.model.NodeModel;
import com.dorvalin.treeview.model.TreeModel;

/**
 * Makes and binds one view per node of its tree model, and may pick the line of each parent-child
 * pair.
 */
public abstract class TreeViewAdapter<T> {
    private TreeModel<T> treeModel;
    private Runnable onDataChanged;

    public abstract TreeViewHolder<T> onCreateViewHolder(ViewGroup parent, NodeModel<T> nodeModel);

    public abstract void onBindViewHolder(TreeViewHolder<T> holder);

    /** The line between drawInfo's two views; null draws the layout manager's line. */
    public BaseLine onDrawLine(DrawInfo drawInfo) {
        return null;
    }

    /** Sets the model and redraws the tree, also when it is the same model changed in place. */
    public void setTreeModel(TreeModel<T> treeModel) {
        this.treeModel = treeModel;
        notifyDataSetChange();
    }

    public TreeModel<T> getTreeModel() {
        return treeModel;
    }

    public void notifyDataSetChange() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    /** Set by the tree view that shows this adapter. */
    public void setOnDataChangedListener(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
