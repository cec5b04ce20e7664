/*
 * Hosts an editable mind map drawn by a GysoTreeView and saves it as a picture. onCreate binds the
 * views, then initTreeView attaches the adapter and a right-growing layout, builds a sample tree,
 * takes the view's editor and wires every button and node tap to it. Tapping a node makes it
 * targetNode and opens an action menu for adding, editing or deleting nodes. Nodes added by the
 * user are pushed on removeCache so they can be deleted newest first, and any deletion also drops
 * cached nodes of the removed subtree. Saving draws the view into a PNG under the app's external
 * "pic" folder and broadcasts the file path.
 */
package com.quararex;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvalin.treeview.GysoTreeView;
import com.dorvalin.treeview.TreeViewEditor;
import com.dorvalin.treeview.layout.BoxRightTreeLayoutManager;
import com.dorvalin.treeview.layout.TreeLayoutManager;
import com.dorvalin.treeview.line.BaseLine;
import com.dorvalin.treeview.line.SmoothLine;
import com.dorvalin.treeview.listener.TreeViewControlListener;
import com.dorvalin.treeview.model.NodeModel;
import com.dorvalin.treeview.model.TreeModel;
import com.quararex.adapter.MindMapTreeViewAdapter;
import com.quararex.bean.MindMapNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 思维导图编辑页面
 */
public class MindMapActivity extends AppCompatActivity {
    
    private static final String TAG = "MindMapActivity";
    
    // UI组件
    private GysoTreeView treeView;
    private LinearLayout loadingLayout;
    private ImageButton btnBack;
    private ImageButton btnAddNode;
    private ImageButton btnSave;
    private ImageButton btnDragMode;
    private Button btnZoomIn;
    private Button btnZoomOut;
    private Button btnCenter;
    private TextView scalePercent;
    
    // 数据
    private MindMapTreeViewAdapter adapter;
    private TreeModel<MindMapNode> treeModel;
    private TreeViewEditor editor;
    private NodeModel<MindMapNode> rootNode;
    private NodeModel<MindMapNode> targetNode;
    
    // 工具
    private final Stack<NodeModel<MindMapNode>> removeCache = new Stack<>();
    /**
     * The separate removeCache stack holds user-added nodes, newest on top; sample nodes are never
     * pushed, so "delete cached node" can only remove user additions.
     */
    private AtomicInteger atomicInteger = new AtomicInteger();
    /**
     * Created while the activity is constructed on the main thread, so its delayed runnables
     * (hiding the scale label) run on that thread.
     */
    private Handler handler = new Handler();
    
    // 状态标志
    private boolean isDragMode = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come first, since every findViewById in initViews returns null
        // before the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mind_map);

