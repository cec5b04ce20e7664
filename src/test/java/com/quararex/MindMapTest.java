/*
 * Exercises the mind-map editor through its tree view under Robolectric: the sample tree, and
 * adding, editing, deleting and undoing nodes through each node's action dialog and the toolbar.
 * It also covers drag-to-reparent against panning, button and pinch zoom, and saving a PNG.
 * Helpers find nodes by the title text of the node views inside the tree view's first child. Each
 * action is followed by idling the main looper, so dialogs, toasts and layout settle before
 * asserting. open must run first, since every helper reads activity and treeView.
 */
package com.quararex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvalin.treeview.GysoTreeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MindMapTest {
    private MindMapActivity activity;
    private GysoTreeView treeView;

    private void open() {
        activity = Robolectric.buildActivity(MindMapActivity.class).setup().get();
        treeView = activity.findViewById(R.id.tree_view);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The node views sit inside this container, and pan and zoom are read from its translation and
     * scale.
     */
    private ViewGroup nodes() {
        return (ViewGroup) treeView.getChildAt(0);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < nodes().getChildCount(); i++) {
            titles.add(((TextView) nodes().getChildAt(i).findViewById(R.id.node_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Picks the first node with this title. With no match, indexOf gives -1 and getChildAt gives
     * null.
     */
    private View node(String title) {
        return nodes().getChildAt(titles().indexOf(title));
    }

    /** Taps the node and picks an action of its dialog; returns the dialog that opens next, if any. */
    private AlertDialog act(String title, int action) {
        // The action indexes as used below are: 0 opens the add dialog, 1 deletes, 2 opens the
        // edit dialog and 3 removes the latest cached add.
        node(title).findViewById(R.id.node_container).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void addChild(String parent, String title) {
        AlertDialog dialog = act(parent, 0);
        ((EditText) shadowOf(dialog).getView()).setText(title);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Laid out as the child: in the next column, vertically within a node's height of the parent. */
    private boolean isChildOf(String child, String parent) {
        // Worked case at density 1: space is 50, so the child's left must equal the parent's right
        // plus 50. For a parent spanning 100 to 160 and a child spanning 130 to 190, (320 - 260) /
        // 2 = 30, which is below the parent's height of 60, so the child counts as level with it.
        int space = Math.round(50 * activity.getResources().getDisplayMetrics().density);
        View c = node(child), p = node(parent);
        return c.getLeft() == p.getRight() + space && Math.abs(c.getTop() + c.getBottom() - p.getTop() - p.getBottom()) / 2 < p.getHeight();
    }

    @Test
    public void sampleTreeShowsAndAddedChildGoesRightOfItsParent() {
        open();
        assertEquals(List.of("思维导图", "主要想法", "子想法1", "子想法2", "支持观点", "相关概念"), titles());
        assertTrue(isChildOf("子想法1", "主要想法"));

        addChild("子想法1", "新节点");
        assertEquals("节点添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(isChildOf("新节点", "子想法1"));

        // A title of spaces is refused: only the error toast appears, and the count stays at
        // seven, the six sample nodes plus the one just added.
        addChild("支持观点", "   ");
        assertEquals("请输入节点标题", ShadowToast.getTextOfLatestToast());
        assertEquals(7, titles().size());

        toolbarAdd("工具栏节点");
        // The toolbar's add places its node under the node whose add was just refused.
        assertTrue(isChildOf("工具栏节点", "支持观点"));
    }

    private void toolbarAdd(String title) {
        activity.findViewById(R.id.btn_add_node).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(title);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void deleteRemovesTheSubtreeButNeverTheRoot() {
        open();
        act("思维导图", 1);
        assertEquals("不能删除根节点", ShadowToast.getTextOfLatestToast());
        assertEquals(6, titles().size());

        act("主要想法", 1);
        assertEquals("节点删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting a node also removes its subtree, here the two child ideas listed after it.
        assertEquals(List.of("思维导图", "支持观点", "相关概念"), titles());
        toolbarAdd("工具栏节点");
        assertEquals(List.of("思维导图", "支持观点", "相关概念", "工具栏节点"), titles());
        // Equal left edges put the toolbar node in the same column as the surviving node it is
        // compared with.
        assertEquals(node("支持观点").getLeft(), node("工具栏节点").getLeft());
    }

    @Test
    public void editChangesTitleAndContentButNeedsATitle() {
        open();
        AlertDialog dialog = act("相关概念", 2);
        LinearLayout fields = (LinearLayout) shadowOf(dialog).getView();
        ((EditText) fields.getChildAt(0)).setText(" 新概念 ");
        ((EditText) fields.getChildAt(1)).setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("节点更新成功", ShadowToast.getTextOfLatestToast());
        // The title was typed with surrounding spaces yet is found trimmed, and the emptied
        // content leaves the content view GONE.
        assertEquals(View.GONE, node("新概念").findViewById(R.id.node_content).getVisibility());

        dialog = act("新概念", 2);
        ((EditText) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0)).setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("请输入节点标题", ShadowToast.getTextOfLatestToast());
        // An emptied title is refused, and the node keeps its former title.
        assertTrue(titles().contains("新概念"));
    }

    @Test
    public void deleteCachedRemovesTheLastAddFirst() {
        open();
        // Before any add there is nothing cached, so action 3 only shows a toast.
        act("支持观点", 3);
        assertEquals("删除缓存为空，请先添加一些节点", ShadowToast.getTextOfLatestToast());

        addChild("支持观点", "甲");
        addChild("相关概念", "乙");
        // The tapped node does not decide what goes: tapping the root removes the last added node,
        // the second of the two, and leaves the first under its parent.
        act("思维导图", 3);
        assertEquals("缓存节点删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("思维导图", "主要想法", "子想法1", "子想法2", "支持观点", "甲", "相关概念"), titles());
        act("思维导图", 3);
        assertEquals(6, titles().size());
    }

    private float[] centre(String title) {
        View view = node(title);
        ViewGroup container = nodes();
        // Multiplies the node's local centre by the container's scale and adds the container's x
        // and y. For example, container x 40 and scale 2 with a node at x 10 of width 20 gives 40
        // + (10 + 10) * 2 = 80.
        return new float[]{container.getX() + (view.getX() + view.getWidth() / 2f) * container.getScaleX(),
                container.getY() + (view.getY() + view.getHeight() / 2f) * container.getScaleY()};
    }

    private void drag(float[] from, float[] to) {
        long down = SystemClock.uptimeMillis();
        treeView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        for (int step = 1; step <= 5; step++) {
            // Five evenly spaced moves, 10 ms apart, with the up event at 60 ms. From (0, 0) to
            // (100, 50), step 2 lands at (40, 20).
            float x = from[0] + (to[0] - from[0]) * step / 5, y = from[1] + (to[1] - from[1]) * step / 5;
            treeView.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        treeView.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, to[0], to[1], 0));
        idle();
    }

    @Test
    public void dragModeMovesADroppedNodeUnderItsTarget() {
        open();
        activity.findViewById(R.id.btn_drag_mode).performClick();
        assertEquals("拖拽模式已开启", ShadowToast.getTextOfLatestToast());
        // In drag mode, dropping a node on another node makes it that node's child.
        drag(centre("子想法2"), centre("相关概念"));
        assertTrue(isChildOf("子想法2", "相关概念"));

        activity.findViewById(R.id.btn_drag_mode).performClick();
        assertEquals("拖拽模式已关闭", ShadowToast.getTextOfLatestToast());
        float panX = nodes().getTranslationX();
        // With drag mode off, the same gesture leaves the parent unchanged and pans the container
        // instead, so its x translation moves.
        drag(centre("子想法1"), centre("支持观点"));
        assertTrue(isChildOf("子想法1", "主要想法"));
        assertTrue(nodes().getTranslationX() != panX);
    }

    @Test
    public void zoomButtonsScaleAndCentreBringsTheTreeBack() {
        open();
        activity.findViewById(R.id.btn_zoom_in).performClick();
        activity.findViewById(R.id.btn_zoom_in).performClick();
        // Each zoom step scales by 1.2: two zoom-ins give 1.2 * 1.2 = 1.44, and one zoom-out
        // returns to 1.2.
        assertEquals(1.44f, treeView.getScaleX(), 1e-4);
        activity.findViewById(R.id.btn_zoom_out).performClick();
        assertEquals(1.2f, treeView.getScaleY(), 1e-4);

        float centredX = nodes().getTranslationX(), centredY = nodes().getTranslationY();
        // Centred means the container sits in the horizontal middle, at (view width - container
        // width) / 2, within one pixel.
        assertEquals((treeView.getWidth() - nodes().getWidth()) / 2f, centredX, 1);
        drag(new float[]{5, 5}, new float[]{105, 65});
        // A 100-pixel horizontal drag starting on empty space at (5, 5) pans by the same 100; the
        // centre button then restores both axes.
        assertEquals(centredX + 100, nodes().getTranslationX(), 1);
        activity.findViewById(R.id.btn_center).performClick();
        assertEquals(centredX, nodes().getTranslationX(), 1);
        assertEquals(centredY, nodes().getTranslationY(), 1);
    }

    @Test
    public void pinchShowsThePercentThenHidesIt() {
        open();
        TextView percent = activity.findViewById(R.id.scale_percent);
        assertEquals(View.GONE, percent.getVisibility());
        // A span growing from 100 to 260 raises the container's scale beyond 1.2, and the label
        // shows it rounded, so 1.5 reads 150%.
        pinch(treeView, 100, 260);
        assertEquals(View.VISIBLE, percent.getVisibility());
        assertEquals(Math.round(nodes().getScaleX() * 100) + "%", percent.getText().toString());
        assertTrue(nodes().getScaleX() > 1.2f);

        // Repeated spreads end at the cap of 3.0, labelled MAX. Repeated squeezes from 300 to 10
        // end at the floor of 0.3, labelled MIN.
        for (int i = 0; i < 3; i++) {
            pinch(treeView, 100, 300);
        }
        assertEquals("MAX", percent.getText().toString());
        assertEquals(3f, nodes().getScaleX(), 1e-4);
        for (int i = 0; i < 10; i++) {
            pinch(treeView, 300, 10);
        }
        assertEquals("MIN", percent.getText().toString());
        assertEquals(0.3f, nodes().getScaleX(), 1e-4);
        // After two seconds of simulated time the label is hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, percent.getVisibility());
    }

    /** Two fingers on a horizontal line, their distance going from one span to another. */
    static void pinch(View view, float fromSpan, float toSpan) {
        // Both fingers stay centred on the view's middle, so only their distance changes. At step
        // 5 of 100 to 260 the span is 180, which puts them at cx - 90 and cx + 90.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The second pointer needs its own id, because both property objects start with id 0.
        props[1].id = 1;
        for (int step = 0; step <= 10; step++) {
            float span = fromSpan + (toSpan - fromSpan) * step / 10;
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            coords[0].x = cx - span / 2;
            coords[1].x = cx + span / 2;
            coords[0].y = coords[1].y = cy;
            if (step == 0) {
                // Step 0 puts the first finger down, then the second as pointer index 1, encoded
                // in the action's index bits. Later steps send two-pointer moves 20 ms apart.
                view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
            } else {
                view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
            }
            if (step == 10) {
                // At the last step the second finger lifts first, then the first, which ends the
                // gesture.
                view.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(down, down + 240, MotionEvent.ACTION_UP, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesAPngAndAnnouncesIt() {
        open();
        // Native graphics mode gives the saved file real pixels that BitmapFactory can decode. The
        // file is named mindmap_ plus eight digits, an underscore, six digits and .png, and it is
        // as wide as the tree view.
        activity.findViewById(R.id.btn_save).performClick();
        File[] saved = new File(activity.getExternalFilesDir(null), "pic").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("mindmap_\\d{8}_\\d{6}\\.png"));
        assertEquals(treeView.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals("思维导图已保存: " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The save announces the path in the last broadcast, the one the mind-map tab reacts to in
        // TabsTest.
        Intent last = broadcasts.get(broadcasts.size() - 1);
        assertEquals("MIND_MAP_SAVED", last.getAction());
        assertEquals(saved[0].getAbsolutePath(), last.getStringExtra("image_path"));
    }

    @Test
    public void backFinishes() {
        open();
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
