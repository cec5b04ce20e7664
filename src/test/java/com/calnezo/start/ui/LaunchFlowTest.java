/*
 * Robolectric tests of the launch flow, driving SplashActivity from a stored first-start flag. On
 * a first start they check the consent dialog's agree, decline, exit and link buttons. On a later
 * start the splash screen should open SplashAdShowActivity with the splash placement and then
 * MainTabActivity, or go to MainTabActivity directly when ATSDK is told to fail loading.
 * ProtocolActivity is checked to load an asset page with the right heading.
 */
package com.calnezo.start.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.anythink.splashad.api.ATSplashAd;
import com.calnezo.start.R;
import com.quararex.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @After
    public void serveAdsAgain() {
        // ATSDK.setLoadFailure is static state shared by every test, so it is cleared after each
        // one.
        ATSDK.setLoadFailure(false);
    }

    private static SplashActivity launch(boolean firstStart) {
        Context context = RuntimeEnvironment.getApplication();
        // Writes the FIRST_START flag with commit before the activity is built, so onCreate
        // already reads the chosen value.
        context.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE).edit().putBoolean("FIRST_START", firstStart).commit();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static String nextStarted(android.app.Activity activity) {
        // Removes the next started intent from the shadow's queue, so a second call sees the one
        // after it, or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstLaunchAgreeStoresFlagAndOpensChooseScreen() {
        SplashActivity activity = launch(true);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.but_ok).performClick();

        // Reading with a default of true means the assertion passes only if agreeing wrote false.
        assertFalse(activity.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE).getBoolean("FIRST_START", true));
        assertEquals("com.quararex.ChoseActivity", nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeWarnsThenReturnShowsConsentAgainAndExitFinishes() {
        SplashActivity activity = launch(true);
        Dialog consent = ShadowDialog.getLatestDialog();
        // Declining swaps the consent dialog for a warning dialog, which becomes the latest one.
        consent.findViewById(R.id.but_return).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertFalse(consent.isShowing());
        assertTrue(warning.isShowing());

        warning.findViewById(R.id.but_return).performClick();
        assertTrue(consent.isShowing());
        assertFalse(activity.isFinishing());

        // A second decline gives a fresh warning dialog. Its exit button finishes the splash
        // screen and starts nothing.
        consent.findViewById(R.id.but_return).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.but_exit).performClick();
        assertTrue(activity.isFinishing());
        assertNull(nextStarted(activity));
    }

    @Test
    public void consentLinksOpenAgreementAndPolicy() {
        SplashActivity activity = launch(true);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.YongHu).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        consent.findViewById(R.id.YinSi).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();

        assertEquals(ProtocolActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement link passes type 2 and the privacy link type 1, and the consent dialog
        // stays open across both taps.
        assertEquals(2, agreement.getIntExtra("type", 0));
        assertEquals(1, policy.getIntExtra("type", 0));
        assertTrue(consent.isShowing());
    }

    @Test
    public void laterLaunchShowsSplashAdThenMainScreen() {
        SplashActivity splash = launch(false);
        // 500 ms of main-looper time is enough for the splash screen to start the ad screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent show = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashAdShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("p_splash_all", show.getStringExtra("placementId"));

        SplashAdShowActivity ad = Robolectric.buildActivity(SplashAdShowActivity.class, show).setup().get();
        assertEquals(1, ((ViewGroup) ad.findViewById(R.id.splash_ad_container)).getChildCount());
        // Once the ad's SHOW_MILLIS has passed, the ad screen starts the main screen and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATSplashAd.SHOW_MILLIS));
        assertEquals(MainTabActivity.class.getName(), nextStarted(ad));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void skippingTheSplashAdOpensMainScreenOnce() {
        SplashActivity splash = launch(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SplashAdShowActivity ad = Robolectric.buildActivity(SplashAdShowActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        ad.findViewById(R.id.splash_ad_skip).performClick();
        assertEquals(MainTabActivity.class.getName(), nextStarted(ad));

        // Letting the show time run out after a skip must not start the main screen a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATSplashAd.SHOW_MILLIS));
        assertNull(nextStarted(ad));
    }

    @Test
    public void withoutSplashAdMainScreenOpensAfterThePolls() {
        ATSDK.setLoadFailure(true);
        SplashActivity splash = launch(false);
        // With loads failing, nothing has started at 2900 ms and the main screen starts by 3000
        // ms, which pins the poll timeout between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainTabActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void protocolScreenShowsPolicyOrAgreement() throws Exception {
        String[] titles = {"隐私政策", "用户协议"};
        for (int type = 1; type <= 2; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class).putExtra("type", type);
            ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
            String url = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
            try (InputStream page = activity.getAssets().open(url.replace("file:///android_asset/", ""))) {
                assertTrue(url, new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>" + titles[type - 1] + "</h2>"));
            }
        }
    }
}
