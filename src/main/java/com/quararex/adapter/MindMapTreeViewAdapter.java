/*
 * Adapts MindMapNode values to the tree-view library: each node is inflated from
 * item_mind_map_node and shows its title, an optional icon, optional content text and an optional
 * background tint from its colour. Taps on a node's container go to the listener together with the
 * NodeModel, so the receiver can reach the node's place in the tree. Every connecting line is
 * drawn with one dashed line object built in the constructor.
 */
package com.quararex.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvalin.treeview.adapter.DrawInfo;
import com.dorvalin.treeview.adapter.TreeViewAdapter;
import com.dorvalin.treeview.adapter.TreeViewHolder;
import com.dorvalin.treeview.line.BaseLine;
import com.dorvalin.treeview.line.DashLine;
import com.dorvalin.treeview.model.NodeModel;
import com.quararex.R;
import com.quararex.bean.MindMapNode;

public class MindMapTreeViewAdapter extends TreeViewAdapter<MindMapNode> {
    
    private static final String TAG = "MindMapTreeViewAdapter";
    private OnItemClickListener listener;
    /**
     * One instance returned for every link, so all connections share the same colour and stroke.
     */
    private DashLine dashLine;

    public interface OnItemClickListener {
        void onItemClick(View view, NodeModel<MindMapNode> nodeModel);
    }

    public void setOnItemListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    /**
     * The dashed line is created once here rather than per draw call.
     */
    public MindMapTreeViewAdapter() {
        // 初始化虚线连接线
        this.dashLine = new DashLine(Color.parseColor("#4DB6AC"), 6);
    }

    @Override
    public TreeViewHolder<MindMapNode> onCreateViewHolder(ViewGroup parent, NodeModel<MindMapNode> nodeModel) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mind_map_node, parent, false);
        return new TreeViewHolder<>(itemView, nodeModel);
    }

    @Override
    public void onBindViewHolder(TreeViewHolder<MindMapNode> treeViewHolder) {
        View itemView = treeViewHolder.getView();
        NodeModel<MindMapNode> nodeModel = treeViewHolder.getNode();
        MindMapNode node = nodeModel.getValue();

        LinearLayout container = itemView.findViewById(R.id.node_container);
        ImageView icon = itemView.findViewById(R.id.node_icon);
        TextView title = itemView.findViewById(R.id.node_title);
        TextView content = itemView.findViewById(R.id.node_content);

        title.setText(node.getTitle());

        // 设置图标
        if (node.getIconResId() != 0) {
            // A resource ID of 0 means no icon; the else branch uses GONE so the icon takes no
            // layout space.
            icon.setImageResource(node.getIconResId());
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }

        // 设置内容
        if (node.getContent() != null && !node.getContent().isEmpty()) {
            // Null and empty content are treated alike and both hide the content view.
            content.setText(node.getContent());
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }

        // 设置背景颜色
        if (node.getColor() != 0) {
            // Only a non-zero colour sets a tint; 0 counts as no colour and the container's
            // existing tint is left as it is.
            container.setBackgroundTintList(ColorStateList.valueOf(node.getColor()));
        }

        // Set on every bind, replacing the earlier listener so a tap always reports the node
        // currently bound.
        container.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, nodeModel);
            }
        });
    }

    /**
     * Ignores drawInfo and returns the shared dashed line for every parent-child link.
     */
    @Override
    public BaseLine onDrawLine(DrawInfo drawInfo) {
        // 使用虚线连接线
        return dashLine;
    }
}
