package com.dalreno.xgate.ui.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.ui.activity.EvaListActivity;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    <T extends Activity> T launched(Class<T> type) {
        return AppRun.next(host, type);
    }

    @Test
    public void detail() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ProductDetailActivity.startByProdId(host, "1001");
        ProductDetailActivity a = launched(ProductDetailActivity.class);
        try { AppRun.waitUntil(() -> AppRun.screenText(a).contains("洁面")); Thread.sleep(1000); shadowOf(android.os.Looper.getMainLooper()).idle(); } finally {
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("--- screen ---\n" + AppRun.screenText(a)); }
    }

    @Test
    public void eva() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        EvaListActivity.start(host, "1001");
        EvaListActivity a = launched(EvaListActivity.class);
        try { AppRun.waitUntil(() -> AppRun.screenText(a).contains("温和")); } finally {
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("--- screen ---\n" + AppRun.screenText(a)); }
    }
}
