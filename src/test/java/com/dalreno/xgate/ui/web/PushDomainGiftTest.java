/*
 * Checks how the app reacts to push broadcasts, to a server domain chosen through DomainRegistry's
 * listener, and to the gift and special sections that the server lists. Push tests send a
 * broadcast addressed to the app's package and read the activity it started, if any. Domain tests
 * change NetApi's static base URLs, so each one restores both URLs from the shop.baseUrl system
 * property in a finally block, which keeps later tests on the usual server even when an assert
 * fails.
 */
package com.dalreno.xgate.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.ui.activity.GiftSpecialActivity;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.obleria.domain.bean.Domain;
import com.obleria.domain.registry.DomainRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push, domains, gifts and specials. */
@RunWith(RobolectricTestRunner.class)
public class PushDomainGiftTest {

    /** Broadcasts what the push SDK sends, to the app's own package as its receiver filter asks. */
    static Intent push(String action, String extraJson) {
        Application app = RuntimeEnvironment.getApplication();
        // Both the category and the target package are the app's package name, and the extras
        // carry a fixed notification id of 7 and an alert text.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7).putExtra("cn.jpush.android.ALERT", "新品上架");
        // A null json leaves the EXTRA key out entirely instead of setting it to an empty string.
        if (extraJson != null) intent.putExtra("cn.jpush.android.EXTRA", extraJson);
        app.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast so the receiver has run before the started
        // activity is read; the result is null when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationWithNidOpensHomeInANewTask() {
        // An opened notification whose extra has a nid starts HomeActivity; the next test removes
        // each of these parts in turn.
        Intent home = push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"nid\":\"8812\",\"type\":\"promo\"}");
        System.out.println("started: " + home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Android requires the new-task flag when an activity is started from a receiver's context
        // rather than from an activity.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void otherPushesOpenNothing() {
        // An extra without a nid, json that does not parse, no extra at all, a received rather
        // than opened notification, and a registration broadcast each start nothing.
        assertNull(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"promo\"}"));
        assertNull(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "not json"));
        assertNull(push("cn.jpush.android.intent.NOTIFICATION_OPENED", null));
        assertNull(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"nid\":\"1\"}"));
        assertNull(push("cn.jpush.android.intent.REGISTRATION", null));
    }

    static void restoreBaseUrls() {
        // Puts both the custom and the default base URL back to the configured server.
        NetApi.setCustomBaseUrl(System.getProperty("shop.baseUrl"));
        NetApi.setDefaultBaseUrl(System.getProperty("shop.baseUrl"));
    }

    @Test
    public void selectingADemoDomainPointsBothServicesAtIt() throws Exception {
        // The demo host is the configured server URL with demo2020 appended, and the default base
        // URL comes back with a trailing slash.
        String demo = System.getProperty("shop.baseUrl") + "demo2020";
        try {
            DomainRegistry.getInstance().getListener().onDomainSelected(demo);
            assertEquals(demo + "/", NetApi.getDefaultBaseUrl());
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // A home screen built afterwards must still show prices, seen as a ¥ in its text.
            AppRun.waitUntil(() -> AppRun.screenText(home).contains("¥"));
        } finally {
            restoreBaseUrls();
        }
    }

    @Test
    public void registeredDomainsSelectTheirSecureHosts() {
        try {
            // the registry outlives the app object here, each test's app adds the two domains again
            for (Domain d : DomainRegistry.getInstance().getDomains().subList(0, 2)) {
                // Selecting a domain by its ip string sets the default base URL to an https host:
                // the demo2020 host when the ip contains demo, and the secure host otherwise.
                DomainRegistry.getInstance().getListener().onDomainSelected(d.getIp());
                System.out.println(d.getNote() + " " + d.getIp() + " -> default " + NetApi.getDefaultBaseUrl());
                assertTrue(NetApi.getDefaultBaseUrl(), NetApi.getDefaultBaseUrl().equals(d.getIp().contains("demo")
                        ? "https://demo2020.shop.example/" : "https://secure.shop.example/"));
            }
        } finally {
            restoreBaseUrls();
        }
    }

    @Test
    public void giftsAndSpecialsScreenListsTheServersSections() throws Exception {
        GiftSpecialActivity screen = Robolectric.buildActivity(GiftSpecialActivity.class).setup().get();
        // Waits for the second section's title before reading the whole screen text.
        AppRun.waitUntil(() -> AppRun.screenText(screen).contains("满800元加送香氛小样"));
        String text = AppRun.screenText(screen);
        System.out.println("screen: " + text);
        // Each section reads as a title, a description, and then each gift's name, size and ¥0
        // price, one line each.
        assertTrue(text, text.contains("赠品及优惠\n满300元送旅行装\n订单满300元可选一份赠品\n水磁场保湿霜旅行装\n15ml\n¥0"));
        assertTrue(text, text.contains("满800元加送香氛小样\n订单满800元可再选一份\n水磁场保湿霜旅行装\n15ml\n¥0\n美丽人生香水\n50ml\n¥0"));
    }
}
