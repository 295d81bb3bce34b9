/*
 * Tests two update paths. The home page checks against ShopServer, whose version code and flag
 * each test sets. VersionActivity's checker fetches version.json from the URL in
 * AppPrefs.VersionConfig.version, which a test points at a loopback HttpServer serving a fixed
 * status and body. restore runs after each test to set the server pair back to 57 and 0, stop the
 * loopback server and reset the checker URL, because all three are static settings that later
 * tests share.
 */
package com.dalreno.xgate.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.dalreno.xgate.ui.activity.VersionActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import shopserver.ShopServer;

/** The home page's version check and the library's update checker. */
@RunWith(RobolectricTestRunner.class)
public class VersionTest {
    /**
     * Stays null until serveVersionJson runs; it is kept so restore can stop the server.
     */
    private HttpServer versionHost;

    @After
    public void restore() {
        ShopServer.setVersion("57", "0");
        if (versionHost != null) versionHost.stop(0);
        AppPrefs.VersionConfig.version = "http://downloads.example/version.json";
    }

    /** The update dialog among the shown ones (the home page may also show its promotion popup). */
    static AlertDialog updateDialog() {
        // Scans every dialog shown since the last reset and returns the showing one whose message
        // equals the update_version string, or null when none matches.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(android.R.id.message);
            if (d.isShowing() && message != null && message.getText().toString().equals(d.getContext().getString(R.string.update_version))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    static HomeActivity openHomeAndWaitForDialog() throws Exception {
        // Clears the record of shown dialogs so that a dialog from an earlier home screen is not
        // found.
        ShadowDialog.reset();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.waitUntil(() -> updateDialog() != null);
        return home;
    }

    @Test
    public void newerVersionOffersTheDownloadInTheBrowser() throws Exception {
        ShopServer.setVersion("58", "1");
        HomeActivity home = openHomeAndWaitForDialog();
        AlertDialog dialog = updateDialog();
        System.out.println("dialog: " + home.getString(R.string.update_version) + " [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                + "] [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
        // With version 58 and flag 1, the negative button is the download button.
        assertEquals("下载更新", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Download idles the looper, starts a view intent for the apk URL and finishes the home
        // screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://downloads.example/xgate.apk", browser.getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void forcedUpdateOkClosesTheAppAndCancelOnlyDismisses() throws Exception {
        ShopServer.setVersion("60", "2");
        HomeActivity home = openHomeAndWaitForDialog();
        AlertDialog dialog = updateDialog();
        // With version 60 and flag 2, the negative button only dismisses: the dialog closes, home
        // stays open and nothing starts.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // A second home screen shows the dialog again, and its positive button finishes home.
        home = openHomeAndWaitForDialog();
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void currentOrUnflaggedVersionShowsNoDialog() throws Exception {
        // The pairs 57 with 1 and 58 with 0 are each checked on a new home screen, and the assert
        // runs once prices show.
        for (String[] v : new String[][]{{"57", "1"}, {"58", "0"}}) {
            ShopServer.setVersion(v[0], v[1]);
            ShadowDialog.reset();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            AppRun.waitUntil(() -> AppRun.screenText(home).contains("¥"));
            assertNull(v[0] + "/" + v[1], updateDialog());
        }
    }

    /** Serves version.json on a loopback port and points the app's update checker at it. */
    private void serveVersionJson(int status, String json) throws Exception {
        // Port 0 makes the system pick a free loopback port, which is read back to build the URL.
        versionHost = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        versionHost.createContext("/", ex -> {
            // Every path gets the same status and body; the length header is the UTF-8 byte count,
            // which is larger than the character count when the body holds Chinese text.
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, body.length);
            // Closing the body stream ends the exchange.
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        });
        versionHost.start();
        AppPrefs.VersionConfig.version = "http://127.0.0.1:" + versionHost.getAddress().getPort() + "/version.json";
    }

    @Test
    public void versionScreenChecksAndShowsTheUpdateDialog() throws Exception {
        // With force set to true, the dialog is expected to be not cancelable and to show the
        // change log and V followed by the versionName.
        serveVersionJson(200, "{\"versionName\":\"1.1.1.8\",\"versionCode\":\"58\",\"apkUrl\":\"http://127.0.0.1/x.apk\","
                + "\"changeLog\":\"修复若干问题\",\"size\":\"12.5M\",\"force\":true}");
        VersionActivity screen = Robolectric.buildActivity(VersionActivity.class).setup().get();
        System.out.println("version screen: " + AppRun.screenText(screen));
        screen.findViewById(R.id.version_check).performClick();
        // Waits for any dialog and then reads every TextView in its window.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = viewText(dialog);
        System.out.println("update dialog: " + viewText(dialog));
        assertTrue(text, text.contains("修复若干问题"));
        assertTrue(text, text.contains("V1.1.1.8"));
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void versionScreenSaysWhenTheCheckFailsOrIsCurrent() throws Exception {
        // A 404 with an empty body must end in the 检查更新失败 toast; the server is stopped before a
        // new one replaces the field.
        serveVersionJson(404, "");
        VersionActivity screen = Robolectric.buildActivity(VersionActivity.class).setup().get();
        screen.findViewById(R.id.version_check).performClick();
        AppRun.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("检查更新失败", ShadowToast.getTextOfLatestToast());
        versionHost.stop(0);

        // A body with versionCode 1 counts as current, so the 当前已是最新版 toast appears and no dialog
        // is shown.
        serveVersionJson(200, "{\"versionName\":\"1.0\",\"versionCode\":\"1\",\"size\":\"1M\"}");
        screen = Robolectric.buildActivity(VersionActivity.class).setup().get();
        screen.findViewById(R.id.version_check).performClick();
        // Waits on this exact toast text rather than on any toast, because the earlier failure
        // toast is still the latest one.
        AppRun.waitUntil(() -> "当前已是最新版".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Unlike SearchTest.textOf, this collects every TextView regardless of visibility, empty ones
     * included, one line each.
     */
    static String viewText(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(android.view.View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }
}