        // initViews must run before initTreeView, which uses treeView and attaches listeners to
        // the buttons found here.
        initViews();
        initTreeView();
    }
    
    /**
     * 初始化UI组件
     */
    private void initViews() {
        treeView = findViewById(R.id.tree_view);
        loadingLayout = findViewById(R.id.loading_layout);
        
        // 工具栏按钮
        btnBack = findViewById(R.id.btn_back);
        btnAddNode = findViewById(R.id.btn_add_node);
        btnSave = findViewById(R.id.btn_save);
        btnDragMode = findViewById(R.id.btn_drag_mode);
        
        // 右侧控制按钮
        btnZoomIn = findViewById(R.id.btn_zoom_in);
        btnZoomOut = findViewById(R.id.btn_zoom_out);
        btnCenter = findViewById(R.id.btn_center);
        
        // 缩放百分比显示
        scalePercent = findViewById(R.id.scale_percent);
    }
    
    /**
     * 初始化TreeView
     */
    private void initTreeView() {
        // 创建适配器
        adapter = new MindMapTreeViewAdapter();
        
        // 创建布局管理器
        TreeLayoutManager treeLayoutManager = getTreeLayoutManager();
        
        // 设置适配器和布局管理器
        treeView.setAdapter(adapter);
        // The layout manager is attached before setData hands the adapter its model.
        treeView.setTreeLayoutManager(treeLayoutManager);
        
        // 设置数据
        setData(adapter);
        
        // 获取编辑器
        editor = treeView.getEditor();
        
        // 设置监听器
        setupListeners();
        
        // 设置TreeView控制监听
        setupTreeViewControl();
    }
    
    /**
     * 获取树布局管理器
     */
    private TreeLayoutManager getTreeLayoutManager() {
        BaseLine line = getLine();
        // The connection style from getLine is passed to the layout manager here, so a different
        // line style only needs a change in getLine.
        return new BoxRightTreeLayoutManager(this, 50, 20, line);
    }
    
    /**
     * 获取连接线
     */
    private BaseLine getLine() {
        return new SmoothLine();
    }
    
    /**
     * 设置监听器
     */
    private void setupListeners() {
        // 返回按钮
        btnBack.setOnClickListener(v -> finish());
        
        // 添加节点按钮
        btnAddNode.setOnClickListener(v -> {
            // setData starts targetNode at the root, and node taps, additions and deletions move
            // it, so this button always acts on the last chosen or last touched node.
            if (targetNode != null) {
                showAddNodeDialog(targetNode);
            } else {
                Toast.makeText(this, "请先选择一个节点", Toast.LENGTH_SHORT).show();
            }
        });
        
        // 保存按钮
        btnSave.setOnClickListener(v -> saveMindMap());
        
        // 拖拽模式按钮
        btnDragMode.setOnClickListener(v -> {
            // The mode lives only in this flag; each press flips it and tells the editor the new
            // value.
            isDragMode = !isDragMode;
            editor.requestMoveNodeByDragging(isDragMode);
            Toast.makeText(this, isDragMode ? "拖拽模式已开启" : "拖拽模式已关闭", Toast.LENGTH_SHORT).show();
        });
        
        // 缩放按钮
        btnZoomIn.setOnClickListener(v -> {
            // Zoom buttons change the View's own scale properties by a factor of 1.2, not the
            // editor's scaling; in then out goes 1.0 → 1.2 → 1.0 (up to float rounding).
            treeView.setScaleX(treeView.getScaleX() * 1.2f);
            treeView.setScaleY(treeView.getScaleY() * 1.2f);
        });
        
        btnZoomOut.setOnClickListener(v -> {
            treeView.setScaleX(treeView.getScaleX() / 1.2f);
            treeView.setScaleY(treeView.getScaleY() / 1.2f);
        });
        
        // 居中按钮
        btnCenter.setOnClickListener(v -> editor.focusMidLocation());
        
        // 适配器监听器 - 节点点击事件
        adapter.setOnItemListener((view, node) -> {
            // The tapped node becomes targetNode before the dialog opens, so the toolbar add
            // button afterwards also targets it.
            MindMapNode mindMapNode = node.getValue();
            Toast.makeText(this, "点击了节点: " + mindMapNode.getTitle(), Toast.LENGTH_SHORT).show();
            targetNode = node; // 设置当前目标节点
            showNodeActionDialog(node, mindMapNode); // 显示节点操作对话框
        });
    }
    
    /**
     * 设置TreeView控制监听
     */
    private void setupTreeViewControl() {
        // The token tags only the pending hide, so each scaling event can cancel it without
        // touching other messages on the shared handler.
        final Object hideToken = new Object();
        final Runnable hideScalePercent = () -> {
            scalePercent.setVisibility(View.GONE);
        };
        
        treeView.setTreeViewControlListener(new TreeViewControlListener() {
            @Override
            public void onScaling(int vpStatus, int percent) {
                Log.d(TAG, "onScaling: " + vpStatus + "  " + percent);
                
                scalePercent.setVisibility(View.VISIBLE);
                // A status of 1 or -1 shows MAX or MIN in place of the number; any other status
                // shows the percent value.
                if (vpStatus == 1) {
                    scalePercent.setText("MAX");
                } else if (vpStatus == -1) {
                    scalePercent.setText("MIN");
                } else {
                    scalePercent.setText(percent + "%");
                }
                
                handler.removeCallbacksAndMessages(hideToken);
                // The hide is rescheduled on every event, so the label vanishes 2000 ms after the
                // last one: events at t=0 and t=1500 ms hide it at 3500 ms.
                handler.postAtTime(hideScalePercent, hideToken, SystemClock.uptimeMillis() + 2000);
            }
            
            @Override
            public void onDragMoveNodesHit(NodeModel<?> draggingNode, NodeModel<?> hittingNode, 
                                          View draggingView, View hittingView) {
                Log.d(TAG, "onDragMoveNodesHit: " + "dragging[" + draggingNode + "]" + " hittingNode[" + hittingNode + "]");
            }
        });
    }
    
    /**
     * 设置数据
     */
    private void setData(MindMapTreeViewAdapter adapter) {
        // The whole tree is built synchronously between these two calls on the main thread.
        showLoading(true);
        
        // 创建根节点
        MindMapNode rootNodeValue = new MindMapNode(UUID.randomUUID().toString(), 
                                                   "思维导图", "点击编辑您的思维导图", 0, 0xFF4DB6AC);
        // rootNode is kept in a field because the delete action compares against it to refuse
        // deleting the root.
        rootNode = new NodeModel<>(rootNodeValue);
        treeModel = new TreeModel<>(rootNode);
        
        // 创建一些示例节点
        addSampleNodes();
        
        adapter.setTreeModel(treeModel);
        // Selecting the root by default lets the add button work before any node is tapped.
        targetNode = rootNode;
        
        showLoading(false);
    }
    
    /**
     * 添加示例节点
     */
    private void addSampleNodes() {
        // 创建一级子节点
        MindMapNode primaryNode = new MindMapNode(UUID.randomUUID().toString(), "主要想法", "您的核心概念", 0, 0xFF81C784);
        MindMapNode supportNode = new MindMapNode(UUID.randomUUID().toString(), "支持观点", "支持主要想法的观点", 0, 0xFF64B5F6);
        MindMapNode relatedNode = new MindMapNode(UUID.randomUUID().toString(), "相关概念", "与主题相关的概念", 0, 0xFFFFB74D);
        
        NodeModel<MindMapNode> primary = new NodeModel<>(primaryNode);
        NodeModel<MindMapNode> support = new NodeModel<>(supportNode);
        NodeModel<MindMapNode> related = new NodeModel<>(relatedNode);
        
        // The resulting sample tree is root → (primary → (sub1, sub2)), support, related.
        treeModel.addNode(rootNode, primary, support, related);
        
        // 创建二级子节点
        MindMapNode sub1Node = new MindMapNode(UUID.randomUUID().toString(), "子想法1", "详细说明", 0, 0xFFE57373);
        MindMapNode sub2Node = new MindMapNode(UUID.randomUUID().toString(), "子想法2", "详细说明", 0, 0xFFBA68C8);
        
        NodeModel<MindMapNode> sub1 = new NodeModel<>(sub1Node);
        NodeModel<MindMapNode> sub2 = new NodeModel<>(sub2Node);
        
        treeModel.addNode(primary, sub1, sub2);
    }
    
    /**
     * 显示添加节点对话框
     */
    private void showAddNodeDialog(NodeModel<MindMapNode> parentNode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("添加新节点");
        
        EditText editText = new EditText(this);
        editText.setHint("请输入节点标题");
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(editText);
        
        builder.setPositiveButton("确定", (dialog, which) -> {
            // The text is trimmed first, so a title of only spaces is rejected like an empty one.
            String title = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(title)) {
                addNewNode(parentNode, title);
            } else {
                Toast.makeText(this, "请输入节点标题", Toast.LENGTH_SHORT).show();
            }
        });
        
        builder.setNegativeButton("取消", null);
        builder.show();
    }
    
    /**
     * 添加新节点
     */
    private void addNewNode(NodeModel<MindMapNode> parentNode, String title) {
        // New nodes get an empty content string and the same colour as the root.
        MindMapNode newNodeValue = new MindMapNode(UUID.randomUUID().toString(), title, "", 0, 0xFF4DB6AC);
        NodeModel<MindMapNode> newNode = new NodeModel<>(newNodeValue);
        
        // Adding through the editor rather than the tree model directly is what updates the view
        // here.
        editor.addChildNodes(parentNode, newNode);
        removeCache.push(newNode);
        // The new node becomes the target, so pressing add again nests under it: add A under root,
        // then add B, and B becomes A's child.
        targetNode = newNode;
        
        Toast.makeText(this, "节点添加成功", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 显示节点编辑对话框
     */
    private void showNodeEditDialog(NodeModel<MindMapNode> node, MindMapNode nodeValue) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("编辑节点");
        
        // 标题输入框
        EditText titleEditText = new EditText(this);
        // Both fields start with the node's current values, so confirming without edits keeps
        // them.
        titleEditText.setText(nodeValue.getTitle());
        titleEditText.setHint("节点标题");
        
        // 内容输入框
        EditText contentEditText = new EditText(this);
        contentEditText.setText(nodeValue.getContent());
        contentEditText.setHint("节点内容（可选）");
        contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        
        // 创建布局
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(50, 20, 50, 20);
        layout.addView(titleEditText);
        layout.addView(contentEditText);
        
        builder.setView(layout);
        
        builder.setPositiveButton("确定", (dialog, which) -> {
            String newTitle = titleEditText.getText().toString().trim();
            String newContent = contentEditText.getText().toString().trim();
            
            if (!TextUtils.isEmpty(newTitle)) {
                // The MindMapNode is changed in place and the same model is set on the adapter
                // again to redraw; an empty title rejects the whole edit, content included.
                nodeValue.setTitle(newTitle);
                nodeValue.setContent(newContent);
                adapter.setTreeModel(treeModel);
                Toast.makeText(this, "节点更新成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "请输入节点标题", Toast.LENGTH_SHORT).show();
            }
        });
        
        builder.setNegativeButton("取消", null);
        builder.show();
    }
    
    /**
     * 显示节点操作对话框
     */
    private void showNodeActionDialog(NodeModel<MindMapNode> node, MindMapNode nodeValue) {
        // The switch below matches on position in this array, so reordering entries means
        // renumbering the cases.
        String[] actions = {"添加子节点", "删除节点", "编辑节点", "删除缓存中的节点"};
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("节点操作");
        builder.setItems(actions, (dialog, which) -> {
            switch (which) {
                case 0: // 添加子节点
                    showAddNodeDialog(node);
                    break;
                case 1: // 删除节点
                    // The root cannot be removed through this action. Any other node is removed
                    // through the editor; the selection moves to its parent, and the removed nodes
                    // leave the remove cache.
                    if (node != rootNode) {
                        // The parent is read before removal so the selection moves to a node that
                        // remains in the tree.
                        targetNode = node.getParentNode();
                        removeCache.removeIf(cached -> cached.isInSubtreeOf(node));
                        editor.removeNode(node);
                        Toast.makeText(this, "节点删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "不能删除根节点", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2: // 编辑节点
                    showNodeEditDialog(node, nodeValue);
                    break;
                case 3: // 删除缓存中的节点
                    // This return only leaves the click handler; the dialog still closes.
                    if (removeCache.isEmpty()) {
                        Toast.makeText(this, "删除缓存为空，请先添加一些节点", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Pop returns the latest addition: after adding A then B under A, the first
                    // use deletes B and selects A, the next deletes A.
                    NodeModel<MindMapNode> n = removeCache.pop();
                    targetNode = n.getParentNode();
                    // Purging the popped node's subtree means that if A were popped while B is
                    // still cached below it, B would also leave the cache and a later pop cannot
                    // return it.
                    removeCache.removeIf(cached -> cached.isInSubtreeOf(n));
                    editor.removeNode(n);
                    Toast.makeText(this, "缓存节点删除成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        });
        builder.show();
    }
    
    /**
     * 保存思维导图
     */
    private void saveMindMap() {
        // Saving has a single path today: capture the view and write it to a file.
        captureAndSaveMindMap();
    }
    
    /**
     * 截图并保存思维导图
     */
    private void captureAndSaveMindMap() {
        try {
            // 获取TreeView的截图
            Bitmap bitmap = captureTreeView();
            // Each stage signals failure with null, and each failure shows its own message; any
            // other exception lands in the catch below.
            if (bitmap != null) {
                // 保存图片到文件
                String filePath = saveBitmapToFile(bitmap);
                if (filePath != null) {
                    // 通知MindMapFragment
                    notifyMindMapFragment(filePath);
                    Toast.makeText(this, "思维导图已保存: " + filePath, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "截图失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e(TAG, "截图保存失败", e);
            Toast.makeText(this, "保存失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 捕获TreeView的截图
     */
    private Bitmap captureTreeView() {
        try {
            // 获取TreeView的尺寸
            int width = treeView.getWidth();
            int height = treeView.getHeight();
            
            // A view not laid out yet has zero size; returning null turns that into the "截图失败"
            // message rather than a createBitmap exception.
            if (width == 0 || height == 0) {
                return null;
            }
            
            // 创建Bitmap
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            
            // 设置背景色
            canvas.drawColor(0xFFFFFFFF);
            
            // 绘制TreeView到Canvas
            treeView.draw(canvas);
            
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "截图失败", e);
            return null;
        }
    }
    
    /**
     * 保存Bitmap到文件
     */
    private String saveBitmapToFile(Bitmap bitmap) {
        try {
            // 创建pic目录
            File picDir = new File(getExternalFilesDir(null), "pic");
            if (!picDir.exists()) {
                picDir.mkdirs();
            }
            
            // 生成文件名
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String fileName = "mindmap_" + timestamp + ".png";
            File file = new File(picDir, fileName);
            
            // 保存图片
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, and Bitmap.compress ignores the quality value for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            
            Log.d(TAG, "图片已保存: " + file.getAbsolutePath());
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "保存图片失败", e);
            return null;
        }
    }
    
    /**
     * 通知MindMapFragment
     */
    private void notifyMindMapFragment(String filePath) {
        // 发送广播通知
        Intent intent = new Intent("MIND_MAP_SAVED");
        // A receiver must register for the action "MIND_MAP_SAVED" and read the path from the
        // "image_path" extra; both strings must match there.
        intent.putExtra("image_path", filePath);
        sendBroadcast(intent);
        
        Log.d(TAG, "已发送广播通知MindMapFragment: " + filePath);
    }
    
    
    /**
     * 显示/隐藏加载指示器
     */
    private void showLoading(boolean show) {
        // GONE also removes the indicator from layout, not just from view.
        loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // 清理监听器
        if (adapter != null) {
            // Clearing the listener drops the lambda that refers to this activity, so the adapter
            // no longer reaches it after destruction.
            adapter.setOnItemListener(null);
        }
    }
}
