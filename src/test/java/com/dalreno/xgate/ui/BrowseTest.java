/*
 * Robolectric tests that drive HomeActivity's category tab through its views against the test
 * server. They check that picking a top category replaces the subcategory list, and that a
 * subcategory, the all-products button or a brand starts ProductActivity with matching extras.
 * They also cover categories already loaded coming from CatalogCache, the index bar scrolling the
 * brand list, the home page's more button switching to this tab, and a failed request showing a
 * toast. Helpers open the tab, tap views found by their text and read the last started intent.
 */
package com.dalreno.xgate.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.data.cache.CatalogCache;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.dalreno.xgate.ui.activity.ProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The categories and brands tab. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Waits until the first category's subcategories, including 面部护理, are shown, so later taps act
     * on a loaded tab.
     */
    static HomeActivity openCategoryTab() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_2).performClick();
        AppRun.waitUntil(() -> AppRun.screenText(home).contains("面部护理"));
        return home;
    }

    /** Taps the shown text: the view itself or the nearest parent that takes taps. */
    static void tap(View root, String text) {
        View v = HomeTest.withText(root, text);
        // A missing text fails with the text it looked for, instead of a null pointer further on.
        if (v == null) throw new AssertionError("not shown: " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Clicks the nearest ancestor that has a listener, as a tap anywhere in that row would.
        v.performClick();
    }

    static Intent started(HomeActivity home) {
        // getNextStartedActivity also removes the intent from the queue, so each call reads the
        // next activity started.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void categoryTreeAndBrandIndexOpenProductLists() throws Exception {
        HomeActivity home = openCategoryTab();
        // getRootView gives the whole window, so text lookups also reach the subcategory list
        // beside the tab list.
        View page = home.findViewById(R.id.recycle_tab).getRootView();
        tap(home.findViewById(R.id.recycle_tab), "彩妆");
        // The tap only sends the request; the subcategories show when the answer arrives.
        AppRun.waitUntil(() -> HomeTest.withText(page, "口红") != null);
        String text = AppRun.screenText(home);
        assertTrue(text.contains("彩妆全部商品") && text.contains("唇部") && text.contains("唇彩") && text.contains("粉底"));
        // The earlier category's content must be replaced, not added to.
        assertFalse(text.contains("面部护理"));

        tap(page, "口红");
        Intent lipstick = started(home);
        // A subcategory passes three ids (category, group and type) and its group's name as the
        // title.
        assertEquals("2", lipstick.getStringExtra("catgId"));
        assertEquals("21", lipstick.getStringExtra("groupId"));
        assertEquals("39", lipstick.getStringExtra("typeId"));
        assertEquals("唇部", lipstick.getStringExtra("title"));
        // img_pop opens every product of the category, with only catgId and the category's name.
        home.findViewById(R.id.img_pop).performClick();
        Intent all = started(home);
        assertEquals("2", all.getStringExtra("catgId"));
        assertEquals("彩妆", all.getStringExtra("title"));

        // Row 0 opens the brand page: hot brands first, then the A-Z sections.
        tap(home.findViewById(R.id.recycle_tab), home.getString(R.string.title_category));
        // The brand page counts as ready once both the hot-brands header and a brand from the
        // letter sections are shown.
        AppRun.waitUntil(() -> HomeTest.withText(page, "热门品牌") != null && HomeTest.withText(page, "倩碧") != null);
        tap(home.findViewById(R.id.rl_recycle_view), "兰蔻");
        Intent brand = started(home);
        assertEquals("305", brand.getStringExtra("brandID"));
        assertEquals("兰蔻", brand.getStringExtra("title"));
        // The brand intent is fed into a real ProductActivity: its first text must be the brand
        // name, and prices must appear.
        ProductActivity lancome = Robolectric.buildActivity(ProductActivity.class, brand).setup().get();
        AppRun.waitUntil(() -> AppRun.screenText(lancome).startsWith("兰蔻\n") && AppRun.screenText(lancome).contains("¥"));
        // Prints the tab's texts between 全部分类 and 购物袋 for reading in the test output; it asserts
        // nothing.
        System.out.println("categories/brands:\n" + AppRun.screenText(home).split("全部分类")[1].split("购物袋")[0]);
    }

    @Test
    public void aCategoryShownBeforeComesFromTheCache() throws Exception {
        HomeActivity home = openCategoryTab();
        View page = home.findViewById(R.id.recycle_tab).getRootView();
        // 护肤 was loaded when the tab opened: tapped again before 护发's answer, it shows at once,
        // and 护发's late answer is only kept for later.
        tap(home.findViewById(R.id.recycle_tab), "护发");
        // The second tap must win, even though the first tap's answer arrives later.
        tap(home.findViewById(R.id.recycle_tab), "护肤");
        // Waits until the cache holds the entry under "4", then idles the main looper so any UI
        // work posted with it has run before the header is checked.
        AppRun.waitUntil(() -> CatalogCache.getInstance().getCate2Wrap("4") != null);
        shadowOf(Looper.getMainLooper()).idle();
        TextView all = home.findViewById(R.id.text_pop);
        assertEquals("护肤全部商品", all.getText().toString());
        assertTrue(AppRun.screenText(home).contains("面部护理"));
        // Tapping 护发 now shows it without a request.
        NetApi.setCustomBaseUrl("http://127.0.0.1:1/");
        tap(home.findViewById(R.id.recycle_tab), "护发");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("护发全部商品", all.getText().toString());
        assertTrue(HomeTest.withText(page, "洗发水") != null);
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void indexBarJumpsToTheLettersSection() throws Exception {
        HomeActivity home = openCategoryTab();
        tap(home.findViewById(R.id.recycle_tab), home.getString(R.string.title_category));
        RecyclerView list = home.findViewById(R.id.rl_recycle_view);
        // Waits until the adapter holds the exact number of rows this test expects from the
        // server, so the list is complete before the jump.
        AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 18);
        View bar = home.findViewById(R.id.index_bar);
        String index = home.getString(R.string.brand_index);
        // Aims at the middle of E's slot, taking the bar's height as split evenly over the
        // characters of brand_index. For example, if E were at index 5 of 27 characters on a
        // 540-pixel bar, y = 5.5 * 540 / 27 = 110.
        float y = (index.indexOf('E') + 0.5f) * bar.getHeight() / index.length();
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point make a tap on that letter; x = 5 keeps it near the
        // bar's left edge.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // After the jump, the first visible row must be E's section header.
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        TextView top = list.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.text_header_title);
        assertEquals("E", top.getText().toString());
    }

    @Test
    public void homeHotBrandsMoreOpensTheBrandIndex() throws Exception {
        HomeActivity home = HomeTest.openHome();
        // The more button inside the home page's hot-brands section.
        HomeTest.homePage(home).findViewById(R.id.home_brand).findViewById(R.id.btn_more).performClick();
        // Page 1 is the category tab, and the brand list, not the subcategory list, must be the
        // one shown.
        AppRun.waitUntil(() -> ((android.support.v4.view.ViewPager) home.findViewById(R.id.pager_home)).getCurrentItem() == 1
                && home.findViewById(R.id.rl_recycle_view).isShown() && HomeTest.withText(home.findViewById(R.id.rl_recycle_view), "倩碧") != null);
        // text_pop belongs to the subcategory view, so it being hidden shows that the brand page
        // replaced it.
        assertFalse(home.findViewById(R.id.text_pop).isShown());
    }

    @Test
    public void unreachableServerToastsAndListsNoCategories() throws Exception {
        // Set before the activity is built, so the very first requests already fail.
        NetApi.setCustomBaseUrl("http://127.0.0.1:1/");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_2).performClick();
        AppRun.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(home.getString(R.string.request_failure), ShadowToast.getTextOfLatestToast());
        // No categories arrived, so the tab list stays empty.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recycle_tab)).getAdapter().getItemCount());
    }
}
