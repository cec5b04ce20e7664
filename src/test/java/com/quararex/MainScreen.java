/*
 * Test helpers for MainTabActivity. open builds the activity through the EXTRA_TAB extra and idles
 * the main looper. tab finds a fragment's view by type, and the nextStarted helpers take the next
 * started intent from the activity's shadow.
 */
package com.quararex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the main tab screen as the app does and finds what the tests look at. */
final class MainScreen {
    private MainScreen() {
    }

    static MainTabActivity open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra(MainTabActivity.EXTRA_TAB, tab);
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        // Idling runs posted work, so the starting page's fragment view exists before a test looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The view of the tab's fragment, which must exist. */
    static View tab(MainTabActivity activity, Class<? extends Fragment> type) {
        // Fragments without a view are skipped; if none matches, the method fails with an
        // AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " has no view");
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String nextStartedClass(Activity activity) {
        Intent intent = nextStarted(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
