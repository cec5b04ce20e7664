/*
 * Shows a single-choice list of ChoseItem names, where tapping a row clears every item's selected
 * flag, marks that row's item, redraws all rows and then passes the item to the
 * OnItemClickListener. The selection is stored in the ChoseItem objects themselves, so
 * hasSelection and clearSelection read and reset the same flags the click handler sets. A click
 * with no listener set still changes the selection but only logs a warning.
 */
package com.quararex.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quararex.R;
import com.quararex.bean.ChoseItem;

import java.util.ArrayList;
import java.util.List;

public class ChoseAdapter extends RecyclerView.Adapter<ChoseAdapter.ViewHolder> {
    /**
     * Holds the caller's item objects (addAll copies references only), so selection flags changed
     * here are visible to whoever supplied the list.
     */
    private List<ChoseItem> dataList = new ArrayList<>();
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<ChoseItem> list) {
        dataList.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (ChoseItem item : dataList) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }
    
    /**
     * Stops at the first selected item; an empty list returns false.
     */
    public boolean hasSelection() {
        for (ChoseItem item : dataList) {
            if (item.isSelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chose, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are recycled, so both branches below must set background and text colour, or a
        // reused row would keep the previous item's look.
        ChoseItem item = dataList.get(position);
        holder.textView.setText(item.getName());
        
        // 根据选择状态设置背景和文字颜色
        if (item.isSelected()) {
            // 选中状态：紫色渐变背景，白色文字
            holder.textView.setBackgroundResource(R.drawable.gradient_purple);
            holder.textView.setTextColor(0xFFFFFFFF);
        } else {
            // 未选中状态：白色背景，灰色文字
            holder.textView.setBackgroundResource(R.drawable.bg_white_rounded_8);
            holder.textView.setTextColor(0xFF666666);
        }
        
        // 清除之前的点击监听器，避免重复绑定
        holder.itemView.setOnClickListener(null);
        holder.textView.setOnClickListener(null);
        
        // 统一的点击监听器
        View.OnClickListener clickListener = v -> {
            Log.d("ChoseAdapter", "Item clicked: " + item.getName() + " at position " + position);
            // 清除所有选择状态
            for (ChoseItem i : dataList) {
                i.setSelected(false);
            }
            // 选中当前项
            item.setSelected(true);
            // Rebinding every row is what removes the highlight from the previously selected row
            // as well as drawing the new one.
            notifyDataSetChanged();

            // 触发回调
            if (listener != null) {
                Log.d("ChoseAdapter", "Calling listener for: " + item.getName());
                listener.onItemClick(item);
            } else {
                Log.w("ChoseAdapter", "Listener is null!");
            }
        };
        
        // 设置点击监听器到整个项目视图
        holder.itemView.setOnClickListener(clickListener);
        holder.textView.setOnClickListener(clickListener);
        
        // 确保可点击
        holder.itemView.setClickable(true);
        holder.itemView.setFocusable(true);
        
        Log.d("ChoseAdapter", "Bound item: " + item.getName() + " at position " + position + " selected: " + item.isSelected());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up text_view once per inflated row, so each bind reuses the cached view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ChoseItem item);
    }
}
