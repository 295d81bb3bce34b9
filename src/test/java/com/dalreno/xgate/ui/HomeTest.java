/*
 * Robolectric tests that drive HomeActivity's home page against the test server. They check its
 * sections and promo popup, how adding popup items to the bag moves the badge, the bottom tabs
 * mapped to pager pages, where banners and the social links lead, sold-out marks in the daily
 * sale, pull-to-refresh, and the toast when the server cannot be reached. openHome waits for both
 * the sections and the popup before a test goes on, and BrowseTest reuses openHome, homePage and
 * withText.
 */
package com.dalreno.xgate.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;
import com.dalreno.xgate.ui.activity.SaleActivity;
import com.dalreno.xgate.ui.activity.WebActivity;
import com.dalreno.xgate.ui.fragment.HomeFragment;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab, its sections, popup, tabs and bag badge. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static HomeActivity openHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for the section titles and the promo popup together, so every test starts with
        // both on screen.
        AppRun.waitUntil(() -> AppRun.screenText(home).contains("护肤精选") && popup() != null);
        return home;
    }

    /** The promo popup last shown, or null. */
    static Dialog popup() {
        Dialog found = null;
        // Goes through every dialog shown so far and keeps the last one still showing that holds
        // btn_more, which tells the promo popup apart from other dialogs.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btn_more) != null) found = d;
        }
        return found;
    }

    static View homePage(HomeActivity home) {
        // The home page is the view of the HomeFragment; the pager's other fragments are skipped.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return f.getView();
        }
        throw new AssertionError("no home page");
    }

    /** The first shown view under root whose text is the given one. */
    static View withText(View root, String text) {
        // A view that is not visible hides its whole subtree, so nothing under it is found.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares against the shown CharSequence, which need not be a String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Searches depth-first in child order, so the first match in layout order wins.
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Drags a finger down (dy > 0) or up over the view. */
    static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at (100, 300) and moves in two steps, first half of dy and then all
        // of it, so the view sees a drag; dy = 600 moves it to y 600 and then 900.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    @Test
    public void homeShowsSectionsPopupTabsAndBagBadge() throws Exception {
        HomeActivity home = openHome();
        String text = AppRun.screenText(home);
        for (String section : new String[]{"护肤精选", "唇妆专场", "今日特价", "为您推荐", "热门品牌", "新品上架", "清仓特卖"}) {
            assertTrue(section, text.contains(section));
        }
        assertTrue(text.contains("Lancome 菁纯唇膏"));

        // The server's popup lists two perfumes; adding the first twice and the second once makes the badge 3.
        Dialog popup = popup();
        RecyclerView list = popup.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView badge = home.findViewById(R.id.text_dot_count);
        // The badge stays hidden while the bag is empty.
        assertEquals(View.GONE, badge.getVisibility());
        list.getChildAt(0).findViewById(R.id.btn_add).performClick();
        // The badge updates asynchronously, hence the waits: it reads 1 after the first add and 3
        // after two more.
        AppRun.waitUntil(() -> "1".contentEquals(badge.getText()));
        list.getChildAt(0).findViewById(R.id.btn_add).performClick();
        list.getChildAt(1).findViewById(R.id.btn_add).performClick();
        AppRun.waitUntil(() -> "3".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Tapping the row itself, not its add button, opens that product's detail screen with its
        // id.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6003", detail.getStringExtra("prodId"));

        // The five tabs: 首页 分类 购物袋 美妆 我的 show pages 0..4.
        ViewPager pager = home.findViewById(R.id.pager_home);
        // The tabs are clicked out of id order; tabs[i] must show pages[i], and the loop ends back
        // on page 0.
        int[] tabs = {R.id.tab_2, R.id.tab_3, R.id.tab_5, R.id.tab_4, R.id.tab_1};
        int[] pages = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            assertEquals(pages[i], pager.getCurrentItem());
        }
        System.out.println("home: popup 2 perfumes, badge 3 after adding 2+1; tabs -> pages 1,2,3,4,0");
    }

    @Test
    public void bannersAndSocialLinksOpenTheirTargets() throws Exception {
        HomeActivity home = openHome();
        View page = homePage(home);
        // Five banners: 0-2 on the board, 3 above the daily sale, 4 on best-selling.
        UltraViewPager board = page.findViewById(R.id.viewpager);
        AppRun.waitUntil(() -> board.getAdapter() != null && board.getAdapter().getCount() > 0);   // the banners' answer
        assertEquals(3, board.getAdapter().getCount());
        // banner_img is the first banner view found in the page; its type and title come from that
        // banner's data.
        page.findViewById(R.id.banner_img).performClick();
        Intent first = shadowOf(home).getNextStartedActivity();
        assertEquals(SaleActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(15, first.getIntExtra("type", -1));
        assertEquals("今日特价", first.getStringExtra("title"));

        View saleBanner = page.findViewById(R.id.banner_daily);
        assertEquals(View.VISIBLE, saleBanner.getVisibility());
        // Its extras differ from the first banner's, so each banner carries its own type and
        // title.
        saleBanner.performClick();
        Intent sale = shadowOf(home).getNextStartedActivity();
        assertEquals(17, sale.getIntExtra("type", -1));
        assertEquals("限时折扣", sale.getStringExtra("title"));

        View best = page.findViewById(R.id.banner_best_selling);
        assertEquals(View.VISIBLE, best.getVisibility());
        best.performClick();
        // 畅销榜 has no OthCatgId, so it opens as a web page.
        assertEquals(WebActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        page.findViewById(R.id.btn_social_wechat).performClick();
        Intent wechat = shadowOf(home).getNextStartedActivity();
        // Social links leave the app with a plain ACTION_VIEW on the image's address.
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertTrue(wechat.getDataString().endsWith("WechatQRCode.jpg"));
    }

    @Test
    public void dailySpecialMarksSoldOutItems() throws Exception {
        HomeActivity home = openHome();
        // The list inside the daily sale section.
        RecyclerView row = homePage(home).findViewById(R.id.home_sale).findViewById(R.id.recycle);
        // The daily sale row lists 1003, 1006, 2003, ...; 2003's daily stock is 0.
        row.scrollToPosition(2);
        AppRun.waitUntil(() -> {
            RecyclerView.ViewHolder h = row.findViewHolderForAdapterPosition(2);
            return h != null && h.itemView.findViewById(R.id.lay_out_of_stock).getVisibility() == View.VISIBLE;
        });
        assertTrue(AppRun.screenText(home).contains("已售罄"));
        row.scrollToPosition(0);
        AppRun.waitUntil(() -> row.findViewHolderForAdapterPosition(0) != null);
        // Position 0 has stock, so its sold-out layer stays gone.
        assertEquals(View.GONE, row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay_out_of_stock).getVisibility());
        TextView countDown = homePage(home).findViewById(R.id.tvCountDown);
        // The countdown's time varies, so the check is only that it shows a digit.
        assertTrue(countDown.getText().toString(), countDown.getText().toString().matches(".*\\d+.*"));
    }

    @Test
    public void pullToRefreshReloadsSections() throws Exception {
        HomeActivity home = openHome();
        Dialog firstPopup = popup();
        View spring = homePage(home).findViewById(R.id.spring);
        // A long downward drag over the spring view starts a refresh.
        pull(spring, 600);
        // The refresh asks for the promos again, whose popup shows anew, and the banner reply ends the header.
        AppRun.waitUntil(() -> popup() != firstPopup);
        assertNotNull(popup());
        assertNotSame(firstPopup, popup());
        // The second-to-last child of the spring view is taken as the refresh header, which is
        // gone once the refresh ends.
        AppRun.waitUntil(() -> ((ViewGroup) spring).getChildAt(((ViewGroup) spring).getChildCount() - 2).getVisibility() == View.GONE);
        assertTrue(AppRun.screenText(home).contains("护肤精选"));
    }

    @Test
    public void unreachableServerToastsAndLeavesHomeEmpty() throws Exception {
        // Set before the activity is built, so the very first requests fail.
        NetApi.setCustomBaseUrl("http://127.0.0.1:1/");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(home.getString(R.string.request_failure), ShadowToast.getTextOfLatestToast());
        // No section title appears without data from the server.
        assertTrue(!AppRun.screenText(home).contains("护肤精选"));
    }
}
