/*
 * Opens the main screen on each page in turn, looks up that page's fragment view, and checks what
 * it shows and which activity each card or row starts. MainScreen helpers read which activity a
 * tap started. One test builds a bare grid to check GridSpacingItemDecoration with edges included.
 * The mind-map page is checked against PNG files written straight into its pictures folder before
 * it opens.
 */
package com.quararex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.necer.calendar.NCalendar;
import com.quararex.adapter.GalleryAdapter;
import com.quararex.decoration.GridSpacingItemDecoration;
import com.quararex.fragment.AlarmTypeFragment;
import com.quararex.fragment.CalendarJavaFragment;
import com.quararex.fragment.ColorPickerFragment;
import com.quararex.fragment.GalleryFragment;
import com.quararex.fragment.HomeFragment;
import com.quararex.fragment.MindMapFragment;
import com.quararex.fragment.MyFilesFragment;
import com.quararex.fragment.SuperMeJavaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.YearMonth;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Test
    public void homeShowsNativeAdAndStitchCardsOpenScreenshotTool() {
        MainTabActivity activity = MainScreen.open(0);
        View home = MainScreen.tab(activity, HomeFragment.class);
        // The ad slot holds exactly one child once the ad has loaded.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.native_ad_view)).getChildCount());
        for (int card : new int[]{R.id.card_vertical_stitch, R.id.card_horizontal_stitch}) {
            home.findViewById(card).performClick();
            Intent intent = MainScreen.nextStarted(activity);
            assertEquals("com.github.cvzi.screenshottile.activities.MainActivity", intent.getComponent().getClassName());
            // The other activity must be started in a new task.
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    @Test
    public void galleryShowsFiveImagesTwoToARowEvenlySpaced() {
        MainTabActivity activity = MainScreen.open(2);
        RecyclerView grid = MainScreen.tab(activity, GalleryFragment.class).findViewById(R.id.rv_gallery);
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Spacing is 10 dp rounded to pixels, for example 15 at density 1.5. The asserts below
        // require it between columns and between rows, but not at the outer edges.
        int spacing = Math.round(10 * activity.getResources().getDisplayMetrics().density);
        View first = grid.getChildAt(0), second = grid.getChildAt(1), third = grid.getChildAt(2);
        assertEquals(0, first.getLeft());
        assertEquals(grid.getWidth(), second.getRight());
        assertEquals(spacing, second.getLeft() - first.getRight());
        assertEquals(first.getWidth(), second.getWidth());
        assertEquals(spacing, third.getTop() - first.getBottom());
        assertEquals(first.getLeft(), third.getLeft());
    }

    @Test
    public void gridSpacingWithEdgeAlsoSpacesTheOuterEdges() {
        // A plain Activity hosts the grid, so the decoration is checked apart from any app screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        // The arguments here are 3 columns, 30-pixel spacing, and true for spacing at the edges as
        // well.
        grid.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
        grid.setAdapter(new GalleryAdapter(Arrays.asList(R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4)));
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();

        // With three columns and edges on, 30 pixels sit before, between and after the columns and
        // above the first row. The fourth item starts the second row, 30 below the first.
        View first = grid.getChildAt(0), second = grid.getChildAt(1), third = grid.getChildAt(2), fourth = grid.getChildAt(3);
        assertEquals(30, first.getLeft());
        assertEquals(30, first.getTop());
        assertEquals(30, second.getLeft() - first.getRight());
        assertEquals(30, third.getLeft() - second.getRight());
        assertEquals(30, grid.getWidth() - third.getRight());
        assertEquals(first.getWidth(), third.getWidth());
        assertEquals(30, fourth.getTop() - first.getBottom());
    }

    @Test
    public void everyColourCardOpensTheColourPicker() {
        MainTabActivity activity = MainScreen.open(3);
        View tab = MainScreen.tab(activity, ColorPickerFragment.class);
        for (int card : new int[]{R.id.card_default_color_picker, R.id.card_alpha_color_picker, R.id.card_square_color_picker,
                R.id.card_custom_color, R.id.card_show_activity}) {
            tab.findViewById(card).performClick();
            // All five cards open the same activity.
            assertEquals("com.jaredrummler.android.colorpicker.demo.MainActivity", MainScreen.nextStartedClass(activity));
        }
    }

    @Test
    public void eachAlarmCardSendsItsAlarmType() {
        MainTabActivity activity = MainScreen.open(5);
        View tab = MainScreen.tab(activity, AlarmTypeFragment.class);
        int[] cards = {R.id.card_basic_alarm, R.id.card_health_alarm, R.id.card_task_alarm, R.id.card_fun_alarm};
        String[] types = {"基础闹钟", "健康闹钟", "任务闹钟", "趣味闹钟"};
        // cards and types pair by index, and each card's Intent carries its own type as the
        // alarm_type extra.
        for (int i = 0; i < cards.length; i++) {
            tab.findViewById(cards[i]).performClick();
            Intent intent = MainScreen.nextStarted(activity);
            assertEquals("com.better.alarm.ui.main.AlarmsListActivity", intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("alarm_type"));
        }
    }

    @Test
    public void calendarTitleFollowsPickedDayAndPagedMonth() {
        MainTabActivity activity = MainScreen.open(6);
        View tab = MainScreen.tab(activity, CalendarJavaFragment.class);
        TextView title = tab.findViewById(R.id.tv_cal_title);
        NCalendar calendar = tab.findViewById(R.id.cal_top);
        // The test treats the calendar's first child as the header, whose children 0 and 2 page
        // back and forward, and its second child as the day grid.
        ViewGroup header = (ViewGroup) calendar.getChildAt(0);
        ViewGroup days = (ViewGroup) calendar.getChildAt(1);
        YearMonth month = YearMonth.now();
        assertEquals(month.getYear() + "年" + month.getMonthValue() + "月", title.getText().toString());
        // twelve pages each way always cross one year boundary
        for (int step : new int[]{1, -1}) {
            for (int page = 0; page < 12; page++) {
                header.getChildAt(step > 0 ? 2 : 0).performClick();
                // month tracks the expected month alongside each page turn, and YearMonth handles
                // the year roll-over.
                month = month.plusMonths(step);
                assertEquals(month.getYear() + "年" + month.getMonthValue() + "月", title.getText().toString());
            }
            // Picking the grid's last day cell after paging leaves the title on the paged month.
            days.getChildAt(days.getChildCount() - 1).performClick();
            assertEquals(month.getYear() + "年" + month.getMonthValue() + "月", title.getText().toString());
        }
        assertEquals(1, ((ViewGroup) tab.findViewById(R.id.native_ad_view)).getChildCount());
    }

    @Test
    public void filesCardsOpenTheMindMapEditor() {
        MainTabActivity activity = MainScreen.open(7);
        View tab = MainScreen.tab(activity, MyFilesFragment.class);
        for (int card : new int[]{R.id.card_camera_scan, R.id.card_mind_map, R.id.card_blank_file, R.id.card_generate_map, R.id.card_more}) {
            tab.findViewById(card).performClick();
            assertEquals(MindMapActivity.class.getName(), MainScreen.nextStartedClass(activity));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mindMapTabShowsNewestPictureAndSwapsOnBroadcast() throws Exception {
        // A first screen is opened only to get the external files folder, so the pictures are in
        // place before the mind-map page opens.
        MainTabActivity host = MainScreen.open(0);
        File pic = new File(host.getExternalFilesDir(null), "pic");
        // The widths identify the files. By last-modified time, new.PNG (2000) is newer than
        // old.png (1000) and older.png (500), so width 20 must show, which also shows that an
        // upper-case extension is accepted.
        png(new File(pic, "old.png"), 10, 1000);
        png(new File(pic, "new.PNG"), 20, 2000);
        png(new File(pic, "older.png"), 30, 500);

        MainTabActivity activity = MainScreen.open(8);
        ImageView image = MainScreen.tab(activity, MindMapFragment.class).findViewById(R.id.mind_map_image);
        assertEquals(20, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        File saved = new File(pic, "saved.png");
        png(saved, 40, 3000);
        // The broadcast carries the new file's path, and after idling the image is the 40-wide
        // picture.
        activity.sendBroadcast(new Intent("MIND_MAP_SAVED").putExtra("image_path", saved.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    /**
     * Writes a width-by-width PNG and stamps its modification time in milliseconds; mkdirs creates
     * the pictures folder on first use.
     */
    private static void png(File file, int width, long modified) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
    }

    @Test
    public void meOpensPolicyAndAgreementAndToastsTheVersion() {
        MainTabActivity activity = MainScreen.open(9);
        View tab = MainScreen.tab(activity, SuperMeJavaFragment.class);
        tab.findViewById(R.id.ll_privacy_policy).performClick();
        Intent policy = MainScreen.nextStarted(activity);
        tab.findViewById(R.id.ll_personal_center).performClick();
        Intent agreement = MainScreen.nextStarted(activity);
        assertEquals("com.calnezo.start.ui.ProtocolActivity", policy.getComponent().getClassName());
        // The two rows are told apart by the type extra: 1 for the policy and 2 for the agreement.
        // getIntExtra gives 0 if the extra is missing.
        assertEquals(1, policy.getIntExtra("type", 0));
        assertEquals(2, agreement.getIntExtra("type", 0));

        tab.findViewById(R.id.ll_feedback).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        // The feedback row only shows a toast with the version.
        assertEquals("当前版本: 1.0", ShadowToast.getTextOfLatestToast());
    }
}
