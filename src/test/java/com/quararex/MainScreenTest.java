/*
 * Drives the choice screen and the ten-page main screen under Robolectric. The first test checks
 * that going on without a pick only shows a toast, and that a picked row travels in the launched
 * Intent to become MainTabActivity's starting page. The second checks that tab taps and pager
 * swipes keep the page and the highlighted tab in step. Both tests end in assertSelected, which
 * checks the layout's selected index and every tab's icon.
 */
package com.quararex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quararex.tab.BottomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The selected-state icon for each tab position. assertSelected compares each tab's drawable
     * with the entry at its own index, so the order and the count of ten must follow the tabs.
     */
    private static final int[] SELECTED = {R.drawable.tab_home_selected, R.drawable.tuijian_xz, R.drawable.one_xz,
            R.drawable.tab_message_selected, R.drawable.tab_discover_selected, R.drawable.naozhong_xz, R.drawable.rili_xz,
            R.drawable.shezhi_xz, R.drawable.siweidaotu, R.drawable.tab_mine_selected};

    @Test
    public void chooseScreenNeedsAChoiceThenOpensMainScreenOnIt() {
        ChoseActivity activity = Robolectric.buildActivity(ChoseActivity.class).setup().get();
        activity.findViewById(R.id.next_button).performClick();
        assertEquals("请先选择一项", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(MainScreen.nextStarted(activity));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(MainTabActivity.TAB_TITLES.length, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        activity.findViewById(R.id.next_button).performClick();
        Intent main = MainScreen.nextStarted(activity);
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The captured Intent starts the next activity, so the test sees what the picked row does
        // at start-up.
        MainTabActivity mainTab = Robolectric.buildActivity(MainTabActivity.class, main).setup().get();
        assertEquals(4, ((ViewPager) mainTab.findViewById(R.id.view_pager)).getCurrentItem());
        assertSelected(mainTab, 4);
    }

    @Test
    public void tabTapShowsItsPageAndSwipeMarksItsTab() {
        MainTabActivity activity = MainScreen.open(0);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        BottomTabLayout tabs = activity.findViewById(R.id.bottom_tab_layout);
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals(10, tabs.getChildCount());

        // Counting down from 9 makes every tap change the page, tab 0 included, because the pager
        // has left page 0 by then.
        for (int tab = 9; tab >= 0; tab--) {
            tabs.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
            assertSelected(activity, tab);
        }
        for (int page = 1; page < 10; page++) {
            pager.setCurrentItem(page, true);
            shadowOf(Looper.getMainLooper()).idle();
            assertSelected(activity, page);
        }
    }

    private static void assertSelected(MainTabActivity activity, int selected) {
        BottomTabLayout tabs = activity.findViewById(R.id.bottom_tab_layout);
        assertEquals(selected, tabs.getSelectedTabIndex());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ImageView icon = tabs.getChildAt(i).findViewById(R.id.tab_icon);
            // This holds only for the selected tab. With selected 4, tab 4 must show
            // tab_discover_selected and no other tab may show its own entry; the message names the
            // failing tab.
            assertEquals("tab " + i, i == selected, shadowOf(icon.getDrawable()).getCreatedFromResId() == SELECTED[i]);
        }
    }
}
