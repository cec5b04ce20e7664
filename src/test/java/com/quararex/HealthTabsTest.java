/*
 * Robolectric tests of MainTabActivity's health tab (page 1) and knowledge tab (page 4), both
 * listing the entries of the health_data.json asset. They check row counts and titles, and the
 * detail screen a row opens. They also check the copy flow on a row's tv_sauthor: a dialog, then a
 * rewarded ad, then the row's content on the clipboard under the tab's own label. Switching tabs
 * back and forth checks that the reward copies from the visible tab.
 */
package com.quararex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATSDK;
import com.google.gson.Gson;
import com.quararex.bean.HealthBean;
import com.quararex.fragment.HealthJavaFragment;
import com.quararex.fragment.KnowledgeFragment;
import com.quararex.tab.BottomTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HealthTabsTest {
    /**
     * Page indexes of the two tabs in the pager, also used as child indexes in the bottom tab bar.
     */
    private static final int HEALTH = 1;
    private static final int KNOWLEDGE = 4;

    @After
    public void serveAdsAgain() {
        // The ad-failure switch is static, so it is reset after each test.
        ATSDK.setLoadFailure(false);
    }

    private static HealthBean[] asset() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The asset parsed with Gson serves as the expected data; rows are compared with it by
        // index.
        return new Gson().fromJson(new InputStreamReader(context.getAssets().open("health_data.json")), HealthBean[].class);
    }

    private static RecyclerView list(MainTabActivity activity, Class<? extends Fragment> tab) {
        // The list id depends on the tab: rv_helath for health, rv_knowledge otherwise.
        return MainScreen.tab(activity, tab).findViewById(tab == HealthJavaFragment.class ? R.id.rv_helath : R.id.rv_knowledge);
    }

    private static View row(MainTabActivity activity, Class<? extends Fragment> tab, int position) {
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the positions
        // used stay among the first rows on screen.
        return list(activity, tab).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks the bar's child view at that index, as a tap would, then idles so the pager and
     * fragment views settle.
     */
    private static void showTab(MainTabActivity activity, int tab) {
        ((BottomTabLayout) activity.findViewById(R.id.bottom_tab_layout)).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row's tv_sauthor and watches the ad; returns what the clipboard then holds. */
    private static ClipData watchAdFor(MainTabActivity activity, Class<? extends Fragment> tab, int position) {
        row(activity, tab, position).findViewById(R.id.tv_sauthor).performClick();
        // The tap opens an AlertDialog. Its positive button starts the ad, and idling lets the
        // reward, or the no-ad path, put the text on the clipboard.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
    }

    @Test
    public void bothTabsListTheAssetsEntries() throws Exception {
        HealthBean[] entries = asset();
        MainTabActivity activity = MainScreen.open(HEALTH);
        for (Class<? extends Fragment> tab : Arrays.asList(HealthJavaFragment.class, KnowledgeFragment.class)) {
            if (tab == KnowledgeFragment.class) {
                // Knowledge sits three pages from health, so its list only exists after switching
                // to it.
                showTab(activity, KNOWLEDGE);
            }
            assertEquals(entries.length, list(activity, tab).getAdapter().getItemCount());
            // Both tabs list the same asset, so the same entries are expected in each.
            for (int i = 0; i < 3; i++) {
                assertEquals(entries[i].getAuthor(), ((TextView) row(activity, tab, i).findViewById(R.id.tv_title)).getText().toString());
            }
        }
    }

    @Test
    public void rowOpensDetailScreenShowingItsEntry() throws Exception {
        MainTabActivity activity = MainScreen.open(HEALTH);
        row(activity, HealthJavaFragment.class, 2).performClick();
        Intent detail = MainScreen.nextStarted(activity);
        assertEquals(HealthContentActivity.class.getName(), detail.getComponent().getClassName());

        HealthBean entry = detail.getParcelableExtra("health");
        // The parcelled entry must match asset entry 2. The detail screen is then built from the
        // same intent.
        assertEquals(asset()[2].getContent(), entry.getContent());
        HealthContentActivity screen = Robolectric.buildActivity(HealthContentActivity.class, detail).setup().get();
        assertEquals(entry.getAuthor(), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(entry.getContent(), ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        // The Robolectric shadow tells which resource id the shown drawable was created from.
        assertEquals(entry.getImageres(), shadowOf(((ImageView) screen.findViewById(R.id.img_thumb)).getDrawable()).getCreatedFromResId());
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rewardCopiesTheRowOfTheVisibleTab() throws Exception {
        HealthBean[] entries = asset();
        MainTabActivity activity = MainScreen.open(HEALTH);
        ClipData clip = watchAdFor(activity, HealthJavaFragment.class, 2);
        // Each tab copies under its own label, 小贴士 for health and 知识内容 for knowledge.
        assertEquals("小贴士", clip.getDescription().getLabel().toString());
        assertEquals(entries[2].getContent(), clip.getItemAt(0).getText().toString());

        showTab(activity, KNOWLEDGE);
        clip = watchAdFor(activity, KnowledgeFragment.class, 3);
        assertEquals("知识内容", clip.getDescription().getLabel().toString());
        assertEquals(entries[3].getContent(), clip.getItemAt(0).getText().toString());

        // Returning to health checks that the reward goes back to the health tab after the
        // knowledge tab had set the listener.
        showTab(activity, HEALTH);
        clip = watchAdFor(activity, HealthJavaFragment.class, 0);
        assertEquals("小贴士", clip.getDescription().getLabel().toString());
        assertEquals(entries[0].getContent(), clip.getItemAt(0).getText().toString());
    }

    @Test
    public void withNoAdReadyTheContentIsCopiedAtOnce() throws Exception {
        // With ads failing to load, confirming the dialog copies the content at once. The screen
        // opens directly on knowledge.
        ATSDK.setLoadFailure(true);
        MainTabActivity activity = MainScreen.open(KNOWLEDGE);
        ClipData clip = watchAdFor(activity, KnowledgeFragment.class, 1);
        assertEquals("知识内容", clip.getDescription().getLabel().toString());
        assertEquals(asset()[1].getContent(), clip.getItemAt(0).getText().toString());
    }
}
