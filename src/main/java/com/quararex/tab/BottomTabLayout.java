/*
 * Builds a horizontal tab bar by inflating one child view per TabItem and switching each child's
 * icon between its selected and unselected drawable. setTabs replaces the item list and rebuilds
 * all children, and each child's position matches its position in tabItems; the icon updates look
 * items up by that shared index. A tap on an unselected tab calls setSelectedTab and then the
 * listener. setSelectedTabSilent changes the selection and icons without notifying the listener.
 */
package com.quararex.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class BottomTabLayout extends LinearLayout {
    /**
     * Stored as the caller's list; null means no tabs are built.
     */
    private List<TabItem> tabItems;
    /**
     * Starts at 0, so tab 0 is drawn selected on the first build. setTabs does not reset it: with
     * selectedIndex 3 and a new two-item list, both tabs show unselected icons.
     */
    private int selectedIndex = 0;
    /**
     * May stay null; the click handler checks it before calling.
     */
    private OnTabSelectedListener listener;

    // Tab数据项
    public static class TabItem {
        /**
         * Id of the ImageView inside the inflated tab layout whose image is swapped.
         */
        public int iconViewId;        // 图标ID
        public int selectedResId;     // 选中时图标
        public int unselectedResId;   // 未选中时图标
        public int layoutResId;       // Tab布局ID

        /**
         * Arguments come in the order layout, icon view id, selected drawable, unselected
         * drawable.
         */
        public TabItem(int layoutResId, int iconViewId, int selectedResId, int unselectedResId) {
            this.layoutResId = layoutResId;
            this.iconViewId = iconViewId;
            this.selectedResId = selectedResId;
            this.unselectedResId = unselectedResId;
        }
    }

    // Tab选择监听器
    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    public BottomTabLayout(Context context) {
        super(context);
        init();
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors force horizontal orientation so the tabs sit side by side.
     */
    private void init() {
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置Tab项目
     */
    public void setTabs(List<TabItem> tabs) {
        this.tabItems = tabs;
        buildTabs();
    }

    /**
     * 构建Tab界面
     */
    private void buildTabs() {
        // Clearing first keeps repeated setTabs calls from appending a second set of tabs.
        removeAllViews();

        if (tabItems == null) return;

        for (int i = 0; i < tabItems.size(); i++) {
            TabItem tab = tabItems.get(i);
            // Inflated with attachToRoot false and added explicitly at the end of the loop, so
            // child i matches item i.
            View tabView = LayoutInflater.from(getContext()).inflate(tab.layoutResId, this, false);

            ImageView icon = tabView.findViewById(tab.iconViewId);
            // The icon is looked up without a null check here, unlike updateTabIconAtIndex.
            updateTabIcon(icon, tab, i == selectedIndex);

            final int index = i; // 匿名类中使用的变量需为final
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 避免重复点击同一Tab
                    if (selectedIndex == index) return;
                    // The selection is updated before the listener runs, so getSelectedTabIndex
                    // returns the new index inside the callback.
                    setSelectedTab(index);
                    if (listener != null) {
                        listener.onTabSelected(index);
                    }
                }
            });

            addView(tabView);
        }
    }

    /**
     * 设置选中的Tab
     */
    public void setSelectedTab(int index) {
        // An out-of-range index or a missing list is ignored without any change.
        if (tabItems == null || index < 0 || index >= tabItems.size()) return;

        // 避免重复设置同一选中项
        if (selectedIndex == index) return;

        this.selectedIndex = index;
        updateAllTabIcons();
    }

    /**
     * 更新所有Tab图标
     */
    private void updateAllTabIcons() {
        // Walks the children because their positions match the tabItems indices.
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            updateTabIconAtIndex(i, i == selectedIndex);
        }
    }

    /**
     * 更新指定位置的图标
     */
    private void updateTabIconAtIndex(int index, boolean isSelected) {
        if (index < 0 || index >= getChildCount()) return;

        View tabView = getChildAt(index);
        // Skips children that have no matching item, as when the list shrank after the views were
        // built.
        if (tabView == null || tabItems == null || index >= tabItems.size()) return;

        TabItem tab = tabItems.get(index);
        ImageView icon = tabView.findViewById(tab.iconViewId);
        if (icon != null) {
            updateTabIcon(icon, tab, isSelected);
        }
    }

    /**
     * 更新图标
     */
    private void updateTabIcon(ImageView icon, TabItem tab, boolean isSelected) {
        // Picks the drawable for the state, for example unselectedResId when isSelected is false.
        int resId = isSelected ? tab.selectedResId : tab.unselectedResId;
        icon.setImageResource(resId);
    }

    /**
     * 设置监听器
     */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 获取当前选中位置
     */
    public int getSelectedTabIndex() {
        return selectedIndex;
    }

    /**
     * 静默切换Tab：仅更新选中状态和图标，不触发监听器
     */
    public void setSelectedTabSilent(int index) {
        // Same range checks as setSelectedTab, but with no same-index early return, so calling it
        // with the current index still redraws every icon.
        if (tabItems == null || index < 0 || index >= tabItems.size()) return;

        selectedIndex = index;
        updateAllTabIcons();
    }
}
