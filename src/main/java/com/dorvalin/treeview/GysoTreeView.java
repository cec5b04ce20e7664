/*
 * Draws a tree through an inner container. The adapter makes one holder per node, and the
 * container measures each view unconstrained, asks the layout manager for the places and the total
 * size, and draws a line per parent-child pair beneath the views. Pan and zoom only change the
 * container's translation and scale around pivot (0, 0), so a point in this view maps to content
 * coordinates as (point − container position) / scale. Every touch event goes to the scale
 * detector first, and interception then decides whether this view takes the gesture from the node
 * views. Any data change rebuilds all views.
 */
package com.dorvalin.treeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvalin.treeview.adapter.DrawInfo;
import com.dorvalin.treeview.adapter.TreeViewAdapter;
import com.dorvalin.treeview.adapter.TreeViewHolder;
import com.dorvalin.treeview.layout.TreeLayoutManager;
import com.dorvalin.treeview.line.BaseLine;
import com.dorvalin.treeview.listener.TreeViewControlListener;
import com.dorvalin.treeview.model.NodeModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows a tree: one view per node, made and bound by the adapter and placed by the layout manager,
 * with a line from each parent to each child. A pinch zooms, a drag pans, and in drag mode a node
 * dropped on another moves under it.
 */
public class GysoTreeView extends FrameLayout {
    /**
     * Bounds of the zoom. scaleAround clamps to them, and onScaling reports when either bound is
     * reached.
     */
    static final float MIN_SCALE = 0.3f;
    static final float MAX_SCALE = 3f;

    private final NodesContainer container;
    private final TreeViewEditor editor = new TreeViewEditor(this);
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    /**
     * Insertion order follows getAllNodes, parents before children. nodeAt keeps the last match,
     * so where views overlap, the one added later wins.
     */
    private final Map<NodeModel<?>, TreeViewHolder<?>> holders = new LinkedHashMap<>();
    private TreeViewAdapter<?> adapter;
    private TreeLayoutManager layoutManager;
    private TreeViewControlListener controlListener;
    private boolean dragMode;
    /**
     * Makes focusMidLocation run only on the first layout where the container has a width, so
     * later layouts keep the user's pan.
     */
    private boolean centred;
    /**
     * downX/downY hold the gesture's start for the touch-slop test; lastX/lastY hold the previous
     * event for move deltas.
     */
    private float downX, downY, lastX, lastY;
    /**
     * Picked on ACTION_DOWN in drag mode and cleared in drop.
     */
    private NodeModel<?> draggingNode;

