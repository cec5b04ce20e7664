/*
 * Robolectric tests of the tree view module on a fixed tree: root with children a and b, and a
 * with children a1 and a2. They check where BoxRightTreeLayoutManager places measured views. They
 * check how the editor removes nodes and moves them by dragging. They check what DashLine sets on
 * the paint and the path when it draws between two views.
 */
package com.dorvalin.treeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvalin.treeview.adapter.DrawInfo;
import com.dorvalin.treeview.adapter.TreeViewAdapter;
import com.dorvalin.treeview.adapter.TreeViewHolder;
import com.dorvalin.treeview.layout.BoxRightTreeLayoutManager;
import com.dorvalin.treeview.line.DashLine;
import com.dorvalin.treeview.line.SmoothLine;
import com.dorvalin.treeview.listener.TreeViewControlListener;
import com.dorvalin.treeview.model.NodeModel;
import com.dorvalin.treeview.model.TreeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TreeViewModuleTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final NodeModel<String> root = new NodeModel<>("root");
    private final NodeModel<String> a = new NodeModel<>("a");
    private final NodeModel<String> a1 = new NodeModel<>("a1");
    private final NodeModel<String> a2 = new NodeModel<>("a2");
    private final NodeModel<String> b = new NodeModel<>("b");
    private final TreeModel<String> model = new TreeModel<>(root);

    {
        // Builds the tree in the instance initialiser; JUnit makes a new instance per test, so
        // every test starts from the same five fresh nodes.
        model.addNode(root, a, b);
        model.addNode(a, a1, a2);
    }

    private View sized(int width, int height) {
        // Measures a bare view to an exact pixel size. It is not laid out here; its position comes
        // from the layout manager.
        View view = new View(activity);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        return view;
    }

    @Test
    public void boxRightPutsChildrenInACentredColumnRightOfTheirParent() {
        float density = activity.getResources().getDisplayMetrics().density;
        // The constructor is given 50 and 20, and the expected gaps are those values times the
        // screen density. toChild is the horizontal gap to children and peer the vertical gap
        // between siblings.
        int toChild = Math.round(50 * density), peer = Math.round(20 * density);
        Map<NodeModel<?>, View> views = new LinkedHashMap<>();
        views.put(root, sized(100, 40));
        views.put(a, sized(80, 30));
        views.put(a1, sized(60, 20));
        views.put(a2, sized(70, 20));
        views.put(b, sized(90, 30));

        Point size = new BoxRightTreeLayoutManager(activity, 50, 20, new SmoothLine()).performLayout(root, views);

        View r = views.get(root), va = views.get(a), v1 = views.get(a1), v2 = views.get(a2), vb = views.get(b);
        assertEquals(0, r.getLeft());
        assertEquals(r.getRight() + toChild, va.getLeft());
        assertEquals(r.getRight() + toChild, vb.getLeft());
        assertEquals(va.getRight() + toChild, v1.getLeft());
        assertEquals(va.getRight() + toChild, v2.getLeft());
        // a1 and a2 are stacked one peer gap apart. a is centred on them: the sums of top and
        // bottom are compared, within 1 px for rounding.
        assertEquals(peer, v2.getTop() - v1.getBottom());
        assertEquals(v1.getTop() + v2.getBottom(), va.getTop() + va.getBottom(), 1);
        // The (vb.getHeight() - 30) / 2 term is 0 because b is 30 high, leaving a plain peer gap
        // below a2.
        assertEquals(peer, vb.getTop() - v2.getBottom() + (vb.getHeight() - 30) / 2);
        // The topmost leaf a1 sits at 0, and root is centred on the span from a1 down to b.
        assertEquals(0, v1.getTop());
        assertEquals(v1.getTop() + vb.getBottom(), r.getTop() + r.getBottom(), 1);
        // The returned size is the right edge of a2, the wider node in the last column, and the
        // bottom of the last leaf b.
        assertEquals(new Point(v2.getRight(), vb.getBottom()), size);
    }

    /**
     * Makes a 60×30 TextView per node showing its value, so each node's view can be found again by
     * its text.
     */
    private static class Adapter extends TreeViewAdapter<String> {
        @Override
        public TreeViewHolder<String> onCreateViewHolder(ViewGroup parent, NodeModel<String> node) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(60, 30));
            return new TreeViewHolder<>(view, node);
        }

        @Override
        public void onBindViewHolder(TreeViewHolder<String> holder) {
            ((TextView) holder.getView()).setText(holder.getNode().getValue());
        }
    }

    /**
     * Wires the adapter and layout manager before setting the model, puts the view in the
     * activity, and idles the main looper so posted layout work has run.
     */
    private GysoTreeView show() {
        GysoTreeView treeView = new GysoTreeView(activity, null);
        Adapter adapter = new Adapter();
        treeView.setAdapter(adapter);
        treeView.setTreeLayoutManager(new BoxRightTreeLayoutManager(activity, 50, 20, new SmoothLine()));
        adapter.setTreeModel(model);
        activity.setContentView(treeView);
        shadowOf(Looper.getMainLooper()).idle();
        return treeView;
    }

    private static List<String> shown(GysoTreeView treeView) {
        // Child 0 of the tree view holds the node views; their texts are returned in child order.
        ViewGroup nodes = (ViewGroup) treeView.getChildAt(0);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < nodes.getChildCount(); i++) {
            values.add(((TextView) nodes.getChildAt(i)).getText().toString());
        }
        return values;
    }

    @Test
    public void removingANodeTakesItsSubtreeAndTheRootStays() {
        GysoTreeView treeView = show();
        assertEquals(List.of("root", "a", "a1", "a2", "b"), shown(treeView));
        // Removing the root has no effect: all five views remain.
        treeView.getEditor().removeNode(root);
        assertEquals(5, shown(treeView).size());

        treeView.getEditor().removeNode(a);
        assertEquals(List.of("root", "b"), shown(treeView));
        // Removing a detaches it from root but leaves a1 and a2 under a, and all three views leave
        // the screen.
        assertNull(a.getParentNode());
        assertSame(a, a1.getParentNode());
    }

    private static void drag(GysoTreeView treeView, View from, View to) {
        ViewGroup nodes = (ViewGroup) treeView.getChildAt(0);
        // Each point is offset by the node container's position and 5 px into the view, so the
        // touch lands inside that node.
        float x0 = nodes.getX() + from.getX() + 5, y0 = nodes.getY() + from.getY() + 5;
        float x1 = nodes.getX() + to.getX() + 5, y1 = nodes.getY() + to.getY() + 5;
        long t = SystemClock.uptimeMillis();
        treeView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Moves to the midpoint, then onto the target, then lifts. The looper is then idled so the
        // work done on drop runs.
        treeView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        treeView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        treeView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View viewOf(GysoTreeView treeView, String value) {
        ViewGroup nodes = (ViewGroup) treeView.getChildAt(0);
        // Finds a node's view by its text, relying on child order matching shown().
        return nodes.getChildAt(shown(treeView).indexOf(value));
    }

    @Test
    public void droppingANodeMovesItUnlessOntoItsOwnSubtree() {
        GysoTreeView treeView = show();
        List<Object> hits = new ArrayList<>();
        treeView.setTreeViewControlListener(new TreeViewControlListener() {
            @Override
            public void onScaling(int status, int percent) {
            }

            @Override
            public void onDragMoveNodesHit(NodeModel<?> dragging, NodeModel<?> hitting, View draggingView, View hittingView) {
                hits.add(dragging);
                hits.add(hitting);
                hits.add(((TextView) hittingView).getText().toString());
            }
        });
        // Nodes move by dragging only while this is on. Turning it off at the end leaves a2 under
        // a.
        treeView.getEditor().requestMoveNodeByDragging(true);

        // Dropping a onto its own child a1, and root onto b, changes nothing and fires no hit
        // callback.
        drag(treeView, viewOf(treeView, "a"), viewOf(treeView, "a1"));
        assertSame(root, a.getParentNode());
        drag(treeView, viewOf(treeView, "root"), viewOf(treeView, "b"));
        assertNull(root.getParentNode());
        assertTrue(hits.isEmpty());

        drag(treeView, viewOf(treeView, "a"), viewOf(treeView, "b"));
        assertSame(b, a.getParentNode());
        // A valid drop re-parents a under b and reports a, b and b's view exactly once. The view
        // then lists a's subtree after b.
        assertEquals(List.of(a, b, "b"), hits);
        assertEquals(List.of("root", "b", "a", "a1", "a2"), shown(treeView));

        treeView.getEditor().requestMoveNodeByDragging(false);
        drag(treeView, viewOf(treeView, "a2"), viewOf(treeView, "root"));
        assertSame(a, a2.getParentNode());
    }

    @Test
    public void dashLineDrawsADashedCurveInItsColourAndWidth() {
        View from = sized(50, 20), to = sized(50, 20);
        from.layout(0, 0, 50, 20);
        to.layout(100, 40, 150, 60);
        Paint paint = new Paint();
        Path path = new Path();
        // from spans (0,0)-(50,20) and to spans (100,40)-(150,60). The colour and width given to
        // DashLine are expected on the paint.
        new DashLine(0xFF4DB6AC, 6).draw(new DrawInfo(new Canvas(), paint, path,
                new TreeViewHolder<>(from, a), new TreeViewHolder<>(to, a1)));
        assertEquals(0xFF4DB6AC, paint.getColor());
        assertEquals(6f, paint.getStrokeWidth(), 0);
        assertTrue(paint.getPathEffect() instanceof DashPathEffect);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // Bounds of (50,10)-(100,50) run from the middle of from's right edge to the middle of
        // to's left edge.
        assertEquals(new RectF(50, 10, 100, 50), bounds);
    }
}
