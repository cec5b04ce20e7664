/*
 * Builds the main tab screen: ten fragments feed a ViewPager through a FragmentPagerAdapter, and a
 * BottomTabLayout gets one tab per row of TAB_ICONS. The two stay in step both ways: a tab tap
 * moves the pager without animation, and any page change marks its tab through
 * setSelectedTabSilent. The fragment list and TAB_ICONS are matched by index only, so both must
 * keep the same order and length. The EXTRA_TAB extra picks the starting page, with 0 as the
 * default.
 */
package com.quararex;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quararex.fragment.AlarmTypeFragment;
import com.quararex.fragment.CalendarJavaFragment;
import com.quararex.fragment.ColorPickerFragment;
import com.quararex.fragment.GalleryFragment;
import com.quararex.fragment.HealthJavaFragment;
import com.quararex.fragment.HomeFragment;
import com.quararex.fragment.KnowledgeFragment;
import com.quararex.fragment.MindMapFragment;
import com.quararex.fragment.MyFilesFragment;
import com.quararex.fragment.SuperMeJavaFragment;
import com.quararex.tab.BottomTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Main screen: the ten tabs in a ViewPager with a BottomTabLayout below. A tap on a tab shows its
 * page; a swipe marks its tab. The "tab" extra picks the first page.
 */
public class MainTabActivity extends AppCompatActivity {
    /**
     * Intent extra holding the page index to open first; the test helper opens the screen through
     * it as well.
     */
    public static final String EXTRA_TAB = "tab";

    /**
     * Names of the tabs, in page order. Health (1) and Knowledge (4) each set AdManager's one reward
     * listener when their view is made; three pages apart, the pager never holds both views, so the
     * listener in force is the visible one's.
     */
    public static final String[] TAB_TITLES = {"首页", "养生", "相册", "调色", "百科", "闹钟", "日历", "文件", "导图", "我的"};

    /**
     * Each row holds the two drawables passed to a TabItem, in this order. Row i becomes tab i, so
     * it must line up with fragment i in the list below.
     */
    private static final int[][] TAB_ICONS = {
            {R.drawable.tab_home_selected, R.drawable.tab_home_unselected},
            {R.drawable.tuijian_xz, R.drawable.tuijian},
            {R.drawable.one_xz, R.drawable.one},
            {R.drawable.tab_message_selected, R.drawable.tab_message_unselected},
            {R.drawable.tab_discover_selected, R.drawable.tab_discover_unselected},
            {R.drawable.naozhong_xz, R.drawable.naozhong},
            {R.drawable.rili_xz, R.drawable.rili},
            {R.drawable.shezhi_xz, R.drawable.shezhi},
            {R.drawable.siweidaotu, R.drawable.siwei},
            {R.drawable.tab_mine_selected, R.drawable.tab_mine_unselected},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        ViewPager viewPager = findViewById(R.id.view_pager);
        BottomTabLayout tabLayout = findViewById(R.id.bottom_tab_layout);

        // The fragments are made once here, and the adapter hands out these same instances.
        // Position i matches TAB_ICONS row i.
        List<Fragment> fragments = Arrays.asList(new HomeFragment(), new HealthJavaFragment(), new GalleryFragment(),
                new ColorPickerFragment(), new KnowledgeFragment(), new AlarmTypeFragment(), new CalendarJavaFragment(),
                new MyFilesFragment(), new MindMapFragment(), new SuperMeJavaFragment());
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen; the neighbouring
        // pages the pager keeps are held no further than started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        List<BottomTabLayout.TabItem> tabs = new ArrayList<>();
        for (int[] icons : TAB_ICONS) {
            // Every tab uses the same item_tab layout and tab_icon id; only the two drawables
            // differ.
            tabs.add(new BottomTabLayout.TabItem(R.layout.item_tab, R.id.tab_icon, icons[0], icons[1]));
        }
        tabLayout.setTabs(tabs);
        // Passing false skips the scroll animation, so a tap several tabs away jumps straight to
        // that page.
        tabLayout.setOnTabSelectedListener(index -> viewPager.setCurrentItem(index, false));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Marks the tab for any page reached, whether by swipe or by setCurrentItem.
                tabLayout.setSelectedTabSilent(position);
            }
        });
        // Opens the page named by EXTRA_TAB, or page 0 when the extra is absent, without
        // animation.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, 0), false);
    }
}
