/*
 * Drives ProductActivity under Robolectric from each way it is started (a brand, a cached category
 * type, a category id, and a brand link inside a web page) and checks the rows, title and toasts
 * it shows against the test server's data. Each test starts the screen from a bare host activity
 * and then polls with AppRun.waitUntil until the list reaches an expected row count. The static
 * helpers read the list and title, scroll to load further pages, and work the filter bar's pop-up.
 * Because the screen runs one request at a time, settle and pick pause between requests. Tests
 * that point the custom base URL at an unreachable address restore it in a finally block, so later
 * tests still reach the server.
 */
package com.dalreno.xgate.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.brand.Brand;
import com.dalreno.xgate.bean.category.Cate2Wrap;
import com.dalreno.xgate.bean.category.Cate3;
import com.dalreno.xgate.data.cache.CatalogCache;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.activity.ProductActivity;
import com.dalreno.xgate.ui.activity.SearchActivity;
import com.dalreno.xgate.ui.activity.WebActivity;
import com.dalreno.xgate.ui.adapter.CategoryTabAdapter;
import com.dalreno.xgate.ui.web.WebPagesTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** ProductActivity as the brand list, category tab, brand links and the filter bar start and drive it. */
@RunWith(RobolectricTestRunner.class)
public class ProductBrowseTest {
    /**
     * A bare activity whose only job is to be the context the start methods launch from. JUnit
     * builds a new test instance for each test, so each test gets its own host.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler);
    }

    /**
     * Counts adapter items rather than laid-out children, so rows scrolled off screen still count.
     */
    static int rows(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Idles the main looper first so pending adapter updates are laid out, then scrolls far past
     * any list length to reach the last row; the tests rely on this to make the screen ask for the
     * next page.
     */
    static void scrollToEnd(Activity a) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list(a).scrollBy(0, 100000);
    }

