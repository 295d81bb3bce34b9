/*
 * Robolectric tests for LoadUpActivity, the launch screen. Agreeing to the privacy overlay leads
 * to HomeActivity after the splash delay, and the agreement is remembered. The terms open in
 * dialogs, and disagreeing finishes the screen without starting anything or remembering a choice.
 * A partner link whose query holds a bare key still reaches home and sets the publisher in
 * AppConfig.
 */
package com.dalreno.xgate.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.helper2.AppConfig;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.dalreno.xgate.ui.activity.LoadUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The launcher shows the privacy overlay, and after agreeing and the splash the home page opens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void agreeThenSplashThenHome() throws Exception {
        LoadUpActivity splash = Robolectric.buildActivity(LoadUpActivity.class).setup().get();
        View privacy = splash.findViewById(R.id.dialog_privacy);
        assertEquals(View.VISIBLE, privacy.getVisibility());
        splash.findViewById(R.id.btn_agree).performClick();
        // The two idles bracket the splash delay: after 1900 ms nothing has started, and 100 ms
        // more lets home start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // peek leaves the intent queued, so AppRun.next below still finds it.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        HomeActivity home = AppRun.next(splash, HomeActivity.class);
        AppRun.waitUntil(() -> AppRun.screenText(home).contains("¥"));
        System.out.println("--- home screen ---\n" + AppRun.screenText(home));
        // The splash finishes itself once home is started.
        assertTrue(splash.isFinishing());

        // Agreeing is stored: the next launch shows no overlay.
        LoadUpActivity again = Robolectric.buildActivity(LoadUpActivity.class).setup().get();
        // A new launch screen reads the stored agreement and hides the overlay.
        assertEquals(View.GONE, again.findViewById(R.id.dialog_privacy).getVisibility());
    }

    @Test
    public void termsOpenInDialogsAndDisagreeLeavesTheApp() {
        LoadUpActivity splash = Robolectric.buildActivity(LoadUpActivity.class).setup().get();
        splash.findViewById(R.id.btn_privacy).performClick();
        // The privacy button opens a dialog, not a new screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        splash.findViewById(R.id.btn_disagree).performClick();
        // Idles three seconds, long enough for any delay before the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        LoadUpActivity again = Robolectric.buildActivity(LoadUpActivity.class).setup().get();
        // Disagreeing stores nothing, so the overlay shows again on the next launch.
        assertEquals(View.VISIBLE, again.findViewById(R.id.dialog_privacy).getVisibility());
    }

    /** A partner link whose query also holds a key with no value still opens home and stores its partner. */
    @Test
    public void partnerLinkWithBareKeyStoresItsPartner() {
        // The query starts with utm, a key with no '=' or value, followed by feedback=abc.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/m/landSMZDM.aspx?utm&feedback=abc"));
        LoadUpActivity splash = Robolectric.buildActivity(LoadUpActivity.class, link).setup().get();
        splash.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRun.next(splash, HomeActivity.class);
        // The expected publisher can only come from the link's path, so the bare key must not stop
        // the path from being read.
        assertEquals("smzdm", AppConfig.INSTANCE.getPublisher());
    }
}