    public GysoTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new NodesContainer(context);
        // With pivot (0, 0), scaling grows from the top-left corner and the translation is that
        // corner's position, which the math in scaleAround, focusMidLocation and nodeAt depends
        // on.
        container.setPivotX(0);
        container.setPivotY(0);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setClipChildren(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleAround(detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setAdapter(TreeViewAdapter<?> adapter) {
        this.adapter = adapter;
        // The adapter's notifyDataSetChange now calls rebuild.
        adapter.setOnDataChangedListener(this::rebuild);
        rebuild();
    }

    public void setTreeLayoutManager(TreeLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // Only a new layout pass is needed; the node views stay as they are.
        container.requestLayout();
    }

    public TreeViewEditor getEditor() {
        return editor;
    }

    public void setTreeViewControlListener(TreeViewControlListener controlListener) {
        this.controlListener = controlListener;
    }

    void setDragMode(boolean dragMode) {
        this.dragMode = dragMode;
    }

    void refresh() {
        // Edits go through the adapter, so every change rebuilds all views; this needs an adapter
        // to have been set.
        adapter.notifyDataSetChange();
    }

    void focusMidLocation() {
        float scale = container.getScaleX();
        // Example: view 1000 px wide, container 600 px at scale 0.5 shows 300 px, so translationX
        // = (1000 − 300) / 2 = 350.
        container.setTranslationX((getWidth() - container.getWidth() * scale) / 2f);
        container.setTranslationY((getHeight() - container.getHeight() * scale) / 2f);
    }

    private void rebuild() {
        container.removeAllViews();
        holders.clear();
        // With no adapter or no model, the container is left empty.
        if (adapter != null && adapter.getTreeModel() != null) {
            bindAll(adapter);
        }
        container.requestLayout();
        container.invalidate();
    }

    private <T> void bindAll(TreeViewAdapter<T> adapter) {
        for (NodeModel<T> node : adapter.getTreeModel().getAllNodes()) {
            TreeViewHolder<T> holder = adapter.onCreateViewHolder(container, node);
            adapter.onBindViewHolder(holder);
            holders.put(node, holder);
            container.addView(holder.getView());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The container's width is 0 until it has been measured, so centring waits for a later
        // layout.
        if (!centred && container.getWidth() > 0) {
            centred = true;
            focusMidLocation();
        }
    }

    private void scaleAround(float focusX, float focusY, float factor) {
        float old = container.getScaleX();
        float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, old * factor));
        container.setScaleX(scale);
        container.setScaleY(scale);
        // Keeps the content under the focus fixed. Example: old 1, new 2, focus 100, translation 0
        // gives −100, and that content point is again at −100 + 100·2 = 100.
        container.setTranslationX(focusX - (focusX - container.getTranslationX()) * scale / old);
        container.setTranslationY(focusY - (focusY - container.getTranslationY()) * scale / old);
        if (controlListener != null) {
            // 1 at the maximum, −1 at the minimum, otherwise 0; the percent is rounded, e.g. 1.234
            // gives 123.
            int status = scale >= MAX_SCALE ? 1 : scale <= MIN_SCALE ? -1 : 0;
            controlListener.onScaling(status, Math.round(scale * 100));
        }
    }

    /** The node under a point of this view, or null; never the dragged node, and the root only when asked. */
    private NodeModel<?> nodeAt(float x, float y, boolean withRoot) {
        // getX includes the translation, so this converts the point into the container's unscaled
        // content coordinates, where the node views are placed.
        float cx = (x - container.getX()) / container.getScaleX();
        float cy = (y - container.getY()) / container.getScaleY();
        NodeModel<?> found = null;
        for (Map.Entry<NodeModel<?>, TreeViewHolder<?>> entry : holders.entrySet()) {
            View view = entry.getValue().getView();
            // Skips the dragged node, and skips the root unless withRoot is set; a later match
            // replaces an earlier one.
            if (entry.getKey() != draggingNode && (withRoot || entry.getKey().getParentNode() != null)
                    && cx >= view.getX() && cx < view.getX() + view.getWidth()
                    && cy >= view.getY() && cy < view.getY() + view.getHeight()) {
                found = entry.getKey();
            }
        }
        return found;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event reaches the detector before any child, so a pinch works even when it starts
        // on a node view.
        scaleDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                // Takes the gesture at once only when drag mode finds a non-root node under the
                // finger; otherwise the node views get the down, e.g. for clicks.
                draggingNode = dragMode ? nodeAt(ev.getX(), ev.getY(), false) : null;
                return draggingNode != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger takes the gesture for the pinch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move beyond the touch slop from the down point takes the gesture for panning.
                return Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While more than one finger is down or a pinch runs, events are used up without panning,
        // so zooming does not also pan.
        if (ev.getPointerCount() > 1 || scaleDetector.isInProgress()) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                float dy = ev.getY() - lastY;
                if (draggingNode != null) {
                    View view = holders.get(draggingNode).getView();
                    // The delta is divided by the scale because the node's translation is in
                    // content units: 50 px at scale 0.5 moves it 100.
                    view.setTranslationX(view.getTranslationX() + dx / container.getScaleX());
                    view.setTranslationY(view.getTranslationY() + dy / container.getScaleY());
                    // Redraws the container so the lines follow the moved view.
                    container.invalidate();
                } else {
                    container.setTranslationX(container.getTranslationX() + dx);
                    container.setTranslationY(container.getTranslationY() + dy);
                }
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingNode != null) {
                    // Both lifting the finger and a cancelled gesture end a drag with a drop.
                    drop(ev.getX(), ev.getY());
                }
                break;
        }
        return true;
    }

    /** Moves the dragged node under the node it was dropped on, if any; either way redraws. */
    private void drop(float x, float y) {
        NodeModel<?> dragging = draggingNode;
        // Here the root counts as a target, so a node can be moved directly under it.
        NodeModel<?> hitting = nodeAt(x, y, true);
        // Cleared before refresh, so the rebuilt tree does not refer to the old drag.
        draggingNode = null;
        // Skipped when the target lies in the dragged subtree, which would attach the subtree
        // under itself, or is already its parent.
        if (hitting != null && !hitting.isInSubtreeOf(dragging) && hitting != dragging.getParentNode()) {
            // Read before move and refresh, because refresh rebuilds the holders and their views.
            View draggingView = holders.get(dragging).getView();
            View hittingView = holders.get(hitting).getView();
            move(dragging, hitting);
            if (controlListener != null) {
                controlListener.onDragMoveNodesHit(dragging, hitting, draggingView, hittingView);
            }
        }
        // The rebuild also drops the translation left on the dragged view, so a drop that moves
        // nothing snaps back.
        refresh();
    }

    @SuppressWarnings("unchecked")
    private static <T> void move(NodeModel<T> node, NodeModel<?> newParent) {
        // The dragged node always has a parent, because nodeAt picked it with withRoot false.
        node.getParentNode().removeChildNode(node);
        ((NodeModel<T>) newParent).addChildNodes(node);
    }

    /** Holds the node views at the layout manager's places and draws the lines beneath them. */
    private class NodesContainer extends ViewGroup {
        private final Paint paint = new Paint();
        private final Path path = new Path();

        NodesContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Unspecified specs let each node view take the size it wants.
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measureChildren(unspecified, unspecified);
            // Placement runs here to get the container's size and again in onLayout.
            Point size = layoutTree();
            setMeasuredDimension(size.x, size.y);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            layoutTree();
        }

        private Point layoutTree() {
            // Without a layout manager or any nodes the size is 0 × 0.
            if (layoutManager == null || holders.isEmpty()) {
                return new Point();
            }
            Map<NodeModel<?>, View> views = new LinkedHashMap<>();
            for (Map.Entry<NodeModel<?>, TreeViewHolder<?>> entry : holders.entrySet()) {
                views.put(entry.getKey(), entry.getValue().getView());
            }
            return layoutManager.performLayout(adapter.getTreeModel().getRootNode(), views);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Lines are drawn before super.dispatchDraw, so the node views cover their ends.
            for (TreeViewHolder<?> to : holders.values()) {
                NodeModel<?> parent = to.getNode().getParentNode();
                if (parent != null && layoutManager != null) {
                    // One Paint and one Path serve every line in the pass; each line sets its own
                    // style on them.
                    DrawInfo info = new DrawInfo(canvas, paint, path, holders.get(parent), to);
                    BaseLine line = adapter.onDrawLine(info);
                    (line != null ? line : layoutManager.getLine()).draw(info);
                }
            }
            super.dispatchDraw(canvas);
        }
    }
}