    /** Lets a running request end (a short list asks for the next page at once, and one request runs at a time). */
    static void settle() throws InterruptedException {
        // A fixed wait is used where the row count is not expected to change, so there is no count
        // to poll for.
        Thread.sleep(800);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the filter bar's pop-up under the label and taps the entry with that text. */
    static void pick(Activity a, int label, String entry) throws InterruptedException {
        // Settling first keeps a request that is still running from blocking the one this pick
        // starts.
        settle();
        a.findViewById(label).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The pop-up is taken as the application's latest popup window, so it must be the one the
        // click just opened.
        RecyclerView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycle);
        // Only laid-out children are searched, so an entry outside the pop-up's visible area is
        // not found and the helper throws.
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            if (((TextView) row.findViewById(R.id.text_item_singpop_name)).getText().toString().equals(entry)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no " + entry + " in the pop-up");
    }

    @Test
    public void brandListSortedByPrice() throws Exception {
        // Gson's lenient parsing accepts the unquoted keys and single quotes, and only the id and
        // the two names are set.
        Brand clinique = new Gson().fromJson("{BrandID:'288',BrandName:'Clinique',BrandLangName:'倩碧'}", Brand.class);
        ProductActivity.startByBrand(host, clinique);
        ProductActivity screen = AppRun.next(host, ProductActivity.class);
        AppRun.waitUntil(() -> rows(screen) == 4);
        assertEquals("倩碧", title(screen));
        System.out.println("--- brand 倩碧 ---\n" + AppRun.screenText(screen));

        // Switching to price order reloads the brand's rows; the travel-size item showing up marks
        // the new order.
        screen.findViewById(R.id.radio_price).performClick();
        AppRun.waitUntil(() -> AppRun.screenText(screen).contains("水磁场保湿霜旅行装"));
        String shown = AppRun.screenText(screen);
        System.out.println("--- sorted by price ---\n" + shown);
        assertTrue(shown.indexOf("¥60.00") < shown.indexOf("¥149.00"));

        screen.findViewById(R.id.edit_search).performClick();
        AppRun.next(screen, SearchActivity.class);
    }

    @Test
    public void typeListFromTheCategoryTabNarrowsWithinItsGroup() throws Exception {
        Cate2Wrap skincare = new Gson().fromJson(NetApi.getCustomApi().getCate2Wrap(new RequestParams().addParam("CatgId", "1")
                .getParams()).execute().body().string(), Cate2Wrap.class);
        // The type list is fetched straight from the API for category 1, the same data the tab
        // would hold.
        CatalogCache.getInstance().saveCate2Wrap("1", skincare);    // as the category tab caches it
        Cate3 cleanser = null;
        // The loop keeps the last type with id 111; if there is none, cleanser stays null and the
        // start call below throws.
        for (Cate3 type : skincare.formatToCate3List()) if ("111".equals(type.getProdTypeId())) cleanser = type;
        ProductActivity.startByCate3(host, cleanser, cleanser.getHeaderName());
        ProductActivity screen = AppRun.next(host, ProductActivity.class);
        AppRun.waitUntil(() -> rows(screen) == 2);
        assertEquals("洁面", ((TextView) screen.findViewById(R.id.text_select_cate)).getText().toString());

        // Picking a sibling type in the same group reloads with 4 rows, and the title shows the
        // group heading, not the type.
        pick(screen, R.id.text_select_cate, "面霜");
        AppRun.waitUntil(() -> rows(screen) == 4);
        assertEquals("面部护理", title(screen));
    }

    @Test
    public void filtersReloadAndScrollingLoadsMorePages() throws Exception {
        // The wait makes sure the top-level categories are cached before the screen opens, since
        // the category picks below need them.
        new CategoryTabAdapter(host).loadCategories();
        AppRun.waitUntil(() -> CatalogCache.getInstance().getCate1List() != null);
        Brand clinique = new Gson().fromJson("{BrandID:'288',BrandName:'Clinique',BrandLangName:'倩碧'}", Brand.class);
        ProductActivity.startByBrand(host, clinique);
        ProductActivity screen = AppRun.next(host, ProductActivity.class);
        AppRun.waitUntil(() -> rows(screen) == 4);

        pick(screen, R.id.text_select_cate, "香水");          // Clinique has no perfume: the old rows go
        assertEquals("香水", title(screen));
        // The count is checked after a fixed settle, not polled, so a list that is only cleared
        // for a moment cannot pass.
        settle();
        assertEquals(0, rows(screen));
        pick(screen, R.id.text_select_brand, "全部");         // every brand's perfume
        AppRun.waitUntil(() -> rows(screen) == 5);
        pick(screen, R.id.text_select_cate, "全部");          // the whole catalogue, 10 a page
        AppRun.waitUntil(() -> rows(screen) == 10);

        scrollToEnd(screen);
        // Each scroll to the end adds one page: 10 becomes 20, then page 3's 4 rows make 24.
        AppRun.waitUntil(() -> rows(screen) == 20);
        scrollToEnd(screen);
        AppRun.waitUntil(() -> rows(screen) == 24);
        scrollToEnd(screen);                                  // page 4 is empty: nothing more
        settle();
        assertEquals(24, rows(screen));
    }

    @Test
    public void brandLinkInAWebPageFindsTheBrandUnknownLinkToastsAndCloses() throws Exception {
        WebActivity web = WebPagesTest.openBanner("活动", "https://www.shop.example/zh-hans-cn/m/mmain.aspx");
        WebView page = web.findViewById(R.id.webview);
        // Tapping the brand link must be handled by the page; it opens ProductActivity for the
        // brand in the path, which loads 3 rows titled Kerastase.
        assertTrue(WebPagesTest.tapLink(page, "https://www.shop.example/zh-hans-cn/kerastase/b/"));
        ProductActivity found = AppRun.next(web, ProductActivity.class);
        AppRun.waitUntil(() -> rows(found) == 3);
        assertEquals("Kerastase", title(found));

        // For a brand the server cannot match, the screen toasts, shows no rows and finishes
        // itself.
        WebPagesTest.tapLink(page, "https://www.shop.example/zh-hans-cn/no-such-brand/b/");
        ProductActivity missing = AppRun.next(web, ProductActivity.class);
        AppRun.waitUntil(missing::isFinishing);
        assertEquals("找不到品牌", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(missing));
    }

    @Test
    public void unreachableServerToastsThenTheNextSortLoads() throws Exception {
        String server = NetApi.getCustomBaseUrl();
        // Nothing serves on port 1 of the local host, so the first load fails.
        NetApi.setCustomBaseUrl("http://127.0.0.1:1/");
        ProductActivity.startByCatgId(host, "6", "香水");
        ProductActivity screen = AppRun.next(host, ProductActivity.class);
        try {
            AppRun.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            // Restoring in finally keeps a timeout from leaving later tests on the bad address.
            NetApi.setCustomBaseUrl(server);
        }
        assertEquals(screen.getString(R.string.request_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(screen));

        // With the server back, changing the sort sends a new request that loads 5 rows and keeps
        // the title passed at start.
        screen.findViewById(R.id.radio_sale).performClick();
        AppRun.waitUntil(() -> rows(screen) == 5);
        assertEquals("香水", title(screen));
    }
}
